/*
 * Binds the province and city lists of SelectProvinceAct into its fields and routes back-button
 * clicks to onViewClick through a DebouncingOnClickListener. unbind clears both fields and the
 * listener, and throws if run twice.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class SelectProvinceAct_ViewBinding implements Unbinder {
  private SelectProvinceAct target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131296308;

  @UiThread
  public SelectProvinceAct_ViewBinding(SelectProvinceAct target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProvinceAct_ViewBinding(final SelectProvinceAct target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed id raises an exception that names the field.
    target.re_province = Utils.findRequiredViewAsType(source, R.id.re_province, "field 're_province'", RecyclerView.class);
    target.re_city = Utils.findRequiredViewAsType(source, R.id.re_city, "field 're_city'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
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
    SelectProvinceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_province = null;
    target.re_city = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
