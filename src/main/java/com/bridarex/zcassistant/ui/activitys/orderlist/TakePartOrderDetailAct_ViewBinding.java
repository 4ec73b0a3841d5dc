/*
 * Binds sixteen layout views of a TakePartOrderDetailAct into its fields and sends clicks on the
 * back and submit buttons to its onViewClick method. Construction finds every view under a source
 * root, which defaults to the window decor view. It keeps the target and the two button views.
 * unbind reverses this by nulling every bound field and removing both listeners, and it may run
 * only once.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class TakePartOrderDetailAct_ViewBinding implements Unbinder {
  private TakePartOrderDetailAct target;

  /**
   * Holds the back_btn view from construction until unbind so its listener can be removed. The
   * button itself is not stored on the target.
   */
  private View view2131296308;

  /**
   * Holds the submit_btn view for the same reason, since the target has no field for it either.
   */
  private View view2131296718;

  @UiThread
  public TakePartOrderDetailAct_ViewBinding(TakePartOrderDetailAct target) {
    // Delegates with the decor view as root, so setContentView must have been called before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePartOrderDetailAct_ViewBinding(final TakePartOrderDetailAct target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched type throws at once, and every field after the failing lookup
    // is left unset.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_car_vin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tv_car_vin'", TextView.class);
    target.tv_wirelessDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_wirelessDeviceCount, "field 'tv_wirelessDeviceCount'", TextView.class);
    target.tv_wirelineDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_wirelineDeviceCount, "field 'tv_wirelineDeviceCount'", TextView.class);
    target.tv_otherDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_otherDeviceCount, "field 'tv_otherDeviceCount'", TextView.class);
    target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", EditText.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The field name and the id differ here: ll_info is filled from ll_remove_info, and the tv_
    // fields that follow come from tv_remove_ ids in the same way.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_remove_info, "field 'll_info'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_remove_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_remove_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_car_sn = Utils.findRequiredViewAsType(source, R.id.tv_remove_car_sn, "field 'tv_car_sn'", TextView.class);
    target.tv_take_car_model = Utils.findRequiredViewAsType(source, R.id.tv_remove_take_car_model, "field 'tv_take_car_model'", TextView.class);
    target.tv_take_time = Utils.findRequiredViewAsType(source, R.id.tv_remove_take_time, "field 'tv_take_time'", TextView.class);
    target.tv_take_address = Utils.findRequiredViewAsType(source, R.id.tv_remove_take_address, "field 'tv_take_address'", TextView.class);
    target.tv_install_mode = Utils.findRequiredViewAsType(source, R.id.tv_install_mode, "field 'tv_install_mode'", TextView.class);
    // The local view is reused for both buttons, so each one is saved to its own field before the
    // variable is overwritten.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // Both buttons share onViewClick, which has to tell them apart by the clicked view's id. The
    // debouncing wrapper collapses rapid repeated taps into one call.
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
    TakePartOrderDetailAct target = this.target;
    // target is read into a local first so the guard and the clearing use the same reference.
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tv_car_model = null;
    target.tv_car_vin = null;
    target.tv_wirelessDeviceCount = null;
    target.tv_wirelineDeviceCount = null;
    target.tv_otherDeviceCount = null;
    target.remark_edit = null;
    target.root = null;
    target.ll_info = null;
    target.tv_user_name = null;
    target.tv_car_num = null;
    target.tv_car_sn = null;
    target.tv_take_car_model = null;
    target.tv_take_time = null;
    target.tv_take_address = null;
    target.tv_install_mode = null;

    // Removing the listeners breaks the reference from each button back to the activity through
    // its anonymous listener.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
