package com.bridarex.zcassistant.mvpviews.myorder;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

import java.util.List;

public interface UnfinishView extends BaseView {
    void showUnfinish(IndexOrderListBean bean);//显示未完成列表
    /**
     * Called with the cancelled order number, or several joined by commas.
     */
    void cancelOrders(String orderNos);
    /**
     * Shows one dialog for several orders at once.
     */
    void showMultiOrderDialog(List<MultiOrderBean.DataBean> list);
}
