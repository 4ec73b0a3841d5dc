package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

/**
 * Fragment with a presenter, e.g. a page of a ViewPager. onCreate registers on EventBus when
 * isRegisterEventBus says so (onDestroy unregisters, so events also reach it while its view is
 * gone). Each time the view is made: onCreateView inflates getLayoutId, binds the views, makes the
 * empty view when isEmptyLayout says so, gets the presenter from initPresenter and attaches this
 * view to it; then initView, initData and setListener run in that order. onDestroyView detaches
 * the presenter and unbinds.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment {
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
