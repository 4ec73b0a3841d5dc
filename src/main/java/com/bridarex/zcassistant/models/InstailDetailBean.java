/*
 * Models an install-detail response: code and msg at the top level and a nested DataBean with
 * order, car and device details. DataBean also holds a list of TechnicianDeviceListBean entries,
 * each describing one device with its images, position, address and coordinates. Every class here
 * only stores values. The lists are returned and set by the same reference, with no copy and no
 * null check.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

public class InstailDetailBean {

    private int code;
    private String msg;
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

    /**
     * DataBean is static, so it holds no reference to an enclosing InstailDetailBean and can be
     * built on its own.
     */
    public static class DataBean {

        /**
         * installRemark and installMode are Strings that default to null.
         */
        private String installRemark;
        private String installMode;

        public String getInstallMode() {
            return installMode;
        }

        public void setInstallMode(String installMode) {
            this.installMode = installMode;
        }
    /**
     * isSzSame is an int member of DataBean even though it is declared among the methods; it
     * defaults to 0, and no code here limits it to particular values.
     */
    private int isSzSame;

    public int getIsSzSame() {
        return isSzSame;
    }

    public void setIsSzSame(int isSzSame) {
        this.isSzSame = isSzSame;
    }
    /**
     * installConfirmALL is a member of DataBean and is null until set. getInstallConfirmALL
     * returns the stored list itself, so changes made through that list show up in this bean.
     */
    private List<String> installConfirmALL;
        private String carVin;
        private String carNum;
        private String carColor;
        private String carModel;
        private String userName;
        private String orderNo;
        /**
         * The three device counts are independent ints and nothing checks them against
         * technicianDeviceList, so a count of 2 stored next to a list of 3 entries stays as it is.
         */
        private int wirelessDeviceCount;
        private int wirelineDeviceCount;
        private int otherDeviceCount;
        /**
         * DataBean's deviceVinImg is a separate field from the deviceVinImg in
         * TechnicianDeviceListBean, and each is read and written on its own.
         */
        private String deviceVinImg;
        private String orderRemark;
        /**
         * The three provider strings match the three device counts by name only, and none is
         * filled from the device list entries.
         */
        private String wirelessDeviceProvider;
        private String wirelineDeviceProvider;
        private String otherDeviceProvider;
        /**
         * getTechnicianDeviceList returns this same list reference, so adding to or removing from
         * the returned list changes the bean. The list is null when unset, and iterating it then
         * throws NullPointerException.
         */
        private List<TechnicianDeviceListBean> technicianDeviceList;

        public String getInstallRemark() {
            return installRemark;
        }

        public void setInstallRemark(String installRemark) {
            this.installRemark = installRemark;
        }

        public List<String> getInstallConfirmALL() {
            return installConfirmALL;
        }

        public void setInstallConfirmALL(List<String> installConfirmALL) {
            this.installConfirmALL = installConfirmALL;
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

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public String getDeviceVinImg() {
            return deviceVinImg;
        }

        public void setDeviceVinImg(String deviceVinImg) {
            this.deviceVinImg = deviceVinImg;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getWirelessDeviceProvider() {
            return wirelessDeviceProvider;
        }

        public void setWirelessDeviceProvider(String wirelessDeviceProvider) {
            this.wirelessDeviceProvider = wirelessDeviceProvider;
        }

        public String getWirelineDeviceProvider() {
            return wirelineDeviceProvider;
        }

        public void setWirelineDeviceProvider(String wirelineDeviceProvider) {
            this.wirelineDeviceProvider = wirelineDeviceProvider;
        }

        public String getOtherDeviceProvider() {
            return otherDeviceProvider;
        }

        public void setOtherDeviceProvider(String otherDeviceProvider) {
            this.otherDeviceProvider = otherDeviceProvider;
        }

        public List<TechnicianDeviceListBean> getTechnicianDeviceList() {
            return technicianDeviceList;
        }

        public void setTechnicianDeviceList(List<TechnicianDeviceListBean> technicianDeviceList) {
            this.technicianDeviceList = technicianDeviceList;
        }

        /**
         * TechnicianDeviceListBean is static inside DataBean, so it can be constructed directly as
         * InstailDetailBean.DataBean.TechnicianDeviceListBean.
         */
        public static class TechnicianDeviceListBean {
            /**
             * newDeviceVinImg is a second image string stored next to deviceVinImg, and neither is
             * filled from the other.
             */
            private String newDeviceVinImg;

            public String getNewDeviceVinImg() {
                return newDeviceVinImg;
            }

            public void setNewDeviceVinImg(String newDeviceVinImg) {
                this.newDeviceVinImg = newDeviceVinImg;
            }
            /**
             * deviceId and deviceType are ints that default to 0, while deviceSn, deviceModel and
             * deviceProvider are Strings that default to null.
             */
            private int deviceId;
    private String deviceSn;
    private int deviceType;
    private String deviceModel;
    private String deviceProvider;
            private String deviceImg;
            private String deviceVinImg;
            /**
             * devicePosition is an int here, while InstallOrderReq.DeviceBean keeps devicePosition
             * as a String, so moving values between the two needs a conversion.
             */
            private int devicePosition;
            /**
             * installConfirm is a single String per device, separate from DataBean's
             * installConfirmALL list, and nothing here keeps the two in step.
             */
            private String installConfirm;

            /**
             * Longitude and latitude are kept as Strings, so numeric use needs parsing such as
             * Double.parseDouble, which throws on null or non-numeric text.
             */
            private String installAddressLon;
            private String installAddressLat;
            private String installAddress;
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

            public int getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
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

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getDeviceProvider() {
                return deviceProvider;
            }

            public void setDeviceProvider(String deviceProvider) {
                this.deviceProvider = deviceProvider;
            }

            public String getDeviceImg() {
                return deviceImg;
            }

            public void setDeviceImg(String deviceImg) {
                this.deviceImg = deviceImg;
            }

            public String getDeviceVinImg() {
                return deviceVinImg;
            }

            public void setDeviceVinImg(String deviceVinImg) {
                this.deviceVinImg = deviceVinImg;
            }

            public int getDevicePosition() {
                return devicePosition;
            }

            public void setDevicePosition(int devicePosition) {
                this.devicePosition = devicePosition;
            }

            public String getInstallConfirm() {
                return installConfirm;
            }

            public void setInstallConfirm(String installConfirm) {
                this.installConfirm = installConfirm;
            }
        }
    }
}
