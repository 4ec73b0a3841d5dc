/*
 * Shows the devices of an order in a ListView, with a row layout and view recycling like the
 * service-record device list. It labels the device by type, and it derives the displayed serial
 * from a device string that may carry a "-"-separated suffix. For order type 3, that suffix
 * selects a colored success or failure tag. Repair type sets the optional repair row the same way
 * in every case.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.DeviceDescBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceDescFinishAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceDescBean> deviceList = new ArrayList<>();

    public DeviceDescFinishAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<DeviceDescBean> list) {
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

        DeviceDescBean bean = deviceList.get(position);
        if (bean!=null) {


            // Types 0, 1 and 3 get names. Any other type leaves the name view untouched.
            int devicetype = bean.getDeviceType();
            if (devicetype == 0) {
                holder.deviceName.setText("有线设备");
            } else if (devicetype == 1) {
                holder.deviceName.setText("无线设备");
            } else if (devicetype == 3) {
                holder.deviceName.setText("其他设备");
            }

            // The device string must not be null, because indexOf is called on it in both
            // branches.
            int orderType = bean.getOrderType();
            String sn = bean.getDeviceSn();
            if (orderType == 3) {
                // The check indexOf > 0 requires a dash that is not the first character. For
                // example, "-1" is shown whole.
                if (sn.indexOf("-")>0) {
                    String[] sns = sn.split("-");
                    if( sns.length>1){
                        String result = sns[1];
                        String serial = sns[0];
                        // The part after the first dash is the result code. For example, "SN01-1"
                        // shows "SN01" followed by a red success tag, and "SN01-2" shows a red
                        // failure tag. "SN01-9" shows just "SN01", and "A-B-1" takes "B" as the
                        // result code.
                        if (result!=null && result.equals("1")) {
                            String text ="<font color='#333333'>"+serial+"</font>" + "<font color='#fa5050'>(成功)</font>";

                            // Html.fromHtml turns the font tags into colored spans, giving the
                            // serial a dark color and the tag a red one.
                            holder.deviceContent.setText(Html.fromHtml(text));
                        }else if (result!=null && result.equals("2")) {
                            String text ="<font color='#333333'>"+serial+"</font>" + "<font color='#fa5050'>(失败)</font>";

                            holder.deviceContent.setText(Html.fromHtml(text));
                        }else{
                            holder.deviceContent.setText(serial);
                        }

                    }else{
                        holder.deviceContent.setText(sn);
                    }

                }else{
                    holder.deviceContent.setText(sn);
                }
            }else{
                // For other order types, any suffix is dropped. For example, "SN01-2" displays as
                // "SN01".
                if (sn.indexOf("-")>0) {
                    String[] sns = sn.split("-");
                    if( sns.length>0){
                        String serial = sns[0];
                        holder.deviceContent.setText(serial);
                    }
                }else {
                    holder.deviceContent.setText(sn);
                }

            }

            // A repair type of 0 or less hides the repair row. Type 1 and type 2 have their own
            // labels, and any other positive value uses the third label.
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


    static class ViewHolder {
        public TextView deviceName;
        public TextView deviceContent;
        public TextView deviceRepairName;
        public TextView deviceRepairContent;
        public LinearLayout deviceRepair;
    }

}
