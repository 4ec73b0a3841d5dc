/*
 * Combines the OrderListReq filters (technician, publish type, VIN or order number, area, order
 * status) with source and paging for a search query. Values are stored as given with no
 * validation, so unset ints read 0 and unset Strings read null.
 */
package com.bridarex.zcassistant.http.request;

public class SearchOrderListAReq {
    /**
     * Together with showCount, this gives the page position and page size, and both start at 0
     * when unset.
     */
    private int currentPage;
    private int technicianId;
    // 工单需求类型
    private int publishType;
    // 订单来源
    private int source;
    // 订单状态
    private int orderStatus;
    /**
     * showCount is a plain int with no upper or lower bound enforced here.
     */
    private int showCount;
    // 车架号或工单编号
    private String carVinOrNo;
    // 区域id
    private String areaId;

    public int getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(int technicianId) {
        this.technicianId = technicianId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * As in OrderListReq, one String takes either a VIN or an order number.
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

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
