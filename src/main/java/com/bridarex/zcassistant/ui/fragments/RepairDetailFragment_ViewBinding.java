/*
 * Connects a RepairDetailFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's matching field, and for eleven of them
 * installs a click listener that forwards to the fragment's single onViewClick handler. The views
 * that carry listeners are also kept here so that unbind can detach them. Construction must come
 * before any use of the fragment's view fields, and unbind may run only once afterwards, because a
 * second call throws.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.widgets.MyGridView;

public class RepairDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private RepairDetailFragment target;

  /**
   * These are the views that received click listeners. scanningNewView, scanningIdView,
   * checkDeviceReasonView and installImgBtnView have no fragment field, so these references are
   * the only way unbind can reach them to remove their listeners.
   */
  private View editextDeviceTypeView;
  private View editextDeviceReplaceView;
  private View onlyRepairBtnView;
  private View deviceInstallBtnView;
  private View deviceReplaceBtnView;
  private View tvBiaoyueDeviceView;
  private View tvOtherDeviceView;
  private View scanningNewView;
  private View scanningIdView;
  private View checkDeviceReasonView;
  private View installImgBtnView;

  /**
   * Runs on the UI thread with source being the root of the fragment's inflated layout. Every
   * lookup is required: if an id is absent or the view is not of the requested class, Butter Knife
   * throws, and the string argument names the field or method in the error message. Binding
   * therefore stops at the first bad view.
   */
  @UiThread
  public RepairDetailFragment_ViewBinding(final RepairDetailFragment target, View source) {
    this.target = target;

    // This scratch variable is reused for each view that needs a listener, whether or not it also
    // gets a field.
    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.repair_device_id = Utils.findRequiredViewAsType(source, R.id.repair_device_id, "field 'repair_device_id'", TextView.class);
    target.tv_device_type_name = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'tv_device_type_name'", TextView.class);
    // Views with a click handler are fetched untyped first and then cast for the field. This lets
    // the same View object also receive the listener and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.editext_device_type, "field 'editext_device_type' and method 'onViewClick'");
    target.editext_device_type = Utils.castView(view, R.id.editext_device_type, "field 'editext_device_type'", TextView.class);
    editextDeviceTypeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClick once. Every listener here calls the same handler with the clicked
    // view, so the fragment must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editext_device_replace, "field 'editext_device_replace' and method 'onViewClick'");
    target.editext_device_replace = Utils.castView(view, R.id.editext_device_replace, "field 'editext_device_replace'", TextView.class);
    editextDeviceReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    target.tv_device_type_content = Utils.findRequiredViewAsType(source, R.id.tv_device_type_content, "field 'tv_device_type_content'", TextView.class);
    target.device_install_layout_tips = Utils.findRequiredViewAsType(source, R.id.device_install_layout_tips, "field 'device_install_layout_tips'", LinearLayout.class);
    target.input_device_id_layout = Utils.findRequiredViewAsType(source, R.id.input_device_id_layout, "field 'input_device_id_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.only_repair_btn, "field 'only_repair_btn' and method 'onViewClick'");
    target.only_repair_btn = Utils.castView(view, R.id.only_repair_btn, "field 'only_repair_btn'", TextView.class);
    onlyRepairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_install_btn, "field 'device_install_btn' and method 'onViewClick'");
    target.device_install_btn = Utils.castView(view, R.id.device_install_btn, "field 'device_install_btn'", TextView.class);
    deviceInstallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_replace_btn, "field 'device_replace_btn' and method 'onViewClick'");
    target.device_replace_btn = Utils.castView(view, R.id.device_replace_btn, "field 'device_replace_btn'", TextView.class);
    deviceReplaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.remark_layout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remark_layout'", LinearLayout.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_car_vin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tv_car_vin'", TextView.class);
    target.tv_wirelessDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_wirelessDeviceCount, "field 'tv_wirelessDeviceCount'", TextView.class);
    target.tv_wirelineDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_wirelineDeviceCount, "field 'tv_wirelineDeviceCount'", TextView.class);
    target.tv_otherDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_otherDeviceCount, "field 'tv_otherDeviceCount'", TextView.class);
    // The view with id tv_devicePostion is requested as an EditText despite its tv_ prefix, so the
    // layout must declare an EditText there or binding fails.
    target.tv_devicePostion = Utils.findRequiredViewAsType(source, R.id.tv_devicePostion, "field 'tv_devicePostion'", EditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    target.car_info_layout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'car_info_layout'", LinearLayout.class);
    target.replace_layout = Utils.findRequiredViewAsType(source, R.id.replace_layout, "field 'replace_layout'", LinearLayout.class);
    target.reinstall_layout = Utils.findRequiredViewAsType(source, R.id.reinstall_layout, "field 'reinstall_layout'", LinearLayout.class);
    target.tv_device_reason = Utils.findRequiredViewAsType(source, R.id.tv_device_reason, "field 'tv_device_reason'", TextView.class);
    target.tv_old_positon = Utils.findRequiredViewAsType(source, R.id.tv_old_positon, "field 'tv_old_positon'", TextView.class);
    target.tv_only_repair_old = Utils.findRequiredViewAsType(source, R.id.tv_only_repair_old, "field 'tv_only_repair_old'", TextView.class);
    // The field name differs from its id here: myGridView comes from gv_device_img and must be a
    // MyGridView.
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.gv_device_img, "field 'myGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_biaoyue_device, "field 'tv_biaoyue_device' and method 'onViewClick'");
    target.tv_biaoyue_device = Utils.castView(view, R.id.tv_biaoyue_device, "field 'tv_biaoyue_device'", TextView.class);
    tvBiaoyueDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_device, "field 'tv_other_device' and method 'onViewClick'");
    target.tv_other_device = Utils.castView(view, R.id.tv_other_device, "field 'tv_other_device'", TextView.class);
    tvOtherDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_install_mode = Utils.findRequiredViewAsType(source, R.id.tv_install_mode, "field 'tv_install_mode'", TextView.class);
    // From this point on, the views get only a listener and no fragment field, which is why the
    // description string mentions just the method.
    view = Utils.findRequiredView(source, R.id.scanning_new, "method 'onViewClick'");
    scanningNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanning_id, "method 'onViewClick'");
    scanningIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_device_reason, "method 'onViewClick'");
    checkDeviceReasonView = view;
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

  /**
   * Clears the fragment's view fields so they no longer reference the old view hierarchy, then
   * detaches every listener the constructor installed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A second
    // call to unbind then hits the null check and throws instead of running twice.
    RepairDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.repair_device_id = null;
    target.tv_device_type_name = null;
    target.editext_device_type = null;
    target.editext_device_replace = null;
    target.tv_device_type = null;
    target.tv_device_type_content = null;
    target.device_install_layout_tips = null;
    target.input_device_id_layout = null;
    target.only_repair_btn = null;
    target.device_install_btn = null;
    target.device_replace_btn = null;
    target.remark_layout = null;
    target.tv_car_model = null;
    target.tv_car_vin = null;
    target.tv_wirelessDeviceCount = null;
    target.tv_wirelineDeviceCount = null;
    target.tv_otherDeviceCount = null;
    target.tv_devicePostion = null;
    target.edt_remark = null;
    target.car_info_layout = null;
    target.replace_layout = null;
    target.reinstall_layout = null;
    target.tv_device_reason = null;
    target.tv_old_positon = null;
    target.tv_only_repair_old = null;
    target.myGridView = null;
    target.tv_biaoyue_device = null;
    target.tv_other_device = null;
    target.tv_install_mode = null;

    // Removing each listener drops an anonymous class that captured the fragment as a final
    // variable. The saved view references are then nulled too.
    editextDeviceTypeView.setOnClickListener(null);
    editextDeviceTypeView = null;
    editextDeviceReplaceView.setOnClickListener(null);
    editextDeviceReplaceView = null;
    onlyRepairBtnView.setOnClickListener(null);
    onlyRepairBtnView = null;
    deviceInstallBtnView.setOnClickListener(null);
    deviceInstallBtnView = null;
    deviceReplaceBtnView.setOnClickListener(null);
    deviceReplaceBtnView = null;
    tvBiaoyueDeviceView.setOnClickListener(null);
    tvBiaoyueDeviceView = null;
    tvOtherDeviceView.setOnClickListener(null);
    tvOtherDeviceView = null;
    scanningNewView.setOnClickListener(null);
    scanningNewView = null;
    scanningIdView.setOnClickListener(null);
    scanningIdView = null;
    checkDeviceReasonView.setOnClickListener(null);
    checkDeviceReasonView = null;
    installImgBtnView.setOnClickListener(null);
    installImgBtnView = null;
  }
}
