/*
 * Butter Knife binding for UserIdVerityFragment. The constructor looks up each required view in
 * source, assigns it to the fragment's field, and wires the two card images and the sex and
 * birthday rows to target.onclick through DebouncingOnClickListener. unbind reverses this by
 * nulling the fields and detaching the listeners.
 */
package com.bridarex.zcassistant.ui.fragments.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.lyc.library.widget.NiceImageView;

public class UserIdVerityFragment_ViewBinding implements Unbinder {
  private UserIdVerityFragment target;

  /**
   * Keeps the clickable views so unbind can clear their listeners after the fragment's fields are
   * nulled.
   */
  private View view2131296469;

  private View view2131296468;

  private View view2131296647;

  private View view2131296646;

  /**
   * findRequiredView and findRequiredViewAsType fail if an id is absent from source. castView also
   * checks the view's type.
   */
  @UiThread
  public UserIdVerityFragment_ViewBinding(final UserIdVerityFragment target, View source) {
    this.target = target;

    View view;
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.edt_id_card = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edt_id_card'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthDate = Utils.findRequiredViewAsType(source, R.id.tv_birthDate, "field 'tv_birthDate'", TextView.class);
    // One lookup serves both the idCardFrontImg field and its click wiring.
    view = Utils.findRequiredView(source, R.id.idCardFrontImg, "field 'idCardFrontImg' and method 'onclick'");
    target.idCardFrontImg = Utils.castView(view, R.id.idCardFrontImg, "field 'idCardFrontImg'", NiceImageView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCardBackImg, "field 'idCardBackImg' and method 'onclick'");
    target.idCardBackImg = Utils.castView(view, R.id.idCardBackImg, "field 'idCardBackImg'", NiceImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_select_sex, "method 'onclick'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_birthday, "method 'onclick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * Clears every binding once; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserIdVerityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any repeat call hits the guard above.
    this.target = null;

    target.ll_info = null;
    target.edt_id_card = null;
    target.tv_sex = null;
    target.tv_birthDate = null;
    target.idCardFrontImg = null;
    target.idCardBackImg = null;
    target.edt_name = null;

    // Listeners are removed so the held views no longer call into the fragment.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
