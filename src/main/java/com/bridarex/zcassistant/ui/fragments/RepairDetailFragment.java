/*
 * Shows and edits one device entry of a repair order. It reads an InstallStepInfoBean from its
 * arguments, fills the car, fault and device views, and builds a photo list that a grid adapter
 * renders. The stored repair scheme (1, 2 or 3) decides which panels show, whether a vin photo
 * entry sits at index 1 of that list, and whether the list is capped at 11 or 12 entries. Photos,
 * device numbers and scanner requests arrive as bus events. The static Constants.mSelectPosition
 * and Constants.DEVICE_INDEX decide which sibling fragment acts on them, so only the fragment
 * whose position matches responds. recordInstallInfo copies the edited state back into the bean
 * that getInstallBean returns.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseFragment;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.DeviceDetectionBean;
import com.bridarex.zcassistant.models.InstallStepInfoBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.UploadDeviceImgBean;
import com.bridarex.zcassistant.models.message.PictureMessageBean;
import com.bridarex.zcassistant.ui.activitys.orderlist.InputDeviceSnAct;
import com.bridarex.zcassistant.ui.adapter.UploadDeviceImgAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.ImageBrowseUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.StringUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.bridarex.zcassistant.widgets.MyGridView;
import com.bridarex.zcassistant.zxing.activity.CaptureActivity;
import com.lyc.library.widget.MaterialDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 维修单维修明细
 */
public class RepairDetailFragment extends BaseFragment {
    @BindView(R.id.tv_wirelessDeviceCount)
    TextView tv_wirelessDeviceCount;
    @BindView(R.id.tv_otherDeviceCount)
    TextView tv_otherDeviceCount;
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;
    @BindView(R.id.tv_car_vin)
    TextView tv_car_vin;
    @BindView(R.id.tv_old_positon)
    TextView tv_old_positon;
    /**
     * Editable install position. Both photo popup callbacks refuse to send a request while it is
     * empty, and recordInstallInfo copies its text into the bean.
     */
    @BindView(R.id.tv_devicePostion)
    EditText tv_devicePostion;
    @BindView(R.id.tv_biaoyue_device)
    TextView tv_biaoyue_device;
    @BindView(R.id.tv_other_device)
    TextView tv_other_device;

    @BindView(R.id.edt_remark)
    EditText edt_remark;

    @BindView(R.id.car_info_layout)
    LinearLayout car_info_layout;

    @BindView(R.id.device_replace_btn)
    TextView device_replace_btn;

    @BindView(R.id.device_install_btn)
    TextView device_install_btn;

    @BindView(R.id.only_repair_btn)
    TextView only_repair_btn;

    @BindView(R.id.replace_layout)
    LinearLayout replace_layout;
    @BindView(R.id.input_device_id_layout)
    LinearLayout input_device_id_layout;

    @BindView(R.id.reinstall_layout)
    LinearLayout reinstall_layout;


    @BindView(R.id.device_install_layout_tips)
    LinearLayout device_install_layout_tips;

    /**
     * Shows the reinstall device number. Clicking it opens manual input, and scan, input or server
     * results fill it when mDeviceSnType is 1.
     */
    @BindView(R.id.editext_device_type)
    TextView editext_device_type;

    /**
     * Shows the replacement device number. Clicking it opens manual input, and results fill it
     * when mDeviceSnType is 2.
     */
    @BindView(R.id.editext_device_replace)
    TextView editext_device_replace;


    @BindView(R.id.remark_layout)
    LinearLayout remark_layout;

    @BindView(R.id.tv_install_mode)
    TextView tv_install_mode;

    /**
     * Index of this fragment among its siblings, read from the arguments. It is compared with
     * Constants.mSelectPosition and Constants.DEVICE_INDEX to route shared events, it is stamped
     * on every photo entry, and 0 shows the car info block.
     */
    private int position = 0;
    @BindView(R.id.repair_device_id)
    TextView repair_device_id;

    @BindView(R.id.tv_device_reason)
    TextView tv_device_reason;


    /**
     * The replace and reinstall numbers are preloaded from the bean in initData. They are
     * overwritten by scan, manual input or server check results, and showRepairType writes them
     * back into their fields.
     */
    private String replaceDeviceNo;
    private String reinstallDeviceNo;
    /**
     * Only written by recordInstallInfo, as a snapshot of the position field just before it is
     * stored in the bean.
     */
    private String devicePosition;
    /**
     * Values 0, 1 and 3 pick the wired, wireless and other labels; any other value leaves both
     * labels with their layout text. It is also passed to the server check and to the manual input
     * screen.
     */
    private int deviceType;
    /**
     * Value 1 shows the remark box; any other value hides it.
     */
    private int lastposition;
    private String install_mode;

    /**
     * The entry being edited, deserialized from the arguments. initData reads it and
     * recordInstallInfo writes into the same object.
     */
    private InstallStepInfoBean bean;

