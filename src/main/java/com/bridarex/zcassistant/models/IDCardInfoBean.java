/*
 * Wraps the ID card upload reply as code, msg and a single DataBean that holds the image URL and
 * the recognised fields. Only the image URL is described as coming for both sides. On other
 * replies the name, ID number, birth date and sex stay null when the reply leaves them out.
 */
package com.bridarex.zcassistant.models;

/**
 * Reply to an ID card photo upload: the stored image URL and, for the front side, the
 * recognised fields.
 */
public class IDCardInfoBean {

    private int code;
    private String msg;
    /**
     * A single object, not a list, and null when the reply carries no data.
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

        private String imgUrl;
        /**
         * Held as a String, so every character is kept exactly as sent rather than parsed as a
         * number.
         */
        private String idCard;
        private String name;
        /**
         * Compact yyyyMMdd text, e.g. 19900105; the key is spelled "brithDate".
         */
        private String brithDate;
        /**
         * Kept as text rather than a code; no mapping happens here.
         */
        private String sex;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrithDate() {
            return brithDate;
        }

        public void setBrithDate(String brithDate) {
            this.brithDate = brithDate;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
