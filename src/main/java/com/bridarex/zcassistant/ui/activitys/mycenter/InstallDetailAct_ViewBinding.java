/*
 * Looks up the activity's views by id, assigns them to its fields, and sends taps on the back
 * button to onViewClick through a debouncing listener. The one-argument constructor searches the
 * activity's decor view. unbind may run once: it nulls the fields and removes the listener, and a
 * second call throws.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds views and the back-button click to InstallDetailAct. The listener's view is kept so
 * unbind can detach it.
 */
public class InstallDetailAct_ViewBinding implements Unbinder {
  private InstallDetailAct target;

  private View view2131296308;

  @UiThread
  public InstallDetailAct_ViewBinding(InstallDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallDetailAct_ViewBinding(final InstallDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing from the
    // layout or the view has another type.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131296308 = view;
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
    InstallDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind stop at the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.mSrl = null;
    target.mTitleTv = null;
    target.mRv = null;
    target.device_id = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