    /**
     * Packs every argument into a Bundle so the values survive fragment recreation; initData reads
     * them back under the same keys. type is stored with putSerializable but read with getString,
     * which returns it because the stored value is a String.
     */
    public static RepairDetailFragment newInstance(InstallStepInfoBean bean, int position, int deviceType, int lastPosition, String installMode,String type) {
        RepairDetailFragment fragment = new RepairDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("lastposition", lastPosition);
        bundle.putInt("deviceType", deviceType);
        bundle.putString("install_mode", installMode);
        bundle.putSerializable("installbean", bean);
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the instance initData loaded, so callers see what recordInstallInfo last wrote; it
     * is null until initData has run.
     */
    public InstallStepInfoBean getInstallBean() {
        return bean;
    }


    //记录明细
    public void recordInstallInfo() {
        // A null bound view means the layout is not yet bound, and in that case nothing is copied
        // into the bean.
        if (editext_device_type != null) {
            replaceDeviceNo = editext_device_replace.getText().toString();
            reinstallDeviceNo = editext_device_type.getText().toString();
            devicePosition = tv_devicePostion.getText().toString();
            remark = edt_remark.getText().toString();
            Logger.d("替换设备 =replaceDeviceNo=" + replaceDeviceNo);
            Logger.d("重新安装 =reinstallDeviceNo=" + reinstallDeviceNo);
            Logger.d("安装位置 =devicePosition=" + devicePosition);
            Logger.d("备注信息 =remark=" + remark);
            bean.setDevicePosition(devicePosition);
            bean.setInstallRemark(remark);
            // mSupplier is the last picked supplier toggle, or the first toggle's label set in
            // initData. The scheme is stored as text, so 2 becomes "2", which initData maps back
            // to the same scheme.
            bean.setDeviceSupplier(mSupplier);
            bean.setRepairScheme("" + mRepairType);
            bean.setReinstallDeviceNo(reinstallDeviceNo);
            bean.setReplaceDeviceNo(replaceDeviceNo);
            // Stores the photo list in its current shape: the empty trailing slot if present and,
            // under schemes 2 and 3, the vin entry at index 1.
            bean.setList(mRepairOnlyImg);
        }
    }

    /**
     * mMyWin is built in initView; setListener uses it to create mPhotoWin, and receiveEvent shows
     * that window.
     */
    private MyPopWin mMyWin;
    private PopupWindow mPhotoWin;
    /**
     * Set just before the photo window is shown and cleared by its dismiss listener.
     */
    private boolean isPhotoShow = false;
    @BindView(R.id.root)
    LinearLayout mRoot;

    @Override
    protected void initView() {
        // mMyWin needs mActivity and must exist before setListener asks it for the photo window.
        mMyWin = new MyPopWin(mActivity);
    }

    @Override
    protected void initData() {
        // Reads back the values newInstance stored; mDeviceSN keeps its default only when there
        // are no arguments.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            deviceType = getArguments().getInt("deviceType");
            lastposition = getArguments().getInt("lastposition");
            install_mode = getArguments().getString("install_mode");
            bean = (InstallStepInfoBean) getArguments().getSerializable("installbean");
            type = getArguments().getString("type");

            // The raw install_mode is mapped by StringUtils.getInstallMode before display.
            tv_install_mode.setText(StringUtils.getInstallMode(install_mode));
            // This serial is forwarded in every PictureMessageBean that the photo popup sends.
            mDeviceSN = bean.getDeviceSn();
        }
        // Only a non-empty stored install photo replaces the empty default. The install entry is
        // therefore always created, possibly with an empty URL.
        String deviceImg = bean.getDeviceImg();
        if (!TextUtils.isEmpty(deviceImg)) {
            mInstallImg = deviceImg;
        }
        String deviceVinImg = bean.getDeviceVinImg();  //车架号合照
        if (!TextUtils.isEmpty(deviceVinImg)) {
            // Only the first comma-separated URL is kept as the vin photo, so "a,b" gives "a".
            String[] ss = deviceVinImg.split(",");
            if (ss.length > 0) {
                mVinImg = ss[0];
            }
        }
        Logger.d("记录信息 ==mVinImg==" + mVinImg);
        Logger.d("记录信息 ==mInstallImg==" + mInstallImg);
        // The install photo entry is always index 0 of the list; slot 0 and picture type 1 refer
        // to it.
        UploadDeviceImgBean installImgBean = new UploadDeviceImgBean();
        installImgBean.setPosition(position);
        installImgBean.setUrlImg(mInstallImg);
        installImgBean.setDesc("上传安装位置照片");
        installImgBean.setDesc(true);
        installImgBean.setClick(true);
        mRepairOnlyImg.add(installImgBean);
        //车架号合照
        mUploadVinImgBean = new UploadDeviceImgBean();
        // The vin entry is built here but not added to the list. updateImgToRepairType inserts it
        // at index 1 for schemes 2 and 3 and removes it for scheme 1.
        mUploadVinImgBean.setPosition(position);
        mUploadVinImgBean.setUrlImg(mVinImg);
        mUploadVinImgBean.setDesc("上传设备合照");
        mUploadVinImgBean.setDesc(true);
        mUploadVinImgBean.setClick(true);


        // Stored scheme "1" versus any other value decides how the saved extra photos are read and
        // which cap the adapter gets.
        String repairScheme = bean.getRepairScheme();
        String newDeviceImg = bean.getNewDeviceImg();
        if (!TextUtils.isEmpty(newDeviceImg)) {
            String[] ss = newDeviceImg.split(",");
            // For scheme 1 the saved URLs are read from index 0 and capped at maxPictureOnlyRepair
            // - 1 = 10, leaving room for the install photo. For example, 15 URLs load 10, giving
            // 11 entries with no room for an empty slot.
            if (repairScheme != null && repairScheme.equals("1")) {  //仅维修
                if (ss.length > 0) {
                    int count = ss.length > maxPictureOnlyRepair - 1 ? (maxPictureOnlyRepair - 1) : ss.length;
                    for (int k = 0; k < count; k++) {
                        UploadDeviceImgBean otherImg = new UploadDeviceImgBean();
                        otherImg.setPosition(position);
                        otherImg.setDescType(1);
                        otherImg.setUrlImg(ss[k]);
                        otherImg.setDesc("上传其他合照");
                        otherImg.setDesc(true);
                        otherImg.setClick(true);
                        mRepairOnlyImg.add(otherImg);
                    }
                }
            } else {
                // A single URL loads nothing here because entry 0 is never read in this branch.
                if (ss.length > 1) {
                    int count = ss.length > maxPictureOnlyRepair - 1 ? (maxPictureOnlyRepair - 1) : ss.length;
                    // The loop starts at 1 but count is still the full capped length, so it loads
                    // at most count - 1 URLs.
                    for (int j = 1; j < count; j++) {
                        UploadDeviceImgBean otherImg = new UploadDeviceImgBean();
                        otherImg.setPosition(position);
                        otherImg.setDescType(1);
                        otherImg.setUrlImg(ss[j]);
                        otherImg.setDesc("上传其他合照");
                        otherImg.setDesc(true);
                        otherImg.setClick(true);
                        mRepairOnlyImg.add(otherImg);
                    }
                }
            }
        }
        // When the list is below the cap, one empty slot is appended so the grid offers a place
        // for the next photo; a full list gets none.
        if (repairScheme != null && repairScheme.equals("1")) {  //仅维修
            if (mRepairOnlyImg.size() < maxPictureOnlyRepair) {
                UploadDeviceImgBean emptySlot = new UploadDeviceImgBean();
                emptySlot.setPosition(position);
                emptySlot.setDescType(1);
                emptySlot.setUrlImg("");
                emptySlot.setDesc("上传其他合照");
                emptySlot.setDesc(true);
                emptySlot.setClick(true);
                mRepairOnlyImg.add(emptySlot);
            }
            // The adapter gets otherPosition 1 and the cap of 11 here, and 2 and 12 below. These
            // are the same values updateImgToRepairType later sets for each scheme.
            mUploadAdapter = new UploadDeviceImgAdapter(mActivity, mRepairOnlyImg, getFragmentManager());
            mUploadAdapter.setDesc(true);
            mUploadAdapter.setParentPosition(position);
            mUploadAdapter.setOtherPosition(1);
            mUploadAdapter.setMax(maxPictureOnlyRepair);
            myGridView.setAdapter(mUploadAdapter);
        } else {
            // Same empty-slot rule, with the cap of 12.
            if (mRepairOnlyImg.size() < maxPicture) {
                UploadDeviceImgBean emptySlot = new UploadDeviceImgBean();
                emptySlot.setPosition(position);
                emptySlot.setDescType(1);
                emptySlot.setUrlImg("");
                emptySlot.setDesc("上传其他合照");
                emptySlot.setDesc(true);
                emptySlot.setClick(true);
                mRepairOnlyImg.add(emptySlot);
            }
            mUploadAdapter = new UploadDeviceImgAdapter(mActivity, mRepairOnlyImg, getFragmentManager());
            mUploadAdapter.setDesc(true);
            mUploadAdapter.setParentPosition(position);
            mUploadAdapter.setOtherPosition(2);
            mUploadAdapter.setMax(maxPicture);
            myGridView.setAdapter(mUploadAdapter);
        }

        if (this.position == 0) {  //第一条显示车辆信息
            car_info_layout.setVisibility(View.VISIBLE);
        } else {
            car_info_layout.setVisibility(View.GONE);
        }
        // edt_remark is still read by recordInstallInfo when hidden, so a hidden box stores back
        // the remark it was loaded with.
        if (lastposition == 1) {
            remark_layout.setVisibility(View.VISIBLE);
        } else {
            remark_layout.setVisibility(View.GONE);
        }

        // Preselects the first supplier toggle's label. The toggles in onViewClick replace it, and
        // an empty value blocks manual input and the server check.
        mSupplier = tv_biaoyue_device.getText().toString();

        // An unlisted deviceType such as 2 matches no case, so tv_device_type and repair_device_id
        // keep their layout text.
        switch (deviceType) {
            case 0:
                tv_device_type.setText("有线设备支持类型:");
                break;
            case 1:
                tv_device_type.setText("无线设备支持类型:");
                break;
            case 3:
                tv_device_type.setText("其他设备支持类型:");
                break;
        }
        String oldDeviceSn = bean.getOldDeviceSn();
        switch (deviceType) {
            case 0:
                repair_device_id.setText("故障设备号:" + oldDeviceSn + "(有线)");
                break;
            case 1:
                repair_device_id.setText("故障设备号:" + oldDeviceSn + "(无线)");
                break;
            case 3:
                repair_device_id.setText("故障设备号:" + oldDeviceSn + "(其他)");
                break;
        }
        // Empty or null car fields show "无" instead.
        tv_car_model.setText(TextUtils.isEmpty(bean.getCarModel()) ? "无" : bean.getCarModel());
        tv_car_vin.setText(TextUtils.isEmpty(bean.getCarVin()) ? "无" : bean.getCarVin());

        tv_wirelineDeviceCount.setText("有线设备:" + bean.getWirelineDeviceCount());
        tv_wirelessDeviceCount.setText("无线设备:" + bean.getWirelessDeviceCount());
        tv_otherDeviceCount.setText("其他设备:" + bean.getOtherDeviceCount());

        edt_remark.setText(bean.getInstallRemark() == null ? "" : bean.getInstallRemark());
        // Concatenating with "" turns a null position into the text "null", which the check below
        // clears back to empty.
        tv_devicePostion.setText("" + bean.getDevicePosition());
        String posStr = tv_devicePostion.getText().toString();
        if (!TextUtils.isEmpty(posStr)) {
            if (posStr.equals("null")) {
                tv_devicePostion.setText("");
            }
        }
        String serviceReson = bean.getServiceReson();
        String resonDetail = bean.getResonDetail();
        // Builds the fault text. Codes "1" to "4" map to fixed reasons, and any other or missing
        // code maps to "不明". A non-empty detail is appended after a comma, so code "2" with detail
        // "x" gives "故障原因:设备不定位,x".
        if (!TextUtils.isEmpty(resonDetail)) {
            if (serviceReson != null && !serviceReson.equals("")) {
                if (serviceReson.equals("1")) {
                    reasonString = "故障原因:设备不在线," + resonDetail;
                } else if (serviceReson.equals("2")) {
                    reasonString = "故障原因:设备不定位," + resonDetail;
                } else if (serviceReson.equals("3")) {
                    reasonString = "故障原因:设备没电," + resonDetail;
                } else if (serviceReson.equals("4")) {
                    reasonString = "故障原因:其他," + resonDetail;
                } else {
                    reasonString = "故障原因:不明," + resonDetail;
                }
            } else {
                reasonString = "故障原因:不明," + resonDetail;
            }
        } else {
            if (serviceReson != null && !serviceReson.equals("")) {
                if (serviceReson.equals("1")) {
                    reasonString = "故障原因:设备不在线";
                } else if (serviceReson.equals("2")) {
                    reasonString = "故障原因:设备不定位";
                } else if (serviceReson.equals("3")) {
                    reasonString = "故障原因:设备没电";
                } else if (serviceReson.equals("4")) {
                    reasonString = "故障原因:其他";
                } else {
                    reasonString = "故障原因:不明";
                }
            } else {
                reasonString = "故障原因:不明";
            }
        }
        tv_old_positon.setText("原安装位置:" + bean.getOldPosition());
        tv_only_repair_old.setText("" + bean.getDevicePosition());
        // These preloaded numbers are what showRepairType writes into the replace or reinstall
        // field.
        replaceDeviceNo = bean.getReplaceDeviceNo();
        reinstallDeviceNo = bean.getReinstallDeviceNo();
        // Raw string of confirmation image URLs, split only when install_img_btn is clicked.
        mInstallConfirm = bean.getInstallConfirmImg();

        // Any scheme other than "2" or "3", including null, falls back to 1. showRepairType must
        // come after the adapter is built above, because updateImgToRepairType uses
        // mUploadAdapter.
        if (repairScheme != null) {
            if (repairScheme.equals("2")) {
                mRepairType = 2;   //设备更换
                showRepairType(mRepairType);
            } else if (repairScheme.equals("3")) {
                mRepairType = 3;   //设备重装
                showRepairType(mRepairType);
            } else {
                mRepairType = 1;    //设备维修
                showRepairType(mRepairType);
            }
        } else {
            mRepairType = 1;    //设备维修
            showRepairType(mRepairType);
        }
    }


