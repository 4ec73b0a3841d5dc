/*
 * Binds each unfinished order into an item_unfinish_layout row with car, device counts, contact,
 * address, distance, type, time and remark. It cleans and joins the address, then computes the
 * distance from the stored device location, as the returned order list does. A missing car number,
 * VIN or model shows "无". The feedback, cancel, edit and locate buttons are registered so their
 * taps reach the base adapter's child click callback with the row position.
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

public class UnfinishAdapter extends BaseQuickAdapter<IndexOrderListBean.DataBean.ObjListBean, BaseViewHolder> {

    private List<IndexOrderListBean.DataBean.ObjListBean> data;

    public UnfinishAdapter(@Nullable List<IndexOrderListBean.DataBean.ObjListBean> data) {
        super(R.layout.item_unfinish_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, IndexOrderListBean.DataBean.ObjListBean item) {

        // These values are read once and reused for the "无" fallbacks and for the contact
        // visibility check.
        String carNo = item.getCarNum();
        String carVin = item.getCarVin();
        String carModel = item.getCarModel();
        String contactTel = item.getContactTel();

        String province = "";
        String city = "";
        String area = "";
        String serviceAddr = "";
        // Each part is kept only when it is non-empty and not the literal text "null"; otherwise
        // it stays empty.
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
        // An equal province and city, e.g. "P","P","X","S", give "PS" with the area dropped, while
        // different ones give "PCXS". Two empty parts also match, which leaves only the street.
        if (province != null && province.equals(city)) {
            address = province + serviceAddr;
        } else {
            address = province + city + area + serviceAddr;
        }

        // An address that ends up empty shows "无", and the install mode code is turned into text
        // by StringUtils.getInstallMode.
        helper.setText(R.id.tv_createTime, item.getCreateTime())
                .setText(R.id.tv_carNo, TextUtils.isEmpty(carNo) ? "无" : carNo)
                .setText(R.id.tv_carVin, TextUtils.isEmpty(carVin) ? "无" : carVin)
                .setText(R.id.tv_carModel, TextUtils.isEmpty(carModel) ? "无" : carModel)
                .setText(R.id.tv_wirelineSeviceCount, "有线设备:" + item.getWirelineDeviceCount())
                .setText(R.id.tv_wirelessDeviceCount, "无线设备:" + item.getWirelessDeviceCount())
                .setText(R.id.tv_otherDeviceCount, "其他设备:" + item.getOtherDeviceCount())
                .setText(R.id.tv_contactPerson, item.getContactPerson())
                .setText(R.id.tv_contactTel, item.getContactTel())
                .setText(R.id.tv_groupName, item.getGroupCompany())
                .setText(R.id.tv_install_mode, StringUtils.getInstallMode(item.getInstallMode()))
                .setText(R.id.tv_serviceAddress, address.equals("") ? "无" : address);

        // setGone with true shows the view, so contact details appear only when there is a phone
        // number.
        helper.setGone(R.id.person_info_layout, !TextUtils.isEmpty(contactTel));

        double orderLongitude = item.getOrderLongitude();
        double orderLatitude = item.getOrderLatitude();

        // The distance needs the device location, stored as strings under LATITUDE and LONGITUDE,
        // and is computed only when both parse as doubles.
        String latitude = SPUtils.getInstance().getValue("LATITUDE", "");
        String longitude = SPUtils.getInstance().getValue("LONGITUDE", "");

        if (StringUtils.isDouble(latitude) && StringUtils.isDouble(longitude)) {

            LatLng startPointLatLng = new LatLng(orderLatitude, orderLongitude);

            double endLongitude = Double.valueOf(longitude);
            double endLatitude = Double.valueOf(latitude);


            LatLng endPointLatLng = new LatLng(endLatitude, endLongitude);
            // The result is in meters: 640 is shown with m, and 1500 is divided to 1.5 and shown
            // with km, both through StringUtils.getTwoDecimal.
            double distance = DistanceUtil.getDistance(startPointLatLng, endPointLatLng);

            if (distance < 1000) {
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance) + "m");
            } else {
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance / 1000) + "km");
            }
            // lr_distance is made visible only in this branch.
            helper.setGone(R.id.lr_distance,true);
        }


        // Service types 1 to 3 choose the install, repair or removal icon and a default time
        // label; other values change neither.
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

        // Runs after the switch so that a real door time overrides the default label.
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

        int publishType = item.getPublishType();
        // Both branches make cancel_task_btn visible, so it shows for every publishType value.
        if (publishType == 0){
            helper.setGone(R.id.cancel_task_btn,true);
        }else {
            helper.setGone(R.id.cancel_task_btn,true);
        }

        // Each registered id reports taps to the item child click listener, and the host tells
        // them apart by view id.
        helper.addOnClickListener(R.id.feedback_btn);
        helper.addOnClickListener(R.id.cancel_task_btn);
        helper.addOnClickListener(R.id.edit_order_btn);
        helper.addOnClickListener(R.id.location_btn);

    }


}
