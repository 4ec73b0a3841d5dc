package com.bridarex.zcassistant.models.BaseBean;

/**
 * Reply envelope for requests whose answer is only a result code and a message; 10000000 is
 * success.
 */
public class BaseResp {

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
