package com.bridarex.zcassistant.models;

/**
 * Event passed over EventBus: a numeric code that tells receivers what happened and an optional
 * payload whose type depends on the code (for example a PictureMessageBean, an order number or a
 * tab index).
 */
public class MessageEvent<T> {

    /**
     * Receivers branch on this code, and the type of data depends on it.
     */
    private int code;
    /**
     * Null for events that carry only a code.
     */
    private T data;

    /**
     * Leaves data null.
     */
    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * T is erased at runtime. A mismatch between code and payload type fails only where the value
     * is used, as a ClassCastException.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
