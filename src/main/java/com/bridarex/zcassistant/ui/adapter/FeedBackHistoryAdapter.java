/*
 * Binds feedback history rows: technician name, creation time, problem type, problem text, and a
 * grid of problem images. The images come from a comma-separated path string, and a new image
 * adapter is built for the grid on every bind. The fragment manager is passed to that image
 * adapter when the row is bound.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.FeedBackListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedBackHistoryAdapter extends BaseQuickAdapter<FeedBackListBean.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Set through setFragmentManager before rows bind. Rows bound earlier keep the value they were
     * created with, possibly null.
     */
    private FragmentManager mFragmentManager;

    public FeedBackHistoryAdapter(Context context, @Nullable List<FeedBackListBean.DataBean> data) {
        super(R.layout.item_feedback_history_layout, data);
        this.mContext = context;
    }

    public void setFragmentManager(FragmentManager mFragmentManager){
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackListBean.DataBean item) {
        helper.setText(R.id.iv_head_nick, item.getTechnicianName());
        helper.setText(R.id.tv_time_evaluate, item.getCreateTime());
        helper.setText(R.id.tv_time_status, item.getProblemTipe());
        // An empty or null problem text is replaced by a fixed "no remarks" message.
        helper.setText(R.id.iv_content, TextUtils.isEmpty(item.getProblem()) ? "没有备注信息" : item.getProblem());


        String problemImg = item.getProblemImg();
        // With no images the grid is emptied, so a recycled row drops the previous item's
        // pictures.
        if (!TextUtils.isEmpty(problemImg)) {
            List<String> list = new ArrayList<>();
            // Splitting "a.jpg,b.jpg" gives two grid entries. A string with no comma yields the
            // whole string as a single entry.
            String[] split = problemImg.split(",");
            if (split != null && split.length > 1) {
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            }else{
                list.add(problemImg);
            }


            ImagePicAdapter imagePicAdapter = new ImagePicAdapter(mContext, mFragmentManager);
            imagePicAdapter.setData(list);
            helper.setAdapter(R.id.gv_evaluate, imagePicAdapter);
        } else {
            helper.setAdapter(R.id.gv_evaluate, null);
        }

    }
}
