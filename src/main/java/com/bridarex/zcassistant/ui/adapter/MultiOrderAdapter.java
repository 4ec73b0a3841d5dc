/*
 * Binds one order per row with its number, type name and car plate, plus a check box whose state
 * is kept on the bean itself. Because the flag lives in the data, a recycled row shows the right
 * state when it is bound again.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of the several-orders dialog: one order of the car with a check box. Tapping a row flips
 * its checked flag, which the dialog's commit reads back through getData.
 */
public class MultiOrderAdapter extends BaseQuickAdapter<MultiOrderBean.DataBean, BaseViewHolder> {

    public MultiOrderAdapter() {
        super(R.layout.item_multi_order, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiOrderBean.DataBean item) {
        String type;
        switch (item.getServiceType()) {
            case 1:
                type = "安装";
                break;
            case 2:
                type = "检修";
                break;
            case 3:
                type = "拆机";
                break;
            // Types other than 1 to 3 show an empty type text.
            default:
                type = "";
                break;
        }
        helper.setText(R.id.tv_order_no, item.getOrderNo())
                .setText(R.id.tv_order_type, type)
                .setText(R.id.tv_car, item.getCarNum());
        final CheckBox checkBox = helper.getView(R.id.cb_check);
        checkBox.setChecked(item.isChecked());
        // The listener is set on every bind so it captures the current item and check box; the box
        // is updated directly instead of notifying the adapter.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                checkBox.setChecked(item.isChecked());
            }
        });
    }
}
