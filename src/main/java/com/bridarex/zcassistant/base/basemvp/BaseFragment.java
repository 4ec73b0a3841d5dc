package com.bridarex.zcassistant.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.zcassistant.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment without a presenter. onCreate registers on EventBus when isRegisterEventBus says so
 * (onDestroy unregisters, so events also reach it while its view is gone); onCreateView inflates
 * getLayoutId and binds the views, then initView, initData and setListener run in that order. The
 * views stay bound until onDestroy: a pager page loses its view while its requests and events may
 * still arrive.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is the host activity, not the context passed in; neither field is cleared on
        // detach.
        mActivity = getActivity();
        mContext = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            // EventBus throws on register if the class has no @Subscribe method; onEventBusCome
            // provides one.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound each time a view is made; onDestroy releases the unbinder of the latest view.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every new view, so these three run again when a pager page rebuilds its view.
        initView();
        initData();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Same condition as in onCreate, so isRegisterEventBus must give the same answer at both
        // calls.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; a null event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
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
