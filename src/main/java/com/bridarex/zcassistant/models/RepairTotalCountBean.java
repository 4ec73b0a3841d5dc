/*
 * Holds one server reply for the account screen's repair totals: a code and msg envelope wrapping
 * a DataBean with two separate counts. A missing data object leaves getData null, while a missing
 * count inside data reads as the int default 0.
 */
package com.bridarex.zcassistant.models;

/**
 * Repair totals of the account screen: devices changed and devices only repaired.
 */
public class RepairTotalCountBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * The presenters in this document treat 10000000 as the success value of such a code; other
     * values come with text in msg.
     */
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

        private int changeDevice;
        private int justRepair;

        public int getChangeDevice() {
            return changeDevice;
        }

        public void setChangeDevice(int changeDevice) {
            this.changeDevice = changeDevice;
        }

        public int getJustRepair() {
            return justRepair;
        }

        public void setJustRepair(int justRepair) {
            this.justRepair = justRepair;
        }
    }
}
