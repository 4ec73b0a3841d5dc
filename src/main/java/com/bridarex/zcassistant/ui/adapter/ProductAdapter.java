package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.ProductListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per item with its name and a check mark when select is 1; the certification screens use
 * it for products, businesses, work ages and weekdays and toggle select themselves.
 */
public class ProductAdapter extends BaseQuickAdapter<ProductListBean.DataBean, BaseViewHolder> {

    public ProductAdapter(@Nullable List<ProductListBean.DataBean> data) {
        super(R.layout.item_product_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Any select value other than 1 shows unchecked.
        helper.setChecked(R.id.cb_select, item.getSelect() == 1);
    }
}
