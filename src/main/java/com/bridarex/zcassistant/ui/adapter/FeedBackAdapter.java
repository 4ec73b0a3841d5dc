/*
 * Shows a list of selectable feedback statuses. Each row displays the status text, and the bean's
 * check flag decides whether the row shows a selection mark and the highlighted background. The
 * adapter only reads the check flags, so whoever toggles them must refresh the list.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.FeedBackStatusBean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends BaseAdapter {
    private Context mContext;
    private List<FeedBackStatusBean> statusList = new ArrayList<>();


    public FeedBackAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends and never clears, and a null list throws. An empty list is ignored.
     */
    public void setData(List<FeedBackStatusBean> list) {
        if (!list.isEmpty()) {
            statusList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return statusList.size();
    }

    @Override
    public Object getItem(int position) {
        return statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_text_layout, null);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_txt);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.status_select);
            holder.mRoot = (LinearLayout)convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the mark and the background, so a recycled row never keeps the
        // previous status's selected look.
        FeedBackStatusBean bean = statusList.get(position);
        if (bean!=null) {
            holder.statusText.setText(bean.getStatus());

            if (bean.isCheck()) {
                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.mRoot.setBackgroundResource(R.drawable.shape_blue_2_round_bg);
            }else{
                holder.selectedMark.setVisibility(View.GONE);
                holder.mRoot.setBackgroundResource(R.drawable.shape_b5b5b5_round_bg);
            }
        }

        return convertView;
    }


    static class ViewHolder {
        public TextView statusText;
        public ImageView selectedMark;
        public LinearLayout mRoot;
    }
}
