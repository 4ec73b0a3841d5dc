/*
 * Lists the devices of a service record for a ListView, using the ViewHolder pattern so row views
 * are recycled. Each row shows the device name and serial number. A repair row appears only when
 * the repair type is positive.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.ServiceRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESCRIBE 服务台账
 */

public class DeviceDescAdapter  extends BaseAdapter {
    private Context mContext;
    private List<ServiceRecordBean.DataBean.ObjListBean.DeviceListBean> deviceList = new ArrayList<>();

    public DeviceDescAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends to the current list, and the list passed in must not be null. Repeated calls add up
     * rather than replace. This method does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setData(List<ServiceRecordBean.DataBean.ObjListBean.DeviceListBean> list) {
        if (!list.isEmpty()) {
            deviceList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when no recycled view is offered. Otherwise the holder stored in
     * the view's tag is reused and all its fields are reset below.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_desc_layout, null);
            holder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
            holder.deviceContent = (TextView) convertView.findViewById(R.id.device_cause);
            holder.deviceRepairName = (TextView) convertView.findViewById(R.id.device_repair_name);
            holder.deviceRepairContent = (TextView) convertView.findViewById(R.id.device_repair_cause);
            holder.deviceRepair = (LinearLayout) convertView.findViewById(R.id.repair_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceRecordBean.DataBean.ObjListBean.DeviceListBean bean = deviceList.get(position);
        if (bean!=null) {
            holder.deviceName.setText(bean.getName());
            holder.deviceContent.setText(bean.getDeviceSn());

            // Repair type 1 and type 2 have their own labels, and any other positive value falls
            // to the third label. A value of 0 or less hides the whole repair row, so a recycled
            // row does not keep the previous device's repair text.
            int type = bean.getRepairType();
            if (type > 0) {
                holder.deviceRepair.setVisibility(View.VISIBLE);
                if (type == 1) {
                    holder.deviceRepairContent.setText("仅检修");
                } else if (type == 2) {
                    holder.deviceRepairContent.setText("设备更换");
                } else {
                    holder.deviceRepairContent.setText("重新安装");
                }
            } else {
                holder.deviceRepair.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    /**
     * Caches the row's child views so each bind avoids repeated findViewById lookups.
     */
    static class ViewHolder {
        public TextView deviceName;
        public TextView deviceContent;
        public TextView deviceRepairName;
        public TextView deviceRepairContent;
        public LinearLayout deviceRepair;
    }

}
