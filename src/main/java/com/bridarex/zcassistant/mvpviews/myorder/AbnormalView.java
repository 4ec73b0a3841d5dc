/*
 * Receives an order list bean to display, with failures reported through the inherited showFail.
 */
package com.bridarex.zcassistant.mvpviews.myorder;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface AbnormalView extends BaseView {
    void showAbNormal(IndexOrderListBean bean);
}
