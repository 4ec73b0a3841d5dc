/*
 * Connects CitySelectAct's list view and three tab views to its fields and sends back_btn clicks
 * to onViewClick. unbind may be called once; it clears those fields and the listener.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class CitySelectAct_ViewBinding implements Unbinder {
  private CitySelectAct target;

  /**
   * Keeps the back button only so unbind can detach its listener.
   */
  private View view2131296308;

  @UiThread
  public CitySelectAct_ViewBinding(CitySelectAct target) {
    // Searches the window's decor view, which holds the content only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectAct_ViewBinding(final CitySelectAct target, View source) {
    this.target = target;

    View view;
    // Throws if rv_city_select is missing or is not a RecyclerView. The same holds for each tab
    // lookup below.
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city_select, "field 'mRvCity'", RecyclerView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province_city, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city_city, "field 'mTvCity'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // The debouncing listener lets only one of several quick taps through, so onViewClick runs
    // once for them.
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
    CitySelectAct target = this.target;
    // This guard makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCity = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvArea = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
