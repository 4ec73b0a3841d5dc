/*
 * Binds OrdersFragment's annotated fields to views in the given layout and sends clicks on the
 * scan button, the search box and the search icon to onclickView. The constructor does every
 * lookup at once and fails if a required view is missing; unbind releases everything it set.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view2131296668;

  private View view2131296377;

  private View view2131296686;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_myorder, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_myorder, "field 'mPager'", ViewPager.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    // scanning_id and device_id are both fields and click targets, so each is looked up once, cast
    // to its field type and given a listener.
    view = Utils.findRequiredView(source, R.id.scanning_id, "field 'scanning_id' and method 'onclickView'");
    target.scanning_id = Utils.castView(view, R.id.scanning_id, "field 'scanning_id'", RelativeLayout.class);
    view2131296668 = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one tap does
    // not call onclickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_id, "field 'device_id' and method 'onclickView'");
    target.device_id = Utils.castView(view, R.id.device_id, "field 'device_id'", TextView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // search_id has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.search_id, "method 'onclickView'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it holds no references to these views after unbinding.
    target.mTabLayout = null;
    target.mPager = null;
    target.mRoot = null;
    target.scanning_id = null;
    target.device_id = null;

    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
