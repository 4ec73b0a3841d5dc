/*
 * Binds one finished order per row: car texts, device counts, install mode, an address built from
 * its parts, and a label image chosen by service type.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows finished orders: car, devices, address, install mode and the type label. Finished orders
 * take no action, so the rows have no buttons.
 */
public class FinishAdapter extends BaseQuickAdapter<IndexOrderListBean.DataBean.ObjListBean, BaseViewHolder> {

    public FinishAdapter(@Nullable List<IndexOrderListBean.DataBean.ObjListBean> data) {
        super(R.layout.item_finish_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexOrderListBean.DataBean.ObjListBean item) {
        // Each address part counts as absent when it is empty or when the server sent the literal
        // text "null", so that word never shows.
        String province = !TextUtils.isEmpty(item.getProvince()) && !item.getProvince().equals("null") ? item.getProvince() : "";
        String city = !TextUtils.isEmpty(item.getCity()) && !item.getCity().equals("null") ? item.getCity() : "";
        String area = !TextUtils.isEmpty(item.getArea()) && !item.getArea().equals("null") ? item.getArea() : "";
        String street = !TextUtils.isEmpty(item.getServiceAddress()) && !item.getServiceAddress().equals("null") ? item.getServiceAddress() : "";
        String serviceAddress;
        // When province and city match, city and area are left out so the name is not shown twice;
        // province and city both "A" with street "S" gives "AS". Two absent parts also match,
        // which leaves the street alone.
        if (province.equals(city)) {
            serviceAddress = province + street;
        } else {
            serviceAddress = province + city + area + street;
        }

        helper.setText(R.id.tv_createTime, item.getCreateTime())
                .setText(R.id.tv_carNo, TextUtils.isEmpty(item.getCarNum()) ? "无" : item.getCarNum())
                .setText(R.id.tv_carVin, TextUtils.isEmpty(item.getCarVin()) ? "无" : item.getCarVin())
                .setText(R.id.tv_carModel, TextUtils.isEmpty(item.getCarModel()) ? "无" : item.getCarModel())
                .setText(R.id.tv_wirelineSeviceCount, "有线设备:" + item.getWirelineDeviceCount())
                .setText(R.id.tv_wirelessDeviceCount, "无线设备:" + item.getWirelessDeviceCount())
                .setText(R.id.tv_otherDeviceCount, "其他设备:" + item.getOtherDeviceCount())
                .setText(R.id.tv_install_mode, StringUtils.getInstallMode(item.getInstallMode()))
                .setText(R.id.tv_serviceAddress, serviceAddress.equals("") ? "无" : serviceAddress);

        // Uses the same three type numbers that MultiOrderAdapter names 安装, 检修 and 拆机; any other
        // value sets no label image.
        switch (item.getServiceType()) {
            case 1:
                helper.setBackgroundRes(R.id.img_orderType, R.mipmap.anzhuang_label);
                break;
            case 2:
                helper.setBackgroundRes(R.id.img_orderType, R.mipmap.jianxiu_label);
                break;
            case 3:
                helper.setBackgroundRes(R.id.img_orderType, R.mipmap.chaiji_label);
                break;
        }
    }
}
