package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.MeiTuanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists MeiTuanBean entries using item_city_select_view. Each row shows only the entry's city in
 * tv_name_city_select, and the adapter keeps no state beyond what BaseQuickAdapter holds.
 */
public class CitySelectAdapter extends BaseQuickAdapter<MeiTuanBean, BaseViewHolder> {

    public CitySelectAdapter(@Nullable List<MeiTuanBean> data) {
        super(R.layout.item_city_select_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeiTuanBean item) {
        holder.setText(R.id.tv_name_city_select,item.getCity());
    }
}
