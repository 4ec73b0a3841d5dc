/*
 * Feedback screen callbacks: showPicture pairs an int type with a string, and addOrderFeedBack
 * hands over the raw server response.
 */
package com.bridarex.zcassistant.mvpviews.myorder;

import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

/**
 * Description :OrderFeedBackView
 */

public interface OrderFeedBackView extends BaseView {
    void showPicture(int type,String data);
    void addOrderFeedBack(BaseResp baseResp);
}
