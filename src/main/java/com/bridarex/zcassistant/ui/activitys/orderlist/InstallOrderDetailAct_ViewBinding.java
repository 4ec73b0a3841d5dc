/*
 * Fills InstallOrderDetailAct's view fields from its layout and sends clicks on the pre_btn,
 * next_btn, tv_again, tv_reset and back_btn views to its onViewClick method. The constructor
 * assigns twenty-three fields, and unbind sets the same twenty-three back to null. It also removes
 * the five click listeners, whose views are held here so they can be reached. All lookups are
 * required, so a layout missing any listed id, or holding a view of the wrong class, fails during
 * construction. Each listener is debounced, so rapid repeat taps reach the activity once.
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
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;

public class InstallOrderDetailAct_ViewBinding implements Unbinder {
  private InstallOrderDetailAct target;

  private View view2131296308;

  private View view2131296862;

  private View view2131296591;

  private View view2131296559;

  private View view2131296754;

  @UiThread
  public InstallOrderDetailAct_ViewBinding(InstallOrderDetailAct target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallOrderDetailAct_ViewBinding(final InstallOrderDetailAct target, View source) {
    this.target = target;

    View view;
    target.step_view = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'step_view'", RecyclerView.class);
    // The root id must hold a KeyboardListenRelativeLayout in the layout, because the cast is
    // checked against that class.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", KeyboardListenRelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    // For a view that is both a field and a click target, one lookup serves both uses: the view is
    // found once, cast to TextView for the field, and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.pre_btn, "field 'mPreBtn' and method 'onViewClick'");
    target.mPreBtn = Utils.castView(view, R.id.pre_btn, "field 'mPreBtn'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.step_view_layout = Utils.findRequiredViewAsType(source, R.id.step_view_layout, "field 'step_view_layout'", RelativeLayout.class);
    target.step_view_1 = Utils.findRequiredViewAsType(source, R.id.step_view_1, "field 'step_view_1'", RelativeLayout.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceName2 = Utils.findRequiredViewAsType(source, R.id.device_name_2, "field 'deviceName2'", TextView.class);
    // line is bound as a plain View with no type check, so any widget with id line_device is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line_device, "field 'line'");
    target.number_2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'number_2'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClick'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_car_sn = Utils.findRequiredViewAsType(source, R.id.tv_car_sn, "field 'tv_car_sn'", TextView.class);
    // The field tv_car_model is bound to id tv_take_car_model, so a rename on either side must
    // keep this pairing.
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_take_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_take_time = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tv_take_time'", TextView.class);
    target.tv_take_address = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tv_take_address'", TextView.class);
    target.tv_take_position = Utils.findRequiredViewAsType(source, R.id.tv_take_position, "field 'tv_take_position'", TextView.class);
    // back_btn gets only a listener; the activity has no field for it.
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
    InstallOrderDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity's fields are nulled, which lets a repeated call fail
    // at the check above.
    this.target = null;

    target.step_view = null;
    target.mRoot = null;
    target.mBottom = null;
    target.mPreBtn = null;
    target.mNextBtn = null;
    target.step_view_layout = null;
    target.step_view_1 = null;
    target.deviceName = null;
    target.deviceName2 = null;
    target.line = null;
    target.number_2 = null;
    target.ll_location = null;
    target.tv_address = null;
    target.tv_again = null;
    target.tv_reset = null;
    target.ll_info = null;
    target.tv_user_name = null;
    target.tv_car_num = null;
    target.tv_car_sn = null;
    target.tv_car_model = null;
    target.tv_take_time = null;
    target.tv_take_address = null;
    target.tv_take_position = null;

    // The anonymous listeners hold the activity, so removing them drops the views' reference to
    // it.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
