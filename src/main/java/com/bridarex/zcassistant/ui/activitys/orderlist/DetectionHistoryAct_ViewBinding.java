/*
 * Binds the detection history screen's views into DetectionHistoryAct and routes its back and
 * history buttons to the activity's onViewClick, all within the window whose root the short
 * constructor supplies. The bound fields and the two button references stay set until unbind()
 * clears them and detaches the listeners; after that the instance cannot be used again.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetectionHistoryAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null once unbind() has run, which is how a second
   * unbind() is detected.
   */
  private DetectionHistoryAct target;

  /**
   * Back button, kept so unbind() can remove its click listener.
   */
  private View view2131231015;

  /**
   * History button, kept so unbind() can remove its click listener.
   */
  private View view2131231087;

  @UiThread
  public DetectionHistoryAct_ViewBinding(DetectionHistoryAct target) {
    // Searches the whole window by starting from the decor view rather than a content sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionHistoryAct_ViewBinding(final DetectionHistoryAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has a different type, so a
    // layout change surfaces here rather than later as a null field.
    target.refresh_view_receive = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'refresh_view_receive'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.tv_deviceException = Utils.findRequiredViewAsType(source, R.id.tv_deviceException, "field 'tv_deviceException'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_deviceCount = Utils.findRequiredViewAsType(source, R.id.tv_deviceCount, "field 'tv_deviceCount'", TextView.class);
    target.total_layout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'total_layout'", LinearLayout.class);
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131231015 = view;
    // The debouncing listener drops extra taps that arrive while a click is still being handled,
    // so a double tap on back does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'onViewClick'");
    view2131231087 = view;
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
    DetectionHistoryAct target = this.target;
    // A second call fails loudly instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    target.refresh_view_receive = null;
    target.mRv = null;
    target.tv_deviceException = null;
    target.tv_device = null;
    target.tv_deviceCount = null;
    target.total_layout = null;
    target.buttom = null;

    // Listeners are removed so the views no longer point back at the closed activity.
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
