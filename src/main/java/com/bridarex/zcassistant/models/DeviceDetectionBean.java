/*
 * Holds one device check reply: a result code and message, then a DataBean with the serial, status
 * code, label and fault text, the service flag and dates, the last upload time, and three position
 * and time pairs. One pair is unprefixed, and the others are for wifi and GSM. The classes only
 * store and return fields and never parse the date or time strings. Each pair is kept apart, so
 * one source can be filled while another is null.
 */
package com.bridarex.zcassistant.models;

/**
 * Result of one device check: status, service period and the last known positions by source.
 * The last result is also cached as JSON under DEVICE_DETECTION_LATS.
 */
public class DeviceDetectionBean {

    private int code;
    private String msg;
    /**
     * Null until set, so a reader must check it before reading any device field.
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

        private String deviceSn;
        /**
         * 1 is normal; any other value is abnormal and exceptionMsg gives the cause.
         */
        private int deviceStatus;
        /**
         * Kept apart from deviceStatus, and nothing here keeps the label in step with the code.
         */
        private String deviceStatusLabel;
        private String exceptionMsg;
        /**
         * Times and dates in this class are plain strings stored as given, with no format check.
         */
        private String lastUploadTime;
        /**
         * 2 means the service is enabled, and then beginDate and endDate are shown.
         */
        private int enable;
        /**
         * Hold whatever was set, whatever enable holds, since nothing here clears them when enable
         * is not 2.
         */
        private String beginDate;
        private String endDate;
        /**
         * Pairs with lastLocationTime. The wifi and GSM fields below repeat this pairing per
         * source, for example the wifi position goes with lastwifiLocationTime.
         */
        private String deviceLocation;
        private String lastLocationTime;
        private String wifiDeviceLocation;
        private String lastwifiLocationTime;
        private String gsmDeviceLocation;
        private String lastGsmLocationTime;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        /**
         * Returns the raw code. An unset field gives 0, which counts as abnormal.
         */
        public int getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public String getDeviceStatusLabel() {
            return deviceStatusLabel;
        }

        public void setDeviceStatusLabel(String deviceStatusLabel) {
            this.deviceStatusLabel = deviceStatusLabel;
        }

        public String getExceptionMsg() {
            return exceptionMsg;
        }

        public void setExceptionMsg(String exceptionMsg) {
            this.exceptionMsg = exceptionMsg;
        }

        public String getLastUploadTime() {
            return lastUploadTime;
        }

        public void setLastUploadTime(String lastUploadTime) {
            this.lastUploadTime = lastUploadTime;
        }

        /**
         * Returns the raw flag. An unset field gives 0, which is not the enabled value 2.
         */
        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDeviceLocation() {
            return deviceLocation;
        }

        public void setDeviceLocation(String deviceLocation) {
            this.deviceLocation = deviceLocation;
        }

        public String getLastLocationTime() {
            return lastLocationTime;
        }

        public void setLastLocationTime(String lastLocationTime) {
            this.lastLocationTime = lastLocationTime;
        }

        public String getWifiDeviceLocation() {
            return wifiDeviceLocation;
        }

        public void setWifiDeviceLocation(String wifiDeviceLocation) {
            this.wifiDeviceLocation = wifiDeviceLocation;
        }

        public String getLastwifiLocationTime() {
            return lastwifiLocationTime;
        }

        public void setLastwifiLocationTime(String lastwifiLocationTime) {
            this.lastwifiLocationTime = lastwifiLocationTime;
        }

        public String getGsmDeviceLocation() {
            return gsmDeviceLocation;
        }

        public void setGsmDeviceLocation(String gsmDeviceLocation) {
            this.gsmDeviceLocation = gsmDeviceLocation;
        }

        public String getLastGsmLocationTime() {
            return lastGsmLocationTime;
        }

        public void setLastGsmLocationTime(String lastGsmLocationTime) {
            this.lastGsmLocationTime = lastGsmLocationTime;
        }
    }
}
