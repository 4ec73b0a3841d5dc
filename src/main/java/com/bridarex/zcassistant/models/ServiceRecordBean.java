/*
 * Models one page of service records as a three-level tree: the reply envelope holds a DataBean,
 * whose objList has one ObjListBean per order with its car and finish time, and each order holds
 * its DeviceListBean rows. A reader walks data, then objList, then deviceList, and any level is
 * null when the reply leaves it out, so each step needs a null check before iterating. The classes
 * only store and return values and hold no logic of their own.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * One page of the service records (install, repair or removal) with the devices of each order.
 */
public class ServiceRecordBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, and then neither objList nor any order can be
     * reached.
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
         * One entry per order on this page; the getter returns the stored list itself, so edits
         * made through it change this bean.
         */
        private List<ObjListBean> objList;

        public List<ObjListBean> getObjList() {
            return objList;
        }

        public void setObjList(List<ObjListBean> objList) {
            this.objList = objList;
        }

        public static class ObjListBean {

            private String orderNo;
            private String carNum;
            private String carVin;
            private String carModel;
            /**
             * Kept as the text the server sent; nothing here parses it or applies a time zone.
             */
            private String technicianFinishTime;
            /**
             * Null when the reply leaves the key out, and possibly empty for an order with no
             * devices, so both cases need handling.
             */
            private List<DeviceListBean> deviceList;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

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

            public String getTechnicianFinishTime() {
                return technicianFinishTime;
            }

            public void setTechnicianFinishTime(String technicianFinishTime) {
                this.technicianFinishTime = technicianFinishTime;
            }

            public List<DeviceListBean> getDeviceList() {
                return deviceList;
            }

            public void setDeviceList(List<DeviceListBean> deviceList) {
                this.deviceList = deviceList;
            }

            public static class DeviceListBean {

                private String name;
                private String deviceSn;
                /**
                 * 1 repaired only, 2 device changed, 3 reinstalled; 0 for no repair.
                 */
                private int repairType;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDeviceSn() {
                    return deviceSn;
                }

                public void setDeviceSn(String deviceSn) {
                    this.deviceSn = deviceSn;
                }

                /**
                 * Returns the raw code; a key left out of the reply reads as 0, the same value as
                 * no repair.
                 */
                public int getRepairType() {
                    return repairType;
                }

                public void setRepairType(int repairType) {
                    this.repairType = repairType;
                }
            }
        }
    }
}
