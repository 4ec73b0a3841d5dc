package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.models.ProviceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Holds a list of ProviceData.DataBean. Only the list, and no layout id, is passed to the
 * superclass, and convert writes nothing into a row.
 */
public class AreaAdapter extends BaseQuickAdapter<ProviceData.DataBean, BaseViewHolder> {
    public AreaAdapter(@Nullable List<ProviceData.DataBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProviceData.DataBean item) {
    }
}
