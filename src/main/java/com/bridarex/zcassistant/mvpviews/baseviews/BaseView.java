/*
 * Declares the failure callback, a numeric code plus a message, that the other view interfaces
 * inherit.
 */
package com.bridarex.zcassistant.mvpviews.baseviews;

public interface BaseView {

    /** 请求失败 提示服务器信息或相关状态码信息 */
    void showFail(int code, String error);
}
