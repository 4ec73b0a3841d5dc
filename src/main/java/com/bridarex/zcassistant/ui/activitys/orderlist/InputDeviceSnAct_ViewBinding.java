/*
 * Binds InputDeviceSnAct's serial EditText and sends clicks on the back, cancel and history
 * buttons to its Onclick method through debouncing listeners. The button views are held here, not
 * in the activity, so unbind can remove their listeners. Every lookup is required, so a layout
 * missing one of these ids fails during construction. unbind nulls the activity's device_id field
 * and removes the listeners. A second unbind call throws IllegalStateException.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class InputDeviceSnAct_ViewBinding implements Unbinder {
  private InputDeviceSnAct target;

  private View view2131296308;

  private View view2131296328;

  private View view2131296455;

  @UiThread
  public InputDeviceSnAct_ViewBinding(InputDeviceSnAct target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDeviceSnAct_ViewBinding(final InputDeviceSnAct target, View source) {
    this.target = target;

    View view;
    // The cast is checked, so the device_id view in the layout must be an EditText.
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'Onclick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'Onclick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'Onclick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDeviceSnAct target = this.target;
    // Guards against a double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_id = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
