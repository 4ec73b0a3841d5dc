/*
 * Holds a repair order detail reply: code and msg wrap one DataBean with the car, the install mode
 * and remark, the three device counts, a list of confirmation strings and the list of devices.
 * Each TechnicianDeviceListBean describes one device, with a serial number and position plus
 * old-prefixed ones beside them, along with photos, the reason and the chosen repair scheme. The
 * device list and the counts are separate fields, so nothing here keeps the list length equal to
 * the sum of the counts. All values are stored and returned as given, with no checks.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Repair order detail with the devices to repair.
 */
public class RepairDetailBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data, and getData().getCarVin() then throws NullPointerException.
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

        private String carVin;
        private String carNum;
        private String carModel;
        /**
         * Free text; installMode next to it is text too, not a code.
         */
        private String installRemark;
        private String installMode;
        /**
         * Device counts as ints. For example, 1 wireless, 1 wireline and 0 other describe 2
         * devices, while technicianDeviceList may hold a different number because nothing links
         * them.
         */
        private int wirelessDeviceCount;
        private int wirelineDeviceCount;
        private int otherDeviceCount;
        /**
         * Plain strings, one per confirmation entry.
         */
        private List<String> installConfirmALL;
        /**
         * One entry per device, and null when the reply has none.
         */
        private List<TechnicianDeviceListBean> technicianDeviceList;

        public String getCarVin() {
            return carVin;
        }

        public void setCarVin(String carVin) {
            this.carVin = carVin;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getInstallRemark() {
            return installRemark;
        }

        public void setInstallRemark(String installRemark) {
            this.installRemark = installRemark;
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

        /**
         * Returns the list itself, so changes made through it change this bean.
         */
        public List<String> getInstallConfirmALL() {
            return installConfirmALL;
        }

        public void setInstallConfirmALL(List<String> installConfirmALL) {
            this.installConfirmALL = installConfirmALL;
        }

        public List<TechnicianDeviceListBean> getTechnicianDeviceList() {
            return technicianDeviceList;
        }

        /**
         * Replaces the whole device list by reference; no entries are copied or checked.
         */
        public void setTechnicianDeviceList(List<TechnicianDeviceListBean> technicianDeviceList) {
            this.technicianDeviceList = technicianDeviceList;
        }

        /**
         * One device of the repair order; its string fields read null and its int fields 0 when
         * the reply leaves them out.
         */
        public static class TechnicianDeviceListBean {

            /**
             * Serial number as text, held apart from oldDeviceSn.
             */
            private String deviceSn;
            /**
             * 0 wired, 1 wireless, 3 other.
             */
            private int deviceType;
            private String deviceProvider;
            private String devicePosition;
            private String oldDevicePosition;
            private String oldDeviceSn;
            /**
             * The device photo, VIN photo and new-device VIN photo are each a single String field,
             * and nothing here splits them.
             */
            private String deviceImg;
            private String deviceVinImg;
            private String newDeviceVinImg;
            /**
             * Per-device confirmation text, separate from the installConfirmALL list on the order.
             */
            private String installConfirm;
            /**
             * The reason and its detail are free text, kept apart from the int repairScheme.
             */
            private String serviceReson;
            private String resonDetail;
            /**
             * 1 repair only, 2 change the device, 3 reinstall.
             */
            private int repairScheme;

            public String getDeviceSn() {
                return deviceSn;
            }

            public void setDeviceSn(String deviceSn) {
                this.deviceSn = deviceSn;
            }

            /**
             * Only 0, 1 and 3 are named. A missing key also reads 0, so an absent type looks the
             * same as wired.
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

            public String getOldDevicePosition() {
                return oldDevicePosition;
            }

            public void setOldDevicePosition(String oldDevicePosition) {
                this.oldDevicePosition = oldDevicePosition;
            }

            public String getOldDeviceSn() {
                return oldDeviceSn;
            }

            public void setOldDeviceSn(String oldDeviceSn) {
                this.oldDeviceSn = oldDeviceSn;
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

            public String getNewDeviceVinImg() {
                return newDeviceVinImg;
            }

            public void setNewDeviceVinImg(String newDeviceVinImg) {
                this.newDeviceVinImg = newDeviceVinImg;
            }

            public String getInstallConfirm() {
                return installConfirm;
            }

            public void setInstallConfirm(String installConfirm) {
                this.installConfirm = installConfirm;
            }

            public String getServiceReson() {
                return serviceReson;
            }

            public void setServiceReson(String serviceReson) {
                this.serviceReson = serviceReson;
            }

            public String getResonDetail() {
                return resonDetail;
            }

            public void setResonDetail(String resonDetail) {
                this.resonDetail = resonDetail;
            }

            /**
             * Only 1 to 3 are named; a missing key reads 0, which matches none of them.
             */
            public int getRepairScheme() {
                return repairScheme;
            }

            public void setRepairScheme(int repairScheme) {
                this.repairScheme = repairScheme;
            }
        }
    }
}
