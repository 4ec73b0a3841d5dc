/*
 * Connects OrderFeedBackHistoryAct to its layout. The RecyclerView is looked up into mRv, and the
 * back button gets a listener that calls onViewClick. unbind clears both once, and a second call
 * throws.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class OrderFeedBackHistoryAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as cleared.
   */
  private OrderFeedBackHistoryAct target;

  private View view2131296308;

  @UiThread
  public OrderFeedBackHistoryAct_ViewBinding(OrderFeedBackHistoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFeedBackHistoryAct_ViewBinding(final OrderFeedBackHistoryAct target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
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
    OrderFeedBackHistoryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
