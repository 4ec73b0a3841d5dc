/*
 * Holds the certification status reply as plain fields: a result code and message in the same
 * shape as BaseResp, and a nested DataBean with the status number and the failure reason. Getters
 * and setters only store and return values, with no checks or defaults beyond Java's.
 */
package com.bridarex.zcassistant.models;

/**
 * Certification status reply; authTrainStatus is kept as USER_AUTH_STATUS and noPassReason is
 * shown when the review failed.
 */
public class AuthStatusBean {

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

    public static class DataBean {

        /**
         * Stays 0 when never set, so an unset status cannot be told apart from a status of 0.
         */
        private int authTrainStatus;
        private String noPassReason;

        public int getAuthTrainStatus() {
            return authTrainStatus;
        }

        public void setAuthTrainStatus(int authTrainStatus) {
            this.authTrainStatus = authTrainStatus;
        }

        public String getNoPassReason() {
            return noPassReason;
        }

        public void setNoPassReason(String noPassReason) {
            this.noPassReason = noPassReason;
        }
    }
}
