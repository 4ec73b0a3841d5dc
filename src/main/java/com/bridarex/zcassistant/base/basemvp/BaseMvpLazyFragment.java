package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * SupportFragment with a presenter that loads lazily. onCreateView inflates getLayoutId, binds the
 * views, makes the empty view when isEmptyLayout says so, gets the presenter from initPresenter
 * and attaches this view to it, so the presenter can be used (e.g. from onResume or the host) even
 * while the fragment is hidden; initView, initData and setListener run, in that order, the first
 * time the fragment is visible to the user (onLazyInitView). onCreate registers on EventBus when
 * isRegisterEventBus says so, onDestroy unregisters.
 */
public abstract class BaseMvpLazyFragment<V, P extends BasePresenter<V>> extends SupportFragment {
    protected Context mContext;
    protected Activity mActivity;
    protected P presenter;
    /** Empty view for lists (image and text), made only when isEmptyLayout returns true. */
    protected View mEmptyLayout;
    protected TextView mEmptyText;
    protected ImageView mEmptyImg;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (isEmptyLayout()) {
            mEmptyLayout = inflater.inflate(R.layout.layout_empty_view, null);
            mEmptyText = (TextView) mEmptyLayout.findViewById(R.id.empty_text);
            mEmptyImg = (ImageView) mEmptyLayout.findViewById(R.id.empty_img);
        }
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.dettach();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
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
