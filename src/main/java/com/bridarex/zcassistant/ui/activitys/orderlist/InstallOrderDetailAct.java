/*
 * Runs a multi-step device install screen for one order. The presenter loads the order detail,
 * getInstallDetail turns each device into an InstallStepInfoBean, showMoreDeviceList orders those
 * steps and merges any saved draft, and initDeviceList builds one InstallDetailFragment per step.
 * The next and previous buttons move mCurrentPosition across those fragments and check each step
 * before moving on. On the last step the next button builds an InstallOrderReq and hands it to the
 * presenter. Photo events from the fragments lead to capture, watermarking and upload, and the
 * uploaded URL is sent back as an event; when the detail asks for it, a location fix supplies the
 * install address that submission needs.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragmentActivity;
import com.bridarex.zcassistant.models.InstailDetailBean;
import com.bridarex.zcassistant.models.InstallInfoRecordBean;
import com.bridarex.zcassistant.models.InstallOrderReq;
import com.bridarex.zcassistant.models.InstallStepInfoBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.UploadDeviceImgBean;
import com.bridarex.zcassistant.models.message.PictureMessageBean;
import com.bridarex.zcassistant.mvpviews.orderlist.InstallOrderDetailView;
import com.bridarex.zcassistant.presents.orderlist.InstallOrderDetailPresentImp;
import com.bridarex.zcassistant.ui.adapter.StepViewAdapter;
import com.bridarex.zcassistant.ui.fragments.InstallDetailFragment;
import com.bridarex.zcassistant.utils.ComparatorUtils;
import com.bridarex.zcassistant.utils.DensityUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.FileUtils;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.ImageTool;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.PhotoUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.TakePictureManager;
import com.bridarex.zcassistant.utils.ThreadPoolUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;
import com.bridarex.zcassistant.widgets.MyProgressDialog;
import com.bridarex.zcassistant.widgets.dialog.TipsNormalDialog;
import com.lyc.library.utils.StringUtils;
import com.lyc.library.widget.MaterialDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 安装详情布局
 */
