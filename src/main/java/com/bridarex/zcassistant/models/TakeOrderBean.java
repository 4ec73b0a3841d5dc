package com.bridarex.zcassistant.models;

/**
 * Reply to taking or cancelling orders; only the code is read.
 */
public class TakeOrderBean {

    /**
     * 10000000 means the order was taken; on any other code msg becomes the failure text.
     */
    private int code;
    private String msg;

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
}
