/*
 * Binds UserWorkAgeAct's views and click handlers. The constructor looks up the list and the
 * bottom layout and stores them in the activity's fields. It then finds the back, previous and
 * next buttons, keeps a reference to each, and gives each a debouncing click listener that
 * forwards the tapped view to target.onViewClick. unbind later detaches those listeners and clears
 * the activity fields, and it may be called only once per binding.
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

public class UserWorkAgeAct_ViewBinding implements Unbinder {
  private UserWorkAgeAct target;

  private View view2131296308;

  private View view2131296591;

  private View view2131296559;

  @UiThread
  public UserWorkAgeAct_ViewBinding(UserWorkAgeAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkAgeAct_ViewBinding(final UserWorkAgeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or is not of the given class; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    // DebouncingOnClickListener drops rapid repeated taps. All three buttons share onViewClick,
    // which must tell them apart by the view it receives.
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
    UserWorkAgeAct target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields of an activity
    // that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottom = null;

    // Removing each listener drops the anonymous listener, and with it the listener's captured
    // reference to the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