public class InstallOrderDetailAct extends BaseMvpFragmentActivity<InstallOrderDetailView,InstallOrderDetailPresentImp> implements
        InstallOrderDetailView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.pre_btn)
    TextView mPreBtn;
    @BindView(R.id.next_btn)
    TextView mNextBtn;
    @BindView(R.id.bottom)
    LinearLayout mBottom;
    /**
     * Order detail returned by the presenter. It is set in getInstallDetail, and initDeviceList
     * reads the install mode from it while the reset action reads the stored address. It stays
     * null until a load succeeds, which is why the reset action checks it first.
     */
    private InstailDetailBean.DataBean mInstalldetail;
    /**
     * Root layout that reports keyboard state; setListener uses it to hide the bottom buttons
     * while the keyboard is open.
     */
    @BindView(R.id.root)
    KeyboardListenRelativeLayout mRoot;
    /**
     * Horizontal step strip, used only when the order has three or more steps; smaller orders
     * leave it hidden and mAdapter null.
     */
    @BindView(R.id.step_view)
    RecyclerView step_view;
    /**
     * Fixed two-node step layout, shown only when the order has exactly two steps.
     */
    @BindView(R.id.step_view_1)
    RelativeLayout step_view_1;

    @BindView(R.id.step_view_layout)
    RelativeLayout step_view_layout;
    /**
     * Second node of the two-step layout; it turns green when the user advances to step two and
     * gray again on going back.
     */
    @BindView(R.id.number_2)
    TextView number_2;
    /**
     * Connector line between the two nodes of the two-step layout; it is recolored together with
     * number_2.
     */
    @BindView(R.id.line_device)
    View line;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_name_2)
    TextView deviceName2;
    /**
     * Request code for the system location settings screen. onActivityResult uses it to tell a
     * return from settings, which retries location, from camera or album results, which go to
     * mTakePictureManager.
     */
    private final int PRIVATE_CODE = 1315;
    /**
     * Row that shows the location address; it is hidden when the loaded detail does not require a
     * location and shown again after a successful fix.
     */
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_address)
    TextView tv_address;

    //拍照水印信息
    private String carModel;
    /**
     * carModel, carVin, carNum and devicePosition are copied from each photo request event and
     * printed onto the watermark panel in dealPicture.
     */
    private String carVin;
    private String carNum;
    private String devicePosition;
    /**
     * Created in initView. It starts camera or album capture and also needs the activity and
     * permission results, which onActivityResult and onRequestPermissionsResult pass to it.
     */
    private TakePictureManager mTakePictureManager;
    /**
     * Progress dialog shown while a photo is processed; a new one is created for each picture in
     * dealPicture and dismissed on success or failure.
     */
    private MyProgressDialog mDialog;
    /**
     * One bean per device step. After showMoreDeviceList sorts it, index i of this list and index
     * i of mCacheFragment describe the same step.
     */
    private List<InstallStepInfoBean> list = new ArrayList<>();
    /**
     * Non-null only when there are three or more steps. The click handlers and setStepView branch
     * on null to choose between the step strip and the fixed two-node layout.
     */
    private StepViewAdapter mAdapter = null;
    /**
     * Index of the visible step, starting at 0. It is used to index both list and mCacheFragment.
     */
    private int mCurrentPosition = 0;
    /**
     * Target index saved when smoothMoveToPosition must scroll past the visible items; the scroll
     * listener uses it for a second pass.
     */
    private int mToPosition;
    /**
     * Set when a second scroll pass is pending. The previous button clears it so a stale pass does
     * not move the strip after the user has gone back.
     */
    private boolean mShouldScroll = false;
    /**
     * Fragments in step order, filled once by initDeviceList. toTargetFragment shows one of them
     * and hides the rest, and submission reads every one of them.
     */
    private List<InstallDetailFragment> mCacheFragment = new ArrayList<>();
    /**
     * mRepairType and pictureType are copied from the photo request event and echoed back in
     * showPicture, so the receiver can tell which slot the uploaded URL belongs to.
     */
    private int mRepairType = 0;
    private int pictureType = 0;
    /**
     * Decoded photo and rendered watermark panel. Both are recycled after an upload result in
     * showPicture and again in onDestroy.
     */
    private Bitmap mPictureBitmap;
    private Bitmap mWaterBitmap;
    /**
     * Prefix of the draft key in SPUtils; for order number "A1" the draft is stored under
     * "INSTALL_A1". The same key is written by saveInstallInfo, read by showMoreDeviceList and
     * removed after a successful install.
     */
    private String PREFIX = "INSTALL_";
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.tv_take_car_model)
    TextView tv_car_model;
    @BindView(R.id.tv_car_sn)
    TextView tv_car_sn;
    @BindView(R.id.tv_take_position)
    TextView tv_take_position;
    @BindView(R.id.tv_take_address)
    TextView tv_take_address;
    @BindView(R.id.tv_take_time)
    TextView tv_take_time;
    /**
     * Panel of watermark text views. dealPicture fills it, renders it to a bitmap and draws that
     * onto the photo.
     */
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    /**
     * Its current text selects the action on tap: "重新定位" retries location, and "开启定位" opens the
     * location settings screen.
     */
    @BindView(R.id.tv_again)
    TextView tv_again;
    /**
     * Restores the address saved on the order. getInstallDetail shows it only for types "2" and
     * "6" when location is required.
     */
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    /**
     * Order number and type come from the intent extras in initData. Type "1" or "5" submits
     * through Instail and type "2" or "6" through InstailEdit, and only type "1" saves drafts.
     */
    private String orderNo = "";
    private String type = "0";
    /**
     * Read from the detail's getIsSzSame in getInstallDetail. It stays 0 until the detail loads,
     * so no location check applies before then.
     */
    private int sameAdd;//为1时提交需要定位地址
    @Override
    public InstallOrderDetailPresentImp initPresenter() {
        return new InstallOrderDetailPresentImp(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_install_order_detail_layout;
    }

    @Override
    protected void initView() {
        // The picture manager must exist before any photo event or activity result arrives, since
        // receiveEvent and onActivityResult call it without a null check.
        mTakePictureManager = new TakePictureManager(this);
    }

    @Override
    protected void initData() {

        Bundle extras = getIntent().getExtras();
        // Both keys are read exactly as written here, with a zero in place of the letter O, so the
        // screen that starts this activity must use the same spelling.
        orderNo = extras.getString("INTENT_0RDER_NO");
        type = extras.getString("INTENT_0RDER_TYPE");
        // The stored flag is reset to 0 before the load, so it reads 0 until getInstallDetail
        // writes this order's value instead of keeping one left by another order.
        SPUtils.getInstance().setIntValue("SAME_ADDRESS",0);
        // Location is started alongside the detail request, so a fix may arrive before sameAdd is
        // known. getInstallDetail shows an earlier fix, and the listener only shows its result
        // when sameAdd is already 1.
        presenter.InstailDetail(orderNo, type);
        // From Android M on, location needs a runtime permission, so checkPermissions asks for it
        // first; older versions go straight to initLocation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            initLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPictureBitmap != null && !mPictureBitmap.isRecycled()) {
            mPictureBitmap.recycle();
            mPictureBitmap = null;
        }
        if (mWaterBitmap != null && !mWaterBitmap.isRecycled()) {
            mWaterBitmap.recycle();
            mWaterBitmap = null;
        }
        // Stopping and unregistering the client keeps a late location callback from updating views
        // after the activity is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
    }

    @Override
    public void setListener() {
        mRoot.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {

            @Override
            public void onKeyboardStateChanged(int state) {
                Logger.e("键盘==state==" + state);
                // State -3 hides the bottom buttons and -2 shows them, so the keyboard does not
                // push the step buttons over the input fields; any other state is ignored.
                switch (state) {
                    case -3:
                        //键盘弹出
                        mBottom.setVisibility(View.GONE);
                        break;
                    case -2:
                        //键盘收起
                        mBottom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick({R.id.pre_btn, R.id.next_btn, R.id.back_btn,R.id.tv_again,R.id.tv_reset})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                showBackDialog();
                break;
            case R.id.next_btn:
                //进行判断下一步是否提交
                if (mCurrentPosition >= 0 && list.size() > mCurrentPosition) {
                    InstallDetailFragment mCurrentAtFragment = mCacheFragment.get(mCurrentPosition);
                    if (mCurrentAtFragment != null) {
                        //首先保存 当前Fragment的信息
                        mCurrentAtFragment.recordInstallInfo();
                        InstallStepInfoBean installBean = mCurrentAtFragment.getInstallBean();
                        String deviceSn = installBean.getDeviceSn();
                        if (TextUtils.isEmpty(deviceSn)) {
                            ToastUtils.showToast("设备号未填写");
                            return;
                        }
                        String positionText = installBean.getDevicePosition();
                        if (TextUtils.isEmpty(positionText)) {
                            ToastUtils.showToast("请确认安装位置");
                            return;
                        }
                        // Position ranges depend on device type: type 0 must be 1 to 16, and types
                        // 1 and 3 must be 17 to 31. For example, "16" passes for type 0 but is
                        // rejected for type 1, and "20" passes for type 1. Text that toInt cannot
                        // parse becomes 0 and fails every range. Any other type skips the range
                        // check.
                        int devcieType = installBean.getDeviceType();
                        int position = StringUtils.toInt(positionText, 0);
                        Logger.e("设备类型 =devcieType=" + devcieType);
                        Logger.e("设备类型 =position=" + position);
                        if (devcieType == 0) {

                            if (position <= 0 || position > 16) {
                                ToastUtils.showToast("有线设备安装位置范围1~16");
                                return;
                            } else {
                                Logger.e("安装位置符合有线规则");
                            }

                        } else if (devcieType == 1) {

                            if (position <= 16 || position > 31) {
                                ToastUtils.showToast("无线设备安装位置范围17~31");
                                return;
                            } else {
                                Logger.e("安装位置符合无线规则");
                            }

                        } else if (devcieType == 3) {

                            if (position <= 16 || position > 31) {
                                ToastUtils.showToast("其他设备安装位置范围17~31");
                                return;
                            } else {
                                Logger.e("安装位置符合其他设备规则");
                            }

                        }
                        // Entry 0 of the photo list is the install position photo and entry 1 is
                        // the VIN and device photo; both need a non-empty URL before the step can
                        // advance.
                        List<UploadDeviceImgBean> deviceList = installBean.getList();
                        if (deviceList == null || deviceList.isEmpty()) {
                            ToastUtils.showToast("请上传安装位置照片");
                            return;
                        }
                        if (TextUtils.isEmpty(deviceList.get(0).getUrlImg())) {
                            ToastUtils.showToast("请上传安装位置照片");
                            return;
                        }
                        if (TextUtils.isEmpty(deviceList.get(1).getUrlImg())) {
                            ToastUtils.showToast("请上传VIN和设备合照");
                            return;
                        }
                    }
                }
                // The button text doubles as the mode: "确认提交" on the last step submits, and any
                // other text advances one step.
                if (!mNextBtn.getText().toString().equals("确认提交")) {
                    mCurrentPosition += 1;
                    //进行界面切换
                    toTargetFragment(mCurrentPosition);
                    // Marks the new step done in the strip so the adapter highlights it.
                    setStepView(mCurrentPosition, true);

                    // With the strip, the first step scrolls to index 0. Later steps scroll to
                    // index + 1, so the item after the current one is also brought into view.
                    if (mAdapter != null) {
                        if (mCurrentPosition == 0) {
                            smoothMoveToPosition(step_view, mCurrentPosition);

                        } else {
                            smoothMoveToPosition(step_view, mCurrentPosition + 1);
                        }
                    } else {
                        // Without the strip there are at most two steps, so reaching index 1
                        // colors the second node and the connector green.
                        if (list.size() == mCurrentPosition + 1) {
                            line.setBackgroundColor(getResources().getColor(R.color.color_1bd269));
                            number_2.setBackgroundResource(R.drawable.shape_green_circle);
                        }
                    }
                    // After advancing, landing on the last step switches the button to submit
                    // mode; otherwise it stays "下一步".
                    if (list.size() == mCurrentPosition + 1) {
                        mNextBtn.setText("确认提交");
                    } else {
                        mNextBtn.setText("下一步");
                    }
                    if (mCurrentPosition > 0) {
                        mPreBtn.setVisibility(View.VISIBLE);
                    } else {
                        mPreBtn.setVisibility(View.GONE);
                    }
                    break;
                } else {
                    //提交保存
                    saveInstallInfo();
                    //进行获取参数
                    int technicianId = SPUtils.getInstance().getUUID();
                    // Source is always 1 and the technician id is taken from SPUtils, so the
                    // request carries the signed-in user.
                    InstallOrderReq mInstallOrderReq = new InstallOrderReq();
                    mInstallOrderReq.setOrderNo(orderNo);
                    mInstallOrderReq.setSource(1);
                    mInstallOrderReq.setTechnicianId(technicianId);

                    // When the order requires a location, submission stops unless a fix has been
                    // accepted and an address exists. Coordinates are attached only when both are
                    // non-empty, since the reset action can load values from the order that are
                    // empty.
                    if(sameAdd==1){
                        if(TextUtils.isEmpty(locAddress)||!isLoc){
                            ToastUtils.showToast("未获取您的定位，不能提交");
                            return;
                        }
                        if(isLoc&&!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)){
                            mInstallOrderReq.setInstallAddress(locAddress);
                            mInstallOrderReq.setInstallAddressLat(""+latitude);
                            mInstallOrderReq.setInstallAddressLon(""+longitude);
                        }

                    }

                    // Builds one DeviceBean per fragment. Car VIN and plate come from the first
                    // step only, and the remark and location flush flag come from the last step
                    // only.
                    int size = mCacheFragment.size();
                    int isSameSize = 0;
                    List<InstallOrderReq.DeviceBean> deviceListBean = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        InstallDetailFragment mFragment = mCacheFragment.get(i);
                        InstallStepInfoBean installBean = mFragment.getInstallBean();
                        if (i == 0) {
                            String vin = installBean.getCarVin();
                            String carNum = installBean.getCarNum();
                            mInstallOrderReq.setCarVin(vin);
                            mInstallOrderReq.setCarNum(carNum);
                        }
                        if (size == i + 1) {
                            String remark = installBean.getInstallRemark();
                            mInstallOrderReq.setInstallRemark(remark);

                            // For edit types "2" and "6" the flush flag comes from the step bean;
                            // for every other type it is fixed at 1.
                            if(type != null && (type.equals("2") || type.equals("6"))){
                                int deviceLocationFlush=installBean.getDeviceLocationFlush();
                                mInstallOrderReq.setDeviceLocationFlush(deviceLocationFlush);
                            }else{
                                mInstallOrderReq.setDeviceLocationFlush(1);
                            }

                        }
                        InstallOrderReq.DeviceBean mDeviceBean = new InstallOrderReq.DeviceBean();

                        String deviceSn = installBean.getDeviceSn();
                        mDeviceBean.setDeviceSn(deviceSn);

                        String devicePosition = installBean.getDevicePosition();
                        mDeviceBean.setDevicePosition(devicePosition);

                        int deviceType = installBean.getDeviceType();
                        mDeviceBean.setDeviceType(deviceType);

                        // The first photo URL becomes imgUrl, and each later non-null, non-empty
                        // URL is joined with commas into vinDeviceImg. Example: URLs [p0, p1, "",
                        // p3] give imgUrl p0 and vinDeviceImg "p1,p3". With only one photo,
                        // vinDeviceImg is not set.
                        List<UploadDeviceImgBean> list = installBean.getList();
                        mDeviceBean.setImgUrl(list.get(0).getUrlImg());
                        if(!list.isEmpty()){
                            int newDeviceImageSize = list.size();
                            if(newDeviceImageSize > 1){
                                List<String> newDeviceImgList = new ArrayList<>();
                                for (int newDeviceIndex = 1; newDeviceIndex  < newDeviceImageSize; newDeviceIndex++) {
                                    String urlImg = list.get(newDeviceIndex).getUrlImg();
                                    if (urlImg != null && !urlImg.equals("")){
                                        newDeviceImgList.add(urlImg);
                                    }
                                }
                                StringBuilder imageBuilder = new StringBuilder();
                                for (int imageIndex = 0; imageIndex < newDeviceImgList.size(); imageIndex++) {
                                    String photoUrl = newDeviceImgList.get(imageIndex);
                                    if(imageIndex == 0){
                                        imageBuilder.append(photoUrl);
                                    }else{
                                        imageBuilder.append(",");
                                        imageBuilder.append(photoUrl);
                                    }
                                }
                                Logger.e("图片列表====" + imageBuilder.toString());
                                mDeviceBean.setVinDeviceImg(imageBuilder.toString());
                                imageBuilder.delete(0 , imageBuilder.length());
                            }
                        }
                        // The supplier descriptions are joined with commas into deviceSupplier,
                        // for example ["A", "B"] gives "A,B". When the list is null the field is
                        // left unset.
                        List<String> wirelineDeviceDesc = installBean.getWirelineDeviceDesc();
                        StringBuilder wirelineBuilder = new StringBuilder();
                        if(wirelineDeviceDesc != null){
                            int wirelineSize = wirelineDeviceDesc.size();
                            for (int wirelineIndex = 0; wirelineIndex < wirelineSize; wirelineIndex++) {
                                if(wirelineIndex == 0){
                                    wirelineBuilder.append(wirelineDeviceDesc.get(wirelineIndex));
                                }else {
                                    wirelineBuilder.append(",");
                                    wirelineBuilder.append(wirelineDeviceDesc.get(wirelineIndex));
                                }
                            }
                            mDeviceBean.setDeviceSupplier(wirelineBuilder.toString());
                            wirelineBuilder.delete(0 , wirelineBuilder.length());
                        }
                        // A device whose SN is already in the request is left out and counted. One
                        // duplicate is enough to block submission below, so the user must fix the
                        // SNs first.
                        boolean isSame = isSameDeviceSn(deviceListBean, mDeviceBean.getDeviceSn());
                        if (!isSame) {
                            deviceListBean.add(mDeviceBean);
                        } else {
                            isSameSize++;
                        }

                    }
                    mInstallOrderReq.setDeviceList(deviceListBean);

                    if (isSameSize > 0) {
                        ToastUtils.showToast("存在相同的设备");
                        return;
                    }

                    Logger.json(GsonUtil.GsonString(mInstallOrderReq));

                    // Only types "1"/"5" and "2"/"6" send anything; for any other type, submit
                    // builds the request and then does nothing with it.
                    if (type.equals("1") || type.equals("5")) {
                        presenter.Instail(mInstallOrderReq);
                    } else if (type.equals("2") || type.equals("6")) {
                        presenter.InstailEdit(mInstallOrderReq);
                    }
                    break;
                }
            case R.id.pre_btn:
                //上一步
                setStepView(mCurrentPosition, false);
                mCurrentPosition -= 1;
                if (mAdapter != null) {
                    // A pending second scroll pass is cancelled so it cannot jump forward again
                    // after this jump back.
                    mShouldScroll = false;
                    step_view.scrollToPosition(mCurrentPosition);
                } else {
                    line.setBackgroundColor(getResources().getColor(R.color.color_e0e0e0));
                    number_2.setBackgroundResource(R.drawable.shape_gray_circle);
                }
                toTargetFragment(mCurrentPosition);
                if (mCurrentPosition > 0) {
                    mPreBtn.setVisibility(View.VISIBLE);
                } else {
                    // Reaching the first step clamps the index to 0 and hides the previous button.
                    mCurrentPosition = 0;
                    mPreBtn.setVisibility(View.GONE);
                }
                // After going back the user is never on the last step, so the button always leaves
                // submit mode.
                mNextBtn.setText("下一步");
                break;
            case R.id.tv_again:
                String againText = tv_again.getText().toString();
                if(!TextUtils.isEmpty(againText)){
                    // Retry shows a dialog that the location listener or the GPS-off branch
                    // dismisses, then starts location through the same permission path as
                    // initData.
                    if(againText.equals("重新定位")){
                        showDialog();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermissions();
                        } else {
                            initLocation();
                        }

                    }else if(againText.equals("开启定位")){
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The settings screen is opened with PRIVATE_CODE so that onActivityResult
                        // retries location when the user returns.
                        startActivityForResult(intent,PRIVATE_CODE);
                    }
                }

                break;
            case R.id.tv_reset:
                //恢复
                if(mInstalldetail!=null&&mInstalldetail.getTechnicianDeviceList()!=null&&!mInstalldetail.getTechnicianDeviceList().isEmpty()){
                    locAddress=mInstalldetail.getTechnicianDeviceList().get(0).getInstallAddress();
                    longitude=mInstalldetail.getTechnicianDeviceList().get(0).getInstallAddressLon();
                    latitude=mInstalldetail.getTechnicianDeviceList().get(0).getInstallAddressLat();
                    if(!TextUtils.isEmpty(locAddress)){
                        tv_address.setText(locAddress);
                    }else{
                        ToastUtils.showToast("没有技师安装地址");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirming saves the draft before finishing, so for type "1" the typed data survives leaving
     * the screen; cancel only closes the dialog.
     */
    private void showBackDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setTitle("提示").setMessage("确定退出安装详情页面吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        saveInstallInfo();
                        finish();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    private void saveInstallInfo() {
        // Drafts are kept only for type "1". Each fragment records its input first, null beans are
        // skipped, and the whole list is stored as JSON under PREFIX + orderNo, replacing any
        // earlier draft.
        if (type != null && type.equals("1")) {
            int size = mCacheFragment.size();
            InstallInfoRecordBean installInfoRecordBean = new InstallInfoRecordBean();
            installInfoRecordBean.setOrderNum(orderNo);
            List<InstallStepInfoBean> listValue = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                InstallDetailFragment mFragment = mCacheFragment.get(i);
                mFragment.recordInstallInfo();
                InstallStepInfoBean installBean = mFragment.getInstallBean();
                if (installBean != null) {
                    listValue.add(installBean);
                }
            }
            installInfoRecordBean.setContent(listValue);
            String json = GsonUtil.GsonString(installInfoRecordBean);
            Logger.e("保存安装信息 =json= " + json);
            SPUtils.getInstance().removeKey(PREFIX + orderNo);
            SPUtils.getInstance().setValue(PREFIX + orderNo, json);
        }
    }

    private void setStepView(int currentPosition, boolean done) {
        // Sets the done flag only on the bean at currentPosition and redraws the strip. With fewer
        // than three steps there is no adapter, and the method does nothing.
        if (mAdapter != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (currentPosition == i) {
                    InstallStepInfoBean mInstallStepInfoBean = list.get(i);
                    mInstallStepInfoBean.setDone(done);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void toTargetFragment(int targetPosition) {
        // One transaction adds the target fragment the first time it is shown, shows it on later
        // visits and hides every other added fragment. Fragments are hidden rather than removed,
        // so each step keeps its views and input while the user moves around.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        int size = mCacheFragment.size();
        for (int i = 0; i < size; i++) {
            InstallDetailFragment mFragment = mCacheFragment.get(i);
            if (i == targetPosition) {
                if (!mFragment.isAdded()) {
                    ft.add(R.id.container_approve, mFragment);
                } else {
                    ft.show(mFragment);
                }
            } else {
                if (mFragment.isAdded()) {
                    ft.hide(mFragment);
                }
            }
        }
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // which can happen when this runs from an asynchronous detail callback.
        ft.commitAllowingStateLoss();
    }


    //递归 滑动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // Uses the layout positions of the first and last attached children to pick a case. A
        // target before the visible range uses smoothScrollToPosition. A visible target scrolls by
        // its child's top offset. A target past the range scrolls toward it and records
        // mToPosition, so the scroll listener calls this method again once the scroll state
        // changes.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            // Saving the target and setting mShouldScroll lets the second pass align the item
            // after the first scroll has brought it on screen.
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    /**
     * 设备列表
     */
    private void initDeviceList() {
        // The layout depends on the step count: three or more use the scrolling strip, two use the
        // fixed two-node layout, and one hides the step area and starts in submit mode. With zero
        // steps nothing is created, but getInstallDetail already returns before this when the
        // order has no devices.
        int size = list.size();
        Logger.e("initDeviceList ==size==" + size);
        String installMode = mInstalldetail.getInstallMode();
        if (size >= 3) {
            mAdapter = new StepViewAdapter(list);
            mAdapter.bindToRecyclerView(step_view);
            step_view.setAdapter(mAdapter);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            step_view.setLayoutManager(mLinearLayoutManager);
            //增加移动距离
            step_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Consumes the pending flag before calling smoothMoveToPosition so the second
                    // pass runs once; that call may set the flag again if the target is still out
                    // of view.
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(step_view, mToPosition);
                    }
                }
            });

            // The fourth argument to newInstance is 1 only for the last step and 0 for the others.
            // The second argument is the step index.
            for (int i = 0; i < size; i++) {
                InstallStepInfoBean mInstallStepInfoBean = list.get(i);
                int deviceType = mInstallStepInfoBean.getDeviceType();
                if (i == 0) {
                    InstallDetailFragment mFirstFrag = InstallDetailFragment.newInstance(mInstallStepInfoBean, 0, deviceType, 0, installMode,type);
                    mCacheFragment.add(mFirstFrag);
                } else if (i == size - 1) {
                    InstallDetailFragment mFirstFrag = InstallDetailFragment.newInstance(mInstallStepInfoBean, i, deviceType, 1, installMode,type);
                    mCacheFragment.add(mFirstFrag);
                } else {
                    InstallDetailFragment mFirstFrag = InstallDetailFragment.newInstance(mInstallStepInfoBean, i, deviceType, 0, installMode,type);
                    mCacheFragment.add(mFirstFrag);
                }
            }
            step_view_layout.setVisibility(View.VISIBLE);
            step_view.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);
            step_view_1.setVisibility(View.GONE);
        } else if (size == 2) {
            for (int i = 0; i < size; i++) {
                InstallStepInfoBean mInstallStepInfoBean = list.get(i);
                int deviceType = mInstallStepInfoBean.getDeviceType();
                if (i == 0) {
                    InstallDetailFragment mFirstFrag = InstallDetailFragment.newInstance(mInstallStepInfoBean, 0, deviceType, 0, installMode,type);
                    mCacheFragment.add(mFirstFrag);
                    deviceName.setText(mInstallStepInfoBean.getDeviceNum());

                } else if (i == size - 1) {
                    InstallDetailFragment mFirstFrag = InstallDetailFragment.newInstance(mInstallStepInfoBean, i, deviceType, 1, installMode,type);
                    mCacheFragment.add(mFirstFrag);
                    deviceName2.setText(mInstallStepInfoBean.getDeviceNum());
                }
            }
            step_view_layout.setVisibility(View.VISIBLE);
            step_view.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            step_view_1.setVisibility(View.VISIBLE);
        } else if (size == 1) {
            for (int i = 0; i < size; i++) {
                InstallStepInfoBean bean = list.get(i);
                int deviceType = bean.getDeviceType();
                InstallDetailFragment mFirstFrag = InstallDetailFragment.newInstance(bean, i, deviceType, 1, installMode,type);
                mCacheFragment.add(mFirstFrag);
            }
            step_view_layout.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            // A single step is both first and last, so the button starts in submit mode and the
            // step is never advanced.
            mNextBtn.setText("确认提交");
        }

    }

    /**
     * mDeviceSN and position are copied from the photo request and echoed back with the uploaded
     * URL in showPicture.
     */
    private String mDeviceSN = "";
    private int position;
    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);

        // Code 10002 starts camera capture and code 10003 starts album selection. Both copy the
        // same watermark and echo fields first, because dealPicture and showPicture read them
        // later.
        if (event.getCode() == 10002) {
            //拍照
            PictureMessageBean mPictureMessageBea =
                    (PictureMessageBean) event.getData();
            carModel = mPictureMessageBea.getCarModel();
            carNum = mPictureMessageBea.getCarNum();
            carVin = mPictureMessageBea.getCarVin();
            mDeviceSN = mPictureMessageBea.getDeviceSn();
            position = mPictureMessageBea.getPosition();
            devicePosition = mPictureMessageBea.getDevicePostion();
            pictureType = mPictureMessageBea.getPictureType();
            mRepairType = mPictureMessageBea.getType();
            mTakePictureManager.startTakeWayByCarema();
            // The callback is replaced on each request, so a successful capture always reaches
            // dealPicture with the fields of the latest request. Failures are ignored.
            mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager
                    .takePictureCallBackListener() {
                @Override
                public void successful(boolean isCrop, File outFile, Uri uri) {
                    dealPicture(outFile);
                }

                @Override
                public void failed(int code, List<String> perms) {

                }
            });

        } else if (event.getCode() == 10003) {
            //相册
            PictureMessageBean mPictureMessageBea =
                    (PictureMessageBean) event.getData();
            carModel = mPictureMessageBea.getCarModel();
            carNum = mPictureMessageBea.getCarNum();
            carVin = mPictureMessageBea.getCarVin();
            position = mPictureMessageBea.getPosition();
            mDeviceSN = mPictureMessageBea.getDeviceSn();
            pictureType = mPictureMessageBea.getPictureType();
            devicePosition = mPictureMessageBea.getDevicePostion();
            mRepairType = mPictureMessageBea.getType();
            mTakePictureManager.startTakeWayByAlbum();
            mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager
                    .takePictureCallBackListener() {
                @Override
                public void successful(boolean isCrop, File outFile, Uri uri) {
                    dealPicture(outFile);
                }

                @Override
                public void failed(int code, List<String> perms) {

                }
            });
        }
    }

    /**
     * Fills and shows the watermark panel on the UI thread, then processes the file on a pool
     * thread. There it fixes rotation, compresses, decodes, draws the panel onto the photo and
     * saves the result under a new path. The upload is then started on the main looper, and
     * presenter.uplaodOSSFile leads to showPicture.
     */
    private void dealPicture(final File outFile) {

        if (outFile != null && outFile.exists()) {
            MainLooper.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //显示水印
                    tv_user_name.setText(SPUtils.getInstance().getNickName());
                    tv_car_num.setText(carNum);
                    tv_car_model.setText(carModel);
                    tv_car_sn.setText(carVin);
                    // Watermark position text comes from the app's StringUtils.getDevicePosition,
                    // the time from getDateTime, and the address falls back to "暂无定位" when no fix
                    // exists.
                    tv_take_position.setText(com.bridarex.zcassistant.utils.StringUtils.getDevicePosition(devicePosition));
                    tv_take_address.setText(TextUtils.isEmpty(locAddress) ? "暂无定位" : locAddress);
                    tv_take_time.setText(com.bridarex.zcassistant.utils.StringUtils.getDateTime());
                    mDialog = MyProgressDialog.creatDialog(mContext);
                    mDialog.setMessage("正在加载");
                    mDialog.setCancelable(false);
                    if (mDialog != null) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        mDialog.show();
                    }
                }
            });

            // The panel is prepared here so that loadBitmapFromView can render it on the worker
            // thread.
            ImageTool.layoutView(ll_info, mContext);
            ThreadPoolUtil.execute(new Runnable() {
                @Override
                public void run() {

                    // Rotation is fixed before compression, so the compressed file and the decoded
                    // bitmap are upright.
                    final String newFile = PhotoUtil.amendRotatePhoto(outFile.getPath());
                    File compressFile = PhotoUtil.compressSize(newFile);
                    if (compressFile == null || !compressFile.exists()) {
                        mDialog.dismissWithToast("上传图片失败");
                        return;
                    }
                    Bitmap decoded = BitmapFactory.decodeFile(compressFile.getPath());
                    // A mutable ARGB_8888 copy is made of the decoded image; a failed decode
                    // leaves mPictureBitmap null and the upload is skipped.
                    mPictureBitmap = decoded == null ? null : decoded.copy(Bitmap
                            .Config.ARGB_8888, true);
                    if (mPictureBitmap == null) {
                        mDialog.dismissWithToast("上传图片失败");
                    }
                    if (mPictureBitmap != null) {
                        mWaterBitmap = ImageTool.loadBitmapFromView(ll_info);
                        if (mWaterBitmap != null) {
                            // The watermark is placed 15 dp in from the edge on both axes,
                            // converted to pixels for the current screen density.
                            int margin = DensityUtils.dip2px(mContext, 15f);
                            mPictureBitmap = ImageTool.addWatermark(mWaterBitmap,
                                    mPictureBitmap, margin, margin, true);
                            try {
                                final String imgFilePath = TakePictureManager.generateImgePath
                                        (mContext);
                                FileUtils.saveInSdCard(imgFilePath, mPictureBitmap);

                                if (!TextUtils.isEmpty(imgFilePath)) {
                                    Logger.e("MyPic图片路径====" + imgFilePath);
                                    MainLooper.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is dismissed only while the activity is
                                            // not finishing, but the upload is requested in either
                                            // case.
                                            if (!((Activity) mContext).isFinishing()) {
                                                if (mDialog != null && mDialog.isShowing()) {
                                                    mDialog.dismiss();
                                                }
                                            }
                                            presenter.uplaodOSSFile(imgFilePath);
                                        }
                                    });

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                mDialog.dismissWithToast("上传图片失败");
                            }

                        }
                    }
                }
            });

        } else {
            ToastUtils.showToast("文件不存在");
        }
    }


    @Override
    public void getInstallDetail(Object object) {
        // A null result is ignored. Otherwise the detail is stored, the location row is set up
        // from its isSzSame flag, and one step bean is built per technician device before
        // showMoreDeviceList orders them and creates the fragments.
        if (object != null) {
            InstailDetailBean mInstailDetailBean = (InstailDetailBean) object;
            mInstalldetail = mInstailDetailBean.getData();
            InstailDetailBean.DataBean mInstailDetailBeanData = mInstailDetailBean.getData();

            String carModel = mInstailDetailBeanData.getCarModel();
            String carVin = mInstailDetailBeanData.getCarVin();
            String carNum = mInstailDetailBeanData.getCarNum();
            String installRemark = mInstailDetailBeanData.getInstallRemark();
            int wirelineDeviceCount = mInstailDetailBeanData.getWirelineDeviceCount();
            int wirelessDeviceCount = mInstailDetailBeanData.getWirelessDeviceCount();
            int otherDeviceCount = mInstailDetailBeanData.getOtherDeviceCount();
            List<InstailDetailBean.DataBean.TechnicianDeviceListBean> mTechnicianDeviceList = mInstailDetailBeanData
                    .getTechnicianDeviceList();
            // With no devices the screen stays empty and no fragments are created, so the step
            // buttons have nothing to act on.
            if (mTechnicianDeviceList.isEmpty()) {
                ToastUtils.showToast("没有安装的设备");
                return;
            }
            // The flag is also written to SPUtils under "SAME_ADDRESS", replacing the 0 stored in
            // initData.
            sameAdd=mInstalldetail.getIsSzSame();
            SPUtils.getInstance().setIntValue("SAME_ADDRESS",sameAdd);
            if(sameAdd==1){
                // A fix that came before this detail has not been shown yet.
                if(isLoc){
                    tv_address.setText(locAddress);
                    tv_again.setText("重新定位");
                }
                // The reset action is offered only for edit types "2" and "6", since only they
                // carry an address from an earlier install.
                if(type != null && (type.equals("2") || type.equals("6"))){
                    tv_reset.setVisibility(View.VISIBLE);
                }else{
                    tv_reset.setVisibility(View.GONE);
                }
            }else{
                ll_location.setVisibility(View.GONE);
            }
            // Each device type has its own running index starting at 1. It is used in the label,
            // for example the second wireless device is "无线设备2", and in the sort id.
            int size = mTechnicianDeviceList.size();
            int wirelessIndex = 1;
            int wirelineIndex = 1;
            int otherIndex = 1;
            for (int i = 0; i < size; i++) {

                InstallStepInfoBean mStepInfo = new InstallStepInfoBean();
                InstailDetailBean.DataBean.TechnicianDeviceListBean mTechnicianDeviceListBean = mTechnicianDeviceList.get(i);
                // Only the first step starts as done; showMoreDeviceList sets the flags again
                // after sorting.
                if (i == 0) {
                    mStepInfo.setDone(true);
                } else {
                    mStepInfo.setDone(false);
                }
                // mVimImg is overwritten for each device, so after the loop it holds the value of
                // the last device.
                mVimImg = mTechnicianDeviceListBean.getDeviceVinImg();

                mStepInfo.setPosition(i + 1);
                mStepInfo.setCarModel(carModel);
                mStepInfo.setCarVin(carVin);

                mStepInfo.setCarNum(carNum);
                mStepInfo.setWirelessDeviceCount(wirelessDeviceCount + "");
                mStepInfo.setWirelineDeviceCount(wirelineDeviceCount + "");
                mStepInfo.setOtherDeviceCount(otherDeviceCount + "");

                mStepInfo.setDeviceVinImg(mVimImg);
                mStepInfo.setNewDeviceImg(mTechnicianDeviceListBean.getNewDeviceVinImg());
                mStepInfo.setInstallRemark(installRemark);
                if (mInstailDetailBeanData.getInstallConfirmALL() != null && !mInstailDetailBeanData.getInstallConfirmALL().isEmpty()) {
                    mStepInfo.setInstallConfirm(mInstailDetailBeanData.getInstallConfirmALL());
                }


                int deviceType = mTechnicianDeviceListBean.getDeviceType();
                String deviceImg = mTechnicianDeviceListBean.getDeviceImg();
                int devicePosition = mTechnicianDeviceListBean.getDevicePosition();
                mStepInfo.setInstallConfirmImg(mTechnicianDeviceListBean.getInstallConfirm());
                // Both branches do the same thing: the supplier is wrapped in a one-element list
                // and set only when it is non-null and non-empty, so a missing supplier leaves the
                // step's list unset.
                if (deviceType != 3) {
                    String deviceProvider = mTechnicianDeviceListBean.getDeviceProvider();
                    List<String> wirelineDeviceDesc = new ArrayList<>();
                    wirelineDeviceDesc.add(deviceProvider);
                    if (deviceProvider != null && !deviceProvider.isEmpty()) {
                        mStepInfo.setWirelineDeviceDesc(wirelineDeviceDesc);
                    }
                } else {
                    String deviceProvider = mTechnicianDeviceListBean.getDeviceProvider();
                    List<String> wirelineDeviceDesc = new ArrayList<>();
                    wirelineDeviceDesc.add(deviceProvider);
                    if (deviceProvider != null && !deviceProvider.isEmpty()) {
                        mStepInfo.setWirelineDeviceDesc(wirelineDeviceDesc);
                    }
                }
                String deviceSn = mTechnicianDeviceListBean.getDeviceSn();
                Logger.e("设备号 ==" + deviceSn);
                mStepInfo.setDeviceSn(deviceSn);
                mStepInfo.setDeviceImg(deviceImg);
                // A stored position of 0 or below becomes an empty string, which the next button
                // rejects with "请确认安装位置" until the user enters one.
                mStepInfo.setDevicePosition(devicePosition > 0 ? devicePosition + "" : "");
                mStepInfo.setDeviceType(deviceType);
                mStepInfo.setPosition(i + 1);
                // The ids scale by type: wired ids are multiples of 10000, wireless of 1000 and
                // other of 10. Earlier devices of a type get larger ids. Example: with 2 wired and
                // 1 wireless device the ids are 20000, 10000 and 1000, so a descending order on id
                // puts wired 1, wired 2, then wireless 1.
                if (deviceType == 1) {
                    mStepInfo.setDeviceNum("无线设备" + wirelessIndex);
                    mStepInfo.setId((wirelessDeviceCount - wirelessIndex + 1) * 1000);
                    wirelessIndex++;
                } else if (deviceType == 0) {
                    mStepInfo.setDeviceNum("有线设备" + wirelineIndex);
                    mStepInfo.setId((wirelineDeviceCount - wirelineIndex + 1) * 10000);
                    wirelineIndex++;
                } else if (deviceType == 3) {
                    mStepInfo.setDeviceNum("其他设备" + otherIndex);
                    mStepInfo.setId((otherDeviceCount - otherIndex + 1) * 10);
                    otherIndex++;
                }
                list.add(mStepInfo);
            }
            showMoreDeviceList();
        }
    }

    /**
     * VIN photo URL. It is seeded from the loaded detail and replaced when an uploaded picture has
     * pictureType 2.
     */
    private String mVimImg = "";

    @Override
    public void showPicture(int flag, String url) {

        // The bitmaps from dealPicture are freed once the upload has returned a URL, since only
        // the URL is passed on.
        if (mPictureBitmap != null && !mPictureBitmap.isRecycled()) {
            mPictureBitmap.recycle();
            mPictureBitmap = null;
        }
        if (mWaterBitmap != null && !mWaterBitmap.isRecycled()) {
            mWaterBitmap.recycle();
            mWaterBitmap = null;
        }
        // The echoed type, picture type, SN and position let the receiving fragment match the URL
        // to the slot that asked for the photo; the result is sent with code 10001.
        PictureMessageBean mPictureMessageBea =
                new PictureMessageBean();
        mPictureMessageBea.setType(mRepairType);
        mPictureMessageBea.setPictureType(pictureType);
        mPictureMessageBea.setDeviceSn(mDeviceSN);
        mPictureMessageBea.setPosition(position);
        mPictureMessageBea.setUrl(url);
        if (pictureType == 2) {
            mVimImg = url;
        }
        EventBusUtil.sendEvent(new MessageEvent<PictureMessageBean>
                (10001,
                        mPictureMessageBea));

    }

    @Override
    public void showInstallStatus(int code, String msg) {
        // After a successful submit the screen posts events 10000 and 10012, the latter with the
        // order number. It then deletes the saved draft, opens FinishOrderAct with type 1 and
        // closes itself.
        ToastUtils.showToast(msg);
        EventBusUtil.sendEvent(new MessageEvent<Object>(10000));
        EventBusUtil.sendEvent(new MessageEvent<Object>(10012,orderNo));
        SPUtils.getInstance().removeKey(PREFIX + orderNo);
        Intent mIntent = new Intent(mContext, FinishOrderAct.class);
        mIntent.putExtra("INTENT_0RDER_TYPE", 1);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void showFail(int code, String msg) {
        // Failures only show the message; the screen state, draft and current step stay as they
        // are, so the user can retry.
        ToastUtils.showToast(msg);
    }


    /**
     * 设备详情 更多设备列表
     */
    private void showMoreDeviceList() {

        try {
            // The sort is requested on the id field in descending order, using the ids built in
            // getInstallDetail. Positions and done flags are then rebuilt so they match the new
            // order, with position counting from 1.
            ComparatorUtils.sortList(list, "id", "desc");
            for (int i = 0; i < list.size(); i++) {
                InstallStepInfoBean mInstallStepInfoBean = list.get(i);

                mInstallStepInfoBean.setPosition(i + 1);
                if (i == 0) {
                    mInstallStepInfoBean.setDone(true);
                } else {
                    mInstallStepInfoBean.setDone(false);
                }
            }

            // A saved draft is merged only for types "1" and "5". Type "1" is the only one that
            // saves drafts, so for type "5" a draft exists only if one was left under the same
            // order number.
            if (type != null && (type.equals("1") || type.equals("5"))) {

                String json = SPUtils.getInstance().getValue(PREFIX + orderNo, "");
                Logger.e("showMoreDeviceList ==json==" + json);
                if (json != null && !json.equals("")) {
                    InstallInfoRecordBean installInfoRecordBean = GsonUtil.GsonToBean(json, InstallInfoRecordBean.class);
                    if (installInfoRecordBean != null) {
                        List<InstallStepInfoBean> installBean = installInfoRecordBean.getContent();
                        if (installBean != null && !installBean.isEmpty()) {
                            int size = installBean.size();
                            // The draft is applied by index only when it has no more entries than
                            // the current list. Each matching step takes the remark, SN, position
                            // and photo fields from it, and any other field keeps the loaded
                            // value.
                            if (list.size() >= size) {
                                for (int i = 0; i < size; i++) {
                                    InstallStepInfoBean installStepInfoBean = list.get(i);
                                    InstallStepInfoBean mInstallStepInfoBean = installBean.get(i);
                                    installStepInfoBean.setInstallRemark(mInstallStepInfoBean.getInstallRemark());
                                    installStepInfoBean.setDeviceSn(mInstallStepInfoBean.getDeviceSn());
                                    installStepInfoBean.setDevicePosition(mInstallStepInfoBean
                                            .getDevicePosition());
                                    installStepInfoBean.setDeviceImg(mInstallStepInfoBean.getDeviceImg());
                                    installStepInfoBean.setNewDeviceImg(mInstallStepInfoBean
                                            .getNewDeviceImg());
                                    installStepInfoBean.setDeviceVinImg(mInstallStepInfoBean
                                            .getDeviceVinImg());
                                }
                            }
                        }
                    }
                }
            }
            // Fragments are created after sorting and merging, so each fragment starts from its
            // final bean. Step 0 is then shown. Any exception in this sequence is only logged.
            initDeviceList();
            toTargetFragment(mCurrentPosition);
        } catch (Exception e) {
            Logger.e(e.toString());
            e.printStackTrace();
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Request 10001 granted for the camera is reported with event 10009.
        if (requestCode == 10001 && perms.get(0).equals(Manifest.permission.CAMERA)) {
            EventBusUtil.sendEvent(new MessageEvent(10009));
        }
        // The location grant arrives here through EasyPermissions and finishes the path that
        // checkPermissions started, by starting location.
        if (requestCode == ACCESS_FINE_LOCATION && !perms.isEmpty()) {
            String permission = perms.get(0);
            Logger.e("onPermissionsGranted =" + "获取定位权限=");
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //重新定位
                Logger.e("重新定位");
                initLocation();
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (requestCode == 10001 && perms.get(0).equals(Manifest.permission.CAMERA)) {
            ToastUtils.showToast("相机权限授权失败");
        }
        // A denied location grant puts the row into the "开启定位" state, so the next tap on tv_again
        // opens settings, and the same settings dialog is offered at once.
        if (requestCode == ACCESS_FINE_LOCATION && !perms.isEmpty() && perms.get(0).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.showToast("提示开启GPS定位权限");
            tv_address.setText("未开启定位");
            tv_again.setText("开启定位");
            dismissDialog();
            final TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
            dialog.show();
            dialog.showTipsGuanzhudialog();
            dialog.setTextTitle("未打开定位");
            dialog.setTextMsg("请设置开启app定位? ");
            dialog.setTextCancel
                    ("取消");
            dialog.setTextOK("去设置");
            dialog.setDialogClick(new TipsNormalDialog.DialogClick() {

                @Override
                public void sure() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,PRIVATE_CODE);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * 遍历 设备SN号
     */
    public boolean isSameDeviceSn(List<InstallOrderReq.DeviceBean> deviceListBean, String deviceSn) {
        // Linear scan of the SNs already added. A null deviceSn never matches, so several devices
        // with no SN are not counted as duplicates. Example: existing SNs ["A", "B"] and deviceSn
        // "B" return true.
        int size = deviceListBean.size();
        boolean isSame = false;
        for (int i = 0; i < size; i++) {
            String sn = deviceListBean.get(i).getDeviceSn();
            if (deviceSn != null && deviceSn.equals(sn)) {
                isSame = true;
                break;
            }
        }
        return isSame;
    }


    /**
     * Runtime permission request code for fine location, compared in both permission callbacks.
     */
    private int ACCESS_FINE_LOCATION = 10002;
    private LocationClient mLocationClient = null;

    private MyLocationListener myLocationListener;
    /**
     * Address and coordinates as strings. They are filled by the listener or by the reset action
     * and read by dealPicture and submission.
     */
    private String locAddress;
    private String longitude;
    private String latitude;
    /**
     * True once a fix has been accepted. The listener ignores later callbacks while it is true,
     * and initLocation resets it before each new attempt.
     */
    private boolean isLoc=false;
    private void checkPermissions() {
        // When the permission is missing, it is requested and location waits for
        // onPermissionsGranted. The second check starts location at once only when the permission
        // is already held.
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest
                            .permission
                            .ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION);
        }
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocation();
        }
    }


    private void initLocation() {
        LocationManager locationManager =
                (LocationManager) InstallOrderDetailAct.this.getSystemService(Context.LOCATION_SERVICE);
        // With no location service there is no fix, and the row and retry text stay unchanged.
        if (locationManager == null) {
            return;
        }
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // isLoc is reset so the new client's first valid fix is accepted; an earlier client
            // still waiting is stopped first.
            isLoc=false;
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(myLocationListener);
            }
            mLocationClient = new LocationClient(mContext);
            //声明LocationClient类
            myLocationListener = new MyLocationListener();
            // High accuracy mode, GPS on, address lookup on and simulated GPS off. The address
            // option is needed because the listener builds locAddress from the address fields.
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // Whatever the scan span yields, the listener stops the client after the first
            // accepted fix and ignores later results through isLoc.
            option.setScanSpan(0);
            option.setOpenGps(true);
            option.setIsNeedAddress(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener);
            // The old address is cleared before starting, so submission is blocked while the new
            // fix is pending.
            locAddress="";
            tv_address.setText("定位中...");
            mLocationClient.start();
        } else {
            // With GPS off, no client is started. The row switches to the "开启定位" state and a
            // dialog offers the settings screen, and returning from it runs the check again
            // through onActivityResult.
            dismissDialog();
            ToastUtils.showToast("请开启GPS，否则影响APP使用");
            tv_address.setText("未开启定位");
            tv_again.setText("开启定位");
            final TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
            dialog.show();
            dialog.showTipsGuanzhudialog();
            dialog.setTextTitle("未打开定位");
            dialog.setTextMsg("请设置开启app定位? ");
            dialog.setTextCancel
                    ("取消");
            dialog.setTextOK("去设置");
            dialog.setDialogClick(new TipsNormalDialog.DialogClick() {

                @Override
                public void sure() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,PRIVATE_CODE);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Accepts the first usable fix, fills the address and coordinates, and stops the client. A
     * failed fix clears the address and leaves the row showing "定位失败" with a retry option.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The progress dialog from a retry is dismissed on every callback, whether or not the
            // fix is used.
            dismissDialog();
            if(isLoc){
                return;
            }
            // Only GPS, network and offline fix types count as success; any other type goes to the
            // failure branch.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation ||location.getLocType() ==BDLocation.TypeOffLineLocation) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                // The address is built by joining province, city, district, street and street
                // number with no separator.
                locAddress = location.getAddress().province + location.getAddress().city
                        + location.getAddress().district
                        + location.getAddress().street + location.getAddress().streetNumber;
                // Stopping here means a retry must create a new client, which initLocation does.
                if(mLocationClient!=null){
                    mLocationClient.stop();
                    mLocationClient.unRegisterLocationListener(myLocationListener);
                }
                isLoc=true;
                Logger.e("定位地址 =longitude==" + longitude);
                Logger.e("定位地址 =latitude==" + latitude);
                // The row is updated only when the order requires location; otherwise it stays
                // hidden. View updates are posted to the main looper.
                if(sameAdd==1){
                    MainLooper.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            ll_location.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(locAddress)){
                                tv_address.setText(locAddress);
                                tv_again.setText("重新定位");
                            }else {
                                tv_address.setText("定位失败");
                                tv_again.setText("重新定位");
                            }
                        }
                    });
                }
            } else {
                //定位失败
                locAddress="";
                // Clearing isLoc and the address makes submission refuse until a later attempt
                // succeeds.
                isLoc=false;
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        tv_address.setText("定位失败");
                        tv_again.setText("重新定位");
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the settings screen restarts location through the same version check as
        // initData; any other result belongs to a camera or album request.
        if (PRIVATE_CODE == requestCode) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissions();
            } else {
                initLocation();
            }
        }else{
            mTakePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go first to the picture manager for its camera and storage requests, then to
        // EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied.
        mTakePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("ViewPagerFragment");
            // Back first closes a visible fragment tagged "ViewPagerFragment"; only when none is
            // showing does it ask whether to leave.
            if (fragment != null && fragment.isVisible() && !fragment.isRemoving()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }else {
                showBackDialog();
            }
            // The back key is handled here without calling super, so back does not close the
            // activity directly; leaving goes through the dialog, which saves the draft first.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
