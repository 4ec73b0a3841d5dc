/*
 * Lists FinishSearchBean records, one item_search_order_layout row each, binding only the device
 * serial number.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.db.FinishSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchOrderAdapter extends BaseQuickAdapter<FinishSearchBean,BaseViewHolder> {

    public SearchOrderAdapter(@Nullable List<FinishSearchBean> data) {
        super(R.layout.item_search_order_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinishSearchBean item) {
        // The serial number goes into status_txt, and no click handling is registered.
        helper.setText(R.id.status_txt,item.getDeviceSn());
    }
}
