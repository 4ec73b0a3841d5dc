/*
 * Binds one order row per IndexOrderListBean.DataBean.ObjListBean into item_abnomaly_layout. For
 * each item, convert builds a one-line service address, fills the order, vehicle, device-count and
 * contact texts, and computes the distance between the order's coordinates and the last location
 * saved in SPUtils. It then registers the edit and resubmit buttons as child click targets, picks
 * the order-type label from the service type, and fills in the door time and remark. Taps on those
 * two buttons reach whatever item-child click listener the owner sets on this adapter.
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

public class AbnomalyAdapter extends BaseQuickAdapter<IndexOrderListBean.DataBean.ObjListBean, BaseViewHolder> {

    private List<IndexOrderListBean.DataBean.ObjListBean> data;
    public AbnomalyAdapter(@Nullable List<IndexOrderListBean.DataBean.ObjListBean> data) {
        super(R.layout.item_abnomaly_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexOrderListBean.DataBean.ObjListBean item) {
        // A part that is empty or holds the literal text "null" becomes "", so the word "null"
        // never appears in the joined address.
        String province=!TextUtils.isEmpty(item.getProvince())&&!item.getProvince().equals("null")?item.getProvince():"";
        String city=!TextUtils.isEmpty(item.getCity())&&!item.getCity().equals("null")?item.getCity():"";
        String area=!TextUtils.isEmpty(item.getArea())&&!item.getArea().equals("null")?item.getArea():"";
        String street=!TextUtils.isEmpty(item.getServiceAddress())&&!item.getServiceAddress().equals("null")?item.getServiceAddress():"";
        String serviceAddress="";
        // When province and city match, only province and street are joined. For example,
        // "A","A","B","C" gives "AC", while "A","X","B","C" gives "AXBC".
        if (province!=null&&province.equals(city)){
            serviceAddress=province+street;
        }else {
            serviceAddress=province+city+area+street;
        }

        // If every address part was blank, serviceAddress stays "" and the row shows "无". A
        // missing car model also falls back to "无", but car number and VIN are written as given.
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
        // The order's own coordinates are the start point. LatLng takes latitude first, so these
        // values are passed in swapped order relative to how they are read.
        double calLatitude = item.getOrderLatitude();
        String latitude = SPUtils.getInstance().getValue("LATITUDE", "");
        String longitude = SPUtils.getInstance().getValue("LONGITUDE", "");
        // The saved location is stored as two strings with an empty default. The distance is only
        // computed when both pass StringUtils.isDouble, so Double.valueOf is never reached with
        // the default.
        if (StringUtils.isDouble(latitude)&&StringUtils.isDouble(longitude)){
            LatLng startLatln = new LatLng(calLatitude, calLongtitude);
            double serLongtitude = Double.valueOf(longitude);
            double serLantitude = Double.valueOf(latitude);
            LatLng endLatln = new LatLng(serLantitude, serLongtitude);
            double distance = DistanceUtil.getDistance(startLatln, endLatln);//米为单位
            // DistanceUtil returns metres. For example, 850 stays in metres, and 2500 goes to the
            // else branch and is divided to 2.5 before getTwoDecimal formats it with "km".
            if (distance<1000){
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance) + "m");
            }else {
                helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance / 1000d) + "km");
            }

            // The distance row shows only when a distance was computed.
            helper.setGone(R.id.lr_distance,true);
        }

        //设置监听
        helper.addOnClickListener(R.id.re_edit_btn);
        // These ids are registered with BaseQuickAdapter so taps on them go to the item-child
        // click listener, with the row position, rather than the whole-item click.
        helper.addOnClickListener(R.id.again_submit_btn);

        //根据订单类型设置背景图片
        switch (item.getServiceType()){
            // Each service type sets a default door-time text that the door time below replaces
            // when present. Other service type values set neither the label image nor that text.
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
        // An actual door time overrides the "即时…" text set by the switch above.
        if (!TextUtils.isEmpty(doorDateTime)){
            helper.setText(R.id.tv_doorDateTime,doorDateTime);
        }

        //订单备注
        String remark = item.getOrderRemark();
        // Empty or null remarks show "暂无备注" instead of leaving the field blank.
        if (TextUtils.isEmpty(remark)){
            helper.setText(R.id.tv_remark,"暂无备注");
        }else {
            helper.setText(R.id.tv_remark,remark);
        }
    }

}
