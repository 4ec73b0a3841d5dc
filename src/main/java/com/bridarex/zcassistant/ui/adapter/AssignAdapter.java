/*
 * Binds order rows for either the assigned-order list or the grab-order list, chosen by the type
 * flag. For each item, convert registers three child click targets and sets the action button, a
 * CountDownTimerButton, to a fixed label or a running countdown. It then fills vehicle,
 * HTML-styled device counts, the address, phone icon, order-type label, door time and remark. For
 * non-virtual orders it also shows the location button and the distance from the location saved in
 * SPUtils. setType should be called before the rows are bound, because convert reads the flag on
 * each bind.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.StringUtils;
import com.bridarex.zcassistant.widgets.CountDownTimerButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssignAdapter extends BaseQuickAdapter<IndexOrderListBean.DataBean.ObjListBean, BaseViewHolder> {


    /**
     * 0分配订单列表
     * 1 抢单列表
     */
    private int type;

    /**
     * 0分配订单列表倒计时
     * 1 抢单列表倒计时
     * @param type
     */
    public void setType(int type) {
        // Only stores the flag. Rows already shown keep their state until they are bound again.
        this.type = type;
    }


    private List<IndexOrderListBean.DataBean.ObjListBean> data;
    public AssignAdapter(@Nullable List<IndexOrderListBean.DataBean.ObjListBean> data) {
        super(R.layout.item_assign_layout, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexOrderListBean.DataBean.ObjListBean item) {
        //添加监听
        helper.addOnClickListener(R.id.takeing_order_btn);
        // The take-order, call and location buttons report taps through the item-child click
        // listener, which gets the row position from BaseQuickAdapter.
        helper.addOnClickListener(R.id.call_phone_btn);
        helper.addOnClickListener(R.id.location_btn);

        //是否超时
        //判断当前时间 是否超时
        if (type==1){
            ((CountDownTimerButton)helper.getView(R.id.takeing_order_txt)).stopTimer();
            // In the grab list, every row gets the same label and no countdown, whatever the
            // order's status.
            helper.setText(R.id.takeing_order_txt,"立即抢单");
        }else {
            int orderStatus = item.getOrderStatus();
            // Status 1 shows the accepted label with the timer stopped. Any other status falls
            // through to the overtime check.
            if (orderStatus==1){
                ((CountDownTimerButton)helper.getView(R.id.takeing_order_txt)).stopTimer();
                helper.setText(R.id.takeing_order_txt,"已接单");
            }else {
                // This default is immediately replaced on both branches below, by the overtime
                // label or by the countdown's own display.
                helper.setText(R.id.takeing_order_txt,"立即操作");
                int isOvertimes = item.getIsOvertimes();
                // For an overdue order the timer is stopped after the text is set, so the overtime
                // label is not replaced by a countdown.
                if (isOvertimes==1){//已超时
                    helper.setText(R.id.takeing_order_txt,"确认接单(已超时)");
                    ((CountDownTimerButton)helper.getView(R.id.takeing_order_txt)).stopTimer();
                }else {//计算可操作时间
                    // The expected finish time string is converted by
                    // StringUtils.StringToTimestamp into an Integer and handed to the button as
                    // its duration.
                    String expectFinishTime = item.getExpectFinishTime();
                    //转成时间戳
                    Integer expectFinishTimestamp = StringUtils.StringToTimestamp(expectFinishTime);
                    CountDownTimerButton  take = helper.getView(R.id.takeing_order_txt);
                    take.setduration(expectFinishTimestamp);
                    // Stopping before starting matters because RecyclerView rebinds the same
                    // button for other rows. Any countdown from an earlier binding is stopped
                    // before this row's countdown begins.
                    take.stopTimer();
                    take.startTimer();
                }
            }
        }

        //设置设备信息
        //设备信息
        String wirelessDevice = "无线 <font color = '#333333'>"
                + item.getWirelessDeviceCount() + "台</font>";
        // Each count is wrapped in a font tag so Html.fromHtml below renders the number and unit
        // in #333333 while the prefix keeps the view's own color.
        String wirelineDevice = "有线 <font color = '#333333'>"
                + item.getWirelineDeviceCount() + "台</font>";
        String otherDevice = "其他设备 <font color = '#333333'>"
                + item.getOtherDeviceCount() + "台</font>";


        //车牌号
        String carNum = item.getCarNum();
        //车架号
        String carVin = item.getCarVin();
        //车辆型号
        String carModel = item.getCarModel();
        //联系方式
        String contactTel = item.getContactTel();

        // Same address rule as in the other order adapters: "null" text counts as empty, and a
        // province equal to the city is written once, followed by the street.
        String province=!TextUtils.isEmpty(item.getProvince())&&!item.getProvince().equals("null")?item.getProvince():"";
        String city=!TextUtils.isEmpty(item.getCity())&&!item.getCity().equals("null")?item.getCity():"";
        String area=!TextUtils.isEmpty(item.getArea())&&!item.getArea().equals("null")?item.getArea():"";
        String street=!TextUtils.isEmpty(item.getServiceAddress())&&!item.getServiceAddress().equals("null")?item.getServiceAddress():"";
        String serviceAddress="";
        if (province!=null&&province.equals(city)){
            serviceAddress=province+street;
        }else {
            serviceAddress=province+city+area+street;
        }

        // Car number, VIN and model each fall back to "无" when empty. So does the whole address
        // when every part was blank.
        helper.setText(R.id.tv_createTime,item.getCreateTime())
                .setText(R.id.tv_carNo,TextUtils.isEmpty(carNum)?"无":carNum)
                .setText(R.id.tv_carVin,TextUtils.isEmpty(carVin)?"无":carVin)
                .setText(R.id.tv_carModel,TextUtils.isEmpty(carModel)?"无":carModel)
                .setText(R.id.tv_wirelineSeviceCount, Html.fromHtml(wirelessDevice))
                .setText(R.id.tv_wirelessDeviceCount, Html.fromHtml(wirelineDevice))
                .setText(R.id.tv_otherDeviceCount, Html.fromHtml(otherDevice))
                .setText(R.id.tv_contactPerson,item.getContactPerson())
                .setText(R.id.tv_contactTel,item.getContactTel())
                .setText(R.id.tv_groupName,item.getGroupCompany())
                .setText(R.id.tv_install_mode, StringUtils.getInstallMode(item.getInstallMode()))
                .setText(R.id.tv_serviceAddress, serviceAddress.equals("") ? "无" : serviceAddress);
        // With false, BaseQuickAdapter sets the view to GONE, so the personal-info block is hidden
        // on every row of this list regardless of the phone number.
        helper.setGone(R.id.person_info_layout,false);

        // Only the icon changes with a missing phone number. The call button is still registered
        // as a click target above.
        if (TextUtils.isEmpty(contactTel)){
            helper.setBackgroundRes(R.id.phone_icon,R.mipmap.dianhua_disable_icon);
        }else {
            helper.setBackgroundRes(R.id.phone_icon,R.mipmap.dianhua_icon);
        }

        //根据订单类型设置背景图片
        switch (item.getServiceType()){
            // Service types 1–3 choose the label image and a default door-time text. Any other
            // value sets neither.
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
        // A non-empty door time replaces the type text chosen in the switch.
        if (!TextUtils.isEmpty(doorDateTime)){
            helper.setText(R.id.tv_doorDateTime,doorDateTime);
        }

        //订单备注
        String remark = item.getOrderRemark();
        // A missing remark is shown as "暂无备注".
        if (TextUtils.isEmpty(remark)){
            helper.setText(R.id.tv_remark,"暂无备注");
        }else {
            helper.setText(R.id.tv_remark,remark);
        }

        //虚拟订单不显示距离
        if (item.getIsVirtual()==0){
            // isVirtual 0 makes the location button visible, and the distance is computed only in
            // this branch. Any other value hides the button.
            helper.setGone(R.id.location_btn,true);
            //获取当前设备 当前位置到服务地的距离
            double calLongtitude = item.getOrderLongitude();
            double calLatitude = item.getOrderLatitude();
            // The device location is read as strings saved under "LATITUDE" and "LONGITUDE". When
            // either fails StringUtils.isDouble, tv_distance is not set on this bind.
            String latitude = SPUtils.getInstance().getValue("LATITUDE", "");
            String longitude = SPUtils.getInstance().getValue("LONGITUDE", "");
            if (StringUtils.isDouble(latitude)&&StringUtils.isDouble(longitude)){
                LatLng startLatln = new LatLng(calLatitude, calLongtitude);
                double serLongtitude = Double.valueOf(longitude);
                double serLantitude = Double.valueOf(latitude);
                LatLng endLatln = new LatLng(serLantitude, serLongtitude);
                double distance = DistanceUtil.getDistance(startLatln, endLatln);//米为单位
                // Below 1000 metres the value is shown as metres. Otherwise it is divided by 1000,
                // for example 3200 becomes 3.2, and shown as "km".
                if (distance<1000){
                    helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance) + "m");
                }else {
                    helper.setText(R.id.tv_distance, StringUtils.getTwoDecimal(distance / 1000d) + "km");
                }
            }
        }else {
            //虚拟订单不显示位置
            helper.setGone(R.id.location_btn,false);
        }

    }
}
