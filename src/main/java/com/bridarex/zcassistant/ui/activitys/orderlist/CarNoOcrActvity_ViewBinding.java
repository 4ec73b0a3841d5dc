/*
 * Connects a CarNoOcrActvity to its layout. The constructor finds the preview, shutter, title,
 * text and flash icon views by id and assigns them to the activity's fields. It then routes clicks
 * on both the back and flash buttons to OnClickView. unbind undoes all of it once, nulling those
 * fields and removing both click listeners.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.ocr.view.EasyPRPreView;
import com.bridarex.zcassistant.R;

public class CarNoOcrActvity_ViewBinding implements Unbinder {
  private CarNoOcrActvity target;

  private View view2131296308;

  private View view2131296446;

  @UiThread
  public CarNoOcrActvity_ViewBinding(CarNoOcrActvity target) {
    // The window's decor view is used as the lookup root, so the content view has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarNoOcrActvity_ViewBinding(final CarNoOcrActvity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is absent or the view is not
    // of the stated class.
    target.easyPRPreView = Utils.findRequiredViewAsType(source, R.id.preSurfaceView, "field 'easyPRPreView'", EasyPRPreView.class);
    target.btnShutter = Utils.findRequiredViewAsType(source, R.id.btnShutter, "field 'btnShutter'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.flash_light = Utils.findRequiredViewAsType(source, R.id.flash_light, "field 'flash_light'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClickView'");
    view2131296308 = view;
    // Debouncing ignores a repeat tap until the previous one has been handled, so one burst of
    // taps reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Both buttons share one handler, which tells them apart by view id; the views are kept in
    // fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.flash_light_btn, "method 'OnClickView'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarNoOcrActvity target = this.target;
    // A second unbind finds the target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyPRPreView = null;
    target.btnShutter = null;
    target.title = null;
    target.textView = null;
    target.flash_light = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
