/*
 * Holds paging, order status, technician, publish type and source for an order query. It has the
 * same int fields as IndexOrderListReq but no area field. Values are stored as given, and unset
 * fields stay 0.
 */
package com.bridarex.zcassistant.http.request;

public class OrderCallListReq {
    /**
     * currentPage and showCount together pick the slice of results, and nothing here rejects zero
     * or negative values.
     */
    private int currentPage;
    private int showCount;
    // 订单状态
    private int orderStatus;
    private int technicianId;
    // 工单需求类型
    private int publishType;
    // 订单来源
    private int source;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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
}
