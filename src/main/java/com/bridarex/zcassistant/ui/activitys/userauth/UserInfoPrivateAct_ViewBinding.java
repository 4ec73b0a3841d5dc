/*
 * Connects UserInfoPrivateAct's back button to the activity's onClickView handler, and unbind
 * removes that link again.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class UserInfoPrivateAct_ViewBinding implements Unbinder {
  private UserInfoPrivateAct target;

  private View view2131296308;

  @UiThread
  public UserInfoPrivateAct_ViewBinding(UserInfoPrivateAct target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoPrivateAct_ViewBinding(final UserInfoPrivateAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no back_btn; the quoted text names the method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickView'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listener drops the anonymous listener's reference to the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
