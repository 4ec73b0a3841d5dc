package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bridarex.zcassistant.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows Baidu map search results: each PoiInfo row uses item_address_layout and gets the place's
 * address in tv_adress and its name in tv_title. No click targets are registered here.
 */
public class AddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    public AddressAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_address_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_adress, item.getAddress());
        helper.setText(R.id.tv_title, item.getName());
    }

}
