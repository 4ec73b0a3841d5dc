package com.bridarex.zcassistant.models;

/**
 * Check made before the agreement page opens; when isCheckPass is false tipMsg says why.
 */
public class SignPreCheckBean {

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
     * A missing isCheckPass reads as false, so an incomplete reply blocks the page instead of
     * opening it.
     */
    public static class DataBean {

        /**
         * Gson reads the JSON key "isCheckPass"; the accessors keep the is prefix, so the
         * getter is isIsCheckPass.
         */
        private boolean isCheckPass;
        /**
         * Meant for display when the check fails; it may be null when the check passes.
         */
        private String tipMsg;

        public boolean isIsCheckPass() {
            return isCheckPass;
        }

        public void setIsCheckPass(boolean isCheckPass) {
            this.isCheckPass = isCheckPass;
        }

        public String getTipMsg() {
            return tipMsg;
        }

        public void setTipMsg(String tipMsg) {
            this.tipMsg = tipMsg;
        }
    }
}
