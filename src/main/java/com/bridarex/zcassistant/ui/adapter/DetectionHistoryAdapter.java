/*
 * Fills each row of a device-check history list from one record: the serial number, a serial label
 * tagged by device type, upload and location times, location text, and a status badge. Only a
 * status of 1 counts as normal; any other value gets the abnormal styling and shows the exception
 * message block.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.DeviceCheckRecordBean;
import com.bridarex.zcassistant.utils.ResourcesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetectionHistoryAdapter extends BaseQuickAdapter<DeviceCheckRecordBean.DataBean.ListBean, BaseViewHolder> {



    public DetectionHistoryAdapter(@Nullable List<DeviceCheckRecordBean.DataBean.ListBean> data) {
        super(R.layout.item_detection_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCheckRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_device_sn, "设备号:" + item.getDeviceSn());

        // Type 3 is checked first, and types 0 and 1 are handled in the switch. Any other type
        // sets no text here, so the label keeps whatever it held before.
        if (item.getDeviceType() == 3) {
            helper.setText(R.id.tv_device_sn_type, item.getDeviceSn() + "(其他)");
        } else {
            switch (item.getDeviceType()) {
                case 0:
                    helper.setText(R.id.tv_device_sn_type, item.getDeviceSn() + "(有线)");
                    break;
                case 1:
                    helper.setText(R.id.tv_device_sn_type, item.getDeviceSn() + "(无线)");
                    break;
            }
        }

        helper.setText(R.id.tv_device_lastUploadTime, item.getLastUploadTime());
        helper.setText(R.id.tv_device_lastLocationTime, item.getLastLocationTime());
        // If the record has no location, a fixed placeholder text is shown instead.
        helper.setText(R.id.tv_device_locaiton_text, (item.getDeviceLocation() == null ? "暂无定位地址": item.getDeviceLocation()));


        // Only a status of exactly 1 is normal. For example, a status of 0 or 2 takes the abnormal
        // branch.
        if (item.getDeviceStatus() == 1) {

            helper.setText(R.id.tv_device_status, "正常");
            helper.setTextColor(R.id.tv_device_status, ResourcesUtils.getColor(R.color.color_2f6ae1));
            helper.setBackgroundRes(R.id.tv_device_status, R.drawable.shape_ok_round_bg);
            // In this adapter library, the second argument of setGone means visible. Passing false
            // hides the exception-message layout for normal devices.
            helper.setGone(R.id.tv_device_exceptionMsg_layout, false);
            helper.setText(R.id.tv_device_status_text, "设备正常");


        } else {

            helper.setText(R.id.tv_device_status, "异常");
            helper.setTextColor(R.id.tv_device_status, ResourcesUtils.getColor(R.color.color_fa5050));
            helper.setBackgroundRes(R.id.tv_device_status, R.drawable.shape_abnormal_round_bg);
            // Passing true shows the exception-message layout, so the exception text set below is
            // visible only for abnormal devices.
            helper.setGone(R.id.tv_device_exceptionMsg_layout, true);

            helper.setText(R.id.tv_device_status_text, "设备异常");
            helper.setText(R.id.tv_device_exceptionMsg, item.getExceptionMsg());
        }



    }
}
