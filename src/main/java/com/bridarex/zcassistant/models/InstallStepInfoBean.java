/*
 * Holds the data for one step record: a list of photo entries, two progress flags, vehicle and
 * device identifiers, pre-install counts and notes, install photos and confirmation items. Apart
 * from the photo list, each field is a plain value whose getter and setter store and return it
 * directly, with no validation or derived values. Unset strings and the other two lists read as
 * null, ints as 0, and the two booleans as false. The bean is Serializable, so any list given to
 * the list setters must itself be serializable for the whole bean to serialize.
 */
package com.bridarex.zcassistant.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InstallStepInfoBean implements Serializable {

    /**
     * Created with the bean and never reassigned in this class, so it is never null and the
     * reference returned by getList stays the same across setList calls.
     */
    private List<UploadDeviceImgBean> list = new ArrayList<>();
    /**
     * Both booleans start false, and the ints position and id start at 0; no setter checks a range
     * or sign.
     */
    private boolean isDone = false;
    private int position;
    private int id;
    private boolean pre = false;
    //位置
    private String oldPosition;
    private String deviceNum;
    private int deviceType;
    private String deviceSupplier;
    private String deviceSn;
    /**
     * Held separately from deviceSn; nothing here ties the two together or compares them.
     */
    private String oldDeviceSn;
    //服务原因
    private String serviceReson;
    //维修方案
    private String repairScheme;
    private String carVin;
    private String carNum;
    private String carModel;
    //安装前描述-有线3项——————
    private String deviceImg;
    private String devicePosition;//位置
    /**
     * The three counts are kept as text with no parsing or check, so "2" and a non-number are
     * stored alike and a reader must parse them itself.
     */
    private String wirelineDeviceCount;
    /**
     * Unlike list, this field and installConfirm keep the caller's list by reference, so later
     * changes to that list show through the getter.
     */
    private List<String> wirelineDeviceDesc;
    private String wirelessDeviceCount;
    private String otherDeviceCount;
    //安装照片
    private String newDeviceImg;
    private String remark;
    private String deviceVinImg;
    private String orerNum;
    //安装确认
    private String installRemark;
    private List<String> installConfirm;
    private String installConfirmImg;

    private String resonDetail;
    private String reinstallDeviceNo;
    private String replaceDeviceNo;
    private int deviceLocationFlush;


    public int getDeviceLocationFlush() {
        return deviceLocationFlush;
    }

    public void setDeviceLocationFlush(int deviceLocationFlush) {
        this.deviceLocationFlush = deviceLocationFlush;
    }

    /**
     * Returns the bean's own list, not a copy, so adding to it or clearing it changes the bean
     * directly.
     */
    public List<UploadDeviceImgBean> getList() {
        return list;
    }

    /**
     * Copies the argument's elements into the bean's list, so later changes to the argument do not
     * reach the bean. The argument must not be null, because ArrayList.addAll throws
     * NullPointerException for a null collection.
     */
    public void setList(List<UploadDeviceImgBean> list) {
        // Clearing first makes this a replace rather than an append: a bean holding 3 entries that
        // is given a 2-entry list ends with those 2. Passing in the bean's own list from getList
        // empties it, because the list is cleared before its now-empty contents are copied back.
        if (!this.list.isEmpty()){
            this.list.clear();
        }
        this.list.addAll(list);
    }

    public String getInstallConfirmImg() {
        return installConfirmImg;
    }

    public void setInstallConfirmImg(String installConfirmImg) {
        this.installConfirmImg = installConfirmImg;
    }

    public List<String> getInstallConfirm() {
        return installConfirm;
    }

    /**
     * Keeps the given reference as is; null is accepted and read back as null.
     */
    public void setInstallConfirm(List<String> installConfirm) {
        this.installConfirm = installConfirm;
    }

    public String getOldPosition() {
        return oldPosition;
    }

    public void setOldPosition(String oldPosition) {
        this.oldPosition = oldPosition;
    }

    public String getReplaceDeviceNo() {
        return replaceDeviceNo;
    }

    public void setReplaceDeviceNo(String replaceDeviceNo) {
        this.replaceDeviceNo = replaceDeviceNo;
    }

    public String getReinstallDeviceNo() {
        return reinstallDeviceNo;
    }

    public void setReinstallDeviceNo(String reinstallDeviceNo) {
        this.reinstallDeviceNo = reinstallDeviceNo;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public boolean isPre() {
        return pre;
    }

    public void setPre(boolean pre) {
        this.pre = pre;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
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

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getWirelineDeviceCount() {
        return wirelineDeviceCount;
    }

    public void setWirelineDeviceCount(String wirelineDeviceCount) {
        this.wirelineDeviceCount = wirelineDeviceCount;
    }

    public String getWirelessDeviceCount() {
        return wirelessDeviceCount;
    }

    public void setWirelessDeviceCount(String wirelessDeviceCount) {
        this.wirelessDeviceCount = wirelessDeviceCount;
    }

    public String getOtherDeviceCount() {
        return otherDeviceCount;
    }

    public void setOtherDeviceCount(String otherDeviceCount) {
        this.otherDeviceCount = otherDeviceCount;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public List<String> getWirelineDeviceDesc() {
        return wirelineDeviceDesc;
    }

    public void setWirelineDeviceDesc(List<String> wirelineDeviceDesc) {
        this.wirelineDeviceDesc = wirelineDeviceDesc;
    }

    public String getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(String devicePosition) {
        this.devicePosition = devicePosition;
    }

    public String getDeviceVinImg() {
        return deviceVinImg;
    }

    public void setDeviceVinImg(String deviceVinImg) {
        this.deviceVinImg = deviceVinImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getOldDeviceSn() {
        return oldDeviceSn;
    }

    public void setOldDeviceSn(String oldDeviceSn) {
        this.oldDeviceSn = oldDeviceSn;
    }

    public String getServiceReson() {
        return serviceReson;
    }

    public void setServiceReson(String serviceReson) {
        this.serviceReson = serviceReson;
    }

    public String getRepairScheme() {
        return repairScheme;
    }

    public void setRepairScheme(String repairScheme) {
        this.repairScheme = repairScheme;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrerNum() {
        return orerNum;
    }

    public void setOrerNum(String orerNum) {
        this.orerNum = orerNum;
    }

    public String getResonDetail() {
        return resonDetail;
    }

    public void setResonDetail(String resonDetail) {
        this.resonDetail = resonDetail;
    }

    public String getNewDeviceImg() {
        return newDeviceImg;
    }

    public void setNewDeviceImg(String newDeviceImg) {
        this.newDeviceImg = newDeviceImg;
    }

    public String getInstallRemark() {
        return installRemark;
    }

    public void setInstallRemark(String installRemark) {
        this.installRemark = installRemark;
    }

    public String getDeviceSupplier() {
        return deviceSupplier;
    }

    public void setDeviceSupplier(String deviceSupplier) {
        this.deviceSupplier = deviceSupplier;
    }
}
