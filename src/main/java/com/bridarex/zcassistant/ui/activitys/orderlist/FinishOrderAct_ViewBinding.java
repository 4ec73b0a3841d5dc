/*
 * Binds FinishOrderAct's two text views and sends clicks on its back and OK buttons to
 * onViewClick. The button views are kept only so unbind can detach their listeners. The
 * one-argument constructor binds against the activity window's decor view, and the other accepts
 * any root view. Every lookup is required, so a layout without one of these ids fails while
 * binding, not on a later click.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class FinishOrderAct_ViewBinding implements Unbinder {
  private FinishOrderAct target;

  private View view2131296308;

  private View view2131296567;

  @UiThread
  public FinishOrderAct_ViewBinding(FinishOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishOrderAct_ViewBinding(final FinishOrderAct target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives right after the
    // previous one, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClick'");
    view2131296567 = view;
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
    FinishOrderAct target = this.target;
    // target is cleared next, so a second unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.tv_success = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
