package com.bridarex.zcassistant.base.basemvp;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseLazyFragment with a presenter. When the view is made, after the views are bound, it makes the
 * empty view when isEmptyLayout says so and attaches this view to the presenter from
 * initPresenter, so the presenter can be used (e.g. from onResume or the host) even while the
 * fragment is hidden; initView, initData and setListener still wait for the first time the
 * fragment is visible. onDestroyView detaches the presenter. Posted MessageEvents reach
 * receiveEvent while registered.
 */
public abstract class BaseMvpLazyFragment<V, P extends BasePresenter<V>> extends BaseLazyFragment {
    protected P presenter;
    /** Empty view for lists (image and text), made only when isEmptyLayout returns true. */
    protected View mEmptyLayout;
    protected TextView mEmptyText;
    protected ImageView mEmptyImg;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
    public void onDestroyView() {
        if (presenter != null) {
            presenter.dettach();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    public abstract P initPresenter();

    protected boolean isEmptyLayout() {
        return false;
    }

    /** Gets every MessageEvent posted while registered; see isRegisterEventBus. */
    protected void receiveEvent(MessageEvent event) {
    }
}
