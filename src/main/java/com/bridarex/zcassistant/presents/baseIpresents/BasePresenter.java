/*
 * Generic presenter base that holds a Context and a view of type T, plus an optional
 * non-cancelable progress dialog. A subclass binds its view with attach; dettach sets mView to
 * null, so later callbacks must check it. The dialog exists only if the constructor gets true or
 * setMessage is called.
 */
package com.bridarex.zcassistant.presents.baseIpresents;

import android.app.Activity;
import android.content.Context;

import com.bridarex.zcassistant.widgets.MyProgressDialog;

public abstract class BasePresenter<T> {
    public Context mContext;
    public T mView;
    private MyProgressDialog mDialog;
    /**
     * Used only when the dialog is first created; setMessage changes the dialog text but never
     * this field.
     */
    private String mMessage = "正在请求数据";

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    public BasePresenter(Context context, boolean isDialog) {
        this.mContext = context;
        if (isDialog) {
            initSpotsDialog();
        }
    }

    public void attach(T mView) {
        this.mView = mView;
    }

    public void dettach() {
        mView = null;
    }

    /**
     * 初始化进度条控件
     */
    private void initSpotsDialog() {
        if (mDialog == null) {
            mDialog = MyProgressDialog.creatDialog(mContext);
            mDialog.setMessage(mMessage);
            mDialog.setCancelable(false);
        }
    }

    /**
     * 显示进度条
     */
    public void showDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissDialog() {
        // The cast requires the context to be an Activity; checking isFinishing first avoids
        // dismissing a dialog whose Activity is closing.
        if (!((Activity) mContext).isFinishing() && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置进度条文字
     *
     * @param message 文字
     */
    public void setMessage(String message) {
        // Creates the dialog lazily, so a presenter built without one gets it here.
        initSpotsDialog();
        if (mDialog != null) {
            mDialog.setMessage(message);
        }
    }
}
