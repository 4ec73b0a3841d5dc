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
 * Binds RegUserAct's phone, code and password fields and routes the back, send-code and register
 * buttons to onViewClick.
 */
public class RegUserAct_ViewBinding implements Unbinder {
  private RegUserAct target;

  private View backBtnView;
  private View tvSendCodeView;
  private View btnRegView;

  @UiThread
  public RegUserAct_ViewBinding(RegUserAct target) {
    // The one-argument form binds against the whole window, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegUserAct_ViewBinding(final RegUserAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or holds another view type; the quoted name only appears in that
    // error.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
    // All three buttons share onViewClick, which tells them apart by view id; a repeat click that
    // comes before the listener re-arms is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "method 'onViewClick'");
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onViewClick'");
    btnRegView = view;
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
    RegUserAct target = this.target;
    // Binding is undone once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_code = null;
    target.et_password = null;

    // Clearing each listener drops the activity reference it captured.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
  }
}
