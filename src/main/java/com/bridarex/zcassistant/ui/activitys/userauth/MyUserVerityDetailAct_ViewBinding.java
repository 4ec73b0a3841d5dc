/*
 * ButterKnife binding for MyUserVerityDetailAct: it fills the thirteen view fields from the window
 * and sends clicks on the back button and the five section rows to OnclickView. The six click
 * views are kept so unbind can detach them. unbind clears every field and listener once; a second
 * call throws.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.lyc.library.widget.NiceImageView;

public class MyUserVerityDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyUserVerityDetailAct target;

  /**
   * Each one is held only so unbind can remove its listener.
   */
  private View backBtnView;
  private View rlProductView;
  private View rlJobView;
  private View rlProfessionView;
  private View rlDisposeView;
  private View rlServiceView;

  @UiThread
  public MyUserVerityDetailAct_ViewBinding(MyUserVerityDetailAct target) {
    // Looks up views under the activity's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserVerityDetailAct_ViewBinding(final MyUserVerityDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of the wrong type; the quoted text names the
    // field in that error.
    target.idCardFrontImg = Utils.findRequiredViewAsType(source, R.id.idCardFrontImg, "field 'idCardFrontImg'", NiceImageView.class);
    target.idCardBackImg = Utils.findRequiredViewAsType(source, R.id.idCardBackImg, "field 'idCardBackImg'", NiceImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_birthDate = Utils.findRequiredViewAsType(source, R.id.tv_birthDate, "field 'tv_birthDate'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // Field names differ from ids here: tv_workday fills tv_governWorkTime, tv_product fills
    // tv_adeptProduct, tv_profession fills tv_concatBusiness and tv_job_year fills tv_workage.
    target.tv_governWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_workday, "field 'tv_governWorkTime'", TextView.class);
    target.tv_adeptProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_adeptProduct'", TextView.class);
    target.tv_concatBusiness = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_concatBusiness'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_workage = Utils.findRequiredViewAsType(source, R.id.tv_job_year, "field 'tv_workage'", TextView.class);
    // Back and the five rows all go to the same OnclickView, which switches on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnclickView'");
    backBtnView = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product, "method 'OnclickView'");
    rlProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'OnclickView'");
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'OnclickView'");
    rlProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dispose, "method 'OnclickView'");
    rlDisposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'OnclickView'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserVerityDetailAct target = this.target;
    // A second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding its views after unbind.
    target.idCardFrontImg = null;
    target.idCardBackImg = null;
    target.tv_nick = null;
    target.tv_sex = null;
    target.tv_id_card = null;
    target.tv_birthDate = null;
    target.tv_address = null;
    target.tv_area = null;
    target.tv_governWorkTime = null;
    target.tv_adeptProduct = null;
    target.tv_concatBusiness = null;
    target.tv_company = null;
    target.tv_workage = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlProductView.setOnClickListener(null);
    rlProductView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
    rlProfessionView.setOnClickListener(null);
    rlProfessionView = null;
    rlDisposeView.setOnClickListener(null);
    rlDisposeView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
  }
}
