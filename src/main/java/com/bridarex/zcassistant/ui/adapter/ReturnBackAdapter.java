/*
 * Binds each returned order into a row of item_return_back_layout, showing car, device counts,
 * contact, address, rejection reason and remark. convert cleans the address parts and joins them
 * into one string. It then reads the device's saved coordinates from SPUtils to show the distance
 * to the order's location. The service type picks the order type icon and a default time label,
 * which a non-empty door time then overwrites. Only the edit button is reported, through the base
 * adapter's child click callback.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReturnBackAdapter extends BaseQuickAdapter<IndexOrderListBean.DataBean.ObjListBean, BaseViewHolder> {

    private List<IndexOrderListBean.DataBean.ObjListBean> data;

    public ReturnBackAdapter(@Nullable List<IndexOrderListBean.DataBean.ObjListBean> data) {
        super(R.layout.item_return_back_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, IndexOrderListBean.DataBean.ObjListBean item) {

        String province = "";
        String city = "";
        String area = "";
        String serviceAddr = "";
        // A part counts as missing when it is null, empty or the literal text "null", and then
        // stays as the empty string.
        if (!TextUtils.isEmpty(item.getProvince()) && !item.getProvince().equals("null")){
            province = item.getProvince();
        }
        if (!TextUtils.isEmpty(item.getCity()) && !item.getCity().equals("null")){
            city = item.getCity();
        }
        if (!TextUtils.isEmpty(item.getArea()) && !item.getArea().equals("null")){
            area = item.getArea();
        }
        if (!TextUtils.isEmpty(item.getServiceAddress()) && !item.getServiceAddress().equals("null")){
            serviceAddr = item.getServiceAddress();
        }

        String address;
        // When province equals city, only province and street are joined and area is dropped:
        // "P","P","X","S" gives "PS", while "P","C","X","S" gives "PCXS". Two empty parts are also
        // equal, which leaves just the street.
        if (province != null && province.equals(city)) {
            address = province + serviceAddr;
        } else {
            address = province + city + area + serviceAddr;
        }

        // Car model and an empty address fall back to "无", and StringUtils.getInstallMode turns
        // the install mode code into text.
        helper.setText(R.id.tv_createTime, item.getCreateTime())
                .setText(R.id.tv_carNo, item.getCarNum())
                .setText(R.id.tv_carVin, item.getCarVin())
                .setText(R.id.tv_carModel, TextUtils.isEmpty(item.getCarModel()) ? "无" : item.getCarModel())
                .setText(R.id.tv_wirelineSeviceCount, "有线设备:" + item.getWirelineDeviceCount())
                .setText(R.id.tv_wirelessDeviceCount, "无线设备:" + item.getWirelessDeviceCount())
                .setText(R.id.tv_otherDeviceCount, "其他设备:" + item.getOtherDeviceCount())
                .setText(R.id.tv_contactPerson, item.getContactPerson())
                .setText(R.id.tv_contactTel, item.getContactTel())
                .setText(R.id.tv_groupName, item.getGroupCompany())
                .setText(R.id.tv_install_mode, StringUtils.getInstallMode(item.getInstallMode()))
                .setText(R.id.tv_serviceAddress, address.equals("") ? "无" : address);

        String approveReason = item.getApproveReason();
        // A null or empty reason shows the "unknown" label instead of a bare prefix.
        if (approveReason == null || approveReason.equals("")){
            helper.setText(R.id.tv_approve_reason, "退审原因:不明");
        }else {
            helper.setText(R.id.tv_approve_reason, "退审原因:"+approveReason);
        }

        // BaseViewHolder.setGone shows the view when passed true, so the contact block is visible
        // only when a phone number exists.
        helper.setGone(R.id.person_info_layout, !TextUtils.isEmpty(item.getContactTel()));

        double orderLongitude = item.getOrderLongitude();
        double orderLatitude = item.getOrderLatitude();

        // The device's own coordinates are stored as strings under LATITUDE and LONGITUDE, and the
        // distance is computed only when both parse as doubles.
        String latitude = SPUtils.getInstance().getValue("LATITUDE", "");
        String longitude = SPUtils.getInstance().getValue("LONGITUDE", "");

        if (StringUtils.isDouble(latitude) && StringUtils.isDouble(longitude)) {

            LatLng startPointLatLng = new LatLng(orderLatitude, orderLongitude);

            double endLongitude = Double.valueOf(longitude);
            double endLatitude = Double.valueOf(latitude);


            LatLng endPointLatLng = new LatLng(endLatitude, endLongitude);
            // DistanceUtil returns meters. Below 1000 the value is shown with m; otherwise it is
            // divided by 1000, so 2500 becomes 2.5 with km. Both go through
            // StringUtils.getTwoDecimal.
            double distance = DistanceUtil.getDistance(startPointLatLng, endPointLatLng);

            if (distance < 1000) {
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance) + "m");
            } else {
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance / 1000) + "km");
            }
            // The distance block is made visible only in this branch.
            helper.setGone(R.id.lr_distance,true);
        }

        // Types 1, 2 and 3 pick the install, repair or removal icon and a default time label; any
        // other value leaves both unchanged.
        switch (item.getServiceType()) {
            case 1:
                helper.setBackgroundRes(R.id.img_orderType, R.mipmap.anzhuang_label);
                helper.setText(R.id.tv_doorDateTime, "即时安装");
                break;
            case 2:
                helper.setBackgroundRes(R.id.img_orderType, R.mipmap.jianxiu_label);
                helper.setText(R.id.tv_doorDateTime, "即时检修");
                break;
            case 3:
                helper.setBackgroundRes(R.id.img_orderType, R.mipmap.chaiji_label);
                helper.setText(R.id.tv_doorDateTime, "即时拆机");
                break;
        }


        // This must follow the switch so that a scheduled door time replaces the default label.
        String doorDateTime = item.getDoorDateTime();
        if (!TextUtils.isEmpty(doorDateTime)) {
            helper.setText(R.id.tv_doorDateTime, doorDateTime);
        }
        String orderRemark = item.getOrderRemark();
        if (TextUtils.isEmpty(orderRemark)) {
            helper.setText(R.id.tv_remark, "暂无备注");
        } else {
            helper.setText(R.id.tv_remark,orderRemark);
        }

        // Registers the edit button so its taps reach the adapter's item child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.re_edit_btn);


    }


}
