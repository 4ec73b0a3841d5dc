/*
 * Connects a ShowH5Act to its layout. It looks up the title TextView and the WebView and stores
 * them in the activity's fields, then sends clicks on the back button to onViewClick through a
 * debouncing listener. unbind clears both fields and detaches the listener, and it throws if
 * called a second time.
 */
package com.bridarex.zcassistant.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

/**
 * Binds ShowH5Act's title and web view and routes the back button to onViewClick.
 */
public class ShowH5Act_ViewBinding implements Unbinder {
  private ShowH5Act target;

  private View backBtnView;

  @UiThread
  public ShowH5Act_ViewBinding(ShowH5Act target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowH5Act_ViewBinding(final ShowH5Act target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // This throws if the layout has no web_view or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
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
    ShowH5Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
