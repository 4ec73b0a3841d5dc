package com.bridarex.zcassistant.base.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;

/**
 * BaseFragment with a presenter, e.g. a page of a ViewPager. Each time the view is made, after the
 * views are bound, it makes the empty view when isEmptyLayout says so and attaches this view to
 * the presenter (from initPresenter the first time), before initView, initData and setListener
 * run; onDestroy detaches it, so a reply that comes after the page's view is gone still lands.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    protected P presenter;
    /** Empty view for lists (image and text), made only when isEmptyLayout returns true. */
    protected View mEmptyLayout;
    protected TextView mEmptyText;
    protected ImageView mEmptyImg;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base inflates and binds first, so the empty view and the presenter come after the
        // views exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isEmptyLayout()) {
            mEmptyLayout = inflater.inflate(R.layout.layout_empty_view, null);
            mEmptyText = (TextView) mEmptyLayout.findViewById(R.id.empty_text);
            mEmptyImg = (ImageView) mEmptyLayout.findViewById(R.id.empty_img);
        }
        // The presenter is kept across view rebuilds; only the first view asks initPresenter for
        // it.
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter != null) {
            // Attached again on every new view. Unchecked cast: the subclass must implement V.
            presenter.attach((V) this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy unbinds the views and unregisters from EventBus.
        if (presenter != null) {
            presenter.dettach();
        }
        super.onDestroy();
    }

    public abstract P initPresenter();

    protected boolean isEmptyLayout() {
        return false;
    }
}
