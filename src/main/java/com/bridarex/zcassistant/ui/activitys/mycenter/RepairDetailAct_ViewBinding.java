/*
 * Binds RepairDetailAct's refresh layout, list, search box and two count views. Back-button clicks
 * go to onViewClick through a debounced listener. unbind clears those fields, removes the
 * listener, and throws if the binding was already released.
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

public class RepairDetailAct_ViewBinding implements Unbinder {
  private RepairDetailAct target;

  private View backBtnView;

  @UiThread
  public RepairDetailAct_ViewBinding(RepairDetailAct target) {
    // Binds against the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailAct_ViewBinding(final RepairDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", EditText.class);
    target.tv_justRepair = Utils.findRequiredViewAsType(source, R.id.tv_justRepair, "field 'tv_justRepair'", TextView.class);
    target.tv_changeDevice = Utils.findRequiredViewAsType(source, R.id.tv_changeDevice, "field 'tv_changeDevice'", TextView.class);
    // back_btn is held only here, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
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
    RepairDetailAct target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.device_id = null;
    target.tv_justRepair = null;
    target.tv_changeDevice = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
