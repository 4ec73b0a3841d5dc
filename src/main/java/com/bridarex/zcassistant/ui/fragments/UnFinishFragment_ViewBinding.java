/*
 * Fills the three view fields of UnFinishFragment by resource id when built with the root view,
 * and nulls them again on unbind.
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

public class UnFinishFragment_ViewBinding implements Unbinder {
  private UnFinishFragment target;

  @UiThread
  public UnFinishFragment_ViewBinding(UnFinishFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, naming the field in the
    // message.
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_receive, "field 'mRlContent'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFinishFragment target = this.target;
    // A second unbind throws, because the target reference is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mRv = null;
    target.mSrl = null;
  }
}
