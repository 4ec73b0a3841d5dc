/*
 * Holds a request body for one order: an order number, a technician id, vehicle fields, a source
 * code, two remarks and a list of devices. Each device has a serial, a type, a removal flag, its
 * own order number and an image reference. It is a plain holder with no logic or checks.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

public class RemoveReq {

    private String orderNo;
    /**
     * Integer, not int, so technicianId and source stay null until set, and an unset value can be
     * told apart from 0.
     */
    private Integer technicianId;
    private String carVin;
    private String carNum;
    private Integer source;
    private String installRemark;
    private String orderRemark;
    /**
     * Stored by reference, and null until setDeviceList is called.
     */
    private List<DeviceBean> deviceList;

    public String getInstallRemark() {
        return installRemark;
    }

    public void setInstallRemark(String installRemark) {
        this.installRemark = installRemark;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(Integer technicianId) {
        this.technicianId = technicianId;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Shares its simple name with RepairOrderReq.DeviceBean, so code that uses both must qualify
     * the name.
     */
    public static class DeviceBean {

        private String deviceSn;
        private int deviceType;
        /**
         * An int starting at 0 rather than a boolean; nothing here limits it to 0 or 1.
         */
        private int isRemoved;
        /**
         * Separate from the outer orderNo; nothing copies one into the other or checks them
         * against each other.
         */
        private String orderNo;
        private String deviceVinImg;

        public String getDeviceVinImg() {
            return deviceVinImg;
        }

        public void setDeviceVinImg(String deviceVinImg) {
            this.deviceVinImg = deviceVinImg;
        }

        public int getIsRemoved() {
            return isRemoved;
        }

        public void setIsRemoved(int isRemoved) {
            this.isRemoved = isRemoved;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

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
    }
}
