/*
 * Connects an InstallDetailFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, casts it to its declared type and stores it in a field of the
 * fragment. It also routes clicks on three views to the fragment's onViewClick through debouncing
 * listeners, and keeps those three views in its own fields. Call unbind only once, after
 * construction: it clears every fragment field the constructor set, detaches the three listeners
 * and drops its reference to the target.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.widgets.MyGridView;

public class InstallDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared and is what the guard in
   * unbind checks.
   */
  private InstallDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener it attached; the same holds for the two
   * fields below.
   */
  private View editextDeviceTypeView;

  private View scanningIdView;

  private View installImgBtnView;

  /**
   * Each description string names the field or method that needed the view, so a missing id
   * produces an error that points at the right member.
   */
  @UiThread
  public InstallDetailFragment_ViewBinding(final InstallDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", LinearLayout.class);
    target.must_info_tips = Utils.findRequiredViewAsType(source, R.id.must_info_tips, "field 'must_info_tips'", RelativeLayout.class);
    target.remark_layout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remark_layout'", LinearLayout.class);
    target.tv_device_type_name = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'tv_device_type_name'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.editext_device_type, "field 'editext_device_type' and method 'onViewClick'");
    target.editext_device_type = Utils.castView(view, R.id.editext_device_type, "field 'editext_device_type'", TextView.class);
    editextDeviceTypeView = view;
    // A DebouncingOnClickListener drops a tap that arrives right after one it has just handled, so
    // a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    target.tv_device_type_content = Utils.findRequiredViewAsType(source, R.id.tv_device_type_content, "field 'tv_device_type_content'", TextView.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_car_vin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tv_car_vin'", TextView.class);
    target.tv_wirelessDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_wirelessDeviceCount, "field 'tv_wirelessDeviceCount'", TextView.class);
    target.tv_wirelineDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_wirelineDeviceCount, "field 'tv_wirelineDeviceCount'", TextView.class);
    target.tv_otherDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_otherDeviceCount, "field 'tv_otherDeviceCount'", TextView.class);
    target.tv_devicePostion = Utils.findRequiredViewAsType(source, R.id.tv_devicePostion, "field 'tv_devicePostion'", EditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.gv_device_img, "field 'myGridView'", MyGridView.class);
    target.ll_device_loc = Utils.findRequiredViewAsType(source, R.id.ll_device_loc, "field 'll_device_loc'", LinearLayout.class);
    target.device_loc_last = Utils.findRequiredViewAsType(source, R.id.device_loc_last, "field 'device_loc_last'", RadioButton.class);
    target.device_loc_current = Utils.findRequiredViewAsType(source, R.id.device_loc_current, "field 'device_loc_current'", RadioButton.class);
    target.tv_install_mode = Utils.findRequiredViewAsType(source, R.id.tv_install_mode, "field 'tv_install_mode'", TextView.class);
    // Unlike editext_device_type, this view and install_img_btn are not stored on the fragment.
    // They only send clicks to the shared onViewClick, which receives the clicked view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.scanning_id, "method 'onViewClick'");
    scanningIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_img_btn, "method 'onViewClick'");
    installImgBtnView = view;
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
    InstallDetailFragment target = this.target;
    // A second unbind call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means any later unbind call hits the guard above.
    this.target = null;

    target.mRoot = null;
    target.mCardInfo = null;
    target.must_info_tips = null;
    target.remark_layout = null;
    target.tv_device_type_name = null;
    target.editext_device_type = null;
    target.tv_device_type = null;
    target.tv_device_type_content = null;
    target.tv_car_model = null;
    target.tv_car_vin = null;
    target.tv_wirelessDeviceCount = null;
    target.tv_wirelineDeviceCount = null;
    target.tv_otherDeviceCount = null;
    target.tv_devicePostion = null;
    target.edt_remark = null;
    target.myGridView = null;
    target.ll_device_loc = null;
    target.device_loc_last = null;
    target.device_loc_current = null;
    target.tv_install_mode = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding. The
    // views themselves are then dropped.
    editextDeviceTypeView.setOnClickListener(null);
    editextDeviceTypeView = null;
    scanningIdView.setOnClickListener(null);
    scanningIdView = null;
    installImgBtnView.setOnClickListener(null);
    installImgBtnView = null;
  }
}
