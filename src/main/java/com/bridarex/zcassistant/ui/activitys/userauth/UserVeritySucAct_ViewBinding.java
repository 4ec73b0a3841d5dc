/*
 * Routes clicks on tv_info and back_btn of UserVeritySucAct to OnclickView through debouncing
 * listeners, using the window's decor view as the default root. No activity fields are assigned,
 * so unbind only clears the target and the two listeners; calling it twice throws.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class UserVeritySucAct_ViewBinding implements Unbinder {
  private UserVeritySucAct target;

  /**
   * Held only so unbind can remove the listener, since the activity keeps no field for either
   * view.
   */
  private View view2131296824;

  private View view2131296308;

  @UiThread
  public UserVeritySucAct_ViewBinding(UserVeritySucAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVeritySucAct_ViewBinding(final UserVeritySucAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_info is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'OnclickView'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnclickView'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
