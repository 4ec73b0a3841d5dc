/*
 * Feeds a flow tag widget with tag views, each showing one entry's device serial number. The list
 * starts empty and is filled through onlyAddAll or clearAndAddAll, each of which notifies the
 * widget. isSelectedPosition tells the widget which tags start selected.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.db.FinishSearchBean;
import com.lyc.library.widget.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    /**
     * Owned by the adapter and never replaced; only the two add methods change its contents.
     */
    private final List<T> mDataList;
    private LayoutInflater mLayoutInflater;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. Every item is cast
        // to FinishSearchBean, so the list must hold that type whatever T is.
        View tagView = mLayoutInflater.inflate(R.layout.tag_item, null);
        TextView tvTag = (TextView) tagView.findViewById(R.id.tv_tag);
        tvTag.setText(((FinishSearchBean)mDataList.get(position)).getDeviceSn());
        return tagView;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then delegating gives a single notifyDataSetChanged for the whole swap.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {//演示默认选中
        // Even positions (0, 2, 4 and so on) report as selected at the start.
        return position % 2 == 0;
    }

}
