package com.bridarex.standin;

/**
 * Thrown by a handler (or by Req's helpers) to answer with a non-success envelope:
 * {"code": code, "msg": msg, "message": msg}. The dispatcher turns it into that reply.
 */
public class Fail extends RuntimeException {

    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
