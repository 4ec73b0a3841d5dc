/*
 * Links the layout's views to the fields of SelectAddressAct and routes clicks on the address
 * line, city picker and back button to its onViewClick. Each lookup is required, so a missing id
 * or wrong view type fails while binding. Clicks go through DebouncingOnClickListener, which drops
 * clicks that come too close together. unbind clears the fields and listeners and throws if called
 * a second time.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAddressAct_ViewBinding implements Unbinder {
  private SelectAddressAct target;

  private View tvAddressView;
  private View tvChangeCityView;
  private View backBtnView;

  @UiThread
  public SelectAddressAct_ViewBinding(SelectAddressAct target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressAct_ViewBinding(final SelectAddressAct target, View source) {
    this.target = target;

    View view;
    // The message strings name the field and method that need the view, so a failed lookup reports
    // what was missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_city, "field 'tv_change_city' and method 'onViewClick'");
    target.tv_change_city = Utils.castView(view, R.id.tv_change_city, "field 'tv_change_city'", TextView.class);
    tvChangeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.edt_key = Utils.findRequiredViewAsType(source, R.id.edt_key, "field 'edt_key'", EditText.class);
    // The back button has no field and is looked up only to attach its click listener.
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
    SelectAddressAct target = this.target;
    // Nulling target right after this check makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_address = null;
    target.tv_change_city = null;
    target.list = null;
    target.edt_key = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the activity
    // through them.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvChangeCityView.setOnClickListener(null);
    tvChangeCityView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
