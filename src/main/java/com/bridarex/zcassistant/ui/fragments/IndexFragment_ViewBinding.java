/*
 * Binds IndexFragment's view fields to views in the source view and routes clicks from six views
 * to the fragment's onViewClicked. Each clickable view is also kept in a field of this class so
 * unbind can remove its listener. tv_login is both a bound field and a click source. unbind nulls
 * the fragment fields, detaches the listeners and can succeed only once.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Holds each clickable view, because the fragment keeps no field for five of them and unbind
   * still needs to detach every listener.
   */
  private View tvLoginView;

  private View deviceDetectionBtnView;

  private View indexAbnormalBtnView;

  private View rlSearchView;

  private View llWdqdView;

  private View llWdrwView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused as the lookup result for each view that gets a click listener.
    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
    target.scanning_id = Utils.findRequiredViewAsType(source, R.id.scanning_id, "field 'scanning_id'", RelativeLayout.class);
    target.assign_text = Utils.findRequiredViewAsType(source, R.id.assign_text, "field 'assign_text'", TextView.class);
    target.tv_ycdz = Utils.findRequiredViewAsType(source, R.id.tv_ycdz, "field 'tv_ycdz'", TextView.class);
    // Looked up once as a plain View, so castView can fill the field and the same view can take
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. It passes the clicked view, so
    // onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.list_name = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'list_name'", TextView.class);
    // This view and the four after it only send clicks; no fragment field refers to them.
    view = Utils.findRequiredView(source, R.id.device_detection_btn, "method 'onViewClicked'");
    deviceDetectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_abnormal_btn, "method 'onViewClicked'");
    indexAbnormalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqd, "method 'onViewClicked'");
    llWdqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdrw, "method 'onViewClicked'");
    llWdrwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // target is cleared right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mRv = null;
    target.mSrl = null;
    target.scanning_id = null;
    target.assign_text = null;
    target.tv_ycdz = null;
    target.tv_login = null;
    target.tv_auth = null;
    target.tv_user_name = null;
    target.list_name = null;

    // Removing the listeners stops these views from reaching the fragment through the anonymous
    // listener classes after unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    deviceDetectionBtnView.setOnClickListener(null);
    deviceDetectionBtnView = null;
    indexAbnormalBtnView.setOnClickListener(null);
    indexAbnormalBtnView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llWdqdView.setOnClickListener(null);
    llWdqdView = null;
    llWdrwView.setOnClickListener(null);
    llWdrwView = null;
  }
}
