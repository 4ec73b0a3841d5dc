/*
 * Connects MyUserVerityInfoAct to its layout. The constructor looks up each required view by id
 * and casts it into the activity's fields. It routes clicks on tv_sure and back_btn to onViewClick
 * through debouncing listeners. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class MyUserVerityInfoAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings already released.
   */
  private MyUserVerityInfoAct target;

  /**
   * Kept only so unbind can remove the listeners these views hold.
   */
  private View tvSureView;
  private View backBtnView;

  @UiThread
  public MyUserVerityInfoAct_ViewBinding(MyUserVerityInfoAct target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserVerityInfoAct_ViewBinding(final MyUserVerityInfoAct target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    // back_btn has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserVerityInfoAct target = this.target;
    // A second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_reason = null;
    target.tv_sure = null;
    target.tv_title = null;
    target.img_status = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so these views no
    // longer hold the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
