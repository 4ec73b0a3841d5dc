package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.widgets.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * SupportFragment without a presenter that loads lazily: onCreateView only inflates getLayoutId
 * and binds the views; initView, initData and setListener run, in that order, the first time the
 * fragment is visible to the user (onLazyInitView), so a fragment loaded hidden does nothing until
 * it is shown. onCreate registers on EventBus when isRegisterEventBus says so, onDestroy
 * unregisters. showDialog, setMessage and dismissDialog drive a loading dialog.
 */
public abstract class BaseLazyFragment extends SupportFragment {
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private MyProgressDialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // mContext is the host activity, not the context passed in.
        mContext = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            // Registered before the lazy init, so events, sticky ones included, can arrive before
            // initView has run.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound here, before the lazy init, so initView finds the views when it later runs.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Runs the first time the fragment is shown, not when it is created hidden.
        super.onLazyInitView(savedInstanceState);
        initView();
        initData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        // ButterKnife sets the bound fields back to null here; events arriving after this must not
        // use them.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A showing dialog is closed so it does not outlive the fragment.
        dismissDialog();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Sticky, so it also gets the last sticky MessageEvent posted before registering. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /** Shows the loading dialog (made on first use). */
    public void showDialog() {
        if (mDialog == null) {
            // Needs mActivity, so call showDialog only while the fragment is attached.
            mDialog = MyProgressDialog.creatDialog(mActivity);
            mDialog.setMessage("正在请求数据");
            mDialog.setCancelable(false);
        }
        // Not shown on a finishing activity, and not shown twice while visible.
        if (!mActivity.isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /** Sets the text of the loading dialog. */
    public void setMessage(String message) {
        // Before the first showDialog there is no dialog and the text is dropped; set it
        // afterwards.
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

    /** Gets every MessageEvent posted while registered, sticky ones included. */
    protected void receiveStickyEvent(MessageEvent event) {
    }
}
