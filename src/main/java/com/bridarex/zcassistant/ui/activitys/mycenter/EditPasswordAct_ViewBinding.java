/*
 * Connects an EditPasswordAct to its layout. It looks up the old and new password EditTexts and
 * stores them in the activity's fields, then routes back and submit clicks to onViewClick through
 * debouncing listeners. The two clicked views are kept only so unbind can detach their listeners.
 * unbind also nulls the fields and throws if called twice.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;

/**
 * Binds EditPasswordAct's two password fields and routes the back and submit buttons to
 * onViewClick.
 */
public class EditPasswordAct_ViewBinding implements Unbinder {
  private EditPasswordAct target;

  private View backBtnView;
  private View btnSubmitView;

  @UiThread
  public EditPasswordAct_ViewBinding(EditPasswordAct target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordAct_ViewBinding(final EditPasswordAct target, View source) {
    this.target = target;

    View view;
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    btnSubmitView = view;
    // Because clicks are debounced, a fast double tap on submit reaches onViewClick once, which
    // sends one editPassword request.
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
    EditPasswordAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.et_old_password = null;
    target.et_new_password = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
