package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

import java.util.List;

public interface SearchHistoryView extends BaseView {
    void showSearchHistory(IndexOrderListBean bean);

    /**
     * Called with the cancelled order number, or several joined by commas.
     */
    void cancelOrders(String orderNos);
    /**
     * Uses the same multi-order dialog callback as UnfinishView and IndexView.
     */
    void showMultiOrderDialog(List<MultiOrderBean.DataBean> list);
}
