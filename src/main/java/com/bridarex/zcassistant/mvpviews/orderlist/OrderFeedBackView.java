/*
 * Receives a feedback list bean; it shares its simple name with the myorder package's
 * OrderFeedBackView.
 */
package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.FeedBackListBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

/**
 * Description :OrderFeedBackView
 */

public interface OrderFeedBackView extends BaseView {
    void showFeedBackList(FeedBackListBean bean);
}
