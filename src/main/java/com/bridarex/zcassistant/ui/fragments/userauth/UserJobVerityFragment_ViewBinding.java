/*
 * Connects UserJobVerityFragment to its inflated layout. The constructor looks up seven labels,
 * stores them in the fragment's fields, then attaches a click listener to seven row views that
 * forwards every click to OnclickView. The row views are kept in fields only so unbind can detach
 * their listeners later. Binding must come before any use of the fragment's labels, and unbind
 * undoes it exactly once.
 */
package com.bridarex.zcassistant.ui.fragments.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

public class UserJobVerityFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserJobVerityFragment target;

  private View rlProductView;
  private View rlJobView;
  private View rlProfessionView;
  private View rlJobYearView;
  private View rlProvinceView;
  private View rlDisposeView;
  private View rlServiceView;

  /**
   * Each findRequired call throws if the id is missing from source, so a layout without one of
   * these views fails at bind time, not at first use; the string names the field or method in that
   * error.
   */
  @UiThread
  public UserJobVerityFragment_ViewBinding(final UserJobVerityFragment target, View source) {
    this.target = target;

    View view;
    target.tv_job_year = Utils.findRequiredViewAsType(source, R.id.tv_job_year, "field 'tv_job_year'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_workday = Utils.findRequiredViewAsType(source, R.id.tv_workday, "field 'tv_workday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product, "method 'OnclickView'");
    rlProductView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not open two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven rows share one handler, which tells them apart by view id.
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'OnclickView'");
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'OnclickView'");
    rlProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job_year, "method 'OnclickView'");
    rlJobYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_province, "method 'OnclickView'");
    rlProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dispose, "method 'OnclickView'");
    rlDisposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'OnclickView'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  /**
   * A second unbind throws IllegalStateException, because target is set to null before anything
   * else is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserJobVerityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the labels to null stops the fragment from holding views after its layout is gone.
    target.tv_job_year = null;
    target.tv_product = null;
    target.tv_profession = null;
    target.tv_service = null;
    target.tv_job = null;
    target.tv_address = null;
    target.tv_workday = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // back into the fragment.
    rlProductView.setOnClickListener(null);
    rlProductView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
    rlProfessionView.setOnClickListener(null);
    rlProfessionView = null;
    rlJobYearView.setOnClickListener(null);
    rlJobYearView = null;
    rlProvinceView.setOnClickListener(null);
    rlProvinceView = null;
    rlDisposeView.setOnClickListener(null);
    rlDisposeView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
  }
}
