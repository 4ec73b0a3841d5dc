/*
 * Connects UserJobInfoAct to its layout. It looks up the company field, both date texts and the
 * bottom bar into the activity's fields. It routes clicks on the two date texts, back, cancel and
 * confirm to onViewClick through debouncing listeners. unbind reverses both steps and may be
 * called only once.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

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

public class UserJobInfoAct_ViewBinding implements Unbinder {
  private UserJobInfoAct target;

  private View view2131296777;

  private View view2131296776;

  private View view2131296308;

  private View view2131296763;

  private View view2131296870;

  @UiThread
  public UserJobInfoAct_ViewBinding(UserJobInfoAct target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJobInfoAct_ViewBinding(final UserJobInfoAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of the wrong type, naming the field or method in
    // the message.
    target.edt_company = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edt_company'", EditText.class);
    // The date texts are both fields and click targets, so one lookup feeds the cast into the
    // field and is also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_company_start, "field 'tv_company_start' and method 'onViewClick'");
    target.tv_company_start = Utils.castView(view, R.id.tv_company_start, "field 'tv_company_start'", TextView.class);
    view2131296777 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on confirm runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_end, "field 'tv_company_end' and method 'onViewClick'");
    target.tv_company_end = Utils.castView(view, R.id.tv_company_end, "field 'tv_company_end'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
    view2131296870 = view;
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
    // A local copy lets the activity's fields be cleared after this.target has already been
    // nulled.
    UserJobInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops stale view references from being used after unbinding.
    target.edt_company = null;
    target.tv_company_start = null;
    target.tv_company_end = null;
    target.bottom = null;


    // Removing each listener drops its reference to the activity.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;

    view2131296776.setOnClickListener(null);
    view2131296776 = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;

    view2131296763.setOnClickListener(null);
    view2131296763 = null;

    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
