/*
 * Connects a LoginAct to its layout. The constructor looks up two text fields by id and stores
 * them in the activity's fields. It then puts a listener on four clickable views, and each
 * listener forwards the click to the single onViewClick, which tells them apart by view id. The
 * four clicked views are kept here only so unbind can detach their listeners. Binding must happen
 * after the layout is set, and unbind may run only once; after it, the activity's field references
 * are null.
 */
package com.bridarex.zcassistant.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

/**
 * Binds LoginAct's account and password fields and routes the login, register, visitor and
 * privacy links to onViewClick.
 */
public class LoginAct_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, which is how a second unbind is detected.
   */
  private LoginAct target;

  private View btnLoginView;
  private View tvRegView;
  private View tvVisitorView;
  private View tvUserPrivateView;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not an EditText. The quoted name only
    // appears in that exception's message.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLoginView = view;
    // After a click on any debouncing listener, further clicks are dropped until the main thread
    // runs the queued reset, so a quick double tap on login reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClick'");
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor, "method 'onViewClick'");
    tvVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_private, "method 'onViewClick'");
    tvUserPrivateView = view;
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
    LoginAct target = this.target;
    // A second unbind fails here instead of dereferencing listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_password = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvVisitorView.setOnClickListener(null);
    tvVisitorView = null;
    tvUserPrivateView.setOnClickListener(null);
    tvUserPrivateView = null;
  }
}
