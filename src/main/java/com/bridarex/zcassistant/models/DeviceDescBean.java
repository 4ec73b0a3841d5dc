package com.bridarex.zcassistant.models;

/**
 * One device line of a finished order.
 */
public class DeviceDescBean {

    /**
     * For removal orders a suffix -1 or -2 tells removed or not.
     */
    private String deviceSn;
    /**
     * 0 wired, 1 wireless, 3 other.
     */
    private int deviceType;
    /**
     * 3 is a removal order.
     */
    private int orderType;
    /**
     * 1 repaired only, 2 device changed, 3 reinstalled; 0 for no repair.
     */
    private int repairType;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRepairType() {
        return repairType;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }
}
