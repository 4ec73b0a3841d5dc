/*
 * Carries a removal order's detail: car data, the install mode, per-kind device counts and the
 * list of devices to remove. Each TechnicianDeviceListBean mixes values from the server with two
 * fields the screen fills in, selected and upload, so one object is both the reply row and the
 * screen's working state for that device. The getters return the stored lists themselves, so code
 * that edits a list from getTechnicianDeviceList or getUpload edits this bean and every holder of
 * it.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Removal order detail with the devices to remove.
 */
public class TakepartOrderBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data; every detail field below hangs off it, so readers check it
     * first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String carNum;
        private String carVin;
        private String carModel;
        /**
         * Kept as a string; no set of allowed values is checked in this class.
         */
        private String installMode;
        /**
         * The three counts are stored as sent and are not recomputed from technicianDeviceList, so
         * they need not match it: 2 wireless, 1 wired and 0 other says nothing certain about how
         * many rows the list holds.
         */
        private int wirelessDeviceCount;
        private int wirelineDeviceCount;
        private int otherDeviceCount;
        /**
         * Devices of the order to remove; null if the reply leaves the key out, so iterate only
         * after a check.
         */
        private List<TechnicianDeviceListBean> technicianDeviceList;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getCarVin() {
            return carVin;
        }

        public void setCarVin(String carVin) {
            this.carVin = carVin;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getInstallMode() {
            return installMode;
        }

        public void setInstallMode(String installMode) {
            this.installMode = installMode;
        }

        public int getWirelessDeviceCount() {
            return wirelessDeviceCount;
        }

        public void setWirelessDeviceCount(int wirelessDeviceCount) {
            this.wirelessDeviceCount = wirelessDeviceCount;
        }

        public int getWirelineDeviceCount() {
            return wirelineDeviceCount;
        }

        public void setWirelineDeviceCount(int wirelineDeviceCount) {
            this.wirelineDeviceCount = wirelineDeviceCount;
        }

        public int getOtherDeviceCount() {
            return otherDeviceCount;
        }

        public void setOtherDeviceCount(int otherDeviceCount) {
            this.otherDeviceCount = otherDeviceCount;
        }

        public List<TechnicianDeviceListBean> getTechnicianDeviceList() {
            return technicianDeviceList;
        }

        public void setTechnicianDeviceList(List<TechnicianDeviceListBean> technicianDeviceList) {
            this.technicianDeviceList = technicianDeviceList;
        }

        public static class TechnicianDeviceListBean {

            private String deviceSn;
            /**
             * 0 wired, 1 wireless, any other value other.
             */
            private int deviceType;
            private String deviceProvider;
            private String devicePosition;
            /**
             * Image URLs of the removal slip.
             */
            private String installConfirm;
            /**
             * Image URLs joined by commas.
             */
            private String newDeviceVinImg;
            /**
             * Set by the screen, not by the server: 1 remove and unbind, 2 keep bound, 3 unbind
             * without removing.
             */
            private int selected;
            /**
             * Set by the screen, not by the server: the photo slots of this device.
             */
            private List<UploadDeviceImgBean> upload;

            public String getDeviceSn() {
                return deviceSn;
            }

            public void setDeviceSn(String deviceSn) {
                this.deviceSn = deviceSn;
            }

            /**
             * Returns the raw code, so a key missing from the reply reads as 0 and falls under
             * wired in the mapping on the field.
             */
            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public String getDeviceProvider() {
                return deviceProvider;
            }

            public void setDeviceProvider(String deviceProvider) {
                this.deviceProvider = deviceProvider;
            }

            public String getDevicePosition() {
                return devicePosition;
            }

            public void setDevicePosition(String devicePosition) {
                this.devicePosition = devicePosition;
            }

            /**
             * The stored string is returned as is; this class neither splits nor checks the URLs
             * it holds.
             */
            public String getInstallConfirm() {
                return installConfirm;
            }

            public void setInstallConfirm(String installConfirm) {
                this.installConfirm = installConfirm;
            }

            public String getNewDeviceVinImg() {
                return newDeviceVinImg;
            }

            public void setNewDeviceVinImg(String newDeviceVinImg) {
                this.newDeviceVinImg = newDeviceVinImg;
            }

            /**
             * Starts at 0 after construction or parsing, which is none of the three choices listed
             * on the field, so 0 marks a device the screen has not yet set.
             */
            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            /**
             * Null until the screen sets it; the stored list itself is returned, so adding or
             * replacing a slot through it changes this device.
             */
            public List<UploadDeviceImgBean> getUpload() {
                return upload;
            }

            public void setUpload(List<UploadDeviceImgBean> upload) {
                this.upload = upload;
            }
        }
    }
}
