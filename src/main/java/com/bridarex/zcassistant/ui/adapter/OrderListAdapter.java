package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of OrderListFragment. Each row is one page bean of the order list; the fragment fills it
 * with empty beans, so a row shows the page's order count (0 for those).
 */
public class OrderListAdapter extends BaseQuickAdapter<IndexOrderListBean, BaseViewHolder> {

    public OrderListAdapter(@Nullable List<IndexOrderListBean> data) {
        super(R.layout.item_order_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexOrderListBean item) {
        // A bean with no data counts as 0 orders.
        int count = item.getData() != null ? item.getData().getTotalResult() : 0;
        helper.setText(R.id.tv_order_count, "订单(" + count + ")");
    }
}
