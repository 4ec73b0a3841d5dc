/*
 * Holds filters for an order query with no paging fields: technician, publish type, one text value
 * that is either a car VIN or an order number, area and order status. Setters store values without
 * checks.
 */
package com.bridarex.zcassistant.http.request;

public class OrderListReq {
    private int technicianId;
    // 工单需求类型
    private int publishType;
    // 车架号或工单编号
    private String carVinOrNo;
    // 区域id
    private String areaId;
    // 订单状态
    private int orderStatus;

    public int getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(int technicianId) {
        this.technicianId = technicianId;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    /**
     * A single String serves both lookups and carries no marker of which kind of value it holds;
     * it is null when unset.
     */
    public String getCarVinOrNo() {
        return carVinOrNo;
    }

    public void setCarVinOrNo(String carVinOrNo) {
        this.carVinOrNo = carVinOrNo;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
