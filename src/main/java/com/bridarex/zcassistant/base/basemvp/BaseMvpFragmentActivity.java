package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.widgets.MyProgressDialog;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * FragmentActivity with a presenter, for screens that host support fragments. onCreate sets the
 * layout from getLayoutId, binds the views, makes the empty view when isEmptyLayout says so, gets
 * the presenter from initPresenter and attaches this view to it, registers on EventBus when
 * isRegisterEventBus says so, then calls initView, initData and setListener in that order.
 * onDestroy undoes it all. showDialog, setMessage and dismissDialog drive a loading dialog.
 */
public abstract class BaseMvpFragmentActivity<V, P extends BasePresenter<V>> extends FragmentActivity {
    protected Context mContext;
    protected Context mGloabContext;
    protected Activity mActivity;
    protected P presenter;
    /** Empty view for lists (image and text), made only when isEmptyLayout returns true. */
    protected View mEmptyLayout;
    protected TextView mEmptyText;
    protected ImageView mEmptyImg;
    private Unbinder mUnbinder;
    private MyProgressDialog mDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Unlike mContext, it stays valid after this activity is destroyed.
        mGloabContext = getApplicationContext();
        setContentView(getLayoutId());
        // After setContentView, so ButterKnife finds the views of the layout just set.
        mUnbinder = ButterKnife.bind(this);
        if (isEmptyLayout()) {
            // Inflated with no parent and not added anywhere; the subclass places it itself.
            mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
            mEmptyText = (TextView) mEmptyLayout.findViewById(R.id.empty_text);
            mEmptyImg = (ImageView) mEmptyLayout.findViewById(R.id.empty_img);
        }
        presenter = initPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must implement V, or the presenter fails when it first
            // uses the view.
            presenter.attach((V) this);
        }
        if (isRegisterEventBus()) {
            // Registered before initView and initData, so events posted during them are received.
            EventBus.getDefault().register(this);
        }
        // Runs after the presenter is attached, so initData may start requests at once.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed first, so a dialog still showing does not outlive the activity.
        dismissDialog();
        // Event delivery stops before the presenter lets go of the view and the views are unbound.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.dettach();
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
            // Made on first use and kept for the activity's life, so later calls reuse the same
            // dialog and its text.
            mDialog = MyProgressDialog.creatDialog(this);
            mDialog.setMessage("正在请求数据");
            mDialog.setCancelable(false);
        }
        // Not shown on a finishing activity, and not shown twice while visible.
        if (!isFinishing() && !mDialog.isShowing()) {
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

    public abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    protected boolean isEmptyLayout() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /** Gets every MessageEvent posted while registered; see isRegisterEventBus. */
    protected void receiveEvent(MessageEvent event) {
    }
}
