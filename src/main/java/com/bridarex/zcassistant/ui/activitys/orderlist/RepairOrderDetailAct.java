/*
 * Shows a repair order as a series of steps, one per device, and sends the technician's entries to
 * the presenter. initData asks the presenter for the order, and getInstallDetail turns each
 * returned device into an InstallStepInfoBean. showMoreDeviceList sorts those beans, restores a
 * saved draft for some order types, and calls initDeviceList, which builds one
 * RepairDetailFragment per bean. The fields list and mCacheFragment share indexes, and
 * mCurrentPosition picks the shown entry. Photo requests come in through the event bus; each
 * picture is watermarked from the ll_info layout, saved, uploaded by the presenter, and its URL is
 * sent back out in a new event.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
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

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragmentActivity;
import com.bridarex.zcassistant.models.InstallInfoRecordBean;
import com.bridarex.zcassistant.models.InstallStepInfoBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.RepairDetailBean;
import com.bridarex.zcassistant.models.RepairOrderReq;
import com.bridarex.zcassistant.models.UploadDeviceImgBean;
import com.bridarex.zcassistant.models.message.PictureMessageBean;
import com.bridarex.zcassistant.mvpviews.orderlist.InstallOrderDetailView;
import com.bridarex.zcassistant.presents.orderlist.InstallOrderDetailPresentImp;
import com.bridarex.zcassistant.ui.adapter.StepViewAdapter;
import com.bridarex.zcassistant.ui.fragments.RepairDetailFragment;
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
import com.lyc.library.utils.StringUtils;
import com.lyc.library.widget.MaterialDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 售后维修
 */
public class RepairOrderDetailAct extends BaseMvpFragmentActivity<InstallOrderDetailView, InstallOrderDetailPresentImp> implements InstallOrderDetailView, EasyPermissions.PermissionCallbacks {
    /**
     * Horizontal step indicator. It gets an adapter only when there are three or more devices.
     */
    @BindView(R.id.step_view)
    RecyclerView step_view;
    /**
     * Fixed two-step indicator. It is shown instead of step_view when there are exactly two
     * devices.
     */
    @BindView(R.id.step_view_1)
    RelativeLayout step_view_1;

    /**
     * Holds both step indicators. It is hidden when there is one device or none.
     */
    @BindView(R.id.step_view_layout)
    RelativeLayout step_view_layout;

    /**
     * Bottom bar with the previous and next buttons. The keyboard listener and the device count
     * both switch its visibility.
     */
    @BindView(R.id.bottom)
    LinearLayout mBottom;
    @BindView(R.id.pre_btn)
    TextView mPreBtn;
    /**
     * Its label also works as state: onViewClick submits the order only when the label is the
     * submit text, and otherwise moves to the next step.
     */
    @BindView(R.id.next_btn)
    TextView mNextBtn;

    /**
     * setText fills its child TextViews in dealPicture, then ImageTool renders the whole layout
     * into mWaterBitmap.
     */
    @BindView(R.id.ll_info)
    LinearLayout ll_info;//生成水印布局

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
     * One step bean per device, sorted by id. Index i here matches index i in mCacheFragment.
     */
    private List<InstallStepInfoBean> list = new ArrayList<>();

    /**
     * Stays null unless initDeviceList found three or more devices. Several branches test it to
     * choose between the RecyclerView indicator and the two-step line and circle.
     */
    private StepViewAdapter mAdapter = null;
    /**
     * Index of the shown step in list and mCacheFragment. The previous button clamps it so it does
     * not go below 0.
     */
    private int mCurrentPosition = 0;

    /**
     * Set by smoothMoveToPosition when the target lies past the last visible item. The scroll
     * listener clears it and scrolls once more to mToPosition.
     */
    private boolean mShouldScroll = false;
    /**
     * Target item for the follow-up scroll; it is read only while mShouldScroll is true.
     */
    private int mToPosition;

    @BindView(R.id.root)
    KeyboardListenRelativeLayout mRoot;
    /**
     * Connector of the two-step indicator. Moving to the last step turns it green, and going back
     * turns it gray.
     */
    @BindView(R.id.line_device)
    View line;
    /**
     * Second circle of the two-step indicator, recolored together with the connector.
     */
    @BindView(R.id.number_2)
    TextView number_2;
    /**
     * One fragment per step, in the same order as list. Fragments are added to the container
     * lazily by toTargetFragment.
     */
    private List<RepairDetailFragment> mCacheFragment = new ArrayList<>();
    /**
     * Set in getInstallDetail. initDeviceList reads its install mode, so the detail must arrive
     * before the fragments are built.
     */
    private RepairDetailBean.DataBean mInstalldetail;

    //水印信息：车型 车牌号 车架号 安装位置  position 设备序号
    private String carModel;
    /**
     * These fields are copied from the latest picture event in receiveEvent and read later by
     * dealPicture, which runs after the camera or album returns.
     */
    private String carNum;
    private String carVin;
    private String devicePosition;
    /**
     * Step position taken from the picture event and echoed back unchanged in showPicture. It is a
     * different value from the local position parsed in onViewClick.
     */
    private int position;
    /**
     * Order number from the intent. It is sent with the request and forms part of the draft key.
     */
    private String orderNo = "";
    /**
     * Replaced in initData by the intent extra. The values "1" and "5" select repair plus draft
     * saving; "2" and "6" select repairEdit.
     */
    private String type = "0";// 订单类型


    /**
     * Device serial from the picture event, echoed back in showPicture so the receiver can match
     * the upload.
     */
    private String mDeviceSN = "";
    /**
     * Type from the picture event, echoed back unchanged in showPicture.
     */
    private int mRepairType = 0;


