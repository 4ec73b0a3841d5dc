/*
 * Builds an install-order request from technician, source, car VIN and number, order number,
 * install address with coordinates, two remarks, a deviceLocationFlush int and a list of
 * DeviceBean entries. Each field is stored as given with no validation, and the device list is
 * held by reference.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

public class InstallOrderReq {

    /**
     * 技师Id
     */
    private Integer technicianId;

    /**
     * source is an Integer and starts as null, unlike MyOrderListReq, where source is an int that
     * starts at 1.
     */
    private Integer source;

    /**
     * 车架号
     */
    private String carVin;

    /**
     * 车牌号
     */
    private String carNum;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 安装地址
     */
    private String installAddress;
    /**
     * 安装地址经度
     */
    private String installAddressLon;
    /**
     * installAddressLat pairs with installAddressLon, and both are Strings, so coordinate text is
     * kept as given and never parsed here.
     */
    private String installAddressLat;
    private String installRemark;
    private String orderRemark;
    /**
     * deviceLocationFlush is a primitive int and reads 0 when never set.
     */
    private int deviceLocationFlush;

    public int getDeviceLocationFlush() {
        return deviceLocationFlush;
    }

    public void setDeviceLocationFlush(int deviceLocationFlush) {
        this.deviceLocationFlush = deviceLocationFlush;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getInstallAddressLon() {
        return installAddressLon;
    }

    public void setInstallAddressLon(String installAddressLon) {
        this.installAddressLon = installAddressLon;
    }

    public String getInstallAddressLat() {
        return installAddressLat;
    }

    public void setInstallAddressLat(String installAddressLat) {
        this.installAddressLat = installAddressLat;
    }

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

    /**
     * 设备图片实体类列表
     */
    private List<DeviceBean> deviceList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * technicianId is an Integer, so it stays null until set rather than defaulting to 0, and
     * unboxing that null into an int throws NullPointerException.
     */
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

    /**
     * This returns the same list object that is stored, so a caller that adds entries afterwards
     * changes this request; the list is null until setDeviceList is called.
     */
    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * DeviceBean is static, so instances are created without an InstallOrderReq and are linked to
     * it only through deviceList.
     */
    public static class DeviceBean {
        /**
         * imgUrl
         */
        private String imgUrl;
        /**
         *  设备序列号
         */
        private String deviceSn;

        /**
         * 设备供应商
         */
        private String deviceSupplier;
        /**
         * 设备类型
         */
        private int deviceType;
        /**
         * 安装位置
         */
        private String devicePosition;

        /**
         * 车架号照片
         */
        private String vinDeviceImg;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceSupplier() {
            return deviceSupplier;
        }

        public void setDeviceSupplier(String deviceSupplier) {
            this.deviceSupplier = deviceSupplier;
        }

        /**
         * deviceType is a primitive int, so an unset type reads 0, while the String fields of
         * DeviceBean read null.
         */
        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDevicePosition() {
            return devicePosition;
        }

        public void setDevicePosition(String devicePosition) {
            this.devicePosition = devicePosition;
        }

        public String getVinDeviceImg() {
            return vinDeviceImg;
        }

        public void setVinDeviceImg(String vinDeviceImg) {
            this.vinDeviceImg = vinDeviceImg;
        }
    }
}
