/*
 * Receives an order list bean through showUnfinish, the same method name and signature
 * UnfinishView uses.
 */
package com.bridarex.zcassistant.mvpviews.myorder;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface CheckingView extends BaseView {
    void showUnfinish(IndexOrderListBean bean);//显示未完成列表
}
