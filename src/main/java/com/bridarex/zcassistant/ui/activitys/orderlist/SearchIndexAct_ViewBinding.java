/*
 * Binds the activity's annotated fields to views found under a root view, the window's decor view
 * by default, and routes cancel-button clicks to onclickView through a debouncing listener. unbind
 * detaches that listener and nulls every bound field. A second unbind throws because target is
 * cleared the first time.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchIndexAct_ViewBinding implements Unbinder {
  private SearchIndexAct target;

  /**
   * Kept only so unbind can remove the click listener from the cancel button.
   */
  private View view2131296328;

  @UiThread
  public SearchIndexAct_ViewBinding(SearchIndexAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchIndexAct_ViewBinding(final SearchIndexAct target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", EditText.class);
    // Throws if the layout has no cancel button, so a bound layout must contain one.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onclickView'");
    view2131296328 = view;
    // Debouncing drops taps that follow a handled tap too closely, so rapid taps do not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIndexAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mRv = null;
    target.mSrl = null;
    target.device_id = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
