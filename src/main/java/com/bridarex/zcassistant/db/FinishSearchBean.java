package com.bridarex.zcassistant.db;

/**
 * One saved keyword of the order search history. orderType is the order list the search was made
 * in, so each list keeps its own history; lasttime is the time of the latest search, in
 * milliseconds.
 */
public class FinishSearchBean {

    private String deviceSn;
    private String orderType;
    private long lasttime;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }
}