    /**
     * It is also passed back in showPicture, and the value 2 additionally stores the uploaded URL
     * in mVimImg.
     */
    private int pictureType = 0; //2 vin照片

    /**
     * VIN photo URL. It is overwritten by each device in getInstallDetail, by each restored draft
     * entry, and by uploads whose pictureType is 2.
     */
    private String mVimImg = "";
    /**
     * Decoded photo, later replaced by the watermarked result. showPicture and onDestroy recycle
     * it.
     */
    private Bitmap mPictureBitmap;
    /**
     * Bitmap rendered from ll_info and drawn onto the photo as the watermark. It is recycled
     * together with mPictureBitmap.
     */
    private Bitmap mWaterBitmap;
    private TakePictureManager mTakePictureManager;//拍照帮助管理类
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_name_2)
    TextView deviceName2;
    /**
     * Progress dialog created on the UI thread in dealPicture. The background task dismisses it
     * with a toast when a step fails.
     */
    private MyProgressDialog mDialog;
    /**
     * Prefix of the draft key in SPUtils. For example, order "A1" is stored under "REPAIR_A1".
     */
    private String PREFIX = "REPAIR_";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_order_detail_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed so that receiveEvent gets the camera and album requests sent by
        // the step fragments.
        return true;
    }

    @Override
    public InstallOrderDetailPresentImp initPresenter() {
        return new InstallOrderDetailPresentImp(this);
    }

    /**
     * Returns the order type string read from the intent in initData, or "0" if initData has not
     * run yet.
     */
    public String getType() {
        return type;
    }

    /**
     * 控件的初始化
     */
    @Override
    protected void initView() {
        // Created here so that it exists before onActivityResult, onRequestPermissionsResult and
        // receiveEvent forward calls to it.
        mTakePictureManager = new TakePictureManager(this);


    }

    /**
     * 请求网络
     */
    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("INTENT_0RDER_NO");
        type = getIntent().getStringExtra("INTENT_0RDER_TYPE");
        // The reply arrives in getInstallDetail. Until then list and mCacheFragment are empty, and
        // the buttons find no step to validate.
        presenter.RepairDetail(orderNo, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees bitmaps that are still held when the screen closes, for example when an upload had
        // not returned yet. The isRecycled check avoids recycling twice after showPicture.
        if (mPictureBitmap != null && !mPictureBitmap.isRecycled()) {
            mPictureBitmap.recycle();
            mPictureBitmap = null;
        }
        if (mWaterBitmap != null && !mWaterBitmap.isRecycled()) {
            mWaterBitmap.recycle();
            mWaterBitmap = null;
        }
    }

    /**
     * 事件监听
     */

    @Override
    public void setListener() {
        // State -3 hides the bottom bar and -2 shows it again; any other state leaves the bar as
        // it is.
        mRoot.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                Logger.e("键盘==state==" + state);
                switch (state) {
                    case -3:
                        mBottom.setVisibility(View.GONE);
                        break;
                    case -2:
                        mBottom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);
        // The manager gets the camera or album result here and passes the file to the callback set
        // in receiveEvent.
        mTakePictureManager.attachToActivityForResult(requestCode, resultCode, mData);
        Logger.e("MyPic==onActivityResult==");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e("MyPic==onRequestPermissionsResult=requestCode=" + requestCode);
        // Forwards the grant results so that the manager can continue a capture that was waiting
        // for permission.
        mTakePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, a visible fragment tagged "ViewPagerFragment" is removed first. Otherwise the
        // confirm dialog decides whether to leave, since super.onKeyDown is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("ViewPagerFragment");
            if (fragment != null && fragment.isVisible() && !fragment.isRemoving()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            } else {
                showBackDialog();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({ R.id.back_btn, R.id.next_btn, R.id.pre_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:

                showBackDialog();
                break;
            case R.id.next_btn:

                // Validation runs only when mCurrentPosition indexes an existing step. Each failed
                // check shows a toast and returns before the step changes.
                if (mCurrentPosition >= 0 && list.size() > mCurrentPosition) {//校验当前步骤的数据
                    RepairDetailFragment currentFragment = mCacheFragment.get(mCurrentPosition);
                    if (currentFragment != null) {
                        // Runs before the bean is read, the same order saveInstallInfo uses for
                        // every fragment.
                        currentFragment.recordInstallInfo();
                        InstallStepInfoBean installBean = currentFragment.getInstallBean();
                        String repairScheme = installBean.getRepairScheme();
                        Logger.e("检修类型 ==repairScheme==" + repairScheme);
                        // Scheme "2" needs the replacement device number, a position, and URLs in
                        // photo slots 0 and 1.
                        if (repairScheme.equals("2")) {

                            if (TextUtils.isEmpty(installBean.getReplaceDeviceNo())) {
                                ToastUtils.showToast("请填写替换的设备号");
                                return;
                            }
                            if (TextUtils.isEmpty(installBean.getDevicePosition())) {
                                ToastUtils.showToast("请确认安装位置");
                                return;
                            }
                            List<UploadDeviceImgBean> list = installBean.getList();
                            if (list == null || list.isEmpty()) {
                                ToastUtils.showToast("请上传安装位置照片");
                                return;
                            }
                            if (TextUtils.isEmpty(list.get(0).getUrlImg())) {
                                ToastUtils.showToast("请上传安装位置照片");
                                return;
                            }
                            if (TextUtils.isEmpty(list.get(1).getUrlImg())) {
                                ToastUtils.showToast("请上传VIN和设备合照");
                                return;
                            }
                        }

                        // Scheme "3" has the same checks as "2", but it reads the reinstall device
                        // number instead of the replacement number.
                        if (repairScheme.equals("3")) {

                            if (TextUtils.isEmpty(installBean.getReinstallDeviceNo())) {
                                ToastUtils.showToast("请填写新的设备号");
                                return;
                            }
                            if (TextUtils.isEmpty(installBean.getDevicePosition())) {
                                ToastUtils.showToast("请确认安装位置");
                                return;
                            }
                            List<UploadDeviceImgBean> list = installBean.getList();
                            if (list == null || list.isEmpty()) {
                                ToastUtils.showToast("请上传安装位置照片");
                                return;
                            }
                            if (TextUtils.isEmpty(list.get(0).getUrlImg())) {
                                ToastUtils.showToast("请上传安装位置照片");
                                return;
                            }
                            if (TextUtils.isEmpty(list.get(1).getUrlImg())) {
                                ToastUtils.showToast("请上传VIN和设备合照");
                                return;
                            }
                        }

                        // Scheme "1" needs a position and only photo slot 0.
                        if (repairScheme.equals("1")) {
                            if (TextUtils.isEmpty(installBean.getDevicePosition())) {
                                ToastUtils.showToast("请确认安装位置");
                                return;
                            }
                            List<UploadDeviceImgBean> list = installBean.getList();
                            if (list == null || list.isEmpty()) {
                                ToastUtils.showToast("请上传安装位置照片");
                                return;
                            }
                            if (TextUtils.isEmpty(list.get(0).getUrlImg())) {
                                ToastUtils.showToast("请上传安装位置照片");
                                return;
                            }
                        }
                        int deviceType = installBean.getDeviceType();
                        // A non-numeric position parses to 0, which fails every range below. For
                        // example, deviceType 0 with "5" passes, and deviceType 1 with "5" is
                        // rejected because it needs 17 to 31.
                        int position = StringUtils.toInt(installBean.getDevicePosition(), 0);
                        Logger.e("设备类型 =devcieType=" + deviceType);
                        Logger.e("设备类型 =position=" + position);
                        // Types 1 and 3 share the range 17 to 31. Any other deviceType skips the
                        // range check.
                        if (deviceType == 0) {
                            if (position > 0 && position <= 16) {
                                Logger.e("安装位置符合有线规则");
                            } else {
                                ToastUtils.showToast("有线设备安装位置范围1~16");
                                return;
                            }
                        } else if (deviceType == 1) {
                            if (position > 16 && position <= 31) {
                                Logger.e("安装位置符合无线规则");
                            } else {
                                ToastUtils.showToast("无线设备安装位置范围17~31");
                                return;
                            }
                        } else if (deviceType == 3) {
                            if (position > 16 && position <= 31) {
                                Logger.e("安装位置符合其他设备规则");
                            } else {
                                ToastUtils.showToast("其他设备安装位置范围17~31");
                                return;
                            }
                        }
                    }

                }
                // The label decides the branch: with any text other than the submit text the
                // button moves forward, and otherwise it builds and sends the request.
                if (!mNextBtn.getText().toString().equals("确认提交")) {

                    mCurrentPosition++;
                    toTargetFragment(mCurrentPosition);
                    // With the adapter present, the step just entered is marked done. For example,
                    // moving from 0 to 1 marks bean 1 done.
                    setStepView(mCurrentPosition, true);
                    if (mAdapter != null) {
                        if (mCurrentPosition == 0) {
                            smoothMoveToPosition(step_view, mCurrentPosition);
                        } else {
                            // Scrolls one item past the new step, so entering step 2 scrolls to
                            // item 3.
                            smoothMoveToPosition(step_view, mCurrentPosition + 1);
                        }
                    } else {
                        // Two-step mode: on reaching the last step, the connector and second
                        // circle turn green.
                        if (list.size() == mCurrentPosition + 1) {
                            line.setBackgroundColor(getResources().getColor(R.color.color_1bd269));
                            number_2.setBackgroundResource(R.drawable.shape_green_circle);
                        }
                    }


                    // On the last step the label becomes the submit text, which sends the next
                    // press to the submit branch.
                    if (list.size() == mCurrentPosition + 1) {
                        mNextBtn.setText("确认提交");

                    } else {

                        mNextBtn.setText("下一步");
                    }
                    // The previous button is hidden only on the first step.
                    if (mCurrentPosition > 0) {
                        mPreBtn.setVisibility(View.VISIBLE);
                    } else {
                        mPreBtn.setVisibility(View.GONE);
                    }
                } else {//确认提交
                    // The draft is stored first, so a failed request leaves the latest entries
                    // saved for types "1" and "5".
                    saveInstallInfo();//存储数据
                    // The technician id comes from SPUtils, and the source is fixed at 1.
                    int uuid = SPUtils.getInstance().getUUID();
                    RepairOrderReq req = new RepairOrderReq();
                    req.setOrderNo(orderNo);

                    req.setSource(1);
                    req.setTechnicianId(uuid);
                    int size = mCacheFragment.size();
                    int sameSize = 0;
                    // This local list holds the devices to send and hides the field of the same
                    // name inside this branch.
                    List<RepairOrderReq.DeviceBean> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        RepairDetailFragment fragment = mCacheFragment.get(i);

                        InstallStepInfoBean installBean = fragment.getInstallBean();//获取每一个设备fragment的数据
                        // VIN and plate come from the first step only, and the remark from the
                        // last step only.
                        if (i == 0) {
                            String carVin = installBean.getCarVin();
                            String carNum = installBean.getCarNum();
                            req.setCarVin(carVin);
                            req.setCarNum(carNum);
                        }
                        if (size == i + 1) {
                            req.setInstallRemark(installBean.getInstallRemark());
                        }
                        RepairOrderReq.DeviceBean deviceBean = new RepairOrderReq.DeviceBean();
                        deviceBean.setDevicePosition(installBean.getDevicePosition());
                        deviceBean.setDeviceType(installBean.getDeviceType());
                        deviceBean.setOldDeviceSn(installBean.getOldDeviceSn());
                        //图片列表

                        List<UploadDeviceImgBean> listInfo = installBean.getList();
                        // Photo 0 becomes imgUrl, empty without photos. The remaining photos are
                        // joined with commas, skipping empty ones. For example, ["a", "", "c"]
                        // after index 0 gives "a,c".
                        deviceBean.setImgUrl(listInfo.isEmpty() ? "" : listInfo.get(0).getUrlImg());


                        // When there is only one photo, vinDeviceImg is left unset.
                        if (!listInfo.isEmpty()) {
                            int listSize = listInfo.size();
                            if (listSize > 1) {
                                List<String> listUrl = new ArrayList<>();
                                for (int j = 1; j < listSize; j++) {
                                    String url = listInfo.get(j).getUrlImg();
                                    if (url == null || url.equals("")) {
                                        continue;
                                    }
                                    listUrl.add(url);
                                }
                                StringBuilder builder = new StringBuilder();
                                for (int k = 0; k < listUrl.size(); k++) {
                                    String url = listUrl.get(k);
                                    if (k == 0) {
                                        builder.append(url);
                                    } else {
                                        builder.append(",").append(url);
                                    }
                                }
                                Logger.e("图片列表====" + builder.toString());
                                deviceBean.setVinDeviceImg(builder.toString());
                                builder.delete(0, builder.length());
                            }
                        }

                        // The serial sent depends on the scheme: "2" sends the replacement number,
                        // "3" the reinstall number, and "1" the old serial. Any other scheme
                        // leaves it unset.
                        if (installBean.getRepairScheme().equals("2")) {
                            deviceBean.setDeviceSn(installBean.getReplaceDeviceNo());
                        } else if (installBean.getRepairScheme().equals("3")) {
                            deviceBean.setDeviceSn(installBean.getReinstallDeviceNo());
                        } else if (installBean.getRepairScheme().equals("1")) {
                            deviceBean.setDeviceSn(installBean.getOldDeviceSn());
                        }
                        deviceBean.setRepairScheme(installBean.getRepairScheme());
                        deviceBean.setDeviceSupplier(installBean.getDeviceSupplier());

                        //检测相同的设备号
                        boolean sameBean = isSameDeviceSn(list, deviceBean.getDeviceSn());
                        // A duplicate is counted and left out instead of being added. After the
                        // loop, any count above zero shows a toast and sends nothing.
                        if (!sameBean) {
                            list.add(deviceBean);
                        } else {
                            sameSize++;
                        }
                    }
                    req.setDeviceList(list);
                    if (sameSize > 0) {
                        ToastUtils.showToast("存在相同的设备");
                        return;
                    }
                    // Types "1" and "5" create the repair; "2" and "6" edit it. Any other type
                    // sends no request.
                    if (type.equals("1") || type.equals("5")) {
                        presenter.repair(req);
                    } else if (type.equals("2") || type.equals("6")) {
                        presenter.repairEdit(req);
                    }

                }
                break;
            case R.id.pre_btn:
                // Clears the done mark of the step being left before the index drops, so the
                // indicator goes back one step.
                setStepView(mCurrentPosition, false);
                mCurrentPosition--;

                if (mAdapter != null) {
                    // Cancels any pending follow-up scroll and jumps straight to the step, with no
                    // animation.
                    mShouldScroll = false;
                    step_view.scrollToPosition(mCurrentPosition);

                } else {
                    // Two-step mode: going back turns the connector and second circle gray again.
                    line.setBackgroundColor(getResources().getColor(R.color.color_e0e0e0));
                    number_2.setBackgroundResource(R.drawable.shape_gray_circle);
                }
                toTargetFragment(mCurrentPosition);

                if (mCurrentPosition > 0) {
                    mPreBtn.setVisibility(View.VISIBLE);
                } else {
                    // Clamps the index at 0 so that a second press on the first step cannot make
                    // it negative.
                    mCurrentPosition = 0;
                    mPreBtn.setVisibility(View.GONE);

                }
                // After going back the shown step is never the last one, so the label returns to
                // the next-step text.
                mNextBtn.setText("下一步");
                break;
        }
    }


    /**
     * Confirming saves the draft and then finishes the activity; cancelling only closes the
     * dialog.
     */
    private void showBackDialog() {
        MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setTitle("提示").setMessage("确定退出检修详情页面吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        saveInstallInfo();
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Only types "1" and "5" keep a draft. Each fragment records its input, and the beans are
     * written as JSON under PREFIX plus orderNo, replacing the earlier value. Null beans are left
     * out of the content.
     */
    private void saveInstallInfo() {
        if (type != null && (type.equals("1") || type.equals("5"))) {
            int size = mCacheFragment.size();

            InstallInfoRecordBean bean = new InstallInfoRecordBean();
            bean.setOrderNum(orderNo);
            List<InstallStepInfoBean> content = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                RepairDetailFragment fragment = mCacheFragment.get(i);
                fragment.recordInstallInfo();
                InstallStepInfoBean installBean = fragment.getInstallBean();
                if (installBean != null) {
                    content.add(installBean);
                }
            }
            bean.setContent(content);
            String json = GsonUtil.GsonString(bean);
            Logger.e(json);
            SPUtils.getInstance().removeKey(PREFIX + orderNo);
            SPUtils.getInstance().setValue(PREFIX + orderNo, json);
        }

    }

    /**
     * Sets the done flag of the bean at prePosition to positive and redraws the adapter. An index
     * outside the list changes nothing, and without an adapter the method does nothing.
     */
    private void setStepView(int prePosition, boolean positive) {
        if (mAdapter != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (prePosition == i) {
                    list.get(i).setDone(positive);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 显示指定位置的设备fragment，隐藏其余已添加的fragment
     */
    public void toTargetFragment(int pos) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Walks every cached fragment, so exactly one of them is visible after the commit.
        int size = mCacheFragment.size();

        for (int i = 0; i < size; i++) {
            RepairDetailFragment fragment = mCacheFragment.get(i);
            // A fragment is added to the container on its first visit and only shown on later
            // visits, so it keeps its views and input.
            if (i == pos) {
                if (!fragment.isAdded()) {
                    ft.add(R.id.container_approve, fragment);
                } else {
                    ft.show(fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss does not throw when the activity's state is already saved, but
        // the change can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children, that is, the visible range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A target before the visible range is reached with smoothScrollToPosition.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // A target inside the range is mapped to a child index, for example position 4 with
            // firstItem 2 gives child 2, and the view scrolls by that child's top offset.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // A target past the range is scrolled toward, and a follow-up is stored so the scroll
            // listener calls this method again at the next state change.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    /**
     * Builds one fragment per step in list order and picks the layout by count: three or more use
     * the RecyclerView indicator, two use the fixed indicator, one has no indicator, and zero
     * hides the bottom bar.
     */
    private void initDeviceList() {
        int size = list.size();
        String mInstallMode = mInstalldetail.getInstallMode();

        //步骤item的适配器
        if (size >= 3) {
            mAdapter = new StepViewAdapter(list);
            mAdapter.bindToRecyclerView(step_view);
            step_view.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            step_view.setLayoutManager(mLayoutManager);
            // Runs the follow-up scroll once, when the scroll state changes after
            // smoothMoveToPosition set mShouldScroll.
            step_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(step_view, mToPosition);
                    }
                }
            });
            for (int i = 0; i < size; i++) {
                InstallStepInfoBean bean = list.get(i);
                int deviceType = bean.getDeviceType();
                if (i == 0) {//第一步
                    // The fourth argument is 1 only for the last step and 0 for all the others.
                    RepairDetailFragment fragment = RepairDetailFragment.newInstance(bean, 0, deviceType, 0, mInstallMode, type);
                    mCacheFragment.add(fragment);
                } else if (i == size - 1) {//最后一步 提交
                    RepairDetailFragment fragment = RepairDetailFragment.newInstance(bean, i, deviceType, 1, mInstallMode, type);
                    mCacheFragment.add(fragment);
                } else {//中间步骤
                    RepairDetailFragment fragment = RepairDetailFragment.newInstance(bean, i, deviceType, 0, mInstallMode, type);
                    mCacheFragment.add(fragment);
                }
            }
            step_view_layout.setVisibility(View.VISIBLE);
            step_view.setVisibility(View.VISIBLE);
            step_view_1.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
        } else if (size == 2) {
            for (int i = 0; i < size; i++) {
                InstallStepInfoBean bean = list.get(i);
                int deviceType = bean.getDeviceType();
                if (i == 0) {//第一步
                    RepairDetailFragment fragment = RepairDetailFragment.newInstance(bean, 0, deviceType, 0, mInstallMode, type);
                    mCacheFragment.add(fragment);
                    // The two indicator labels show the device names built in getInstallDetail,
                    // such as the first wired device.
                    deviceName.setText(bean.getDeviceNum());
                } else if (i == size - 1) {//最后一步 提交

                    RepairDetailFragment fragment = RepairDetailFragment.newInstance(bean, i, deviceType, 1, mInstallMode, type);
                    mCacheFragment.add(fragment);
                    deviceName2.setText(bean.getDeviceNum());
                }
            }
            step_view_layout.setVisibility(View.VISIBLE);
            step_view.setVisibility(View.GONE);
            step_view_1.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);
        } else if (size == 1) {
            for (int i = 0; i < size; i++) {
                InstallStepInfoBean bean = list.get(i);
                // A single device is also the last step, so it gets 1 as the fourth argument.
                RepairDetailFragment fragment = RepairDetailFragment.newInstance(bean, i, bean.getDeviceType(), 1, mInstallMode, type);
                mCacheFragment.add(fragment);
            }
            step_view_layout.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            // With one step the first press of the button submits the order directly.
            mNextBtn.setText("确认提交");
        } else {
            // With no steps, both the indicator and the buttons are hidden.
            step_view_layout.setVisibility(View.GONE);
            mBottom.setVisibility(View.GONE);
        }

    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        //相机
        if (event.getCode() == 10002) {
            PictureMessageBean messageBean = (PictureMessageBean) event.getData();
            // The request details are copied into fields because dealPicture and showPicture run
            // later, after the camera returns.
            carModel = messageBean.getCarModel();
            carNum = messageBean.getCarNum();
            carVin = messageBean.getCarVin();
            position = messageBean.getPosition();
            mDeviceSN = messageBean.getDeviceSn();
            pictureType = messageBean.getPictureType();
            devicePosition = messageBean.getDevicePostion();
            mRepairType = messageBean.getType();
            mTakePictureManager.startTakeWayByCarema();
            // The callback is replaced on every request, so a result goes only to the latest one.
            mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                @Override
                public void successful(boolean isCrop, File outPutFile, Uri outPutUri) {
                    dealPicture(outPutFile);
                }

                @Override
                public void failed(int errorCode, List<String> deniedPermissions) {

                }
            });
        } else if (event.getCode() == 10003) {//相册
            PictureMessageBean messageBean = (PictureMessageBean) event.getData();
            carModel = messageBean.getCarModel();
            carNum = messageBean.getCarNum();
            carVin = messageBean.getCarVin();
            position = messageBean.getPosition();
            mDeviceSN = messageBean.getDeviceSn();
            devicePosition = messageBean.getDevicePostion();
            pictureType = messageBean.getPictureType();
            mRepairType = messageBean.getType();

            // Album requests copy the same fields as camera requests and send the chosen file
            // through the same dealPicture path.
            mTakePictureManager.startTakeWayByAlbum();
            mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                @Override
                public void successful(boolean isCrop, File outPutFile, Uri outPutUri) {
                    dealPicture(outPutFile);

                }

                @Override
                public void failed(int errorCode, List<String> deniedPermissions) {

                }
            });

        }
    }

    /**
     * Fills the watermark layout, rotates and compresses the photo off the UI thread, draws the
     * watermark onto it, saves the result, and then asks the presenter to upload the saved path.
     */
    private void dealPicture(final File outPutFile) {
        // A missing file ends the flow with a toast, before any dialog is shown.
        if (outPutFile == null || !outPutFile.exists()) {
            ToastUtils.showToast("文件不存在");
            return;
        }

        // The watermark text views and the dialog must be touched on the UI thread. The location
        // falls back to a fixed text when no address is stored.
        MainLooper.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_user_name.setText(SPUtils.getInstance().getNickName());
                tv_car_num.setText(carNum);
                tv_car_model.setText(carModel);
                tv_car_sn.setText(carVin);
                tv_take_position.setText(com.bridarex.zcassistant.utils.StringUtils.getDevicePosition(devicePosition));
                String address = SPUtils.getInstance().getStringValue("CURRENT_ADDRESS", "");
                tv_take_address.setText(TextUtils.isEmpty(address) ? "暂无定位" : address);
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

        // Lays out ll_info so that loadBitmapFromView has a size to render on the background
        // thread.
        ImageTool.layoutView(ll_info, mContext);

        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                String rotateFile = PhotoUtil.amendRotatePhoto(outPutFile.getPath());
                File compressFile = PhotoUtil.compressSize(rotateFile);
                if (compressFile != null && compressFile.exists()) {
                    Bitmap decoded = BitmapFactory.decodeFile(compressFile.getPath());
                    // Copying to a mutable ARGB_8888 bitmap gives a bitmap that can be drawn on; a
                    // null decode stays null.
                    mPictureBitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    mDialog.dismissWithToast("上传图片失败");
                    return;
                }
                // A failed decode dismisses the dialog with a toast and skips the watermark and
                // upload.
                if (mPictureBitmap == null) {
                    mDialog.dismissWithToast("上传图片失败");
                }
                if (mPictureBitmap != null) {
                    mWaterBitmap = ImageTool.loadBitmapFromView(ll_info);
                    if (mWaterBitmap != null) {
                        int px = DensityUtils.dip2px(mContext, 30);
                        // The watermark is placed 30 dp from the edges, converted to pixels for
                        // the screen density.
                        mPictureBitmap = ImageTool.addWatermark(mWaterBitmap, mPictureBitmap, px, px, true);
                        try {
                            final String imgePath = TakePictureManager.generateImgePath(mContext);
                            FileUtils.saveInSdCard(imgePath, mPictureBitmap);

                            if (!TextUtils.isEmpty(imgePath)) {
                                Logger.e("MyPic图片路径====" + imgePath);
                                // The upload starts on the main thread. The dialog is dismissed
                                // only if the activity is not finishing.
                                MainLooper.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!((Activity) mContext).isFinishing()) {
                                            if (mDialog != null && mDialog.isShowing()) {
                                                mDialog.dismiss();
                                            }
                                        }
                                        presenter.uplaodOSSFile(imgePath);
                                    }
                                });

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A save failure dismisses the dialog with a toast, and no upload
                            // starts.
                            mDialog.dismissWithToast("上传图片失败");
                        }
                    }
                }

            }
        });

    }

    /**
     * 售后设备明细
     */
    @Override
    public void getInstallDetail(Object data) {
        // Builds one step bean per returned device. The order fields are copied into every bean,
        // and the device fields come from its own entry.
        if (data != null) {

            RepairDetailBean repairDetailBean = (RepairDetailBean) data;
            mInstalldetail = repairDetailBean.getData();

            RepairDetailBean.DataBean detail = repairDetailBean.getData();
            String vehicleModel = detail.getCarModel();
            String vin = detail.getCarVin();
            String installRemark = detail.getInstallRemark();
            int wirelineDeviceCount = detail.getWirelineDeviceCount();
            int wirelessDeviceCount = detail.getWirelessDeviceCount();
            int otherDeviceCount = detail.getOtherDeviceCount();
            List<RepairDetailBean.DataBean.TechnicianDeviceListBean> deviceList = detail.getTechnicianDeviceList();
            // With no devices, a toast is shown and no steps or fragments are built, so the screen
            // shows no steps.
            if (deviceList.isEmpty()) {
                ToastUtils.showToast("没有维修的设备");
                return;
            }

            int length = deviceList.size();
            // Per-type counters start at 1. They number the device names and set the sort ids
            // below.
            int wirelineIndex = 1;
            int wirelessIndex = 1;
            int otherIndex = 1;
            for (int i = 0; i < length; i++) {
                InstallStepInfoBean bean = new InstallStepInfoBean();
                RepairDetailBean.DataBean.TechnicianDeviceListBean deviceBean = deviceList.get(i);
                // Only the first bean starts marked done. showMoreDeviceList sets these flags
                // again after sorting.
                if (i == 0) {
                    bean.setDone(true);
                } else {
                    bean.setDone(false);
                }
                bean.setCarModel(vehicleModel);
                bean.setCarVin(vin);
                bean.setCarNum(detail.getCarNum());
                bean.setWirelessDeviceCount(wirelessDeviceCount + "");
                bean.setWirelineDeviceCount(wirelineDeviceCount + "");
                bean.setOtherDeviceCount(otherDeviceCount + "");
                bean.setServiceReson(deviceBean.getServiceReson());
                bean.setInstallRemark(installRemark);
                // The order's confirm value is copied only when it is not empty.
                if (detail.getInstallConfirmALL() != null && !detail.getInstallConfirmALL().isEmpty()) {
                    bean.setInstallConfirm(detail.getInstallConfirmALL());
                }
                int deviceType = deviceBean.getDeviceType();
                String deviceImg = deviceBean.getDeviceImg();//设备照片url
                String devicePosition = deviceBean.getDevicePosition();
                String oldDevicePosition = deviceBean.getOldDevicePosition();
                String oldDeviceSn = deviceBean.getOldDeviceSn();
                //检修方案
                int repairScheme = deviceBean.getRepairScheme();
                // The server's serial goes to the reinstall number for scheme 3 and to the
                // replacement number for scheme 2; the validation in onViewClick checks these
                // fields.
                if (repairScheme == 3) {
                    bean.setReinstallDeviceNo(deviceBean.getDeviceSn());
                } else if (repairScheme == 2) {//更换新设备
                    bean.setReplaceDeviceNo(deviceBean.getDeviceSn());
                }
                mVimImg = deviceBean.getDeviceVinImg();

                // Both branches wrap the provider in a one-item list and store it only when it is
                // not empty.
                if (deviceType != 3) {
                    String deviceProvider = deviceBean.getDeviceProvider();
                    List<String> wirelineDeviceDesc = new ArrayList<>();
                    wirelineDeviceDesc.add(deviceProvider);
                    if (deviceProvider != null && !deviceProvider.isEmpty()) {
                        bean.setWirelineDeviceDesc(wirelineDeviceDesc);
                    }

                } else {//其它类型设备
                    String deviceProvider = deviceBean.getDeviceProvider();
                    List<String> wirelineDeviceDesc = new ArrayList<>();
                    wirelineDeviceDesc.add(deviceProvider);
                    if (deviceProvider != null && !deviceProvider.isEmpty()) {
                        bean.setWirelineDeviceDesc(wirelineDeviceDesc);
                    }

                }
                bean.setInstallConfirmImg(deviceBean.getInstallConfirm());
                bean.setOldPosition(oldDevicePosition);
                bean.setOldDeviceSn(oldDeviceSn);
                bean.setDevicePosition(TextUtils.isEmpty(devicePosition) ? "" : devicePosition);
                bean.setDeviceType(deviceType);
                bean.setDeviceImg(deviceImg);
                // Position is 1-based; showMoreDeviceList numbers it again after sorting.
                bean.setPosition(1 + i);
                // Stored as a string, so the checks against "1", "2" and "3" in onViewClick work
                // on it.
                bean.setRepairScheme(repairScheme + "");
                bean.setResonDetail(deviceBean.getResonDetail());
                bean.setDeviceVinImg(mVimImg);
                bean.setNewDeviceImg(deviceBean.getNewDeviceVinImg());//新设备VIN和设备合照

                if (deviceType == 1) {//无线设备
                    bean.setDeviceNum("无线设备" + wirelessIndex);
                    // For example, with 3 wireless devices the ids are 3000, 2000 and 1000 for
                    // wirelessIndex 1, 2 and 3. Sorting by id descending keeps them in arrival
                    // order.
                    bean.setId((wirelessDeviceCount - wirelessIndex + 1) * 1000);
                    wirelessIndex++;
                } else if (deviceType == 0) {//有线设备
                    bean.setDeviceNum("有线设备" + wirelineIndex);
                    // Wired ids use a factor of 10000 and others a factor of 10. For example, 2
                    // wired, 3 wireless and 1 other give 20000, 10000, 3000, 2000, 1000 and 10, so
                    // a descending sort puts the groups wired, wireless, other. This grouping
                    // holds while there are at most 9 wireless and 99 other devices.
                    bean.setId((wirelineDeviceCount - wirelineIndex + 1) * 10000);
                    wirelineIndex++;
                } else if (deviceType == 3) {
                    bean.setDeviceNum("其他设备" + otherIndex);
                    bean.setId((otherDeviceCount - otherIndex + 1) * 10);
                    otherIndex++;
                }

                list.add(bean);
            }
            // Sorting, draft restore and fragment creation all happen here, after every bean is
            // built.
            showMoreDeviceList();

        }


    }

    /**
     * 上传照片返回结果
     */
    @Override
    public void showPicture(int position, String data) {
        // The upload has finished with both bitmaps, so they are freed here.
        if (mPictureBitmap != null && !mPictureBitmap.isRecycled()) {
            mPictureBitmap.recycle();
            mPictureBitmap = null;
        }
        if (mWaterBitmap != null && !mWaterBitmap.isRecycled()) {
            mWaterBitmap.recycle();
            mWaterBitmap = null;
        }
        // Echoes the request details saved in receiveEvent with the uploaded URL and sends them
        // out as event 10001.
        PictureMessageBean bean = new PictureMessageBean();
        bean.setType(mRepairType);
        bean.setPictureType(pictureType);
        bean.setDeviceSn(mDeviceSN);
        bean.setPosition(this.position);
        bean.setUrl(data);
        if (pictureType == 2) {
            mVimImg = data;
        }
        EventBusUtil.sendEvent(new MessageEvent<>(10001, bean));

    }

    @Override
    public void showInstallStatus(int pos, String msg) {
        // On success: shows the message, sends events 10000 and 10012 (the latter carrying
        // orderNo), deletes the draft, opens FinishOrderAct with type 2, and closes this screen.
        ToastUtils.showToast(msg);
        EventBusUtil.sendEvent(new MessageEvent<>(10000));
        EventBusUtil.sendEvent(new MessageEvent<>(10012, orderNo));
        SPUtils.getInstance().removeKey(PREFIX + orderNo);
        Intent intent = new Intent(mContext, FinishOrderAct.class);
        intent.putExtra("INTENT_0RDER_TYPE", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void showFail(int pos, String msg) {
        // A failed request only shows the message, so the steps and the draft stay as they are.
        ToastUtils.showToast(msg);
    }

    /**
     * 展示多个设备列表
     */
    private void showMoreDeviceList() {
        try {
            // Sorts by id in descending order, which groups devices by type. Positions and done
            // flags are then reset to match the new order.
            ComparatorUtils.sortList(list, "id", "desc");
            int length = list.size();
            for (int i = 0; i < length; i++) {
                InstallStepInfoBean bean = list.get(i);
                bean.setPosition(1 + i);
                if (i == 0) {
                    bean.setDone(true);
                } else {
                    bean.setDone(false);
                }
            }

            // Draft restore for types "1" and "5". Saved entries are copied by index onto the
            // sorted beans, and only when the saved list is no longer than the current one. For
            // example, 2 saved entries and 3 devices overwrite beans 0 and 1, while 4 saved
            // entries and 3 devices restore nothing.
            if (type != null && (type.equals("1") || type.equals("5"))) {
                String json = SPUtils.getInstance().getValue(PREFIX + orderNo, "");
                Logger.e("showMoreDeviceList ==json==" + json);
                if (json != null && !json.equals("")) {
                    InstallInfoRecordBean recordBean = GsonUtil.GsonToBean(json, InstallInfoRecordBean.class);
                    if (recordBean != null) {
                        List<InstallStepInfoBean> content = recordBean.getContent();
                        if (content != null && !content.isEmpty()) {
                            int size = content.size();
                            if (list.size() >= size) {
                                for (int i = 0; i < size; i++) {
                                    InstallStepInfoBean infoBean = list.get(i);
                                    InstallStepInfoBean stepInfoBean = content.get(i);
                                    infoBean.setInstallRemark(stepInfoBean.getInstallRemark());
                                    infoBean.setDeviceSn(stepInfoBean.getDeviceSn());
                                    infoBean.setDevicePosition(stepInfoBean.getDevicePosition());
                                    // After the loop, mVimImg holds the VIN photo URL of the last
                                    // restored entry.
                                    mVimImg = stepInfoBean.getDeviceVinImg();
                                    infoBean.setDeviceVinImg(stepInfoBean.getDeviceVinImg());
                                    infoBean.setDeviceImg(stepInfoBean.getDeviceImg());
                                    infoBean.setNewDeviceImg(stepInfoBean.getNewDeviceImg());
                                    infoBean.setReplaceDeviceNo(stepInfoBean.getReplaceDeviceNo());
                                    infoBean.setReinstallDeviceNo(stepInfoBean.getReinstallDeviceNo());
                                    infoBean.setRepairScheme(stepInfoBean.getRepairScheme());

                                }
                            }
                        }
                    }
                }
            }
            // Fragments are built only after the restore, so each one starts from the restored
            // bean. Then step mCurrentPosition is shown.
            initDeviceList();
            toTargetFragment(mCurrentPosition);
        } catch (Exception e) {
            // Any exception is only logged. If it happens before initDeviceList, no fragments are
            // built.
            Logger.e(e.toString());
            e.printStackTrace();
        }
    }


    /**
     * 授权成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 10001 with the camera as its first permission sends event 10009.
        if (requestCode == 10001 && perms.get(0).equals(Manifest.permission.CAMERA)) {
            EventBusUtil.sendEvent(new MessageEvent<>(10009));
        }
    }

    /**
     * 授权失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A camera denial for request 10001 shows a toast; other denials are ignored.
        if (requestCode == 10001 && perms.get(0).equals(Manifest.permission.CAMERA)) {
            ToastUtils.showToast("相机权限授权失败");

        }
    }


    /**
     * 校验设备号是否重复
     */
    public boolean isSameDeviceSn(List<RepairOrderReq.DeviceBean> list, String deviceSn) {
        // Matches deviceSn only against entries already added with scheme "3" or "2"; scheme "1"
        // entries are never compared, and a null deviceSn never matches. For example, two scheme
        // "1" devices with the same old serial are both added.
        int listSize = list.size();
        boolean isSame = false;
        for (int i = 0; i < listSize; i++) {
            RepairOrderReq.DeviceBean deviceBean = list.get(i);
            String repairScheme = deviceBean.getRepairScheme();
            String sn = deviceBean.getDeviceSn();
            if (repairScheme.equals("3")) {
                if (deviceSn != null && deviceSn.equals(sn)) {
                    isSame = true;
                    break;
                }
            } else if (repairScheme.equals("2")) {
                if (deviceSn != null && deviceSn.equals(sn)) {
                    isSame = true;
                    break;
                }
            }

        }
        return isSame;
    }

}
