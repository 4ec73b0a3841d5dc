/*
 * Has the same fields as SearchOrderListBReq without publishType: source, paging, order status,
 * technician, VIN-or-order-number and deviceSn. Values are stored as given, with 0 or null for
 * anything left unset.
 */
package com.bridarex.zcassistant.http.request;

/**
 * There is no publishType field here, so this type cannot carry that filter.
 */
public class SearchOrderListCReq {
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
     * deviceSn is a String and stays null until set, and nothing here checks its format or length.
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
