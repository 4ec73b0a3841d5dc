/*
 * Holds search filters with paging, including a VIN-or-order-number string and a deviceSn string.
 * Unlike SearchOrderListAReq it has no area field. Values are stored without checks, so unset ints
 * read 0 and unset Strings read null.
 */
package com.bridarex.zcassistant.http.request;

public class SearchOrderListBReq {
    // 工单需求类型
    private int publishType;
    // 订单来源
    private int source;
    // 当前页
    private int currentPage;
    // 每页显示多少
    private int showCount;
    // 订单状态
    private int orderStatus;
    // 技师id
    private int technicianId;
    // 车架号或工单编号
    private String carVinOrNo;
    /**
     * deviceSn is a String that stays null until setDeviceSn is called, and it sits beside
     * carVinOrNo as a second text filter; nothing here checks its format or length.
     */
    private String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCarVinOrNo() {
        return carVinOrNo;
    }

    public void setCarVinOrNo(String carVinOrNo) {
        this.carVinOrNo = carVinOrNo;
    }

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
