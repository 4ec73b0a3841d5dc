/*
 * Connects CheckingFragment's three bound fields to the views with matching ids inside the source
 * view, and clears them on unbind. The constructor fills the fields, and unbind may run once only,
 * because it nulls target.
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

public class CheckingFragment_ViewBinding implements Unbinder {
  private CheckingFragment target;

  @UiThread
  public CheckingFragment_ViewBinding(CheckingFragment target, View source) {
    this.target = target;

    // Fails when no view has this id or the view has another type, and names the field in the
    // message.
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_receive, "field 'mRlContent'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckingFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mRv = null;
    target.mSrl = null;
  }
}
