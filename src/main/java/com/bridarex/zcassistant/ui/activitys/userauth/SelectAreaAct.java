/*
 * Lets the user pick one or more districts of a city and passes the choice on through EventBus.
 * initData reads the city, province, caller name and saved area ids from the launching intent,
 * decides which header and footer rows show, and starts getCityArea, which fills the TagFlowLayout
 * and preselects tags. The change-city button opens SelectProvinceAct with request 100, and
 * onActivityResult takes the new city, sets isChange and reloads. The next button joins the
 * selected areas into comma-separated ids and names, posts a SelectIWorkAge event with the
 * province and city, and closes this screen.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.models.ProviceData;
import com.bridarex.zcassistant.utils.AppManager;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区域
 * 设置工作地点
 */
public class SelectAreaAct extends BaseNoActivity {
    /**
     * Shows one tag per entry of list, in the same order, so a selected position indexes straight
     * into list.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * Name of the calling screen; "MyUserVerityDetailAct" and "SelectProvinceAct" change which
     * rows show, and the first also changes how tags are styled.
     */
    private String from;
    private String areaId;
    private String provinceId;
    /**
     * cityId chooses which areas getCityArea fetches. With the other ids and names here, it is
     * copied into the posted event. onActivityResult replaces these values when the user picks
     * another city.
     */
    private String cityId, cityName;
    private String provinceName;
    /**
     * Holds the areas from the last non-empty response. It is cleared and refilled in place, so
     * the adapter built on it and the positions from getSelectedList stay aligned.
     */
    private List<ProviceData.DataBean> list = new ArrayList<>();
    private List<String> savedAreaIds;
    /**
     * Set once the user picks a different city and never reset, so every later reload in this
     * screen ignores savedAreaIds.
     */
    private boolean isChange = false;

    @Override
    public void initView() {
        mInflater = LayoutInflater.from(mGloabContext);
    }

