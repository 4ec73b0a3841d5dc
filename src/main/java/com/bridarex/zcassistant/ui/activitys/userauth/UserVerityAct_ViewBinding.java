/*
 * Connects UserVerityAct to its layout by looking up each view by id under a root view and storing
 * it in the activity's fields. The next, previous and back buttons get listeners that call OnView.
 * The clicked views are also held here so unbind can remove those listeners and clear every field
 * it set.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;

public class UserVerityAct_ViewBinding implements Unbinder {
  private UserVerityAct target;

  /**
   * These three fields keep the clickable views. back_btn has no field in the activity, so this is
   * its only stored reference.
   */
  private View view2131296559;

  private View view2131296591;

  private View view2131296308;

  @UiThread
  public UserVerityAct_ViewBinding(UserVerityAct target) {
    // Uses the window's decor view as the root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVerityAct_ViewBinding(final UserVerityAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'OnView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    view2131296559 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, which filters rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnView(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_btn, "field 'pre_btn' and method 'OnView'");
    target.pre_btn = Utils.castView(view, R.id.pre_btn, "field 'pre_btn'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnView(p0);
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", KeyboardListenRelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnView'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVerityAct target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared so that check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_btn = null;
    target.title_tv = null;
    target.pre_btn = null;
    target.mRoot = null;
    target.mBottom = null;

    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
