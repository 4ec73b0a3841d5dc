/*
 * Shows the user's orders in five status tabs (unfinished, under review, review rejected,
 * abnormal, finished), with a count on each tab, and lets the user search orders by typed text or
 * by a camera scan of a VIN or a licence plate. initView connects the pager and the TabLayout,
 * gives each tab a custom count-and-label view, narrows the tabs to their text width and requests
 * the counts. setListener builds the scan popup, whose two choices start the recognition screens
 * that report back through onActivityResult. The field index holds the selected page, and the page
 * listener keeps it in step with the pager; it is passed to the search screen and in refresh
 * events as the order type. Sticky EventBus events, onResume and the refreshOrder methods switch
 * pages or reload the counts.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseLazyFragment;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.OrderCountBean;
import com.bridarex.zcassistant.ui.activitys.orderlist.SearchOrderAct;
import com.bridarex.zcassistant.ui.adapter.OrderTabLayoutAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.etop.PLDemo.EtScanPlateActivity;
import com.etop.utils.PlateInfoConfig;
import com.etop.utils.VinInfoConfig;
import com.etop.vincode.EtVinScanActivity;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:我的订单页面
 */
public class OrdersFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.tab_myorder)
    TabLayout mTabLayout;
    @BindView(R.id.pager_myorder)
    ViewPager mPager;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    /**
     * Scan button; it is hidden on the finished tab, where orders are searched by device number
     * instead.
     */
    @BindView(R.id.scanning_id)
    RelativeLayout scanning_id;
    /**
     * Search box placeholder: a click opens the search screen rather than taking input here, and
     * its hint changes with the selected tab.
     */
    @BindView(R.id.device_id)
    TextView device_id;

    private View mTitleUnFinish, mTitleFinish, mTitleChecking, mTitleReturnBack, mTitleAnomaly;//标签布局
    /**
     * Count labels filled by orderCount; they stay null until initView inflates them, which is why
     * orderCount checks each one before writing.
     */
    private TextView mTvCountUnfinish, mTvCountFinish, mTvCountChecking, mTvCountReturnBack, mTvCountAnomaly;//个数
    private TextView mTvTypeUnfinish, mTvTypeFinish, mTvTypeChecking, mTvTypeReturnBack, mTvTypeAnomaly;
    private MyPopWin mMyWin;
    private PopupWindow mPhotoWin;
    /**
     * Selected page, 0 to 4 in tab order: unfinished, under review, rejected, abnormal, finished.
     * It is sent to the search screen and in event 10011 as the order type.
     */
    private int index = 0;
    /**
     * Request code used both when asking for the camera and when matching the EasyPermissions
     * callbacks.
     */
    private static int REQUEST_CAMERA_PERMISSION =11001;


    /**
     * A type of 1 makes initView open on the rejected tab (page 2); any other value, or no
     * argument, opens page 0.
     */
    public static OrdersFragment newInstance(int type){
        OrdersFragment ordersFragment=new OrdersFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("INTENT_0RDER_CHECKNOT_TYPE",type);
        ordersFragment.setArguments(bundle);
        return ordersFragment;
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This is read before the adapter is set, so the starting page and the highlight on its
        // custom tab agree. For example, newInstance(1) gives index 2, so the pager opens on the
        // rejected tab and that tab's text is coloured.
        if(getArguments()!=null && getArguments().getInt("INTENT_0RDER_CHECKNOT_TYPE",0) ==1){
            //显示审核不通过页面
            index=2;
        }
        // mMyWin must exist before setListener builds the scan popup from it.
        mMyWin = new MyPopWin(mActivity);
        OrderTabLayoutAdapter adapter=new OrderTabLayoutAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the getTabAt(0) to getTabAt(4)
        // calls below need the adapter to supply five pages; getTabAt returns null past the last
        // tab.
        mTabLayout.setupWithViewPager(mPager);
        //设置tab的模式 TabLayout.MODE_SCROLLABLE可滚动  TabLayout.MODE_FIXED不可滚动
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //选中index对应的Fragment
        mPager.setCurrentItem(index);
        // Added after the starting page is set, so it does not fire for that page; index is
        // updated here on every later page change.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index=position;
                // The first four tabs search by plate or VIN and show the scan button; the
                // finished tab searches by device number and hides it. Each page also logs its own
                // analytics event.
                switch (index) {
                    case 0:
                        UMengUtils.mobClick(mContext, "Order_Incomplete");
                        scanning_id.setVisibility(View.VISIBLE);
                        device_id.setHint("请输入车牌号/车架号");
                        break;
                    case 1:
                        UMengUtils.mobClick(mContext, "Order_Audit");
                        scanning_id.setVisibility(View.VISIBLE);
                        device_id.setHint("请输入车牌号/车架号");
                        break;
                    case 2://审核不通过
                        UMengUtils.mobClick(mContext, "Order_AuditNoPass");
                        scanning_id.setVisibility(View.VISIBLE);
                        device_id.setHint("请输入车牌号/车架号");
                        break;
                    case 3://异常
                        UMengUtils.mobClick(mContext, "Order_Abnormal");
                        scanning_id.setVisibility(View.VISIBLE);
                        device_id.setHint("请输入车牌号/车架号");
                        break;
                    case 4:// 已完成
                        UMengUtils.mobClick(mContext, "Order_Complete");
                        scanning_id.setVisibility(View.GONE);
                        device_id.setHint("请输入设备号");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //自定义TabLayout的标签
        mTitleUnFinish = View.inflate(mContext, R.layout.item_title_tablayout_layout, null);
        mTvCountUnfinish = (TextView) mTitleUnFinish.findViewById(R.id.tv_count_title);
        mTvTypeUnfinish = (TextView) mTitleUnFinish.findViewById(R.id.tv_type_title);
        // Each count shows 0 until orderCount's response arrives.
        mTvCountUnfinish.setText("0");
        mTvTypeUnfinish.setText("未完成");
        // Only pages 0 and 2 can be the starting page, so only those two tabs get a starting
        // highlight here; the tab-selected listener, added later, handles every highlight after
        // that.
        if(index == 0){
            mTvCountUnfinish.setTextColor( mContext.getResources().getColor(R.color.color_1f6ef8));
            mTvTypeUnfinish.setTextColor( mContext.getResources().getColor(R.color.color_1f6ef8));
        }
        mTabLayout.getTabAt(0).setCustomView(mTitleUnFinish);

        mTitleChecking = View.inflate(mContext, R.layout.item_title_tablayout_layout, null);
        mTvCountChecking = (TextView) mTitleChecking.findViewById(R.id.tv_count_title);
        mTvTypeChecking = (TextView) mTitleChecking.findViewById(R.id.tv_type_title);
        mTvCountChecking.setText("0");
        mTvTypeChecking.setText("审核中");
        mTabLayout.getTabAt(1).setCustomView(mTitleChecking);

        mTitleReturnBack = View.inflate(mContext, R.layout.item_title_tablayout_layout, null);
        mTvCountReturnBack = (TextView) mTitleReturnBack.findViewById(R.id.tv_count_title);
        mTvTypeReturnBack = (TextView) mTitleReturnBack.findViewById(R.id.tv_type_title);
        mTvCountReturnBack.setText("0");
        mTvTypeReturnBack.setText("审核不通过");
        if(index == 2){
            mTvCountReturnBack.setTextColor( mContext.getResources().getColor(R.color.color_1f6ef8));
            mTvTypeReturnBack.setTextColor( mContext.getResources().getColor(R.color.color_1f6ef8));
        }
        mTabLayout.getTabAt(2).setCustomView(mTitleReturnBack);


        mTitleAnomaly = View.inflate(mContext, R.layout.item_title_tablayout_layout, null);
        mTvCountAnomaly = (TextView) mTitleAnomaly.findViewById(R.id.tv_count_title);
        mTvTypeAnomaly = (TextView) mTitleAnomaly.findViewById(R.id.tv_type_title);
        mTvCountAnomaly.setText("0");
        mTvTypeAnomaly.setText("异常订单");
        mTabLayout.getTabAt(3).setCustomView(mTitleAnomaly);

        mTitleFinish = View.inflate(mContext, R.layout.item_title_tablayout_layout, null);
        mTvCountFinish = (TextView) mTitleFinish.findViewById(R.id.tv_count_title);
        mTvTypeFinish = (TextView) mTitleFinish.findViewById(R.id.tv_type_title);
        mTvCountFinish.setText("0");
        mTvTypeFinish.setText("已完成");
        mTabLayout.getTabAt(4).setCustomView(mTitleFinish);

        //利用反射使TabLayout适应内容宽度
        setTabLayout();

        //获取订单数
        orderCount();

        // The selected tab's count and label take color_1f6ef8, and the tab being left goes back
        // to color_646464. Because this listener is added after the starting page is chosen, the
        // starting tab is coloured by hand above.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab was given a custom view above, so getCustomView is expected to return
                // non-null here.
                View v=tab.getCustomView();
                TextView countTexView=v.findViewById(R.id.tv_count_title);
                TextView typeTexView=v.findViewById(R.id.tv_type_title);
                countTexView.setTextColor(getResources().getColor(R.color.color_1f6ef8));
                typeTexView.setTextColor(getResources().getColor(R.color.color_1f6ef8));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v=tab.getCustomView();
                TextView countTexView=v.findViewById(R.id.tv_count_title);
                TextView typeTexView=v.findViewById(R.id.tv_type_title);
                countTexView.setTextColor(getResources().getColor(R.color.color_646464));
                typeTexView.setTextColor(getResources().getColor(R.color.color_646464));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Posted to the TabLayout, so it runs after layout, when text widths are known. It reads
     * TabLayout's private mTabStrip field and each tab view's mTextView field by reflection,
     * removes the tab view's padding, sets its width to the text width and gives it 10 px margins
     * on each side. Any exception, for example when a support-library build names those fields
     * differently, is caught and printed, and the default tab widths stay.
     */
    private void setTabLayout() {
        //利用反射使TabLayout适应内容宽度
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到TabLayout的mTabStrip属性
                    Field mTabStripField = mTabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(mTabLayout);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);


                        //因为我想要的效果是    字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports width 0. measure(0, 0)
                        // uses UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //局部更改容器的宽
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = 10;
                        params.rightMargin = 10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches all five counts in one asynchronous GET and writes each into its tab label. A null
     * bean or null data leaves the labels unchanged. On failure, the server and network codes and
     * the server message are logged.
     */
    private void orderCount() {
        HttpInfo info = NetMannger.getInstance().orderCount();
        OkHttpUtil.getDefault(mContext).doGetAsync(info, new BaseCallBack2<OrderCountBean>() {

            @Override
            public void onSuccess(HttpInfo info, OrderCountBean bean) {
                if(bean!=null && bean.getData()!=null){
                    //已完成
                    int complate=bean.getData().getComplate();
                    //异常订单
                    int errorOrder=bean.getData().getErrorOrder();
                    //审核中[安装完成,录入车辆信息]
                    int installComplate=bean.getData().getInstallComplate();
                    //未完成
                    int notcomplate=bean.getData().getNotcomplate();
                    //审核不通过
                    int notPass=bean.getData().getNotPass();
                    // Server fields map to tabs as follows: notcomplate to unfinished, complate to
                    // finished, errorOrder to abnormal, notPass to rejected, installComplate to
                    // under review.
                    if(mTvCountUnfinish!=null) mTvCountUnfinish.setText(notcomplate+"");
                    if(mTvCountFinish!=null) mTvCountFinish.setText(complate+"");
                    if(mTvCountAnomaly!=null)  mTvCountAnomaly.setText(errorOrder+"");
                    if(mTvCountReturnBack!=null) mTvCountReturnBack.setText(notPass+"");
                    if(mTvCountChecking!=null) mTvCountChecking.setText(installComplate+"");
                }
            }
            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("获取订单异常 =="+info.getRetCode());
                    Logger.e("获取订单异常 =="+info.getNetCode());
                    Logger.e("获取订单异常 =="+info.getRetDetail());

                    String msg = "服务器返回码:" + info.getRetCode()
                            + "---网络返回码:" + info.getNetCode()
                            + "---服务器返回消息:" + info.getRetDetail();
                    // The failure text is shown to the user only when Constants.isDebug is set;
                    // otherwise it is only logged.
                    if(Constants.isDebug){
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void setListener() {
        // Builds the scan popup once. selectTakePhoto starts VIN scanning with request code 2007,
        // and selectAlbum starts plate scanning with request code 19; onActivityResult tells the
        // two results apart by these codes.
        mPhotoWin = mMyWin.getPhotoCarOcrWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {
                Intent intent = new Intent(getActivity(), EtVinScanActivity.class);
                VinInfoConfig vinInfoConfig = new VinInfoConfig();
                //调用带有配置的扫描界面
                intent.putExtra("vincodeConfig", vinInfoConfig);
                startActivityForResult(intent, 2007);
            }

            @Override
            public void selectAlbum() {
                Intent intent = new Intent(getActivity(), EtScanPlateActivity.class);
                //新建一个车牌识别配置类
                PlateInfoConfig plateInfoConfig = new PlateInfoConfig();
                intent.putExtra("plateConfig", plateInfoConfig);
                startActivityForResult(intent, 19);
            }
        });
    }

    //检测相机权限
    private boolean checkPermissions() {
        // Returns true when the camera is already allowed, so the caller can show the popup at
        // once. Otherwise it asks for the permission and returns false, and the popup is shown
        // later from onPermissionsGranted.
        boolean result = true;
        // The callbacks below match on this same request code. The request goes through
        // getParentFragment, so this fragment must be hosted inside another fragment or this line
        // throws.
        if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            getParentFragment().requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call runs first; EasyPermissions then turns the raw results into a call to
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //接管
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限申请成功
     *
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request is acted on. Its first granted permission is checked because
        // only the camera was asked for; granting it opens the scan popup the user first tapped
        // for.
        if(requestCode== REQUEST_CAMERA_PERMISSION  && perms.get(0).equals(Manifest.permission.CAMERA)){
            mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
        }
    }

    /**
     * 权限申请失败
     *
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A camera refusal only shows a toast, and the scan popup is not opened.
        if(requestCode==REQUEST_CAMERA_PERMISSION  && perms.get(0).equals(Manifest.permission.CAMERA)){
            ToastUtils.showToast("相机权限授权失败");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 2007) { //车架号识别
            String result = data.getStringExtra("recogResult");
            Bundle bundle = new Bundle();
            bundle.putString("search", result);
            bundle.putInt("type", index);
            AppUtils.jump2Next(mActivity, SearchOrderAct.class, bundle, false);
        } else if (data != null && requestCode == 19) { //车牌识别
            // A plate scan may return several reads, and only the first one is used. An absent or
            // empty list does nothing.
            ArrayList<String> list = data.getStringArrayListExtra("listResult");
            if (list != null && list.size() > 0) {
                String result = list.get(0);
                // A read shorter than 5 characters is rejected. For example, a 7-character plate
                // opens the search, while a 4-character read shows an invalid-plate toast.
                if (result.length() >= 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search", result);
                    bundle.putInt("type", index);
                    AppUtils.jump2Next(mActivity, SearchOrderAct.class, bundle, false);

                } else {
                    ToastUtils.showToast(mContext, "车牌不合法");
                }
            }
        }

    }

    /**
     * Code 10004 switches to the rejected tab and code 10010 reloads the counts; other codes get
     * only the base-class handling.
     */
    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        super.receiveStickyEvent(messageEvent);
        if(messageEvent.getCode() == 10004) { //刷新审核不通过
            // index is set directly because setCurrentItem does not fire onPageSelected when the
            // pager is already on page 2.
            index = 2;
            mPager.setCurrentItem(2);
        }  else if(messageEvent.getCode() == 10010) { //刷新订单数量
            orderCount();
        }
    }

    /**
     * The scan button checks the camera permission only on Android 6.0 (M) and later, where
     * permissions are granted at runtime; earlier versions show the popup at once. The search box
     * and the search icon both open the search screen with an empty query and the current tab as
     * type.
     */
    @OnClick({R.id.scanning_id, R.id.device_id, R.id.search_id})
    public void onclickView(View v) {
        switch (v.getId()) {
            case R.id.scanning_id:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions())
                        //打开selectTakePhotoWindow
                        mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
                } else {
                    mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
                }

                break;
            case R.id.device_id:
            case R.id.search_id:
                Bundle bundle = new Bundle();
                bundle.putString("search", "");
                bundle.putInt("type", index);
                AppUtils.jump2Next(mActivity, SearchOrderAct.class, bundle, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends event 10011 with the current page each time the fragment resumes.
        EventBusUtil.sendEvent(new MessageEvent<>(10011, index));
    }
    /**
     * 刷新订单
     */
    public void refreshOrder() {
        // Same event as onResume, followed by a fresh count request.
        EventBusUtil.sendEvent(new MessageEvent<>(10011, index));
        orderCount();
    }

    /**
     * 刷新订单
     * @param i
     */
    public void refreshOrder(int i) {
        // i should be 0 to 4. ViewPager clamps out-of-range values to its pages, but the event
        // below still carries i unchanged.
        mPager.setCurrentItem(i);
        EventBusUtil.sendEvent(new MessageEvent<>(10011, i));
        orderCount();
   }
   /**
    * Does the same page switch as sticky event 10004, without reloading the counts.
    */
   public  void  refreshCheckNot(){
       index = 2;
       mPager.setCurrentItem(2);
   }

}