    @Override
    public void initData() {
        // Without extras nothing is read, cityId stays null and no area request is made.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            from = getIntent().getExtras().getString("from");
            areaId = getIntent().getExtras().getString("AreaId");
            cityName = getIntent().getExtras().getString("cityName");
            provinceName = getIntent().getExtras().getString("provinceName");
            cityId = getIntent().getExtras().getString("cityId");
            provinceId = getIntent().getExtras().getString("provinceId");
            // The area fetch starts before savedAreaIds is parsed below. This relies on the async
            // callback running after initData returns, so that savedAreaIds is set by then.
            if(!TextUtils.isEmpty(cityId)){
                getCityArea();
            }
            Logger.e("省市区 ==provinceName=="+provinceName);
            Logger.e("省市区 ==cityName=="+cityName);
            // Opened from the work-location detail screen, both the location row and the bottom
            // bar are hidden, so only the tags show.
            if(!TextUtils.isEmpty(from)&&from.equals("MyUserVerityDetailAct")){
                //工作地点
                ll_location.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
            }else{
                if(!TextUtils.isEmpty(from)&&from.equals("SelectProvinceAct")){
                    //市内区域选择
                    ll_location.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                }else{
                    // Any other caller, including a null from, shows the location row. The row is
                    // filled only when provinceName is set: provinceName "P" and cityName "C" give
                    // "当前定位：PC".
                    ll_location.setVisibility(View.VISIBLE);
                    //显示当前定位
                    if(!TextUtils.isEmpty(provinceName)){
                        tv_address.setText("当前定位："+provinceName+cityName);
                    }
                }

            }
            // areaId is a comma-separated id list, e.g. "12,15" gives ["12","15"]. savedAreaIds
            // stays null when areaId is empty, and then every area starts selected.
            if(!TextUtils.isEmpty(areaId)){
                String[]areaIds = areaId.split(",");
                // split drops trailing empty strings, so "12," yields ["12"], while "," yields an
                // empty array and leaves savedAreaIds null.
                if(areaIds.length>0){
                    savedAreaIds = Arrays.asList(areaIds);
                }
            }
        }
         }

    @Override
    public void setListener() {

    }

    /**
     * Handles the four buttons wired in SelectAreaAct_ViewBinding; back and cancel both just close
     * the screen without posting anything.
     */
    @OnClick({R.id.back_btn,R.id.tv_change_city,R.id.tv_cancel,R.id.tv_next})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_change_city:
                //返回到选择省市列表
                Bundle bundle = new Bundle();
                // The caller name "SelectAddressAct" makes SelectProvinceAct return the picked
                // city as a result instead of opening another area screen. Request code 100 is
                // what onActivityResult matches.
                bundle.putString("from","SelectAddressAct");
                AppUtils.jumpForResult(mActivity, SelectProvinceAct.class,bundle,100,false);
                break;
            case R.id.tv_next:
                Set<Integer> set = mFlowLayout.getSelectedList();
                if(set.isEmpty()){
                    ToastUtils.showToast("请选择一个区域");
                    return;
                }
                StringBuffer ids = new StringBuffer();
                StringBuffer names = new StringBuffer();
                for (Integer pos : set) {
                    // The bound check skips any position beyond the current list, so only areas
                    // still in list are reported.
                    if(pos<list.size()){
                        ProviceData.DataBean area = list.get(pos);
                        ids.append(area.getId());
                        ids.append(",");
                        names.append(area.getName());
                        names.append(",");
                    }
                }
                // Each kept area adds one trailing comma to each buffer, so one delete per buffer
                // strips it. Areas 5 "A" and 9 "B" give "5,9," then "5,9", and "A,B". The check
                // keeps delete from running on an empty buffer.
                if(!TextUtils.isEmpty(ids.toString())){
                    //去掉最后的逗号
                    ids.delete(ids.length()-1,ids.length());
                    names.delete(names.length()-1,names.length());
                }
                // Asks AppManager to close SelectProvinceAct too, which can sit below this screen
                // when the flow came through the city list.
                AppManager.me().finishActivity(SelectProvinceAct.class);
                //更改工作地点
                EventEntity.SelectIWorkAge areaEvent = new EventEntity.SelectIWorkAge();
                areaEvent.setContent(names.toString());
                areaEvent.setIds(ids.toString());
                areaEvent.setProvince(provinceId);//省id
                areaEvent.setCity(cityId);//市id
                areaEvent.setCityName(cityName);
                areaEvent.setProvinceName(provinceName);
                // Type 4, the ids, names, province and city travel together in one event on the
                // default EventBus. ids and names can still be empty strings if no selected
                // position fell inside list.
                areaEvent.setType(4);
                EventBus.getDefault().post(areaEvent);
                finish();
                break;
        }
        }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts; the city list sends RESULT_CANCELED on back, which
        // leaves everything unchanged.
        if(resultCode==RESULT_OK&&data!=null){
            switch (requestCode){
                case 100:
                    if(data.getExtras()!=null){
                        //获取选择的地点信息
                        String changeCityName = data.getExtras().getString("CityName");
                        // Compared by city name, not id, so picking the same city again, or a
                        // result without CityName, keeps the current tags. The keys read here
                        // match the ones SelectProvinceAct puts in its result bundle.
                        if(changeCityName!=null&&!changeCityName.equals(cityName)){
                            //只有后一次的和点击的不一样才进行刷新操作
                            cityId = data.getExtras().getString("cityId");
                            provinceId = data.getExtras().getString("provinceId");
                            provinceName = data.getExtras().getString("ProvinceName");
                            cityName = data.getExtras().getString("CityName");//更改
                            String loactionName = data.getExtras().getString("LocationName");
                            if(!TextUtils.isEmpty(loactionName)){
                                tv_address.setText("当前定位："+loactionName);
                            }
                            // Once the city changes, the previously saved area ids no longer
                            // apply. The reload then selects every area instead of matching
                            // savedAreaIds.
                            isChange = true;
                            //获取对应区域
                            getCityArea();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Loads the areas for cityId, then rebuilds the tag list. Saved ids from savedAreaIds are
     * preselected unless the city was changed; with no saved ids, or after a change, every area is
     * preselected. An empty or null response leaves the old list and adapter in place.
     */
    private void getCityArea() {
        // The dialog shown here is dismissed on both success and failure; a failure leaves the old
        // tags in place.
        showDialog();
        HttpInfo info = NetMannger.getInstance().getCityAreaList(cityId);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info, new BaseCallBack2<ProviceData>() {
            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
            }

            @Override
            public void onSuccess(HttpInfo info, ProviceData model) {
                dismissDialog();
                if(model!=null&&model.getData()!=null&&!model.getData().isEmpty()){
                    list.clear();
                    list.addAll(model.getData());
                    //初始化区域选择状态为默认选择
                    for (int i = 0; i < list.size(); i++) {
                        ProviceData.DataBean bean = list.get(i);
                        String id = bean.getId()+"";

                        if(savedAreaIds!=null&&!savedAreaIds.isEmpty()){

                            boolean isContains = false;
                            if(!isChange){
                                for (String savedId : savedAreaIds) {
                                    if(id.equals(savedId)){
                                        isContains = true;
                                        break;
                                    }
                                }
                                if(isContains){
                                    //有该区域，则给它设置为1
                                    bean.setSelect(1);
                                }
                            }

                        }
                    }

                    TagAdapter adapter = new TagAdapter<ProviceData.DataBean>(list)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, ProviceData.DataBean bean)
                        {
                            TextView tv = (TextView) mInflater.inflate(R.layout.view_tag_area,
                                    mFlowLayout, false);
                            tv.setText(bean.getName());
                            // Background and text colour change only for the work-location caller;
                            // other callers keep the layout's own tag look. Which tags are checked
                            // comes from setSelectedList, not from select.
                            if(!TextUtils.isEmpty(from)&&from.equals("MyUserVerityDetailAct")){
                                //工作地点
                                if(bean.getSelect()==1){
                                    tv.setBackgroundResource(R.mipmap.area_select_a);
                                    tv.setTextColor(Color.parseColor("#9B9B9B"));
                                }else{
                                    //不选中
                                    tv.setBackgroundResource(R.drawable.shape_tag_view_bg);
                                    tv.setTextColor(Color.parseColor("#9B9B9B"));
                                }

                            }
                            return tv;
                        }

                    };
                    mFlowLayout.setAdapter(adapter);
                     Set<Integer> set = new HashSet<>();
                    // The second pass builds the positions to check. With saved ids and no city
                    // change it takes only matching positions: saved ["12","15"] over ids 12, 13,
                    // 15 at positions 0, 1, 2 gives {0, 2}. Otherwise it takes all positions, here
                    // {0, 1, 2}.
                    for (int i = 0; i < list.size(); i++) {
                        ProviceData.DataBean bean = list.get(i);
                        String id = bean.getId()+"";

                        if(savedAreaIds!=null&&!savedAreaIds.isEmpty()&&!isChange){

                            boolean isContains = false;
                            for (String savedId : savedAreaIds) {
                                if(id.equals(savedId)){
                                    isContains = true;
                                    break;
                                }
                            }
                            if(isContains){
                                //有该区域，则选中
                               set.add(i);
                            }
                        }else{ //全部默认都选中状态
                            set.add(i);
                        }
                    }
                    // Applied to the new adapter after setAdapter, so it sets the initial checked
                    // tags that getSelectedList later reads on the next button.
                    adapter.setSelectedList(set);

                }
            }
        });
        }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_area;
    
    }
}
