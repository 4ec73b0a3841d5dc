/*
 * Holds a result made of an integer code, an untyped message and a list of nested DataBean
 * records. Each record carries counters plus device, location, contact, technician, approval,
 * vehicle and time values as plain fields. Nothing here computes or checks anything: every getter
 * returns the field as stored and every setter overwrites it, so the outer object and each
 * DataBean hold only what callers put in. Most fields are typed Object, six are String and four
 * across the two classes are int, which decides what a reader gets back for a value that was never
 * set: null for the reference fields and 0 for the ints. Setters can be called in any order and
 * any number of times, and the last call wins.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

public class VirtualOrderListBean {

    /**
     * Starts at 0 when unset, so a reader cannot tell an explicit 0 from a value that was never
     * assigned; nothing in this class gives 0 or any other value a meaning.
     */
    private int code;
    /**
     * Declared as Object, so it can hold a String, a number, a map or null alike; callers must
     * test the runtime type with instanceof before casting, or a ClassCastException follows.
     */
    private Object msg;
    /**
     * Null until setData is called with a list; iterating it on an object that was never filled
     * throws a NullPointerException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes what later calls to getData see on this same object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the reference passed in, with no copy and no null check; later changes the caller
     * makes to that list show up here, and passing null returns the field to its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no enclosing VirtualOrderListBean and can be created and
     * filled on their own. It overrides neither equals nor hashCode, so two records with identical
     * field values are unequal unless they are the same instance, and a list holding both keeps
     * both.
     */
    public static class DataBean {

        /**
         * An int counter that defaults to 0 like currentPage below it; a record never given values
         * reports showCount 0 and currentPage 0, exactly as one set to 0 explicitly would.
         */
        private int showCount;
        private int currentPage;
        private Object source;
        /**
         * With id and orderNo typed Object, comparing two records by them needs equals rather than
         * ==, since == on Object compares references; an Integer 7 and a Long 7 are also not equal
         * under equals.
         */
        private Object id;
        private Object orderNo;
        /**
         * The wireless, wireline and other groups each repeat the same four fields, provider, sn,
         * count and desc, with no link between groups. The counts are Object, so a count of 3
         * might be stored as an Integer, a Long, a Double or a String, and any arithmetic needs a
         * conversion first.
         */
        private Object wirelessDeviceProvider;
        private Object wirelessDeviceSn;
        private Object wirelessDeviceCount;
        private Object wirelessDeviceDesc;
        private Object wirelineDeviceProvider;
        private Object wirelineDeviceSn;
        private Object wirelineDeviceCount;
        private Object wirelineDeviceDesc;
        private Object otherDeviceProvider;
        private Object otherDeviceSn;
        private Object otherDeviceCount;
        private Object otherDeviceDesc;
        /**
         * Unlike orderStatus beside it this is an int, so an unset serviceType reads as 0 while an
         * unset orderStatus reads as null.
         */
        private int serviceType;
        private Object orderStatus;
        private Object groupId;
        private Object groupCompany;
        private Object createUserid;
        private Object createUserName;
        /**
         * Each place level is kept as a separate name and id pair with no check that the two
         * agree; setting provinceId alone leaves province null.
         */
        private Object province;
        private Object provinceId;
        private Object city;
        private Object cityId;
        private Object area;
        private Object areaId;
        private Object serviceAddress;
        private Object contactPerson;
        private Object contactTel;
        private Object publishType;
        /**
         * This and the is-prefixed fields further down are Object rather than boolean, so they
         * read null when unset, and a cast to Boolean fails with ClassCastException if a number or
         * String was stored.
         */
        private Object needToAudit;
        private Object technicianId;
        private Object technicianName;
        private Object technicianTakeTime;
        private Object technicianFinishTime;
        /**
         * The only time field typed String; the rest are Object. The class does not parse or
         * validate it, so any text, an empty string included, is accepted as is.
         */
        private String createTime;
        private Object updateTime;
        private Object expectTime;
        private Object doorTime;
        private Object doorDateTime;
        private Object approveUser;
        private Object approveTime;
        private Object approveReason;
        private Object orderRemark;
        private Object isFeedback;
        private Object isRetired;
        private Object isComment;
        private Object isOvertimes;
        /**
         * carId stays Object while the five car fields below it are String; those read as null,
         * not as an empty string, when never set.
         */
        private Object carId;
        private String carVin;
        private String carBrand;
        private String carModel;
        private String carNum;
        private String carColor;
        private Object carOwnerName;
        private Object uninstallReson;
        /**
         * Longitude and latitude are Object, so any numeric use needs a conversion of whatever was
         * stored, and no range check keeps them within coordinate bounds.
         */
        private Object orderLongitude;
        private Object orderLatitude;
        private Object schedule;
        /**
         * Two start/end pairs follow, around overTime, with no check that a start precedes its
         * end; each setter replaces one bound independently of the other.
         */
        private Object startCreateTime;
        private Object endCreateTime;
        private Object overTime;
        private Object startOverTime;
        private Object endOverTime;

        /**
         * Returns the primitive directly; there is no null state, so absence cannot be told apart
         * from 0 here.
         */
        public int getShowCount() {
            return showCount;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Returns whatever object was stored, possibly null; the caller decides how to interpret
         * its type.
         */
        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getWirelessDeviceProvider() {
            return wirelessDeviceProvider;
        }

        public void setWirelessDeviceProvider(Object wirelessDeviceProvider) {
            this.wirelessDeviceProvider = wirelessDeviceProvider;
        }

        public Object getWirelessDeviceSn() {
            return wirelessDeviceSn;
        }

        public void setWirelessDeviceSn(Object wirelessDeviceSn) {
            this.wirelessDeviceSn = wirelessDeviceSn;
        }

        /**
         * The value comes back exactly as stored; summing the three device counts means converting
         * each of them separately, and a null one must be skipped or treated explicitly.
         */
        public Object getWirelessDeviceCount() {
            return wirelessDeviceCount;
        }

        public void setWirelessDeviceCount(Object wirelessDeviceCount) {
            this.wirelessDeviceCount = wirelessDeviceCount;
        }

        public Object getWirelessDeviceDesc() {
            return wirelessDeviceDesc;
        }

        public void setWirelessDeviceDesc(Object wirelessDeviceDesc) {
            this.wirelessDeviceDesc = wirelessDeviceDesc;
        }

        public Object getWirelineDeviceProvider() {
            return wirelineDeviceProvider;
        }

        public void setWirelineDeviceProvider(Object wirelineDeviceProvider) {
            this.wirelineDeviceProvider = wirelineDeviceProvider;
        }

        public Object getWirelineDeviceSn() {
            return wirelineDeviceSn;
        }

        public void setWirelineDeviceSn(Object wirelineDeviceSn) {
            this.wirelineDeviceSn = wirelineDeviceSn;
        }

        public Object getWirelineDeviceCount() {
            return wirelineDeviceCount;
        }

        public void setWirelineDeviceCount(Object wirelineDeviceCount) {
            this.wirelineDeviceCount = wirelineDeviceCount;
        }

        public Object getWirelineDeviceDesc() {
            return wirelineDeviceDesc;
        }

        public void setWirelineDeviceDesc(Object wirelineDeviceDesc) {
            this.wirelineDeviceDesc = wirelineDeviceDesc;
        }

        public Object getOtherDeviceProvider() {
            return otherDeviceProvider;
        }

        public void setOtherDeviceProvider(Object otherDeviceProvider) {
            this.otherDeviceProvider = otherDeviceProvider;
        }

        public Object getOtherDeviceSn() {
            return otherDeviceSn;
        }

        public void setOtherDeviceSn(Object otherDeviceSn) {
            this.otherDeviceSn = otherDeviceSn;
        }

        public Object getOtherDeviceCount() {
            return otherDeviceCount;
        }

        public void setOtherDeviceCount(Object otherDeviceCount) {
            this.otherDeviceCount = otherDeviceCount;
        }

        public Object getOtherDeviceDesc() {
            return otherDeviceDesc;
        }

        public void setOtherDeviceDesc(Object otherDeviceDesc) {
            this.otherDeviceDesc = otherDeviceDesc;
        }

        /**
         * Reads 0 for a record whose serviceType was never set, so callers treating 0 as a real
         * type will also match unset records.
         */
        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * May return null, unlike getServiceType, because the field is a reference type.
         */
        public Object getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Object orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getGroupId() {
            return groupId;
        }

        public void setGroupId(Object groupId) {
            this.groupId = groupId;
        }

        public Object getGroupCompany() {
            return groupCompany;
        }

        public void setGroupCompany(Object groupCompany) {
            this.groupCompany = groupCompany;
        }

        public Object getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(Object createUserid) {
            this.createUserid = createUserid;
        }

        public Object getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(Object createUserName) {
            this.createUserName = createUserName;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getAreaId() {
            return areaId;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public Object getServiceAddress() {
            return serviceAddress;
        }

        public void setServiceAddress(Object serviceAddress) {
            this.serviceAddress = serviceAddress;
        }

        public Object getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(Object contactPerson) {
            this.contactPerson = contactPerson;
        }

        public Object getContactTel() {
            return contactTel;
        }

        public void setContactTel(Object contactTel) {
            this.contactTel = contactTel;
        }

        public Object getPublishType() {
            return publishType;
        }

        public void setPublishType(Object publishType) {
            this.publishType = publishType;
        }

        public Object getNeedToAudit() {
            return needToAudit;
        }

        public void setNeedToAudit(Object needToAudit) {
            this.needToAudit = needToAudit;
        }

        public Object getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(Object technicianId) {
            this.technicianId = technicianId;
        }

        public Object getTechnicianName() {
            return technicianName;
        }

        public void setTechnicianName(Object technicianName) {
            this.technicianName = technicianName;
        }

        public Object getTechnicianTakeTime() {
            return technicianTakeTime;
        }

        public void setTechnicianTakeTime(Object technicianTakeTime) {
            this.technicianTakeTime = technicianTakeTime;
        }

        public Object getTechnicianFinishTime() {
            return technicianFinishTime;
        }

        public void setTechnicianFinishTime(Object technicianFinishTime) {
            this.technicianFinishTime = technicianFinishTime;
        }

        /**
         * Needs no cast, unlike the other time getters, because the field is declared String.
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * Stores the text unchanged; no trimming or format check happens, so a malformed value is
         * only noticed by whatever later parses it.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getExpectTime() {
            return expectTime;
        }

        public void setExpectTime(Object expectTime) {
            this.expectTime = expectTime;
        }

        public Object getDoorTime() {
            return doorTime;
        }

        public void setDoorTime(Object doorTime) {
            this.doorTime = doorTime;
        }

        public Object getDoorDateTime() {
            return doorDateTime;
        }

        public void setDoorDateTime(Object doorDateTime) {
            this.doorDateTime = doorDateTime;
        }

        public Object getApproveUser() {
            return approveUser;
        }

        public void setApproveUser(Object approveUser) {
            this.approveUser = approveUser;
        }

        public Object getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(Object approveTime) {
            this.approveTime = approveTime;
        }

        public Object getApproveReason() {
            return approveReason;
        }

        public void setApproveReason(Object approveReason) {
            this.approveReason = approveReason;
        }

        public Object getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(Object orderRemark) {
            this.orderRemark = orderRemark;
        }

        /**
         * Returns the raw Object; unboxing it into a boolean after a cast throws a
         * NullPointerException when nothing was stored.
         */
        public Object getIsFeedback() {
            return isFeedback;
        }

        public void setIsFeedback(Object isFeedback) {
            this.isFeedback = isFeedback;
        }

        public Object getIsRetired() {
            return isRetired;
        }

        public void setIsRetired(Object isRetired) {
            this.isRetired = isRetired;
        }

        public Object getIsComment() {
            return isComment;
        }

        public void setIsComment(Object isComment) {
            this.isComment = isComment;
        }

        public Object getIsOvertimes() {
            return isOvertimes;
        }

        public void setIsOvertimes(Object isOvertimes) {
            this.isOvertimes = isOvertimes;
        }

        public Object getCarId() {
            return carId;
        }

        public void setCarId(Object carId) {
            this.carId = carId;
        }

        public String getCarVin() {
            return carVin;
        }

        /**
         * No length or format check is applied to the value before it is stored.
         */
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

        public Object getCarOwnerName() {
            return carOwnerName;
        }

        public void setCarOwnerName(Object carOwnerName) {
            this.carOwnerName = carOwnerName;
        }

        public Object getUninstallReson() {
            return uninstallReson;
        }

        public void setUninstallReson(Object uninstallReson) {
            this.uninstallReson = uninstallReson;
        }

        /**
         * Returns the stored coordinate as is, possibly null, with no conversion applied.
         */
        public Object getOrderLongitude() {
            return orderLongitude;
        }

        public void setOrderLongitude(Object orderLongitude) {
            this.orderLongitude = orderLongitude;
        }

        public Object getOrderLatitude() {
            return orderLatitude;
        }

        public void setOrderLatitude(Object orderLatitude) {
            this.orderLatitude = orderLatitude;
        }

        public Object getSchedule() {
            return schedule;
        }

        public void setSchedule(Object schedule) {
            this.schedule = schedule;
        }

        /**
         * Paired with getEndCreateTime; the two are independent, so one can be set while the other
         * stays null.
         */
        public Object getStartCreateTime() {
            return startCreateTime;
        }

        public void setStartCreateTime(Object startCreateTime) {
            this.startCreateTime = startCreateTime;
        }

        public Object getEndCreateTime() {
            return endCreateTime;
        }

        public void setEndCreateTime(Object endCreateTime) {
            this.endCreateTime = endCreateTime;
        }

        public Object getOverTime() {
            return overTime;
        }

        public void setOverTime(Object overTime) {
            this.overTime = overTime;
        }

        public Object getStartOverTime() {
            return startOverTime;
        }

        public void setStartOverTime(Object startOverTime) {
            this.startOverTime = startOverTime;
        }

        public Object getEndOverTime() {
            return endOverTime;
        }

        /**
         * Like every setter here, overwrites the previous value with no validation, so calling it
         * with null clears the end bound.
         */
        public void setEndOverTime(Object endOverTime) {
            this.endOverTime = endOverTime;
        }
    }
}
