/*
 * Connects MyAccountAct to its layout. The constructor looks up each view by id, stores the ones
 * the activity keeps as fields, and routes every clickable view to the single onViewClick handler.
 * unbind reverses all of this. The eight private View fields exist so unbind can detach listeners,
 * including from views the activity keeps no field for. Binding must happen after the activity's
 * content view is set, and unbind may run only once.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class MyAccountAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private MyAccountAct target;

  /**
   * Clickable views kept so unbind can remove their listeners; of these, only popwin_layout is
   * also stored on the activity.
   */
  private View popwinLayoutView;
  private View installBtnView;
  private View repairBtnView;
  private View takeparkBtnView;
  private View backBtnView;
  private View monthLayoutView;
  private View lastMonthView;
  private View thisMonthView;

  @UiThread
  public MyAccountAct_ViewBinding(MyAccountAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountAct_ViewBinding(final MyAccountAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a layout missing any of these ids fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.popwin_layout, "field 'mpopwin_layout' and method 'onViewClick'");
    target.mpopwin_layout = Utils.castView(view, R.id.popwin_layout, "field 'mpopwin_layout'", RelativeLayout.class);
    popwinLayoutView = view;
    // Each listener is an anonymous class that captures target. DebouncingOnClickListener drops
    // further clicks on any debounced view until the main thread runs the reset it posts after the
    // first click. It then forwards the clicked view to onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only TextViews: each is looked up, type-checked and stored on the activity, but
    // given no listener.
    target.month_btn = Utils.findRequiredViewAsType(source, R.id.month_btn, "field 'month_btn'", TextView.class);
    target.tv_incomeInstall = Utils.findRequiredViewAsType(source, R.id.tv_incomeInstall, "field 'tv_incomeInstall'", TextView.class);
    target.tv_installCount = Utils.findRequiredViewAsType(source, R.id.tv_installCount, "field 'tv_installCount'", TextView.class);
    target.tv_incomeRemove = Utils.findRequiredViewAsType(source, R.id.tv_incomeRemove, "field 'tv_incomeRemove'", TextView.class);
    target.tv_removeCount = Utils.findRequiredViewAsType(source, R.id.tv_removeCount, "field 'tv_removeCount'", TextView.class);
    target.tv_incomeRepail = Utils.findRequiredViewAsType(source, R.id.tv_incomeRepail, "field 'tv_incomeRepail'", TextView.class);
    target.tv_repairCount = Utils.findRequiredViewAsType(source, R.id.tv_repairCount, "field 'tv_repairCount'", TextView.class);
    target.tv_income_count = Utils.findRequiredViewAsType(source, R.id.tv_income_count, "field 'tv_income_count'", TextView.class);
    // Click-only views: the activity keeps no field for them, so the reference is held here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.install_btn, "method 'onViewClick'");
    installBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_btn, "method 'onViewClick'");
    repairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takepark_btn, "method 'onViewClick'");
    takeparkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_layout, "method 'onViewClick'");
    monthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "method 'onViewClick'");
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_month, "method 'onViewClick'");
    thisMonthView = view;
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
    MyAccountAct target = this.target;
    // Reading target and then nulling it makes a second unbind call throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.mpopwin_layout = null;
    target.month_btn = null;
    target.tv_incomeInstall = null;
    target.tv_installCount = null;
    target.tv_incomeRemove = null;
    target.tv_removeCount = null;
    target.tv_incomeRepail = null;
    target.tv_repairCount = null;
    target.tv_income_count = null;

    // Removing each listener breaks the view-to-listener-to-activity chain, since every anonymous
    // listener captures target.
    popwinLayoutView.setOnClickListener(null);
    popwinLayoutView = null;
    installBtnView.setOnClickListener(null);
    installBtnView = null;
    repairBtnView.setOnClickListener(null);
    repairBtnView = null;
    takeparkBtnView.setOnClickListener(null);
    takeparkBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    monthLayoutView.setOnClickListener(null);
    monthLayoutView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    thisMonthView.setOnClickListener(null);
    thisMonthView = null;
  }
}
