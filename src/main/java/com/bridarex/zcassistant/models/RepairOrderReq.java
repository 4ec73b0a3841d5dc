/*
 * Holds a request body for one order with the same outer fields as RemoveReq. Its device entries
 * carry a serial and a previous serial, a supplier, a type, a position, a repair scheme and two
 * image references instead of a removal flag. It is a plain holder with no logic or checks.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

public class RepairOrderReq {

    private String orderNo;
    /**
     * The Integer fields stay null until set, unlike the int deviceType below, which reads 0 when
     * unset.
     */
    private Integer technicianId;
    private String carVin;
    private String carNum;
    private Integer source;
    /**
     * orderRemark and installRemark are independent; neither setter fills the other.
     */
    private String orderRemark;
    private String installRemark;
    /**
     * Kept by reference, so changes made to the caller's list after setDeviceList show in this
     * request.
     */
    private List<DeviceBean> deviceList;

    public String getInstallRemark() {
        return installRemark;
    }

    public void setInstallRemark(String installRemark) {
        this.installRemark = installRemark;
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

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * A different class from RemoveReq.DeviceBean despite the shared simple name, so its entries
     * cannot be passed where that type is expected.
     */
    public static class DeviceBean {

        private String deviceSn;
        private String deviceSupplier;
        private int deviceType;
        private String devicePosition;
        /**
         * Named vinDeviceImg here but deviceVinImg in RemoveReq.DeviceBean and
         * InstallStepInfoBean, so any mapper keyed on field names writes a different key for each.
         */
        private String vinDeviceImg;
        /**
         * Both serial fields are free text; nothing here requires them to differ or to be set
         * together.
         */
        private String oldDeviceSn;
        private String repairScheme;
        /**
         * Separate from vinDeviceImg; each device holds two image references with no rule linking
         * them.
         */
        private String imgUrl;

        public String getOldDeviceSn() {
            return oldDeviceSn;
        }

        public void setOldDeviceSn(String oldDeviceSn) {
            this.oldDeviceSn = oldDeviceSn;
        }

        public String getRepairScheme() {
            return repairScheme;
        }

        public void setRepairScheme(String repairScheme) {
            this.repairScheme = repairScheme;
        }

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
