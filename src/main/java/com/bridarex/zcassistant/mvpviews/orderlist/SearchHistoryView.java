package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

import java.util.List;

public interface SearchHistoryView extends BaseView {
    void showSearchHistory(IndexOrderListBean bean);

    /**
     * Called with the id of the cancelled order.
     */
    void cancelOrders(String id);
    /**
     * Uses the same multi-order dialog callback as UnfinishView and IndexView.
     */
    void showMultiOrderDialog(List<MultiOrderBean.DataBean> list);
}
