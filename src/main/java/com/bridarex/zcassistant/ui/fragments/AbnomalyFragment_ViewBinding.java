/*
 * Connects AbnomalyFragment's three view fields to views found by id under the given root view,
 * and clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * fails with the quoted field name if the id is missing or has another type.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AbnomalyFragment_ViewBinding implements Unbinder{
    private AbnomalyFragment target;

    @UiThread
    public AbnomalyFragment_ViewBinding(AbnomalyFragment target, View source) {
        this.target = target;

        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_receive, "field 'mRlContent'", RelativeLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnomalyFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContent = null;
        target.mRv = null;
        target.mSrl = null;
    }
}
