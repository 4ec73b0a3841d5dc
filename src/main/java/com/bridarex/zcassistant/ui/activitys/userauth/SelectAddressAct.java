/*
 * Lets the user pick a work address, either from place search results or from the device's own
 * location, and posts it on EventBus as an EventEntity.SelectIWorkAge before closing. initView
 * wires a shared PoiInfo list to the adapter, the refresh and load-more handlers and the location
 * startup. The first usable fix from MyLocationListener fills the loc* fields and mCity, then
 * starts a nearby search. Typing a keyword switches to city keyword search. Both kinds of search
 * return through onGetPoiResult, which pages with loadIndex or loadNearIndex. CitySelectAct,
 * opened with request code 100, can replace the city used for keyword search.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.ui.adapter.AddressAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description :选择工作地址
 */
public class SelectAddressAct extends BaseNoActivity implements OnGetPoiSearchResultListener, EasyPermissions.PermissionCallbacks {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_change_city)
  TextView tv_change_city;
  @BindView(R.id.list)
  RecyclerView list;
  @BindView(R.id.edt_key)
  EditText edt_key;
  private AddressAdapter mAdapter;
  /**
   * Backing list handed to AddressAdapter; it is cleared and appended in place, so each change
   * needs a notifyDataSetChanged for the list to redraw.
   */
  private List<PoiInfo> poiInfoList = new ArrayList<>();
  private PoiSearch mPoiSearch;
  /**
   * Next page number for the keyword search; reset to 0 for a new search and raised by one after
   * each non-empty page.
   */
  private int loadIndex = 0;
  /**
   * Next page number for the nearby search, kept apart from loadIndex so the two pagings don't
   * mix.
   */
  private int loadNearIndex = 0;
  /**
   * Keyword last read from edt_key; each handler reads it again, so the box, not this field,
   * decides which search runs.
   */
  private String content = "";
  /**
   * City used by keyword search; while it is empty searchPoi sends nothing and only closes the
   * loading dialog and the refresh states. It is set by the first location fix or by
   * CitySelectAct.
   */
  private String mCity;
  /**
   * Set by the first usable location fix; later fixes are then ignored.
   */
  private boolean isLoc = false;
  /**
   * Set once a keyword search has been sent; after that an empty box no longer falls back to the
   * nearby search on refresh or load-more.
   */
  private boolean isSearCh = false;
  private double latitude;
  private double longitude;
  /**
   * These four are filled only by a location fix, and tapping tv_address needs all of them
   * non-empty.
   */
  private String locAddress;
  private String locCity;
  private String locProvince;
  private String locArea;
  private MyLocationListener myLocationListener;
  /**
   * Request code passed to the permission request and checked in the EasyPermissions callbacks.
   */
  private int ACCESS_FINE_LOCATION = 10002;
  private LocationClient mLocationClient = null;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search_adress;
  }

  @Override
  public void initData() {

  }
  @Override
  public void initView() {
    // The search object must exist before any search, and onGetPoiResult receives every result.
    mPoiSearch = PoiSearch.newInstance();
    mPoiSearch.setOnGetPoiSearchResultListener(this);
    mAdapter = new AddressAdapter(poiInfoList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mGloabContext);
    list.setLayoutManager(layoutManager);
    list.setAdapter(mAdapter);
    /**
     * RecyclerView 监听事件
     */
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes poiInfoList directly, since it is the adapter's own list.
        PoiInfo poi = poiInfoList.get(position);
        EventEntity.SelectIWorkAge selectIWorkAge = new EventEntity.SelectIWorkAge();
        // A result is taken only when address, city, province and area are all non-empty;
        // otherwise a toast asks for more keywords and the page stays open.
        if (!TextUtils.isEmpty(poi.address) && !TextUtils.isEmpty(poi.city) && !TextUtils.isEmpty(poi.getProvince()) && !TextUtils.isEmpty(poi.getArea())) {
          selectIWorkAge.setAddress(poi.address);
          selectIWorkAge.setArea(poi.getArea());
          selectIWorkAge.setCity(poi.city);
          selectIWorkAge.setProvince(poi.getProvince());
          selectIWorkAge.setLocation(poi.getLocation());
          selectIWorkAge.setType(6);
          EventBus.getDefault().post(selectIWorkAge);
          finish();
        } else {
          ToastUtils.showToast("地址为空，请输入更多的关键字搜索");
        }

      }
    });
    // Pull-to-refresh restarts from page 0: a keyword search if the box has text, else the nearby
    // search if no keyword search has been made yet, else a toast and the refresh is closed by
    // hand.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        content = edt_key.getText().toString();
        // Clears an earlier no-more-data flag so load-more works again after the reset.
        refreshlayout.setNoMoreData(false);
        if (!TextUtils.isEmpty(content)) {
          loadIndex = 0;
          searchPoi();
        } else {
          if (!isSearCh) {
            loadNearIndex = 0;
            searchNearByPoi();
          } else {
            ToastUtils.showToast("请输入关键字");
            refreshlayout.finishRefresh();
          }
        }

      }
    });
    // Load-more uses the same choice as refresh but keeps the page index, so it asks for the next
    // page, which onGetPoiResult appends.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        content = edt_key.getText().toString();
        if (!TextUtils.isEmpty(content)) {
          searchPoi();
        } else {
          if (!isSearCh) {
            searchNearByPoi();
          } else {
            ToastUtils.showToast("请输入关键字");
            refreshlayout.finishLoadMore();
          }
        }

      }
    });
    // Location starts only if GPS is enabled; otherwise only a toast is shown and no fix or nearby
    // search happens.
    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    if (locationManager != null) {
      boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//判断GPS是否正常启动
      if (isOpenGPS) {
        // From API 23 fine location is a runtime permission, so it is checked or requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          checkPermissions();
        } else {
          initLocation();
        }
      } else {
        ToastUtils.showToast("请开启GPS，否则影响APP使用");
      }
    }
  }

  /**
   * Without a city the search is skipped, and the dialog and both refresh states are closed here
   * because no result callback will come.
   */
  private void searchPoi() {

    if (TextUtils.isEmpty(mCity)) {
      dismissDialog();
      refreshLayout.finishLoadMore();
      refreshLayout.finishRefresh();
      return;
    }
    Logger.e("POI ==loadIndex==" + loadIndex);
    // Asks for page loadIndex of up to 300 results for the keyword in mCity; the answer arrives in
    // onGetPoiResult.
    mPoiSearch.searchInCity((new PoiCitySearchOption())
        .city(mCity)
        .keyword(content)
        .pageNum(loadIndex)
        .pageCapacity(300)
        .scope(2));
  }

  /**
   * Searches a 1500-metre radius around the stored coordinates with a fixed keyword, paging by
   * loadNearIndex.
   */
  private void searchNearByPoi() {
    mPoiSearch.searchNearby((new PoiNearbySearchOption())
        .location(new LatLng(latitude, longitude))
        .radius(1500)
        .keyword("小区")
        .pageCapacity(300)
        .pageNum(loadNearIndex));
  }


  /**
   * Releases the search object and stops the location client so no callbacks reach a finished
   * activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPoiSearch.destroy();
    if (mLocationClient != null) {
      Logger.d("停止定位");
      mLocationClient.unRegisterLocationListener(myLocationListener);
      mLocationClient.stop();
    }

  }

  @Override
  public void setListener() {
    edt_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME_NULL covers the hardware Enter key, which comes with its key event once for key down
        // and once for key up; only the key down searches. The soft keyboard's search action comes
        // with or without one.
        if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
          if ((keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || i == EditorInfo.IME_ACTION_SEARCH) {
            content = edt_key.getText().toString();
            if (TextUtils.isEmpty(content)) {
              ToastUtils.showToast("输入关键字");
              return true;
            } else {
              // A new keyword search starts at page 0 with paging re-enabled; isSearCh stops later
              // empty-box refreshes from returning to the nearby list.
              refreshLayout.setNoMoreData(false);
              isSearCh = true;
              loadIndex = 0;
              // The dialog is closed by onGetPoiResult, or at once by searchPoi when no city is
              // known.
              showDialog();
              searchPoi();
              AppUtils.hideSoftInput(edt_key);
            }

          }
        }
        return true;
      }
    });
    edt_key.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Emptying the box clears the shown results at once, without any search.
        if (TextUtils.isEmpty(editable.toString())) {
          poiInfoList.clear();
          mAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Click handler for the back button, the current-location line and the city picker.
   */
  @OnClick({R.id.back_btn, R.id.tv_change_city, R.id.tv_address})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.tv_address:
        EventEntity.SelectIWorkAge selectIWorkAge=new EventEntity.SelectIWorkAge();
        // The current location is sent only when all four loc* fields came from a fix; otherwise a
        // toast asks the user to pick province, city and area.
        if(!TextUtils.isEmpty(locAddress)&&!TextUtils.isEmpty(locCity)&&!TextUtils.isEmpty(locProvince)&&!TextUtils.isEmpty(locArea)){
          selectIWorkAge.setAddress(locAddress);
          selectIWorkAge.setArea(locArea);
          selectIWorkAge.setCity(locCity);
          selectIWorkAge.setProvince(locProvince);
          selectIWorkAge.setLocation(new LatLng(latitude,longitude));
          selectIWorkAge.setType(6);
          EventBus.getDefault().post(selectIWorkAge);
          finish();
        }else{
          ToastUtils.showToast("无效定位，请重新选择省市区");
        }


        break;
      case R.id.tv_change_city:
        Bundle bundle = new Bundle();
        bundle.putString("from", "SelectAddressAct");
        // Request code 100 must match the check in onActivityResult.
        AppUtils.jumpForResult(mActivity, CitySelectAct.class, bundle, 100, false);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result with a non-empty LocationName changes anything: mCity takes CityName, so the
    // next keyword search runs in that city, and the label shows LocationName.
    if (resultCode == RESULT_OK) {
      if (null != data) {
        if (requestCode == 100) {
          if (data.getExtras() != null) {
            String cityName = data.getExtras().getString("CityName");
            String loacalName = data.getExtras().getString("LocationName");
            if (!TextUtils.isEmpty(loacalName)) {
              mCity = cityName;
              tv_change_city.setText(loacalName);
            }
          }
        }
      }
    }
  }


  @Override
  public void onGetPoiResult(PoiResult result) {
    // Every result closes the dialog and both refresh states, whichever search sent it.
    dismissDialog();
    refreshLayout.finishLoadMore();
    refreshLayout.finishRefresh();
    content = edt_key.getText().toString();
    // Page 0 replaces the list and later pages append. With an empty box after a keyword search,
    // neither counter applies and nothing is cleared.
    if (!TextUtils.isEmpty(content)) {
      if (loadIndex == 0) {
        poiInfoList.clear();
      }
    } else if (!isSearCh) {
      if (loadNearIndex == 0) {
        poiInfoList.clear();
      }
    }

    // A page with results is appended and its counter advanced; for example, a first keyword page
    // of 300 items sets loadIndex to 1, so load-more asks for page 1.
    List<PoiInfo> lists = result.getAllPoi();
    if (lists != null && lists.size() > 0) {
      poiInfoList.addAll(lists);
      if (!TextUtils.isEmpty(content)) {
        loadIndex++;
      } else {
        if (!isSearCh) {
          loadNearIndex++;
        }
      }
      mAdapter.notifyDataSetChanged();
    } else {
      // A null or empty page marks the end, so load-more stops until a refresh or new search
      // clears the flag.
      refreshLayout.setNoMoreData(true);
    }

  }

  @Override
  public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

  }

  @Override
  public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

  }

  @Override
  public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

  }

  /**
   * If the permission is missing it is requested and location waits for onPermissionsGranted; if
   * it is already held, location starts here at once.
   */
  private void checkPermissions() {
    if (!EasyPermissions.hasPermissions(mGloabContext,
        android.Manifest.permission.ACCESS_FINE_LOCATION)) {
      ActivityCompat.requestPermissions(mActivity, new String[]{
          android.Manifest.permission.ACCESS_FINE_LOCATION
      }, ACCESS_FINE_LOCATION);
    }

    if (EasyPermissions.hasPermissions(mGloabContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
      initLocation();
    }
  }

  /**
   * The client and its options are built only once, but each call registers the listener and
   * starts the client again.
   */
  private void initLocation() {
    if (mLocationClient == null) {
      mLocationClient = new LocationClient(mGloabContext);
      myLocationListener = new MyLocationListener();
      LocationClientOption option = new LocationClientOption();
      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
      //可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
      // LocationMode. Battery_Saving：低功耗；
      // LocationMode. Device_Sensors：仅使用设备；

      option.setCoorType("bd09ll");
      // A scan span of 0 asks the Baidu SDK for a single fix rather than repeated updates.
      option.setScanSpan(0);
      option.setOpenGps(true);
      //可选，设置是否使用gps，默认false
      //使用高精度和仅用设备两种定位模式的，参数必须设置为true
      option.setIsNeedAddress(true);
      option.setLocationNotify(true);
      //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
      option.setIgnoreKillProcess(false);
      //可选，定位SDK内部是一个service，并放到了独立进程。
      // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
      option.SetIgnoreCacheException(false);
      //可选，设置是否收集Crash信息，默认收集，即参数为false
      option.setEnableSimulateGps(false);
      //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
      mLocationClient.setLocOption(option);
      Logger.d("初始化定位");
    }

    // Registration comes before start so the first fix reaches the listener.
    mLocationClient.registerLocationListener(myLocationListener);
    mLocationClient.start();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to EasyPermissions, which calls onPermissionsGranted or
    // onPermissionsDenied.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }


  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // Location starts only when the first granted permission for this request code is fine
    // location.
    if (requestCode == ACCESS_FINE_LOCATION) {
      if (!perms.isEmpty()) {
        String permission = perms.get(0);
        Logger.e("onPermissionsGranted =获取定位权限=");
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
          Logger.e("重新定位");
          initLocation();
        }
      }
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // A denial only shows a toast; no location is taken, so tv_address keeps no location data.
    if (requestCode == ACCESS_FINE_LOCATION) {
      if (!perms.isEmpty()) {
        String permission = perms.get(0);
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
          ToastUtils.showToast("提示开启GPS定位权限");
        }
      }
    }
  }

  /**
   * Takes the first GPS, network or offline fix as the current location and city, then starts the
   * nearby search on the main looper.
   */
  public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      // Only the first accepted fix is used; later callbacks return here.
      if (isLoc) {
        return;
      }
      // Fix types other than these three count as a failure and only change the labels.
      if (location.getLocType() == BDLocation.TypeGpsLocation
          || location.getLocType() == BDLocation.TypeNetWorkLocation
          || location.getLocType() == BDLocation.TypeOffLineLocation) {
        //可以开始进行定位
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The address shown and sent is province, city, district, street and street number joined
        // without separators.
        locAddress = location.getAddress().province + location.getAddress().city + location.getAddress().district + location.getAddress().street + location.getAddress().streetNumber;
        isLoc = true;
        locCity = location.getCity();
        // The located city becomes the keyword-search city until CitySelectAct returns another
        // one.
        mCity = locCity;
        locProvince = location.getProvince();
        locArea = location.getDistrict();
        Logger.e("定位地址 =longitude==" + longitude);
        Logger.e("定位地址 =latitude==" + latitude);
        // The dialog, the search and the labels are posted through MainLooper rather than run
        // directly in this callback.
        MainLooper.getInstance().post(new Runnable() {
          @Override
          public void run() {
            showDialog();
            searchNearByPoi();
            if (!TextUtils.isEmpty(locAddress)) {
              tv_address.setText("当前定位地址：" + locAddress);
              tv_change_city.setText(locProvince + mCity + locArea);
            } else {
              tv_address.setText("未定位，可选择省市区");
              tv_change_city.setText("未定位到省市区");
            }
          }
        });

      } else {
        // A failed fix leaves isLoc false, so a later fix can still be taken.
        MainLooper.getInstance().post(new Runnable() {
          @Override
          public void run() {
            tv_address.setText("未定位，可选择省市区");
            tv_change_city.setText("未定位到省市区");
          }
        });
      }
    }
  }
}
