/*
 * Wraps the push settings reply as code, msg and one DataBean holding four int switches, one per
 * push kind named in the class comment. Each switch is read and written on its own.
 */
package com.bridarex.zcassistant.models;

/**
 * Push settings: type32 install, type33 repair, type34 removal, type35 review result; 1 off, 2
 * on.
 */
public class PushSettingBean {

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
         * A missing key reads 0, which is neither 1 (off) nor 2 (on), so a check for 2 finds it
         * not on and a check for 1 finds it not off.
         */
        private int type32;
        private int type33;
        private int type34;
        private int type35;

        public int getType32() {
            return type32;
        }

        public void setType32(int type32) {
            this.type32 = type32;
        }

        public int getType33() {
            return type33;
        }

        public void setType33(int type33) {
            this.type33 = type33;
        }

        public int getType34() {
            return type34;
        }

        public void setType34(int type34) {
            this.type34 = type34;
        }

        public int getType35() {
            return type35;
        }

        public void setType35(int type35) {
            this.type35 = type35;
        }
    }
}
