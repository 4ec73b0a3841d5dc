/*
 * Binds the views of a SearchOrderAct to its fields and sends clicks from two of those views to
 * its onclickView method. The constructor looks up each view by resource id under a source view,
 * which defaults to the activity's window decor view. It keeps the target and the two clickable
 * views. unbind must then be called once to null those fields and remove both listeners.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.lyc.library.widget.flowtag.FlowTagLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchOrderAct_ViewBinding implements Unbinder {
  private SearchOrderAct target;

  /**
   * Kept so unbind can remove the click listener from the scanning_id view. It holds the same view
   * as the clear_btn field.
   */
  private View view2131296668;

  private View view2131296328;

  @UiThread
  public SearchOrderAct_ViewBinding(SearchOrderAct target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderAct_ViewBinding(final SearchOrderAct target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has a different type.
    // The quoted text names the field in that error.
    target.history_list = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'history_list'", FlowTagLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_view_receive, "field 'mSrl'", SmartRefreshLayout.class);
    target.result_list = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'result_list'", RecyclerView.class);
    target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", LinearLayout.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    // This one view serves as both the clear_btn field and a click source, so it is fetched
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.scanning_id, "field 'clear_btn' and method 'onclickView'");
    target.clear_btn = Utils.castView(view, R.id.scanning_id, "field 'clear_btn'", RelativeLayout.class);
    view2131296668 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach onclickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.result_text = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'result_text'", TextView.class);
    target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRlContent'", RelativeLayout.class);
    // cancel_btn is not stored on the target. Only its listener is wired, and view2131296328 keeps
    // the view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onclickView'");
    view2131296328 = view;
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
    SearchOrderAct target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_list = null;
    target.mSrl = null;
    target.result_list = null;
    target.history_layout = null;
    target.search_edt = null;
    target.clear_btn = null;
    target.result_text = null;
    target.result_layout = null;
    target.mRlContent = null;

    // Clearing the listeners stops each view from holding an anonymous listener that refers back
    // to the activity.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
