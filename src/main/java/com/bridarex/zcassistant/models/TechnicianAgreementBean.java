package com.bridarex.zcassistant.models;

/**
 * Agreement status reply (agreementStatus 1 not confirmed, 2 agreed); the location uploads
 * answer with the same envelope and only its code is read.
 */
public class TechnicianAgreementBean {

    private int code;
    private String msg;
    /**
     * May be null in the location upload replies when they carry no data object; only the code is
     * read there.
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
         * A missing agreementStatus reads as 0, which is neither of the two known states.
         */
        private int agreementStatus;

        public int getAgreementStatus() {
            return agreementStatus;
        }

        public void setAgreementStatus(int agreementStatus) {
            this.agreementStatus = agreementStatus;
        }
    }
}
