/*
 * Binds DeviceDetectionActvity's result, location and input views into its fields and sends taps
 * on ok, back, scan and history to its single onViewClicked switch. All lookups run against the
 * supplied root, which is the window's decor view when only the activity is given. unbind() nulls
 * every field and detaches the four listeners, and it may run only once per instance.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class DeviceDetectionActvity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind() so that a repeat call is rejected.
   */
  private DeviceDetectionActvity target;

  /**
   * Back button, kept for removing its listener in unbind().
   */
  private View view2131230876;

  /**
   * Ok button, kept for removing its listener in unbind().
   */
  private View view2131231009;

  /**
   * Scan button, kept for removing its listener in unbind().
   */
  private View view2131231198;

  /**
   * History button, kept for removing its listener in unbind().
   */
  private View view2131231087;

  @UiThread
  public DeviceDetectionActvity_ViewBinding(DeviceDetectionActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetectionActvity_ViewBinding(final DeviceDetectionActvity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent from the layout or bound to the
    // wrong widget type.
    target.exception_img = Utils.findRequiredViewAsType(source, R.id.exception_img, "field 'exception_img'", ImageView.class);
    target.device_status = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'device_status'", TextView.class);
    target.device_cause = Utils.findRequiredViewAsType(source, R.id.device_cause, "field 'device_cause'", TextView.class);
    target.tv_deviceSn = Utils.findRequiredViewAsType(source, R.id.tv_deviceSn, "field 'tv_deviceSn'", TextView.class);
    target.tv_lastUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUploadTime, "field 'tv_lastUploadTime'", TextView.class);
    target.tv_deviceStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_deviceStatusLabel, "field 'tv_deviceStatusLabel'", TextView.class);
    target.device_tips_layout = Utils.findRequiredViewAsType(source, R.id.device_tips_layout, "field 'device_tips_layout'", LinearLayout.class);
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", EditText.class);
    target.scrollview_layout = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'scrollview_layout'", ScrollView.class);
    // The ok button is both a field and a click source, so it is looked up once and then cast to
    // RelativeLayout instead of being searched for twice.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onViewClicked'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", RelativeLayout.class);
    view2131231009 = view;
    // Debouncing drops further taps while a click is being handled, so one confirm cannot send
    // event 10007 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", TextView.class);
    target.tv_device_loc = Utils.findRequiredViewAsType(source, R.id.tv_device_loc, "field 'tv_device_loc'", TextView.class);
    target.tv_gsmDeviceLocation = Utils.findRequiredViewAsType(source, R.id.tv_gsmDeviceLocation, "field 'tv_gsmDeviceLocation'", TextView.class);
    target.tv_wifiDeviceLocation = Utils.findRequiredViewAsType(source, R.id.tv_wifiDeviceLocation, "field 'tv_wifiDeviceLocation'", TextView.class);
    target.tv_wifiDeviceLocation_layout = Utils.findRequiredViewAsType(source, R.id.tv_wifiDeviceLocation_layout, "field 'tv_wifiDeviceLocation_layout'", LinearLayout.class);
    target.tv_gsmDeviceLocation_layout = Utils.findRequiredViewAsType(source, R.id.tv_gsmDeviceLocation_layout, "field 'tv_gsmDeviceLocation_layout'", LinearLayout.class);
    target.tv_device_loc_layout = Utils.findRequiredViewAsType(source, R.id.tv_device_loc_layout, "field 'tv_device_loc_layout'", LinearLayout.class);
    // Back, scan and history feed the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanning_id, "method 'onViewClicked'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'onViewClicked'");
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetectionActvity target = this.target;
    // A second unbind() throws instead of failing on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding references to the views after teardown.
    target.exception_img = null;
    target.device_status = null;
    target.device_cause = null;
    target.tv_deviceSn = null;
    target.tv_lastUploadTime = null;
    target.tv_deviceStatusLabel = null;
    target.device_tips_layout = null;
    target.device_id = null;
    target.scrollview_layout = null;
    target.ok_btn = null;
    target.tv_service_date = null;
    target.tv_device_loc = null;
    target.tv_gsmDeviceLocation = null;
    target.tv_wifiDeviceLocation = null;
    target.tv_wifiDeviceLocation_layout = null;
    target.tv_gsmDeviceLocation_layout = null;
    target.tv_device_loc_layout = null;

    // Listeners are detached because each one captures the activity as target.
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
