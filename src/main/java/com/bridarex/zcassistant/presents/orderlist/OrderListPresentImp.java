package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.zcassistant.mvpviews.orderlist.OrderListView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;

/**
 * Presenter of OrderListFragment. The fragment shows placeholder rows and asks it for nothing
 * yet, so it only holds the view.
 */
public class OrderListPresentImp extends BasePresenter<OrderListView> {

    public OrderListPresentImp(Context context) {
        // Uses the one-argument BasePresenter constructor, while the other order presenters pass
        // true.
        super(context);
    }
}
