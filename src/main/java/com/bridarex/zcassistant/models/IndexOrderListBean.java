/*
 * Carries one page of an order list reply: code and msg wrap a DataBean that holds the paging
 * counters and the orders on that page. Each ObjListBean is one order, with its service kind,
 * status flags, car, device counts, contact, address, position, times and review note. Coded
 * meanings sit in int fields. A missing key leaves their Java default of 0, so a reader cannot
 * tell an absent value from a real 0. Nothing here validates or derives values, and every accessor
 * only reads or writes its field.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * One page of orders, as every order list (home, unfinished, under review, returned, abnormal,
 * finished, search) receives it.
 */
public class IndexOrderListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data, and getData().getObjList() then throws
     * NullPointerException.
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
         * The page these orders belong to, as the reply gives it; nothing here checks it against
         * totalPage.
         */
        private int currentPage;
        /**
         * Count of pages for the whole result, next to totalResult, which counts orders; neither
         * is recomputed from objList.
         */
        private int totalPage;
        /**
         * Counts orders across all pages, so it can be larger than objList.size(), which covers
         * this page only.
         */
        private int totalResult;
        /**
         * Only this page's orders, and null if the reply has none. The getter returns this same
         * list, so changes made through it change the bean.
         */
        private List<ObjListBean> objList;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalResult() {
            return totalResult;
        }

        public void setTotalResult(int totalResult) {
            this.totalResult = totalResult;
        }

        public List<ObjListBean> getObjList() {
            return objList;
        }

        public void setObjList(List<ObjListBean> objList) {
            this.objList = objList;
        }

        /**
         * One order row, shared by every list kind. Fields a reply leaves out keep Java defaults:
         * null for text, 0 for ints and 0.0 for the coordinates.
         */
        public static class ObjListBean {

            /**
             * Order number as text, the same kind of key that MultiOrderBean carries in its own
             * orderNo.
             */
            private String orderNo;
            /**
             * 1 install, 2 repair, 3 removal.
             */
            private int serviceType;
            /**
             * 0 waiting to be taken, 1 taken.
             */
            private int orderStatus;
            /**
             * 0 assigned, 1 open for grabbing.
             */
            private int publishType;
            /**
             * 1 when the time to take the order has run out.
             */
            private int isOvertimes;
            /**
             * Kept as text; this bean parses no dates, so the format is whatever the reply sends.
             */
            private String expectFinishTime;
            /**
             * Set on the sample orders shown to visitors, which have no position.
             */
            private int isVirtual;
            /**
             * Numeric car id, held next to the text plate (carNum) and VIN (carVin); nothing here
             * ties the three together.
             */
            private int carId;
            private String carNum;
            private String carVin;
            private String carBrand;
            private String carModel;
            private String carColor;
            /**
             * The three device counts are separate fields with no stored total. An order with 2
             * wireless, 1 wireline and 0 other devices comes to 3 only when a reader adds them.
             */
            private int wirelessDeviceCount;
            private int wirelineDeviceCount;
            private int otherDeviceCount;
            /**
             * Free text, unlike the coded int fields above.
             */
            private String installMode;
            private String contactPerson;
            private String contactTel;
            private String groupCompany;
            /**
             * Province, city and area are names as text, not the numeric region ids that
             * ProviceData items carry.
             */
            private String province;
            private String city;
            private String area;
            /**
             * Street-level address text, kept apart from province, city and area.
             */
            private String serviceAddress;
            /**
             * Longitude and latitude are doubles that read 0.0 when a reply leaves them out, as it
             * would for a sample order marked by isVirtual.
             */
            private double orderLongitude;
            private double orderLatitude;
            /**
             * createTime, doorDateTime and expectFinishTime are all kept as unparsed text.
             */
            private String createTime;
            private String doorDateTime;
            /**
             * Free-text note on the order; null when absent.
             */
            private String orderRemark;
            /**
             * Why the review returned the order.
             */
            private String approveReason;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Returns the raw code. A missing key gives 0, which is none of the named kinds 1 to
             * 3.
             */
            public int getServiceType() {
                return serviceType;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            /**
             * Raw status code; 0 means "waiting to be taken" and is also what a missing key gives.
             */
            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * 0 carries the same double meaning as in orderStatus: either assigned, or no value
             * sent.
             */
            public int getPublishType() {
                return publishType;
            }

            public void setPublishType(int publishType) {
                this.publishType = publishType;
            }

            /**
             * Only 1 has a stated meaning; a missing key reads 0.
             */
            public int getIsOvertimes() {
                return isOvertimes;
            }

            public void setIsOvertimes(int isOvertimes) {
                this.isOvertimes = isOvertimes;
            }

            public String getExpectFinishTime() {
                return expectFinishTime;
            }

            public void setExpectFinishTime(String expectFinishTime) {
                this.expectFinishTime = expectFinishTime;
            }

            /**
             * Reads 0 unless the reply sets it, so a real order need not send this key.
             */
            public int getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(int isVirtual) {
                this.isVirtual = isVirtual;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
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

            public String getCarBrand() {
                return carBrand;
            }

            public void setCarBrand(String carBrand) {
                this.carBrand = carBrand;
            }

            public String getCarModel() {
                return carModel;
            }

            public void setCarModel(String carModel) {
                this.carModel = carModel;
            }

            public String getCarColor() {
                return carColor;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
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

            public String getInstallMode() {
                return installMode;
            }

            public void setInstallMode(String installMode) {
                this.installMode = installMode;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getContactTel() {
                return contactTel;
            }

            public void setContactTel(String contactTel) {
                this.contactTel = contactTel;
            }

            public String getGroupCompany() {
                return groupCompany;
            }

            public void setGroupCompany(String groupCompany) {
                this.groupCompany = groupCompany;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getServiceAddress() {
                return serviceAddress;
            }

            public void setServiceAddress(String serviceAddress) {
                this.serviceAddress = serviceAddress;
            }

            public double getOrderLongitude() {
                return orderLongitude;
            }

            public void setOrderLongitude(double orderLongitude) {
                this.orderLongitude = orderLongitude;
            }

            public double getOrderLatitude() {
                return orderLatitude;
            }

            public void setOrderLatitude(double orderLatitude) {
                this.orderLatitude = orderLatitude;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDoorDateTime() {
                return doorDateTime;
            }

            public void setDoorDateTime(String doorDateTime) {
                this.doorDateTime = doorDateTime;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
            }

            /**
             * The review note as text; null when the reply has none.
             */
            public String getApproveReason() {
                return approveReason;
            }

            public void setApproveReason(String approveReason) {
                this.approveReason = approveReason;
            }
        }
    }
}
