/*
 * Receives an order list bean through showReturnBack; failures are reported via the inherited
 * showFail.
 */
package com.bridarex.zcassistant.mvpviews.myorder;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

/**
 * Description :ReturnBackView
 */

public interface ReturnBackView extends BaseView {
    void showReturnBack(IndexOrderListBean bean);
}
