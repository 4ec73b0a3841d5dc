/*
 * Connects a UserLoginOutAct to its layout with a single click route: the relogin button's clicks
 * go through a debouncing listener to onViewClick. The button is kept only so unbind can remove
 * that listener. A second unbind throws.
 */
package com.bridarex.zcassistant.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

/**
 * Routes UserLoginOutAct's log-in-again button to onViewClick; it has no field bindings.
 */
public class UserLoginOutAct_ViewBinding implements Unbinder {
  private UserLoginOutAct target;

  private View btnReloginView;

  @UiThread
  public UserLoginOutAct_ViewBinding(UserLoginOutAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginOutAct_ViewBinding(final UserLoginOutAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_relogin, so that id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_relogin, "method 'onViewClick'");
    btnReloginView = view;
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
    UserLoginOutAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener holds the activity, so it is removed to drop that reference.
    btnReloginView.setOnClickListener(null);
    btnReloginView = null;
  }
}
