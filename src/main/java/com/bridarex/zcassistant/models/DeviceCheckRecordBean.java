/*
 * Holds a device check history reply: a result code and message, then a DataBean with three totals
 * and the list of checked devices. Each device is a ListBean with serial, type, status, fault
 * text, two times and a location. Every class only stores and returns fields, and nothing here
 * computes the totals or checks them against the list, so the counts are whatever was set.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Device check history with totals: deviceCount checked, device normal, deviceException
 * abnormal.
 */
public class DeviceCheckRecordBean {

    private int code;
    private String msg;
    /**
     * Null until set, as is the list inside it, so a reader must check both before walking the
     * records.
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

        /**
         * Held apart from the list length, and nothing here ties the two, so the total and the
         * number of records can differ.
         */
        private int deviceCount;
        private int device;
        /**
         * The three totals are independent ints, and nothing enforces that device plus
         * deviceException equals deviceCount. For example, 10 checked with 7 normal and 2 abnormal
         * is stored as given.
         */
        private int deviceException;
        private List<ListBean> list;

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public int getDevice() {
            return device;
        }

        public void setDevice(int device) {
            this.device = device;
        }

        public int getDeviceException() {
            return deviceException;
        }

        public void setDeviceException(int deviceException) {
            this.deviceException = deviceException;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String deviceSn;
            /**
             * 0 wired, 1 wireless, 3 other.
             */
            private int deviceType;
            /**
             * 1 is normal; any other value is abnormal.
             */
            private int deviceStatus;
            private String exceptionMsg;
            /**
             * Times and location are plain strings stored as given, with no parsing or format
             * check.
             */
            private String lastUploadTime;
            private String lastLocationTime;
            private String deviceLocation;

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

            /**
             * Returns the raw code. An unset field gives 0, which the rule above counts as
             * abnormal, not normal.
             */
            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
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

            public String getLastLocationTime() {
                return lastLocationTime;
            }

            public void setLastLocationTime(String lastLocationTime) {
                this.lastLocationTime = lastLocationTime;
            }

            public String getDeviceLocation() {
                return deviceLocation;
            }

            public void setDeviceLocation(String deviceLocation) {
                this.deviceLocation = deviceLocation;
            }
        }
    }
}
