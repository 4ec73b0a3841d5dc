/*
 * Connects RepairOrderDetailAct to its layout. The constructor looks up the step list, the root
 * layout, the bottom bar, the previous and next buttons, the step containers, the device labels
 * and divider, and the order info text views, storing each in a field of the activity. The
 * previous, next and back buttons also get listeners that all call onViewClick, so that method
 * tells them apart by view id. The one-argument constructor binds against the activity's window
 * decor view, and unbind clears every field and listener once.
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

public class RepairOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private RepairOrderDetailAct target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131296591;

  private View view2131296559;

  private View view2131296308;

  @UiThread
  public RepairOrderDetailAct_ViewBinding(RepairOrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairOrderDetailAct_ViewBinding(final RepairOrderDetailAct target, View source) {
    this.target = target;

    View view;
    target.step_view = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'step_view'", RecyclerView.class);
    // mRoot is requested as KeyboardListenRelativeLayout, so the lookup fails unless the view with
    // id root is of that type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", KeyboardListenRelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    // The previous button is both a field and a click target. It is found once, cast to TextView
    // for the field, and the same view object then gets the listener.
    view = Utils.findRequiredView(source, R.id.pre_btn, "field 'mPreBtn' and method 'onViewClick'");
    target.mPreBtn = Utils.castView(view, R.id.pre_btn, "field 'mPreBtn'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern for the next button: one lookup serves both the field and the listener.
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
    // The divider is stored as a plain View, so no type is requested for it.
    target.line = Utils.findRequiredView(source, R.id.line_device, "field 'line'");
    target.number_2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'number_2'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_car_sn = Utils.findRequiredViewAsType(source, R.id.tv_car_sn, "field 'tv_car_sn'", TextView.class);
    // The field tv_car_model is filled from the view with id tv_take_car_model; here the field
    // name and the id differ.
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_take_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_take_time = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tv_take_time'", TextView.class);
    target.tv_take_address = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tv_take_address'", TextView.class);
    target.tv_take_position = Utils.findRequiredViewAsType(source, R.id.tv_take_position, "field 'tv_take_position'", TextView.class);
    // The back button is only a click target and is not stored in any activity field.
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
    RepairOrderDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds these views after unbind.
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
    target.ll_info = null;
    target.tv_user_name = null;
    target.tv_car_num = null;
    target.tv_car_sn = null;
    target.tv_car_model = null;
    target.tv_take_time = null;
    target.tv_take_address = null;
    target.tv_take_position = null;

    // Each listener is removed before its reference is dropped, so the three buttons no longer
    // call into the activity.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
