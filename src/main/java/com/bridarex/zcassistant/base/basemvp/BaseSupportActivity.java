package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.widgets.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity that hosts SupportFragments (loadMultipleRootFragment, showHideFragment, findFragment).
 * onCreate sets the layout from getLayoutId, binds the views, registers on EventBus when
 * isRegisterEventBus says so, then calls initView, initData and setListener in that order.
 * showDialog, setMessage and dismissDialog drive a loading dialog.
 */
public abstract class BaseSupportActivity extends SupportActivity {
    protected Context mContext;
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
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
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

    protected boolean isRegisterEventBus() {
        return false;
    }

    /** Gets every MessageEvent posted while registered; see isRegisterEventBus. */
    protected void receiveEvent(MessageEvent event) {
    }
}
