package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bridarex.zcassistant.widgets.MyProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity without a presenter. onCreate sets the layout from getLayoutId, binds the views, then
 * calls initView, initData and setListener in that order. showDialog, setMessage and dismissDialog
 * drive a loading dialog.
 */
public abstract class BaseNoActivity extends AppCompatActivity {
    protected Context mContext;
    /** The application context, for things that outlive the screen. */
    protected Context mGloabContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private MyProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mGloabContext = getApplicationContext();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /** Shows the loading dialog (made on first use). */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = MyProgressDialog.creatDialog(this);
            mDialog.setMessage("正在请求数据");
            mDialog.setCancelable(false);
        }
        if (!isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /** Sets the text of the loading dialog. */
    public void setMessage(String message) {
        if (mDialog != null) {
            mDialog.setMessage(message);
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();
}