    /**
     * Creates the photo popup. Each callback requires a non-empty install position, then
     * broadcasts a PictureMessageBean with the device, car and slot data, then logs an analytics
     * event. This uses mMyWin from initView, and receiveEvent later relies on mPhotoWin existing.
     */
    @Override
    public void setListener() {
        //选择照片
        mPhotoWin = mMyWin.getPhotoWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {
                Logger.e("MyPic==点击拍照安装照片==");
                String devicePos = tv_devicePostion.getText().toString();
                // Returns before anything is sent or logged.
                if (TextUtils.isEmpty(devicePos)) {
                    ToastUtils.showToast("请先填写安装位置");
                    return;
                }
                PictureMessageBean mPicBean = new PictureMessageBean();
                mPicBean.setDevicePostion(devicePos);
                mPicBean.setDeviceSn(mDeviceSN);
                // mPictureType and selectPosition were set by the request event in receiveEvent
                // just before the popup opened.
                mPicBean.setPictureType(mPictureType);
                mPicBean.setType(mRepairType);

                mPicBean.setCarModel(TextUtils.isEmpty(bean.getCarModel()) ? "无" : bean.getCarModel());
                mPicBean.setCarVin(TextUtils.isEmpty(bean.getCarVin()) ? "无" : bean.getCarVin());
                mPicBean.setCarNum(TextUtils.isEmpty(bean.getCarNum()) ? "无" : bean.getCarNum());
                // This is the grid slot index, not the fragment position; uploadImg reads
                // getPosition from the returned PictureMessageBean to know which entry to fill.
                mPicBean.setPosition(selectPosition);

                // The take-photo callback sends code 10002 and the album callback sends 10003; the
                // rest of the two callbacks is identical.
                EventBusUtil.sendEvent(new MessageEvent<>(10002, mPicBean));


                //对应统计友盟
                if (mRepairType == 1) {  //设备维修
                    // For scheme 1 any slot other than 0 is logged as a device photo. Schemes 2
                    // and 3 log only slots 0 and 1, so taps on later slots send no analytics
                    // event.
                    if (selectPosition == 0) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Overhaul_InstallPhoto_Photograph");
                    } else {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Overhaul_DevicePhoto_Photograph");
                    }
                } else if (mRepairType == 2) { //设备更换
                    if (selectPosition == 0) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Replace_InstallPhoto_Photograph");
                    } else if (selectPosition == 1) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Replace_DevicePhoto_Photograph");
                    }
                } else if (mRepairType == 3) { //设备重装
                    if (selectPosition == 0) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Again_InstallPhoto_Photograph");
                    } else if (selectPosition == 1) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Again_DevicePhoto_Photograph");
                    }
                }
            }

            @Override
            public void selectAlbum() {
                Logger.e("MyPic==点击拍照安装照片==");
                String devicePos = tv_devicePostion.getText().toString();
                if (TextUtils.isEmpty(devicePos)) {
                    ToastUtils.showToast("请先填写安装位置");
                    return;
                }
                PictureMessageBean mPicBean = new PictureMessageBean();
                mPicBean.setDevicePostion(devicePos);
                mPicBean.setDeviceSn(mDeviceSN);
                mPicBean.setPictureType(mPictureType);
                mPicBean.setType(mRepairType);

                mPicBean.setCarModel(TextUtils.isEmpty(bean.getCarModel()) ? "无" : bean.getCarModel());
                mPicBean.setCarVin(TextUtils.isEmpty(bean.getCarVin()) ? "无" : bean.getCarVin());
                mPicBean.setCarNum(TextUtils.isEmpty(bean.getCarNum()) ? "无" : bean.getCarNum());
                mPicBean.setPosition(selectPosition);

                EventBusUtil.sendEvent(new MessageEvent<>(10003, mPicBean));

                //对应统计友盟
                if (mRepairType == 1) {  //设备维修
                    if (selectPosition == 0) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Overhaul_InstallPhoto_Album");
                    } else {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Overhaul_DevicePhoto_Album");
                    }
                } else if (mRepairType == 2) { //设备更换
                    if (selectPosition == 0) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Replace_InstallPhoto_Album");
                    } else if (selectPosition == 1) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Replace_DevicePhoto_Album");
                    }
                } else if (mRepairType == 3) { //设备重装
                    if (selectPosition == 0) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Again_InstallPhoto_Album");
                    } else if (selectPosition == 1) {
                        UMengUtils.mobClick(mContext, "OverhaulDetails_Again_DevicePhoto_Album");
                    }
                }
            }
        });

        // On dismissal isPhotoShow is cleared so the next request can open the popup again, and
        // mMyWin.windowToRecover is called on the activity.
        mPhotoWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPhotoShow = false;
                mMyWin.windowToRecover(mActivity);
            }
        });
    }


    /**
     * Every registered sibling receives the same bus events. Each branch therefore acts only when
     * a shared static index equals this fragment's position.
     */
    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        if (10015 == event.getCode()) {
            // Checking both the flag and isShowing makes a repeated request ignored while the
            // window is open.
            if (!isPhotoShow && !mPhotoWin.isShowing()) {
                if (com.bridarex.zcassistant.config.Constants.mSelectPosition == position) {
                    isPhotoShow = true;
                    // The event data is the tapped grid slot. Slot 0 selects picture type 1 (the
                    // install photo); any other slot selects type 2.
                    selectPosition = (int) event.getData();
                    if (selectPosition == 0) {
                        mPictureType = 1;
                    } else {
                        mPictureType = 2;
                    }
                    mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
                }
            }
        }
        // Upload results go to uploadImg, which performs its own Constants.mSelectPosition check.
        if (event.getCode() == 10001) {//接受上传图片
            uploadImg(event);
        } else if (event.getCode() == 10007) {
            // DEVICE_INDEX was set by a scan or input click on this fragment, and mDeviceSnType
            // says which field the number fills; with 0 nothing is filled.
            if (Constants.DEVICE_INDEX == position) {
                String deviceSn = (String) event.getData();
                if (mDeviceSnType == 1) {//重新安装
                    editext_device_type.setText(deviceSn);
                    reinstallDeviceNo = deviceSn;
                } else if (mDeviceSnType == 2) {//设备更换
                    editext_device_replace.setText(deviceSn);
                    replaceDeviceNo = deviceSn;
                }
            }
        } else if (event.getCode() == 10008) {
            if (Constants.DEVICE_INDEX == position) {
                String deviceSn = (String) event.getData();
                // Without a supplier the number is not checked and no message appears.
                if (!TextUtils.isEmpty(mSupplier)) {
                    deviceCheckWithSupplier(deviceSn, mSupplier);
                }
            }
        } else if (event.getCode() == 10009) {
            // Opens the scanner for the fragment that set DEVICE_INDEX, without the permission
            // check that the click handlers perform.
            if (Constants.DEVICE_INDEX == position) {
                AppUtils.jump2Next(mContext, CaptureActivity.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_device_wifi_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }



    /**
     * 0 until initData sets 1, 2 or 3. It is sent with photo requests, picks analytics events and
     * is saved into the bean as the scheme string.
     */
    private int mRepairType = 0;
    /**
     * 1 for the install photo slot and 2 for any other slot, set in receiveEvent before the popup
     * opens.
     */
    private int mPictureType = 0;
    private int selectPosition = 0; //图片选择位置//0:安装照片 ,1:设备合照

    /**
     * Used only when no arguments arrive; otherwise it is replaced by the bean's serial number.
     */
    private String mDeviceSN = "88888888";
    private String mInstallImg = "";//安装照片
    private String mVinImg = "";//车架合照

    private String mInstallConfirm;//设备安装确认单
    /**
     * Currently selected supplier label; when empty, manual input and the server check do nothing.
     */
    private String mSupplier;

    private int mDeviceSnType = 0;//输入设备设备类型//0默认, 1重新安装,2设备更换
    /**
     * Order type from the arguments. Only "1" or "5" enable scheme switching, scanning and manual
     * input; with any other value those clicks have no effect.
     */
    private String type = "";
    /**
     * Viewing the fault text, viewing confirmation images and switching suppliers always work.
     * Changing the scheme or device number requires type "1" or "5".
     */
    @OnClick({R.id.install_img_btn, R.id.scanning_new, R.id.scanning_id,
            R.id.tv_biaoyue_device, R.id.tv_other_device, R.id.check_device_reason,
            R.id.device_install_btn, R.id.only_repair_btn, R.id.device_replace_btn,
            R.id.editext_device_replace,R.id.editext_device_type

    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.only_repair_btn://仅维修
                if(type.equals("1")||type.equals("5")){
                    mRepairType = 1;
                    showRepairType(mRepairType);
                }
                break;
            case R.id.device_replace_btn://设备更换
                if(type.equals("1")||type.equals("5")){
                    mRepairType = 2;
                    showRepairType(mRepairType);
                }
                break;
            case R.id.device_install_btn://设备重装
                if(type.equals("1")||type.equals("5")){
                    mRepairType = 3;
                    showRepairType(mRepairType);
                }
                break;
            case R.id.check_device_reason://检查故障原因
                // initData always assigns a non-empty reason, so once it has run the dialog branch
                // is taken.
                if (!TextUtils.isEmpty(reasonString)) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                    mMaterialDialog.setTitle("提示")
                            .setMessage(reasonString)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            });
                    mMaterialDialog.setCanceledOnTouchOutside(true);
                    mMaterialDialog.show();
                } else {
                    ToastUtils.showToast("没有故障描述");
                }
                break;
            case R.id.tv_biaoyue_device:
                // The two supplier toggles are exclusive: the picked one gets the highlighted
                // background and white text, the other gets the grey style, and the picked label
                // becomes mSupplier.
                tv_biaoyue_device.setBackgroundResource(R.drawable.shape_fcf9e8_round_bg);
                tv_biaoyue_device.setTextColor(Color.parseColor("#ffffff"));
                tv_other_device.setBackgroundResource(R.drawable.shape_eceef1_round_bg);
                tv_other_device.setTextColor(Color.parseColor("#323232"));
                mSupplier = tv_biaoyue_device.getText().toString();
                break;
            case R.id.tv_other_device:
                tv_biaoyue_device.setBackgroundResource(R.drawable.shape_eceef1_round_bg);
                tv_biaoyue_device.setTextColor(Color.parseColor("#323232"));
                tv_other_device.setBackgroundResource(R.drawable.shape_fcf9e8_round_bg);
                tv_other_device.setTextColor(Color.parseColor("#ffffff"));
                mSupplier = tv_other_device.getText().toString();
                break;
            case R.id.scanning_new:
                if(type.equals("1")||type.equals("5")){

                    mDeviceSnType = 1;
                    // DEVICE_INDEX and mDeviceSnType are set before leaving, so the scan result
                    // event reaches this fragment and fills the reinstall field.
                    Constants.DEVICE_INDEX = position;
                    //由于API 23（6.0）以后有权限控制，所以我们需要手动进行申请，相机权限为android.permission.CAMERA
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without camera permission, checkPermissions starts the request and the
                        // scanner is not opened by this click.
                        if (checkPermissions()) {
                            AppUtils.jump2Next(mContext, CaptureActivity.class);
                        }
                    } else {
                        AppUtils.jump2Next(mContext, CaptureActivity.class);
                    }
                    // The analytics event is logged whether or not the scanner opened.
                    UMengUtils.mobClick(mContext, "OverhaulDetails_Again_Scan");
                }

                break;
            case R.id.scanning_id:
                if(type.equals("1")||type.equals("5")){
                    // Same flow as scanning_new, but it marks the replacement field (mDeviceSnType
                    // 2).
                    mDeviceSnType = 2;
                    com.bridarex.zcassistant.config.Constants.DEVICE_INDEX = position;
                    //由于API 23（6.0）以后有权限控制，所以我们需要手动进行申请，相机权限为android.permission.CAMERA
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermissions()) {
                            AppUtils.jump2Next(mContext, CaptureActivity.class);
                        }
                    } else {
                        AppUtils.jump2Next(mContext, CaptureActivity.class);
                    }
                    UMengUtils.mobClick(mContext, "OverhaulDetails_Replace_Scan");
                }
                break;

            case R.id.install_img_btn://查看维修确认单
                // A null, empty or unparsable confirmation string all end in the same toast; the
                // scheme 1 analytics event below is logged either way.
                if (mInstallConfirm != null && !mInstallConfirm.equals("")) {
                    Logger.e("维修单地址 ==confirmStr==" + mInstallConfirm);
                    List<String> stringList = StringUtils.getStringList(mInstallConfirm);
                    if (null != stringList && !stringList.isEmpty()) {
                        ImageBrowseUtil.imageBrowseMoreUrlWithType(stringList, 1,getFragmentManager());
                    } else {
                        ToastUtils.showToast("没有维修确认单");
                    }
                } else {
                    ToastUtils.showToast("没有维修确认单");
                }
                if(mRepairType==1){
                    UMengUtils.mobClick(mContext, "OverhaulDetails_Overhaul_Viewlist");
                }
                break;

            case R.id.editext_device_type://重新安装
                if(type.equals("1")||type.equals("5")){

                    // Results from InputDeviceSnAct come back through receiveEvent and are applied
                    // only while DEVICE_INDEX equals this position.
                    mDeviceSnType = 1;
                    Constants.DEVICE_INDEX = position;
                    String supplier = mSupplier;
                    // Without a supplier nothing opens. DEVICE_INDEX and mDeviceSnType are already
                    // set, and the analytics event is still logged.
                    if (!TextUtils.isEmpty(supplier)) {
                        Bundle mbundle = new Bundle();
                        mbundle.putString("INTENT_0RDER_supplier", supplier);
                        mbundle.putInt("INTENT_0RDER_DEVICE_TYPE", deviceType);
                        AppUtils.hideSoftInputForce(tv_devicePostion);
                        AppUtils.jump2Next(mActivity, InputDeviceSnAct.class, mbundle, false);
                    }
                    UMengUtils.mobClick(mContext, "OverhaulDetails_Again_Hand");
                }
                break;
            case R.id.editext_device_replace://设备更换
                if(type.equals("1")||type.equals("5")) {
                    // Same as the reinstall case, but it marks the replacement field.
                    mDeviceSnType = 2;
                    com.bridarex.zcassistant.config.Constants.DEVICE_INDEX = position;
                    String supplier = mSupplier;
                    if (!TextUtils.isEmpty(supplier)) {
                        Bundle mbundle = new Bundle();
                        mbundle.putString("INTENT_0RDER_supplier", supplier);
                        mbundle.putInt("INTENT_0RDER_DEVICE_TYPE", deviceType);
                        AppUtils.hideSoftInputForce(tv_devicePostion);
                        AppUtils.jump2Next(mActivity, InputDeviceSnAct.class, mbundle, false);
                    }
                    UMengUtils.mobClick(mContext, "OverhaulDetails_Replace_Hand");
                }
                break;
        }
    }

    @BindView(R.id.tv_device_type)
    TextView tv_device_type;
    @BindView(R.id.tv_only_repair_old)
    TextView tv_only_repair_old;
    @BindView(R.id.tv_device_type_content)
    TextView tv_device_type_content;
    @BindView(R.id.tv_device_type_name)
    TextView tv_device_type_name;
    /**
     * Fault text built in initData and shown by the check_device_reason dialog.
     */
    private String reasonString = "";
    /**
     * Filled only by recordInstallInfo from edt_remark.
     */
    private String remark = "";

    /**
     * Applies a scheme to the screen. The photo list is reshaped first, then the panels change and
     * the three scheme buttons are restyled so the chosen one is highlighted. Scheme 1 hides the
     * device number input. Scheme 2 shows the replace field refilled from replaceDeviceNo. Scheme
     * 3 shows the reinstall field and tips refilled from reinstallDeviceNo.
     */
    private void showRepairType(int repairType) {
        // updateImgToRepairType reads mRepairType, not the argument, so every caller sets that
        // field before calling.
        updateImgToRepairType();
        switch (repairType) {
            case 1://仅维修
                device_install_layout_tips.setVisibility(View.GONE);
                input_device_id_layout.setVisibility(View.GONE);

                only_repair_btn.setBackgroundResource(R.drawable.shape_blue_3_round_bg);
                only_repair_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                device_install_btn.setBackgroundResource(R.drawable.shape_blue_2_round_bg);
                device_install_btn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                device_replace_btn.setBackgroundResource(R.drawable.shape_blue_2_round_bg);
                device_replace_btn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                // In every scheme, both branches hide the old position text and show the editable
                // position, whatever type is.
                if(type.equals("2")||type.equals("6")){
                    tv_only_repair_old.setVisibility(View.GONE);
                    tv_devicePostion.setVisibility(View.VISIBLE);
                }else{
                    tv_only_repair_old.setVisibility(View.GONE);
                    tv_devicePostion.setVisibility(View.VISIBLE);
                }
                break;
            case 2://设备更换
                // Shows replaceDeviceNo, or empty text when it is null.
                editext_device_replace.setText(replaceDeviceNo == null ? "" : replaceDeviceNo);
                reinstall_layout.setVisibility(View.GONE);
                replace_layout.setVisibility(View.VISIBLE);
                device_install_layout_tips.setVisibility(View.GONE);
                input_device_id_layout.setVisibility(View.VISIBLE);

                only_repair_btn.setBackgroundResource(R.drawable.shape_blue_2_round_bg);
                device_install_btn.setBackgroundResource(R.drawable.shape_blue_2_round_bg);
                device_replace_btn.setBackgroundResource(R.drawable.shape_blue_3_round_bg);

                only_repair_btn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                device_install_btn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                device_replace_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                if(type.equals("2")||type.equals("6")){
                    tv_only_repair_old.setVisibility(View.GONE);
                    tv_devicePostion.setVisibility(View.VISIBLE);
                }else{
                    tv_only_repair_old.setVisibility(View.GONE);
                    tv_devicePostion.setVisibility(View.VISIBLE);
                }
                break;
            case 3://设备重装
                // Shows reinstallDeviceNo, or empty text when it is null.
                editext_device_type.setText(reinstallDeviceNo == null ? "" : reinstallDeviceNo);
                reinstall_layout.setVisibility(View.VISIBLE);
                replace_layout.setVisibility(View.GONE);
                device_install_layout_tips.setVisibility(View.VISIBLE);
                input_device_id_layout.setVisibility(View.VISIBLE);

                only_repair_btn.setBackgroundResource(R.drawable.shape_blue_2_round_bg);
                device_install_btn.setBackgroundResource(R.drawable.shape_blue_3_round_bg);
                device_replace_btn.setBackgroundResource(R.drawable.shape_blue_2_round_bg);

                only_repair_btn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                device_install_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                device_replace_btn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                if(type.equals("2")||type.equals("6")){
                    tv_only_repair_old.setVisibility(View.GONE);
                    tv_devicePostion.setVisibility(View.VISIBLE);
                }else{
                    tv_only_repair_old.setVisibility(View.GONE);
                    tv_devicePostion.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @BindView(R.id.tv_wirelineDeviceCount)
    TextView tv_wirelineDeviceCount;

    @BindView(R.id.gv_device_img)
    MyGridView myGridView;

    private UploadDeviceImgAdapter mUploadAdapter;
    /**
     * Cap for schemes 2 and 3. It is one more than the scheme 1 cap, matching the vin entry that
     * updateImgToRepairType keeps at index 1.
     */
    private int maxPicture = 12;
    /**
     * Cap for scheme 1, counting the install photo and any trailing empty slot.
     */
    private int maxPictureOnlyRepair = 11;
    /**
     * Backing list of the grid adapter for every scheme. Index 0 is the install photo, index 1 is
     * the vin photo under schemes 2 and 3, then come the extra photos and at most one empty slot
     * at the end.
     */
    private List<UploadDeviceImgBean> mRepairOnlyImg = new ArrayList<>();
    /**
     * One vin entry is reused across scheme switches, so a photo uploaded to it survives removal
     * and reinsertion.
     */
    private UploadDeviceImgBean mUploadVinImgBean = null;

    /**
     * Makes the list match mRepairType and gives the adapter the matching otherPosition and cap.
     * Example: scheme 2 with no extras starts as [install, empty]; the empty slot at index 1 is
     * replaced by the vin entry, giving [install, vin], and a later upload to slot 1 appends a
     * fresh empty slot.
     */
    private void updateImgToRepairType() {
        if (mRepairType == 1) { //设备维修
            // Scheme 1 removes the vin entry by identity. If only the install photo remains, an
            // empty slot is appended so photos can still be added.
            if (mRepairOnlyImg.contains(mUploadVinImgBean)) {
                mRepairOnlyImg.remove(mUploadVinImgBean);
            }
            if (mRepairOnlyImg.size() < 2) {
                UploadDeviceImgBean emptySlot = new UploadDeviceImgBean();
                emptySlot.setPosition(position);
                emptySlot.setDescType(1);
                emptySlot.setUrlImg("");
                emptySlot.setDesc("上传其他合照");
                emptySlot.setDesc(true);
                emptySlot.setClick(true);
                mRepairOnlyImg.add(emptySlot);
            }
            mUploadAdapter.setOtherPosition(1);
            mUploadAdapter.setMax(maxPictureOnlyRepair);
            mUploadAdapter.notifyDataSetChanged();
        } else if (mRepairType == 2 || mRepairType == 3) {  //设备更换 //设备重装
            // With more than two entries, the vin entry is inserted at index 1 and the rest shift
            // right by one.
            if (mRepairOnlyImg.size() > 2) {
                if (!mRepairOnlyImg.contains(mUploadVinImgBean)) {
                    mRepairOnlyImg.add(1, mUploadVinImgBean);
                }
            } else {
                // With two or fewer entries and no vin photo yet, the entry at index 1 is removed
                // so the vin entry takes its place instead of adding a third slot. A vin entry
                // that already has a photo is inserted ahead of the existing entry.
                if (TextUtils.isEmpty(mUploadVinImgBean.getUrlImg())) {
                    mRepairOnlyImg.remove(1);
                }
                if (!mRepairOnlyImg.contains(mUploadVinImgBean)) {
                    mRepairOnlyImg.add(1, mUploadVinImgBean);
                }
            }
            mUploadAdapter.setOtherPosition(2);
            mUploadAdapter.setMax(maxPicture);
            mUploadAdapter.notifyDataSetChanged();
        }
    }

    //上传图片
    private void uploadImg(MessageEvent event) {
        // Fills the tapped grid slot with an uploaded image URL, but only in the fragment whose
        // position equals Constants.mSelectPosition. It then appends one empty slot when the last
        // slot was just filled and the cap is not reached, and refreshes the grid.
        Logger.e("UploadCarPic mSelectPosition ==" + com.bridarex.zcassistant.config.Constants.mSelectPosition);
        Logger.e("UploadCarPic position ==" + position);
        if (com.bridarex.zcassistant.config.Constants.mSelectPosition == position) {
            if (mRepairOnlyImg != null) {
                PictureMessageBean mBean = (PictureMessageBean) event.getData();
                int slot = mBean.getPosition();
                String image = mBean.getUrl();
                // Under schemes 2 and 3 slot 1 is the vin entry, so mUploadVinImgBean gets the
                // URL. updateImgToRepairType checks that URL when schemes switch.
                if ((mRepairType == 3 || mRepairType == 2) && slot == 1) {
                    mUploadVinImgBean.setUrlImg(image);
                }
                if (com.bridarex.zcassistant.config.Constants.mSelectPosition >= 0) {
                    // size is read before any append, so "slot == size - 1" means the photo
                    // went into the last, empty slot.
                    int size = mRepairOnlyImg.size();
                    mRepairOnlyImg.get(slot).setUrlImg(image);
                    Logger.e("UploadCarPic position ==" + slot);

                    // The cap follows the current scheme: 11 for scheme 1, otherwise 12.
                    int max = maxPicture;
                    if (mRepairType == 1) {
                        max = maxPictureOnlyRepair;
                    }
                    // With cap 12 and 5 entries, a photo in slot 4 appends a sixth, empty entry,
                    // while a photo in slot 2 only replaces that URL. At 12 entries nothing is
                    // added and the limit toast shows, even when an existing photo was replaced.
                    if (size < max) {
                        if (slot == size - 1) {
                            UploadDeviceImgBean emptySlot = new UploadDeviceImgBean();
                            emptySlot.setPosition(this.position);
                            emptySlot.setDescType(1);
                            emptySlot.setUrlImg("");
                            emptySlot.setDesc("上传其他合照");
                            emptySlot.setDesc(true);
                            emptySlot.setClick(true);
                            mRepairOnlyImg.add(emptySlot);
                        }
                    } else {
                        ToastUtils.showToast("最多能添加" + max + "张图");
                    }
                    mUploadAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts the
     * runtime request with code 10001 and returns false, so callers skip opening the scanner.
     */
    private boolean checkPermissions() {//是否已有相机权限
        boolean hasPermission = true;
        //当前系统是否有打开该权限
        if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 10001);
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * Asks the server, asynchronously, whether deviceSN is usable for the supplier and deviceType.
     * A reply with code 10000000 and status 1 fills the field chosen by mDeviceSnType with the
     * returned number. Status 2 shows the server's exception text or a default message, code -2
     * shows the server message, and other replies and transport failures show a toast.
     */
    public void deviceCheckWithSupplier(String deviceSN, String supplier) {
        HttpInfo info = NetMannger.getInstance().deviceCheckWithSupplier(deviceSN, supplier, deviceType);
        OkHttpUtil.getDefault(mContext).doPostAsync(
                info,
                new BaseCallBack2<DeviceDetectionBean>() {
                    @Override
                    public void onSuccess(HttpInfo info, DeviceDetectionBean checkBean) {
                        // Only code 10000000 counts as success. A success without data shows the
                        // HttpInfo message instead.
                        if (checkBean != null && checkBean.getCode() == 10000000) {
                            if (checkBean.getData() != null) {
                                DeviceDetectionBean.DataBean dataBean = checkBean.getData();
                                int deviceStatus = dataBean.getDeviceStatus();
                                // The number written back is the one the server returns, and
                                // concatenating with "" turns a null into "null". A status other
                                // than 1 or 2 shows nothing.
                                if (deviceStatus == 1) {//设备正常
                                    String deviceSn = "" + dataBean.getDeviceSn();
                                    if (mDeviceSnType == 1) {//重新安装
                                        editext_device_type.setText(deviceSn);
                                        reinstallDeviceNo = deviceSn;
                                    } else if (mDeviceSnType == 2) {//设备更换
                                        editext_device_replace.setText(deviceSn);
                                        replaceDeviceNo = deviceSn;
                                    }
                                } else if (deviceStatus == 2) {//设备异常
                                    String errorMsg = dataBean.getExceptionMsg();
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtils.showToast(errorMsg + "");
                                    } else {
                                        ToastUtils.showToast("设备异常");
                                    }
                                }
                            } else if (null != info) {
                                ToastUtils.showToast("" + info.getMessage());
                            }
                        } else if (checkBean != null && checkBean.getCode() == -2) {
                            ToastUtils.showToast(checkBean.getMsg());
                        } else if (null != info) {
                            Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                            Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                            ToastUtils.showToast("" + info.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        // A failure with a null HttpInfo produces no log and no message.
                        if (null != info) {
                            Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                            Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                            ToastUtils.showToast("设备检测失败");
                        }
                    }
                }
        );
    }
}
