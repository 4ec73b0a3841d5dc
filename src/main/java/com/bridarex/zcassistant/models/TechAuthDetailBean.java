/*
 * Wraps the certification details read back from the server in the usual code and msg envelope;
 * data stays null when the reply carries none, so check it before use.
 */
package com.bridarex.zcassistant.models;

/**
 * Reply holding the submitted certification details.
 */
public class TechAuthDetailBean {

    private int code;
    private String msg;
    private TechnicianAuthDetailBO data;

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

    public TechnicianAuthDetailBO getData() {
        return data;
    }

    public void setData(TechnicianAuthDetailBO data) {
        this.data = data;
    }
}
