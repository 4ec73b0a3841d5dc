/*
 * Connects OrderFeedBackAct to its layout. The constructor looks up the root layout, both grids
 * and both text fields and stores them in the activity's fields. It then gives the back, history
 * and submit buttons listeners that all call onViewClick. The one-argument constructor uses the
 * activity's window decor view as the lookup root, and unbind reverses everything exactly once.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.widgets.MyGridView;

public class OrderFeedBackAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderFeedBackAct target;

  /**
   * Button views are kept so that unbind can remove their listeners.
   */
  private View view2131296308;

  private View view2131296455;

  private View view2131296718;

  @UiThread
  public OrderFeedBackAct_ViewBinding(OrderFeedBackAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFeedBackAct_ViewBinding(final OrderFeedBackAct target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised when it does not.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.problem_list = Utils.findRequiredViewAsType(source, R.id.problem_list, "field 'problem_list'", MyGridView.class);
    target.picture_list = Utils.findRequiredViewAsType(source, R.id.picture_list, "field 'picture_list'", MyGridView.class);
    target.edt_user_phone = Utils.findRequiredViewAsType(source, R.id.edt_user_phone, "field 'edt_user_phone'", EditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // DebouncingOnClickListener passes clicks on to doClick. All three buttons route to the same
    // onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'onViewClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClick'");
    view2131296718 = view;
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
    OrderFeedBackAct target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.problem_list = null;
    target.picture_list = null;
    target.edt_user_phone = null;
    target.edt_remark = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
