/*
 * Binds PushSettingAct's four switch ImageViews, its settings panel and its back button. All five
 * clickable views are routed to onViewClick through debounced listeners. The constructor fills the
 * activity's fields; unbind clears them, detaches the listeners, and throws if called a second
 * time.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class PushSettingAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PushSettingAct target;

  /**
   * Kept for removing listeners in unbind; back_btn has no activity field, so backBtnView is its
   * only reference.
   */
  private View installBtnView;
  private View repairBtnView;
  private View takepartBtnView;
  private View retrialBtnView;
  private View backBtnView;

  @UiThread
  public PushSettingAct_ViewBinding(PushSettingAct target) {
    // Searches the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingAct_ViewBinding(final PushSettingAct target, View source) {
    this.target = target;

    View view;
    // Each switch is looked up once, cast to ImageView with a type check, stored on the activity
    // and given a listener. A missing id or a wrong view type throws here.
    view = Utils.findRequiredView(source, R.id.install_btn, "field 'mInstallBtn' and method 'onViewClick'");
    target.mInstallBtn = Utils.castView(view, R.id.install_btn, "field 'mInstallBtn'", ImageView.class);
    installBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_btn, "field 'mRepairBtn' and method 'onViewClick'");
    target.mRepairBtn = Utils.castView(view, R.id.repair_btn, "field 'mRepairBtn'", ImageView.class);
    repairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takepart_btn, "field 'mTakePartBtn' and method 'onViewClick'");
    target.mTakePartBtn = Utils.castView(view, R.id.takepart_btn, "field 'mTakePartBtn'", ImageView.class);
    takepartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrial_btn, "field 'mRetrialBtn' and method 'onViewClick'");
    target.mRetrialBtn = Utils.castView(view, R.id.retrial_btn, "field 'mRetrialBtn'", ImageView.class);
    retrialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The panel gets no listener; the activity only changes its visibility.
    target.pushsetting_layout = Utils.findRequiredViewAsType(source, R.id.pushsetting_layout, "field 'pushsetting_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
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
    PushSettingAct target = this.target;
    // The check together with the nulling below makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstallBtn = null;
    target.mRepairBtn = null;
    target.mTakePartBtn = null;
    target.mRetrialBtn = null;
    target.pushsetting_layout = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    installBtnView.setOnClickListener(null);
    installBtnView = null;
    repairBtnView.setOnClickListener(null);
    repairBtnView = null;
    takepartBtnView.setOnClickListener(null);
    takepartBtnView = null;
    retrialBtnView.setOnClickListener(null);
    retrialBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
