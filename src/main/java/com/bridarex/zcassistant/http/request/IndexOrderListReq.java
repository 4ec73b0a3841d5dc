/*
 * Holds the filter and paging values for one order list query: technician, order status, area,
 * publish type, source, page position and page size. Each setter stores its value without checks,
 * so an int left unset reads 0 and an unset areaId reads null.
 */
package com.bridarex.zcassistant.http.request;

public class IndexOrderListReq {
    private int technicianId;
    private int orderStatus;
    /**
     * areaId is a String rather than an int, so it can be null when no area is given.
     */
    private String areaId;
    private int publishType;
    private int source;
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
