/*
 * Binds one repair record per row into the same item_service_record layout that
 * InstallDetailAdapter uses, adding a word to each device line for what was done to that device.
 * Devices are joined one per line with no leading break, and a null list gives an empty text.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One finished repair order per row: order number, car, finish time and its devices with what was
 * done to each (repairType 1 repaired, 2 changed, 3 reinstalled).
 */
public class RepairDetailAdapter extends BaseQuickAdapter<ServiceRecordBean.DataBean.ObjListBean, BaseViewHolder> {

    public RepairDetailAdapter(Context context, List<ServiceRecordBean.DataBean.ObjListBean> data) {
        super(R.layout.item_service_record, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceRecordBean.DataBean.ObjListBean item) {
        helper.setText(R.id.tv_order_no, "订单号:" + item.getOrderNo());
        helper.setText(R.id.tv_car, item.getCarNum() + "  " + item.getCarModel() + "\n车架号:" + item.getCarVin());
        helper.setText(R.id.tv_finish_time, "完成时间:" + item.getTechnicianFinishTime());
        StringBuilder devices = new StringBuilder();
        if (item.getDeviceList() != null) {
            for (ServiceRecordBean.DataBean.ObjListBean.DeviceListBean device : item.getDeviceList()) {
                if (devices.length() > 0) {
                    devices.append("\n");
                }
                // For example, device "A" with serial "1" and repairType 2 gives "A:1  换新".
                devices.append(device.getName()).append(":").append(device.getDeviceSn())
                        .append("  ").append(repairType(device.getRepairType()));
            }
        }
        helper.setText(R.id.tv_devices, devices.toString());
    }

    private String repairType(int repairType) {
        switch (repairType) {
            case 1:
                return "维修";
            case 2:
                return "换新";
            case 3:
                return "重装";
            // Any other repairType gives an empty word, which leaves the two spaces after the
            // serial.
            default:
                return "";
        }
    }
}
