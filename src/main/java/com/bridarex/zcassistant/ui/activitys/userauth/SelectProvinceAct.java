/*
 * A two-column picker shows provinces in one list and the cities of the chosen province in the
 * other. getProvince loads the provinces, selects the first and loads its cities. Tapping a
 * province marks it, stores its id and name, and reloads the cities. Tapping a city returns the
 * city and province to the caller as an activity result when from is "SelectAddressAct"; otherwise
 * it opens SelectAreaAct with those values and from "SelectProvinceAct".
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.ProviceData;
import com.bridarex.zcassistant.models.ProvinceBean;
import com.bridarex.zcassistant.ui.adapter.ProvinceOrCityAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省---市，
 * 从地址修改进入时，选择市后返回省、市的名称；
 * 否则进入区域选择
 */
public class SelectProvinceAct extends BaseNoActivity {
    @BindView(R.id.re_province)
    RecyclerView re_province;
    @BindView(R.id.re_city)
    RecyclerView re_city;
    /**
     * Both adapters wrap the lists below directly, so the lists are changed in place and
     * notifyDataSetChanged then refreshes the view.
     */
    private ProvinceOrCityAdapter mProvinceApdapter;
    private ProvinceOrCityAdapter mCityApdapter;
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private List<ProvinceBean> cityList = new ArrayList<>();
    private String from;
    /**
     * The last selected province, set on first load and on each province tap; it is sent along
     * with any chosen city.
     */
    private String provinceId;
    private String provinceName;
    @Override
    public void initView() {
        // Without extras, from stays null and city taps take the area-screen path.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            from = getIntent().getStringExtra("from");
        }
        mProvinceApdapter = new ProvinceOrCityAdapter(provinceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mGloabContext);
        re_province.setLayoutManager(linearLayoutManager);
        re_province.setAdapter(mProvinceApdapter);
        mProvinceApdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one province ends up with select 1, the tapped one; all others are reset
                // to 0.
                for (int i = 0; i < provinceList.size(); i++) {
                    if(i==position){
                        provinceList.get(i).setSelect(1);
                        provinceId = provinceList.get(i).getId()+"";
                        provinceName = provinceList.get(i).getName();
                    }else{
                        provinceList.get(i).setSelect(0);
                    }
                }
                // getCityList dismisses this dialog on success or failure.
                showDialog();
                getCityList(provinceList.get(position).getId()+"");
                mProvinceApdapter.notifyDataSetChanged();
            }
        });
        //市列表

        mCityApdapter = new ProvinceOrCityAdapter(cityList);
        LinearLayoutManager linearCityLayoutManager = new LinearLayoutManager(mGloabContext);
        re_city.setLayoutManager(linearCityLayoutManager);
        re_city.setAdapter(mCityApdapter);
        mCityApdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String cityName =  cityList.get(position).getName();
                // The result keys match what SelectAreaAct.onActivityResult reads for request 100.
                // LocationName joins the two names with no separator, so "P" and "C" give "PC".
                if(!TextUtils.isEmpty(from)&&from.equals("SelectAddressAct")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("cityId",cityList.get(position).getId()+"");//市id
                    bundle.putString("provinceId",provinceId);//省id
                    //定位名称（省市）
                    bundle.putString("LocationName",provinceName+cityName);//省市名称
                    bundle.putString("CityName",cityName);//市名称
                    bundle.putString("ProvinceName",provinceName);//省名称
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                    }else{
                    //进入区域选择
                    Bundle bundle = new Bundle();
                    bundle.putString("cityId",cityList.get(position).getId()+"");
                    bundle.putString("provinceId",provinceId);
                    bundle.putString("cityName",cityName);
                    bundle.putString("provinceName",provinceName);
                    bundle.putString("from","SelectProvinceAct");
                    AppUtils.jump2Next(mActivity, SelectAreaAct.class,bundle,false);
                }
            }
        });
    }

    @Override
    public void initData() {
        //获取省
        getProvince();
    }

    /**
     * Appends to provinceList without clearing it, so it assumes one successful call per screen.
     * With provinces the city fetch dismisses the dialog; a failure or an empty answer dismisses it
     * here.
     */
    private void getProvince() {
        showDialog();
        HttpInfo info = NetMannger.getInstance().getProvinceList();
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info, new BaseCallBack2<ProviceData>() {
            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                ToastUtils.showToast("获取省份失败");
            }

            @Override
            public void onSuccess(HttpInfo info, ProviceData model) {
                if(model!=null&&model.getData()!=null&&!model.getData().isEmpty()){
                    List<ProviceData.DataBean> list = model.getData();
                    for (ProviceData.DataBean pro : list) {
                        ProvinceBean bean = new ProvinceBean();
                        bean.setName(pro.getName());
                        bean.setCid(pro.getCid());
                        bean.setPid(pro.getPid());
                        // Type 0 marks province entries and type 1 in getCityList marks city
                        // entries, in the one bean type that both adapters share.
                        bean.setType(0);
                        bean.setId(pro.getId());
                        provinceList.add(bean);
                    }
                    //默认获取第一个省
                    ProvinceBean bean = provinceList.get(0);
                    if(bean!=null){
                        bean.setSelect(1);
                        provinceName = bean.getName();/**省份*/
                        provinceId = bean.getId()+"";
                        getCityList(bean.getId()+"");
                    }
                   mProvinceApdapter.notifyDataSetChanged();

                }else{
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Replaces cityList with the cities of province id. It shows no dialog itself; it relies on
     * the caller having shown one, which it dismisses on every path.
     */
    private void getCityList(String id) {

        HttpInfo info = NetMannger.getInstance().getCityList(id);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info, new BaseCallBack2<ProviceData>() {
            @Override
            public void onFailure(HttpInfo info) {
               dismissDialog();
            }

            @Override
            public void onSuccess(HttpInfo info, ProviceData model) {
                // Cleared before the check, so an empty or null answer leaves the city column
                // empty rather than showing the previous province's cities.
                cityList.clear();
                if(model!=null&&model.getData()!=null&&!model.getData().isEmpty()){
                    List<ProviceData.DataBean> list = model.getData();
                    for (ProviceData.DataBean pro : list) {
                        ProvinceBean bean = new ProvinceBean();
                        bean.setName(pro.getName());
                        bean.setCid(pro.getCid());
                        bean.setPid(pro.getPid());
                        bean.setType(1);
                        bean.setId(pro.getId());
                        cityList.add(bean);
                    }

                }
                dismissDialog();
                mCityApdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back_btn})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                // Back from the SelectAddressAct path sets RESULT_CANCELED, which SelectAreaAct
                // ignores because it acts only on RESULT_OK; other callers just close.
                if(!TextUtils.isEmpty(from)&&from.equals("SelectAddressAct")){
                    setResult(RESULT_CANCELED);
                    finish();
                }else{
                    finish();
                }
                break;
        }
        }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(!TextUtils.isEmpty(from)&&from.equals("SelectAddressAct")){
                    setResult(RESULT_CANCELED);
                    finish();
                }else{
                    finish();
                }
                // Returning true consumes the back key so the base class does not also handle it;
                // other keys fall through to super.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain re_province, re_city and back_btn for the binding to succeed.
        return R.layout.activity_select_province;
    }
}
