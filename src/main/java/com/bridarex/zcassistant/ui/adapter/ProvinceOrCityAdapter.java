package com.bridarex.zcassistant.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.ProvinceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per province or city showing its name; the selected province (select 1) is drawn blue
 * on white, the others on the grey of the province column.
 */
public class ProvinceOrCityAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public ProvinceOrCityAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_province_city_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set text and background, so a recycled row never keeps the selected look.
        if (item.getSelect() == 1) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#1f6ef8"));
            helper.setBackgroundColor(R.id.tv_name, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            // Transparent lets the column's grey show through.
            helper.setBackgroundColor(R.id.tv_name, Color.TRANSPARENT);
        }
    }
}
