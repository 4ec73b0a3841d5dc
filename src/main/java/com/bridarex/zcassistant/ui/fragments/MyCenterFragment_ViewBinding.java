/*
 * Connects MyCenterFragment to its inflated layout. The constructor looks up four TextViews into
 * the fragment's fields and attaches a debouncing click listener to nine views, each forwarding
 * the clicked view to onViewClick, which switches on its id. The required-view lookups fail when
 * an id is absent from the source view. The clickable views are kept in fields so unbind can
 * detach their listeners and clear every reference again.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that tells whether bindings are still
   * active.
   */
  private MyCenterFragment target;

  private View rlMyaccountView;
  private View myaccountBtnView;
  private View rlPushBtnView;
  private View rlEditPasswordView;
  private View loginoutBtnView;
  private View payLayoutView;
  private View rlAuthView;
  private View tvUserPrivateView;
  private View rlHezuoxieyiView;

  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable view before it is stored in its own field.
    View view;
    target.tv_myincome = Utils.findRequiredViewAsType(source, R.id.tv_myincome, "field 'tv_myincome'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.tv_hezuoxieyi = Utils.findRequiredViewAsType(source, R.id.tv_hezuoxieyi, "field 'tv_hezuoxieyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myaccount, "method 'onViewClick'");
    rlMyaccountView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myaccount_btn, "method 'onViewClick'");
    myaccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_btn, "method 'onViewClick'");
    rlPushBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_password, "method 'onViewClick'");
    rlEditPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_btn, "method 'onViewClick'");
    loginoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout, "method 'onViewClick'");
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "method 'onViewClick'");
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_private, "method 'onViewClick'");
    tvUserPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hezuoxieyi, "method 'onViewClick'");
    rlHezuoxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    // A second unbind throws instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // MyCenterFragment null-checks tv_myincome in its callbacks because of this reset.
    target.tv_myincome = null;
    target.tv_version = null;
    target.tv_auth = null;
    target.tv_hezuoxieyi = null;

    // Detaching the listeners means the views no longer hold the anonymous classes, and through
    // them the fragment.
    rlMyaccountView.setOnClickListener(null);
    rlMyaccountView = null;
    myaccountBtnView.setOnClickListener(null);
    myaccountBtnView = null;
    rlPushBtnView.setOnClickListener(null);
    rlPushBtnView = null;
    rlEditPasswordView.setOnClickListener(null);
    rlEditPasswordView = null;
    loginoutBtnView.setOnClickListener(null);
    loginoutBtnView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    tvUserPrivateView.setOnClickListener(null);
    tvUserPrivateView = null;
    rlHezuoxieyiView.setOnClickListener(null);
    rlHezuoxieyiView = null;
  }
}
