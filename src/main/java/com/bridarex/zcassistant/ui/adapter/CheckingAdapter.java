/*
 * Binds orders into item_checking_layout rows. For each item, convert builds the service address
 * from province, city, area and street, then fills order, vehicle, device-count and contact texts.
 * It shows the personal-info block only when a phone number exists and computes the distance from
 * the location saved in SPUtils to the order's coordinates. Finally it sets the order-type label,
 * door time and remark. No child click targets are registered, so only whole-item clicks can reach
 * a listener.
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

public class CheckingAdapter extends BaseQuickAdapter<IndexOrderListBean.DataBean.ObjListBean, BaseViewHolder>{
    private List<IndexOrderListBean.DataBean.ObjListBean> data;
    public CheckingAdapter(@Nullable List<IndexOrderListBean.DataBean.ObjListBean> data) {
        super(R.layout.item_checking_layout, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexOrderListBean.DataBean.ObjListBean item) {
        // Empty parts and the literal string "null" are both turned into "" before joining.
        String province=!TextUtils.isEmpty(item.getProvince())&&!item.getProvince().equals("null")?item.getProvince():"";
        String city=!TextUtils.isEmpty(item.getCity())&&!item.getCity().equals("null")?item.getCity():"";
        String area=!TextUtils.isEmpty(item.getArea())&&!item.getArea().equals("null")?item.getArea():"";
        String street=!TextUtils.isEmpty(item.getServiceAddress())&&!item.getServiceAddress().equals("null")?item.getServiceAddress():"";
        String serviceAddress="";
        // A province equal to the city is written once and area is skipped. For example,
        // "A","A","B","C" yields "AC" rather than "AABC".
        if (province!=null&&province.equals(city)){
            serviceAddress=province+street;
        }else {
            serviceAddress=province+city+area+street;
        }

        // The address shows "无" when all parts were blank. Car number and VIN are written
        // unchanged even when empty.
        helper.setText(R.id.tv_createTime,item.getCreateTime())
                .setText(R.id.tv_carNo,item.getCarNum())
                .setText(R.id.tv_carVin,item.getCarVin())
                .setText(R.id.tv_carModel,TextUtils.isEmpty(item.getCarModel())?"无":item.getCarModel())
                .setText(R.id.tv_wirelineSeviceCount,"有线设备:"+item.getWirelineDeviceCount())
                .setText(R.id.tv_wirelessDeviceCount,"无线设备:"+item.getWirelessDeviceCount())
                .setText(R.id.tv_otherDeviceCount,"其他设备:"+item.getOtherDeviceCount())
                .setText(R.id.tv_contactPerson,item.getContactPerson())
                .setText(R.id.tv_contactTel,item.getContactTel())
                .setText(R.id.tv_groupName,item.getGroupCompany())
                .setText(R.id.tv_install_mode, StringUtils.getInstallMode(item.getInstallMode()))
                .setText(R.id.tv_serviceAddress, serviceAddress.equals("") ? "无" : serviceAddress);

        //手机号码为空则隐藏个人信息布局 否则显示
        helper.setGone(R.id.person_info_layout,!TextUtils.isEmpty(item.getContactTel()));
        //获取当前设备 当前位置到服务地的距离
        double calLongtitude = item.getOrderLongitude();
        // These are the order's coordinates, used as the start point of the distance.
        double calLatitude = item.getOrderLatitude();
        String latitude = SPUtils.getInstance().getValue("LATITUDE", "");
        String longitude = SPUtils.getInstance().getValue("LONGITUDE", "");
        // Both saved strings must pass StringUtils.isDouble before Double.valueOf parses them.
        // Otherwise the distance text and row are left as they were.
        if (StringUtils.isDouble(latitude)&&StringUtils.isDouble(longitude)){
            LatLng startLatln = new LatLng(calLatitude, calLongtitude);
            double serLongtitude = Double.valueOf(longitude);
            double serLantitude = Double.valueOf(latitude);
            LatLng endLatln = new LatLng(serLantitude, serLongtitude);
            double distance = DistanceUtil.getDistance(startLatln, endLatln);//米为单位
            // DistanceUtil gives metres. For example, 640 prints with "m", while 1500 is divided
            // to 1.5 and printed with "km".
            if (distance<1000){
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance) + "m");
            }else {
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance / 1000d) + "km");
            }

            // The distance row shows only when a distance was computed.
            helper.setGone(R.id.lr_distance,true);
        }
        //根据订单类型设置背景图片
        switch (item.getServiceType()){
            // Types 1 to 3 choose the label image and a default door-time text. Other values leave
            // both untouched.
            case 1://安装订单
                helper.setBackgroundRes(R.id.img_orderType,R.mipmap.anzhuang_label);
                helper.setText(R.id.tv_doorDateTime, "即时安装");
                break;
            case 2://检修订单
                helper.setBackgroundRes(R.id.img_orderType,R.mipmap.jianxiu_label);
                helper.setText(R.id.tv_doorDateTime, "即时检修");
                break;
            case 3://拆机订单
                helper.setBackgroundRes(R.id.img_orderType,R.mipmap.chaiji_label);
                helper.setText(R.id.tv_doorDateTime, "即时拆机");
                break;
        }
        //到店时间
        String doorDateTime = item.getDoorDateTime();
        // A real door time overwrites the default text chosen by the service type.
        if (!TextUtils.isEmpty(doorDateTime)){
            helper.setText(R.id.tv_doorDateTime,doorDateTime);
        }

        //订单备注
        String remark = item.getOrderRemark();
        // An empty remark is shown as "暂无备注".
        if (TextUtils.isEmpty(remark)){
            helper.setText(R.id.tv_remark,"暂无备注");
        }else {
            helper.setText(R.id.tv_remark,remark);
        }
    }
}
