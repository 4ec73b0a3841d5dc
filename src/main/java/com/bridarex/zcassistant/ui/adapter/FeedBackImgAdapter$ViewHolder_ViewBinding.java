/*
 * Binds the feedback image row holder to its photo view and delete button, and releases them on
 * unbind.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.widgets.PhotoView;

public class FeedBackImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackImgAdapter.ViewHolder target;

  @UiThread
  public FeedBackImgAdapter$ViewHolder_ViewBinding(FeedBackImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id, binding fails with an error naming the
    // field.
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv_company_item, "field 'pv'", PhotoView.class);
    target.ibDel = Utils.findRequiredViewAsType(source, R.id.ib_delete_company_item, "field 'ibDel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackImgAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target before nulling the holder's
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
    target.ibDel = null;
  }
}
