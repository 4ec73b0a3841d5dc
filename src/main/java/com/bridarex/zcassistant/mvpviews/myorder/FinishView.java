/*
 * Receives an order list bean for display through showfinish; errors go through the inherited
 * showFail.
 */
package com.bridarex.zcassistant.mvpviews.myorder;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

/**
 * Description :FinishView
 */

public interface FinishView extends BaseView {
    void showfinish(IndexOrderListBean bean);
}
