/*
 * Carries technician, order status, source and paging values for a list query, and each setter
 * stores its value without checks.
 */
package com.bridarex.zcassistant.http.request;

public class MyOrderListReq {
    private int technicianId;
    private int orderStatus;
    /**
     * source starts at 1 rather than 0, so a caller that never calls setSource still holds 1,
     * while every other int field here starts at 0.
     */
    private int source = 1;
    private int currentPage;
    private int showCount;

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
