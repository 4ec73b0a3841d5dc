/*
 * Connects UserProductAct to its layout. It looks up the list, the keyboard-aware root and the
 * bottom bar into the activity's fields, and sends clicks on back, pre and next to onViewClick
 * through debouncing listeners. unbind clears the fields and listeners and may run only once.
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

public class UserProductAct_ViewBinding implements Unbinder {
  private UserProductAct target;

  private View view2131296308;

  private View view2131296559;

  private View view2131296591;

  @UiThread
  public UserProductAct_ViewBinding(UserProductAct target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProductAct_ViewBinding(final UserProductAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of the wrong type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", KeyboardListenRelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap on next posts one event.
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
    // A local copy lets the activity's fields be cleared after this.target is nulled; a second
    // unbind throws.
    UserProductAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRoot = null;
    target.mBottom = null;


    // Removing each listener drops its reference to the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;

    view2131296591.setOnClickListener(null);
    view2131296591 = null;

    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
