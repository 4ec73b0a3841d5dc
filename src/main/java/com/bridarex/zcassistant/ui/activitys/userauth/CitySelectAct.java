/*
 * Lets the user pick a province, then a city, then a district from lists fetched from the server,
 * and returns the choice to the calling activity. initData wires the list's item click handler and
 * starts by loading provinces. Each successful fetch replaces the shared mDatas rows shown by the
 * adapter and sets mSelectType to 0, 1 or 2, which tells the click handler which level was tapped.
 * A tap on a province or city stores its id and fetches the next level. A tap on a district builds
 * the result Bundle and finishes with RESULT_OK, while back, by button or key, finishes with
 * RESULT_CANCELED.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.MeiTuanBean;
import com.bridarex.zcassistant.models.ProviceData;
import com.bridarex.zcassistant.ui.adapter.CitySelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAct extends BaseNoActivity {

    @BindView(R.id.rv_city_select)
    RecyclerView mRvCity;
    @BindView(R.id.tv_area_city)
    TextView mTvArea;
    @BindView(R.id.tv_province_city)
    TextView mTvProvince;
    @BindView(R.id.tv_city_city)
    TextView mTvCity;

    /**
     * Id of the chosen province, set on a level-0 tap and returned later as the string extra
     * provinceId.
     */
    private int mCurrentPId;
    /**
     * Id of the chosen city, set on a level-1 tap and returned as the int extra cityId.
     */
    private int mCurrentCId;
    private CitySelectAdapter mCitySelectAdapter;
    /**
     * The rows currently listed. setData replaces them on each successful fetch, so a tap position
     * indexes the level that was loaded last.
     */
    private List<MeiTuanBean> mDatas;
    /**
     * Level of the rows in mDatas: 0 for provinces, 1 for cities, 2 for districts. It changes only
     * when a fetch returns a non-empty list, so after an empty or failed fetch the old rows and
     * level stay in place.
     */
    private int mSelectType ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {

        // The province tab starts highlighted in blue as the active step.
        mTvProvince.setTextColor(Color.parseColor("#03a9f4"));
        mRvCity.setLayoutManager(new LinearLayoutManager(mGloabContext));
        // The adapter starts empty. Rows arrive only through setData after getProvince succeeds.
        mCitySelectAdapter = new CitySelectAdapter(new ArrayList<>());
    }

    @Override
    public void initData() {

        mCitySelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

               switch (mSelectType) {
                   case  0:
                       mTvProvince.setText(mDatas.get(position).getCity());

                       // Shows the city tab with a prompt in the active blue and turns the
                       // province tab black, which moves the highlight one step to the right.
                       mTvCity.setVisibility(View.VISIBLE);
                       mTvCity.setText("请选择");
                       mTvCity.setTextColor(getResources().getColor(R.color.blue_03a9f4));

                       mTvProvince.setTextColor(getResources().getColor(R.color.black_2b2b2b));

                       mCurrentPId = mDatas.get(position).getCityId();

                       // The city request is keyed by the province id, passed as text.
                       getCityList(String.valueOf(mCurrentPId));

                       break;
                   case  1:

                       mTvCity.setText(mDatas.get(position).getCity());

                       // Same pattern one level down: the district tab appears highlighted and the
                       // city tab turns black.
                       mTvArea.setVisibility(View.VISIBLE);
                       mTvArea.setText("请选择");
                       mTvArea.setTextColor(getResources().getColor(R.color.blue_03a9f4));

                       mTvCity.setTextColor(getResources().getColor(R.color.black_2b2b2b));

                       mCurrentCId = mDatas.get(position).getCityId();
                       getCityArea(String.valueOf(mCurrentCId));

                       break;
                   case 2:
                       // This is the last level. The three tab texts now hold the chosen province,
                       // city and district names, and they are read back to build the result.
                       mTvArea.setText(mDatas.get(position).getCity());
                       mTvArea.setTextColor(getResources().getColor(R.color.black_2b2b2b));

                       Intent intent = new Intent();
                       Bundle bundle = new Bundle();

                       String cityName = mTvCity.getText().toString();
                       String provinceName = mTvProvince.getText().toString();
                       String areaName = mTvArea.getText().toString();

                       // cityId is returned as an int, but provinceId as a string.
                       bundle.putInt("cityId",mCurrentCId);
                       bundle.putString("provinceId",mCurrentPId+"");
                       // When the province and city names are equal, the city is left out of
                       // LocationName so the name is not repeated. For example, province "A", city
                       // "A", district "B" gives "AB", while "A", "C", "B" gives "ACB".
                       if(provinceName.equals(cityName)){
                           bundle.putString("LocationName",provinceName+areaName);
                       }else{
                           bundle.putString("LocationName",provinceName+cityName+areaName);

                       }
                       bundle.putString("CityName",cityName);
                       bundle.putString("ProvinceName",provinceName);

                       intent.putExtras(bundle);
                       setResult(RESULT_OK,intent);
                       finish();

                       break;

               }
            }
        });

        mRvCity.setAdapter(mCitySelectAdapter);
        // Provinces are loaded only after the adapter and its click handler are in place, so the
        // handler is ready before any rows appear.
        getProvince();
    }

    @OnClick({R.id.back_btn})
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The toolbar back button and the hardware back key both end with RESULT_CANCELED
                // and no extras.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            setResult(RESULT_CANCELED);
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取省份
     */
    private void getProvince() {
        // Each fetch shows the loading dialog and dismisses it on both success and failure. The
        // post is asynchronous, so the method returns before any data arrives.
        showDialog();
        final HttpInfo info = NetMannger.getInstance(

        ).getProvinceList();
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info,
                new BaseCallBack2<ProviceData>() {
                    @Override
                    public void onSuccess(HttpInfo info, ProviceData data) {
                        dismissDialog();
                        // Only a non-null, non-empty list replaces the rows and sets the level to
                        // 0.
                        if (data != null && data.getData()!=null&&!data.getData().isEmpty()) {
                            setData(data.getData());
                            mSelectType = 0;
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        dismissDialog();
                    }
                });
    }

    /**
     * 获取城市
     */
    private void getCityList(String pid) {
        showDialog();
        final HttpInfo info = NetMannger.getInstance()
                .getCityList(pid);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info,
                new BaseCallBack2<ProviceData>() {
                    @Override
                    public void onSuccess(HttpInfo info, ProviceData data) {

                        // Follows the same rule as getProvince but sets level 1. Here the dialog
                        // is dismissed after the list is updated.
                        if (data != null && data.getData()!=null&&!data.getData().isEmpty()) {
                            setData(data.getData());
                            mSelectType = 1;

                        }

                        dismissDialog();
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        dismissDialog();
                    }
                });
    }

    /**
     * 获取区县
     */
    private void getCityArea(String pid) {
        showDialog();
        final HttpInfo info = NetMannger.getInstance()
                .getCityAreaList(pid);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info,
                new BaseCallBack2<ProviceData>() {
                    @Override
                    public void onSuccess(HttpInfo info, ProviceData data) {
                        dismissDialog();
                        // A non-empty district list sets level 2, so the next tap builds the
                        // result.
                        if (data != null && data.getData()!=null&&!data.getData().isEmpty()) {
                            setData(data.getData());
                            mSelectType = 2;
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Turns server rows into MeiTuanBean items by copying name, id, cid and pid, then passes them
     * to the adapter.
     */
    private void setData(List<ProviceData.DataBean> data) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Clears in place, so mDatas stays the same list object that is passed to the adapter each
        // time.
        mDatas.clear();

        for (int i = 0; i < data.size(); i++) {
            MeiTuanBean bean = new MeiTuanBean();
            bean.setCity(data.get(i).getName());
            bean.setCityId(data.get(i).getId());
            bean.setCid(data.get(i).getCid());
            bean.setPid(data.get(i).getPid());
            mDatas.add(bean);

        }

        mCitySelectAdapter.setNewData(mDatas);
        // notifyDataSetChanged redraws the list with the new rows.
        mCitySelectAdapter.notifyDataSetChanged();
    }
}
