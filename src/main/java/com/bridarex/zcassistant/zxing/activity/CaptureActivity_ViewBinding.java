/*
 * Binds CaptureActivity's views for ButterKnife: it fills preview_view and sends taps on the back
 * button to onViewClick through a debouncing listener. unbind undoes both and may run only once.
 */
package com.bridarex.zcassistant.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

/**
 * Binds CaptureActivity's preview surface and routes the back button to onViewClick.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View viewBackBtn;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Looks the views up in the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.preview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'preview_view'", SurfaceView.class);
    // findRequiredView fails at once if the layout has no back_btn, rather than leaving a null.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    viewBackBtn = view;
    // DebouncingOnClickListener drops further clicks until a runnable it posts has run, so a
    // double tap calls onViewClick once.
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
    CaptureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_view = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
