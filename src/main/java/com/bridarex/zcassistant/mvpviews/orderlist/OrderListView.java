/*
 * Receives only an int size from the order list request.
 */
package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface OrderListView extends BaseView {
    void getOrderList(int size);
}
