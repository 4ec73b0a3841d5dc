/*
 * Binds the three view fields of UserProfessionAct and routes the back, previous and next button
 * clicks to its onViewClick, then undoes all of it in unbind. The constructor must run after the
 * activity's layout is set so the lookups can find the views.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;

public class UserProfessionAct_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind call is detected.
   */
  private UserProfessionAct target;

  private View view2131296308;

  private View view2131296591;

  private View view2131296559;

  @UiThread
  public UserProfessionAct_ViewBinding(UserProfessionAct target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfessionAct_ViewBinding(final UserProfessionAct target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is not found or the view has another type,
    // so a layout missing these ids fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", KeyboardListenRelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // All three buttons call the same onViewClick, which switches on the view id; the debouncing
    // listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_btn, "method 'onViewClick'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClick'");
    view2131296559 = view;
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
    UserProfessionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so any later unbind throws the exception above.
    this.target = null;

    target.recyclerView = null;
    target.mRoot = null;
    target.mBottom = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity after
    // unbinding.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
