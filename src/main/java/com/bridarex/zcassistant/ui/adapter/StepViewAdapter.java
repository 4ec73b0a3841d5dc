/*
 * Draws a horizontal step indicator in which each InstallStepInfoBean becomes a numbered node with
 * left and right connector lines. convert uses the bean's 1-based position and the size of the
 * shared list to hide the outer connectors. A done step colors its node and lines green, and any
 * other step gray.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.InstallStepInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StepViewAdapter extends BaseQuickAdapter<InstallStepInfoBean,BaseViewHolder> {

    private List<InstallStepInfoBean> mData; //数据集合

    public StepViewAdapter(@Nullable List<InstallStepInfoBean> data) {
        super(R.layout.item_step_view_layout, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InstallStepInfoBean item) {

        //隐藏第一条数据左边链接线
        if (item.getPosition() == 1){
            helper.setGone(R.id.left_line,false);
        }else {
            helper.setGone(R.id.left_line,true);
        }

        //隐藏最后一条数据右边的连接线
        if (mData!=null&&mData.size()==item.getPosition()){
            helper.setGone(R.id.right_line,false);
        }else {
            helper.setGone(R.id.right_line,true);
        }

        helper.setText(R.id.number,""+item.getPosition())
        .setText(R.id.device_name,item.getDeviceNum());

        // Each step colors both of its own connectors, so the join between a done and an undone
        // step takes each side's color.
        if (item.isDone()){
            helper.setBackgroundColor(R.id.right_line, mContext.getResources().getColor(R.color.color_1bd269));
            helper.setBackgroundColor(R.id.left_line, mContext.getResources().getColor(R.color.color_1bd269));
            helper.setBackgroundRes(R.id.number,R.drawable.shape_green_circle);
        }else{
            helper.setBackgroundColor(R.id.right_line, mContext.getResources().getColor(R.color.color_e0e0e0));
            helper.setBackgroundColor(R.id.left_line, mContext.getResources().getColor(R.color.color_e0e0e0));
            helper.setBackgroundRes(R.id.number,R.drawable.shape_gray_circle);
        }




    }
}
