/*
 * Edits the install step of one device in an order. It shows the car and the device counts, and
 * takes the device serial, install position and remark. It also holds a grid of photo slots, up to
 * twelve. Every registered instance receives the same EventBus events, so each one compares its
 * page position with the static Constants.mSelectPosition and Constants.DEVICE_INDEX to decide
 * whether to act; this class sets DEVICE_INDEX itself when its serial field or scan button is
 * tapped. Photo requests go out as events carrying a PictureMessageBean, and uploaded keys come
 * back as event 10001. recordInstallInfo writes the inputs into the bean that getInstallBean
 * returns, and it needs the slots that initData builds.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.bridarex.zcassistant.widgets.MyGridView;
import com.bridarex.zcassistant.zxing.activity.CaptureActivity;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 安装单 单个设备的安装明细
 */
public class InstallDetailFragment extends BaseFragment {
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.card_info)
    LinearLayout mCardInfo;
    @BindView(R.id.must_info_tips)
    RelativeLayout must_info_tips;
    @BindView(R.id.remark_layout)
    LinearLayout remark_layout;
    @BindView(R.id.tv_device_type_name)
    TextView tv_device_type_name;
    @BindView(R.id.editext_device_type)
    TextView editext_device_type;
    @BindView(R.id.tv_device_type)
    TextView tv_device_type;
    @BindView(R.id.tv_device_type_content)
    TextView tv_device_type_content;
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;
    @BindView(R.id.tv_car_vin)
    TextView tv_car_vin;
    @BindView(R.id.tv_wirelessDeviceCount)
    TextView tv_wirelessDeviceCount;
    @BindView(R.id.tv_wirelineDeviceCount)
    TextView tv_wirelineDeviceCount;
    @BindView(R.id.tv_otherDeviceCount)
    TextView tv_otherDeviceCount;
    @BindView(R.id.tv_devicePostion)
    EditText tv_devicePostion;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.gv_device_img)
    MyGridView myGridView;
    @BindView(R.id.ll_device_loc)
    LinearLayout ll_device_loc;
    @BindView(R.id.device_loc_last)
    RadioButton device_loc_last;
    @BindView(R.id.device_loc_current)
    RadioButton device_loc_current;
    @BindView(R.id.tv_install_mode)
    TextView tv_install_mode;

    /**
     * This page's index, compared with the shared Constants indexes; only page 0 shows the car
     * info card.
     */
    private int position = 0;
    /**
     * 0, 1 and 3 pick the wired, wireless and other label; the value is also passed to the serial
     * input screen and to the supplier check.
     */
    private int deviceType;
    private int lastposition;
    private String install_mode;
    /**
     * "2" and "6" make isEdit true, which locks the serial and, on the last page, shows the
     * device-location choice.
     */
    private String type = "";
    private InstallStepInfoBean bean;

    private MyPopWin mMyWin;
    private PopupWindow mPhotoWin;
    /**
     * Set while the photo window is up and cleared by its dismiss listener, so a repeated 10015
     * event does not open the window twice.
     */
    private boolean isPhotoShow = false;

    private UploadDeviceImgAdapter mUploadAdapter;
    /**
     * Upper limit on photo slots, counting the two fixed ones.
     */
    private int maxPicture = 12;
    private List<UploadDeviceImgBean> mInstallImg = new ArrayList<>();
    /**
     * Sent in the PictureMessageBean: 1 for the install-position slot, 2 for any other slot.
     */
    private int mPictureType = 0;
    private int selectPosition = 0; //图片选择位置 0:安装位置照片 1:设备合照 其后:其他合照
    /**
     * First supported supplier of the device; without it, tapping the serial field does nothing
     * and scanned serials are ignored.
     */
    private String mSupplier;

    /**
     * Arguments only, read back in initData; lastPosition 1 marks the last step, which holds the
     * remark (and, for a resubmit, the device-location choice).
     */
    public static InstallDetailFragment newInstance(InstallStepInfoBean bean, int position, int deviceType, int lastPosition, String installMode, String type) {
        InstallDetailFragment fragment = new InstallDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("lastposition", lastPosition);
        bundle.putInt("deviceType", deviceType);
        bundle.putString("install_mode", installMode);
        bundle.putSerializable("installbean", bean);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public InstallStepInfoBean getInstallBean() {
        return bean;
    }

    /**
     * 记录明细: the typed values and the photo slots go into the step bean; the photo keys are also
     * kept in the bean's image fields, which a saved draft brings back.
     */
    public void recordInstallInfo() {
        // When the views are not bound, the bean keeps its previous values.
        if (editext_device_type != null) {
            bean.setDeviceSn(editext_device_type.getText().toString());
            bean.setDevicePosition(tv_devicePostion.getText().toString());
            bean.setInstallRemark(edt_remark.getText().toString());
            // Gives 1 when the current-location radio is checked and 0 otherwise, including on
            // pages where that choice is hidden.
            bean.setDeviceLocationFlush(device_loc_current.isChecked() ? 1 : 0);
            // Slots 0 and 1 exist only once initData has run.
            bean.setDeviceImg(mInstallImg.get(0).getUrlImg());
            bean.setDeviceVinImg(mInstallImg.get(1).getUrlImg());
            StringBuilder builder = new StringBuilder();
            // Starts at 1, so newDeviceImg holds the VIN photo first and then the other photos,
            // skipping empty slots; slots [p, v, a, ""] give "v,a". initData reads it back by
            // skipping the first entry.
            for (int i = 1; i < mInstallImg.size(); i++) {
                String url = mInstallImg.get(i).getUrlImg();
                if (!TextUtils.isEmpty(url)) {
                    builder.append(builder.length() == 0 ? "" : ",").append(url);
                }
            }
            bean.setNewDeviceImg(builder.toString());
            bean.setList(mInstallImg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_install_device_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mMyWin = new MyPopWin(mActivity);
    }

    @Override
    protected void initData() {
        position = getArguments().getInt("position");
        deviceType = getArguments().getInt("deviceType");
        lastposition = getArguments().getInt("lastposition");
        install_mode = getArguments().getString("install_mode");
        bean = (InstallStepInfoBean) getArguments().getSerializable("installbean");
        type = getArguments().getString("type");

        tv_install_mode.setText(StringUtils.getInstallMode(install_mode));
        mCardInfo.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        remark_layout.setVisibility(lastposition == 1 ? View.VISIBLE : View.GONE);
        // Only a resubmit asks whether the device location is taken again.
        ll_device_loc.setVisibility(lastposition == 1 && isEdit() ? View.VISIBLE : View.GONE);

        tv_car_model.setText(TextUtils.isEmpty(bean.getCarModel()) ? "无" : bean.getCarModel());
        tv_car_vin.setText(TextUtils.isEmpty(bean.getCarVin()) ? "无" : bean.getCarVin());
        tv_wirelineDeviceCount.setText("有线设备:" + bean.getWirelineDeviceCount());
        tv_wirelessDeviceCount.setText("无线设备:" + bean.getWirelessDeviceCount());
        tv_otherDeviceCount.setText("其他设备:" + bean.getOtherDeviceCount());

        tv_device_type_name.setText(bean.getDeviceNum());
        // Other deviceType values leave the label text from the layout.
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
        // This list is read whatever deviceType is, and its first entry becomes mSupplier.
        List<String> suppliers = bean.getWirelineDeviceDesc();
        if (suppliers != null && !suppliers.isEmpty()) {
            mSupplier = suppliers.get(0);
            tv_device_type_content.setText(TextUtils.join("、", suppliers));
        }
        editext_device_type.setText(bean.getDeviceSn() == null ? "" : bean.getDeviceSn());
        tv_devicePostion.setText(bean.getDevicePosition() == null ? "" : bean.getDevicePosition());
        edt_remark.setText(bean.getInstallRemark() == null ? "" : bean.getInstallRemark());

        // Slot 0 is the install-position photo, slot 1 the VIN-with-device photo; the rest are other
        // photos, which newDeviceImg holds after the VIN photo.
        String vinImg = "";
        if (!TextUtils.isEmpty(bean.getDeviceVinImg())) {
            // Only the first key of deviceVinImg fills the VIN slot.
            vinImg = bean.getDeviceVinImg().split(",")[0];
        }
        mInstallImg.add(slot(bean.getDeviceImg(), "上传安装位置照片", 0));
        mInstallImg.add(slot(vinImg, "上传设备合照", 0));
        if (!TextUtils.isEmpty(bean.getNewDeviceImg())) {
            String[] ss = bean.getNewDeviceImg().split(",");
            // Starts at 1 because entry 0 is the VIN photo that recordInstallInfo wrote first, and
            // stops at maxPicture slots. For example, "v,a,b" adds a and b; with the two fixed
            // slots and the empty one that makes five.
            for (int k = 1; k < ss.length && mInstallImg.size() < maxPicture; k++) {
                mInstallImg.add(slot(ss[k], "上传其他合照", 1));
            }
        }
        // Keeps one empty other-photo slot to add from, unless twelve slots are already filled.
        if (mInstallImg.size() < maxPicture) {
            mInstallImg.add(slot("", "上传其他合照", 1));
        }
        mUploadAdapter = new UploadDeviceImgAdapter(mActivity, mInstallImg, getFragmentManager());
        mUploadAdapter.setDesc(true);
        mUploadAdapter.setParentPosition(position);
        // 2 matches the index of the first other-photo slot in mInstallImg.
        mUploadAdapter.setOtherPosition(2);
        mUploadAdapter.setMax(maxPicture);
        myGridView.setAdapter(mUploadAdapter);
    }

    /**
     * Builds one grid slot tagged with this page's position. A null key becomes empty so the slot
     * counts as unfilled. descType 0 marks the two fixed slots and 1 the other-photo ones.
     */
    private UploadDeviceImgBean slot(String url, String desc, int descType) {
        UploadDeviceImgBean img = new UploadDeviceImgBean();
        img.setPosition(position);
        img.setUrlImg(url == null ? "" : url);
        img.setDesc(desc);
        img.setDescType(descType);
        img.setDesc(true);
        img.setClick(true);
        return img;
    }

    private boolean isEdit() {
        return "2".equals(type) || "6".equals(type);
    }

    @Override
    public void setListener() {
        //选择照片
        mPhotoWin = mMyWin.getPhotoWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {
                PictureMessageBean mPicBean = pictureBean();
                // Nothing is sent when the install position is empty; pictureBean has already
                // shown its toast.
                if (mPicBean != null) {
                    EventBusUtil.sendEvent(new MessageEvent<>(10002, mPicBean));
                }
            }

            @Override
            public void selectAlbum() {
                PictureMessageBean mPicBean = pictureBean();
                if (mPicBean != null) {
                    EventBusUtil.sendEvent(new MessageEvent<>(10003, mPicBean));
                }
            }
        });
        mPhotoWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the flag lets the next 10015 event open the window again.
                isPhotoShow = false;
                mMyWin.windowToRecover(mActivity);
            }
        });
    }

    /**
     * The watermark of a photo carries the install position, so none is taken before it is
     * entered.
     */
    private PictureMessageBean pictureBean() {
        String devicePos = tv_devicePostion.getText().toString();
        if (TextUtils.isEmpty(devicePos)) {
            ToastUtils.showToast("请先填写安装位置");
            return null;
        }
        PictureMessageBean mPicBean = new PictureMessageBean();
        mPicBean.setDevicePostion(devicePos);
        mPicBean.setDeviceSn(editext_device_type.getText().toString());
        mPicBean.setPictureType(mPictureType);
        // Empty car fields show as 无, as they do in the text views.
        mPicBean.setCarModel(TextUtils.isEmpty(bean.getCarModel()) ? "无" : bean.getCarModel());
        mPicBean.setCarVin(TextUtils.isEmpty(bean.getCarVin()) ? "无" : bean.getCarVin());
        mPicBean.setCarNum(TextUtils.isEmpty(bean.getCarNum()) ? "无" : bean.getCarNum());
        // The slot index travels with the photo so uploadImg can put the returned key back into
        // the same slot.
        mPicBean.setPosition(selectPosition);
        return mPicBean;
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        if (10015 == event.getCode()) {
            // Only the page matching Constants.mSelectPosition opens the window, and only when it
            // is not already up. The event data is the slot index: 0 gives picture type 1, and 3
            // gives type 2.
            if (!isPhotoShow && !mPhotoWin.isShowing() && Constants.mSelectPosition == position) {
                isPhotoShow = true;
                selectPosition = (int) event.getData();
                mPictureType = selectPosition == 0 ? 1 : 2;
                mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
            }
        } else if (event.getCode() == 10001) {//接受上传图片
            // uploadImg checks the page itself before touching any slot.
            uploadImg((PictureMessageBean) event.getData());
        } else if (event.getCode() == 10007) {//手动输入的设备号
            // The typed serial goes only to the page that set DEVICE_INDEX when it opened the
            // input screen.
            if (Constants.DEVICE_INDEX == position) {
                editext_device_type.setText((String) event.getData());
            }
        } else if (event.getCode() == 10008) {//扫描的设备号
            // A scanned serial needs a supplier to be checked; without one the scan is dropped.
            if (Constants.DEVICE_INDEX == position && !TextUtils.isEmpty(mSupplier)) {
                deviceCheckWithSupplier((String) event.getData(), mSupplier);
            }
        } else if (event.getCode() == 10009) {//相机权限已授予
            if (Constants.DEVICE_INDEX == position) {
                // Opens the scanner once the grant arrives, only on the page that asked.
                AppUtils.jump2Next(mContext, CaptureActivity.class);
            }
        }
    }

    @OnClick({R.id.editext_device_type, R.id.scanning_id, R.id.install_img_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.editext_device_type://手动输入设备号
                // In edit mode the serial cannot be changed, either typed or scanned.
                if (isEdit()) {
                    break;
                }
                // Set before leaving so the 10007 or 10008 reply finds this page.
                Constants.DEVICE_INDEX = position;
                if (!TextUtils.isEmpty(mSupplier)) {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("INTENT_0RDER_supplier", mSupplier);
                    mbundle.putInt("INTENT_0RDER_DEVICE_TYPE", deviceType);
                    // Closes any keyboard opened by the position field before the input screen
                    // appears.
                    AppUtils.hideSoftInputForce(tv_devicePostion);
                    AppUtils.jump2Next(mActivity, InputDeviceSnAct.class, mbundle, false);
                }
                break;
            case R.id.scanning_id://扫描设备号
                if (isEdit()) {
                    break;
                }
                Constants.DEVICE_INDEX = position;
                // Below Android 6 the camera permission is granted at install. From 6 on,
                // checkPermissions asks for it and returns false, and the scanner is then left to
                // the 10009 event.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermissions()) {
                    AppUtils.jump2Next(mContext, CaptureActivity.class);
                }
                break;
            case R.id.install_img_btn://查看安装确认单
                // A null or empty list of confirmation images shows a toast instead of the
                // browser.
                List<String> stringList = StringUtils.getStringList(bean.getInstallConfirmImg());
                if (stringList != null && !stringList.isEmpty()) {
                    ImageBrowseUtil.imageBrowseMoreUrlWithType(stringList, 1, getFragmentManager());
                } else {
                    ToastUtils.showToast("没有安装确认单");
                }
                break;
        }
    }

    /**
     * The uploaded key goes into the slot the photo was taken for, in the fragment whose device
     * slot was tapped; filling the last slot adds an empty one while under the limit.
     */
    private void uploadImg(PictureMessageBean mBean) {
        if (Constants.mSelectPosition != position) {
            return;
        }
        int slot = mBean.getPosition();
        int size = mInstallImg.size();
        // A slot index outside the list is ignored.
        if (slot < 0 || slot >= size) {
            return;
        }
        mInstallImg.get(slot).setUrlImg(mBean.getUrl());
        Logger.e("UploadCarPic position ==" + slot);
        // For example, with slots 0 to 2 and slot 2 the last one, a photo into slot 2 adds slot 3,
        // while a photo into slot 0 adds nothing. Once there are twelve slots, an upload still
        // fills its slot but adds none and shows the limit toast.
        if (size < maxPicture) {
            if (slot == size - 1) {
                mInstallImg.add(slot("", "上传其他合照", 1));
            }
        } else {
            ToastUtils.showToast("最多能添加" + maxPicture + "张图");
        }
        mUploadAdapter.notifyDataSetChanged();
    }

    private boolean checkPermissions() {//是否已有相机权限
        if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 10001);
            // Returns false right after asking, so the caller does not open the scanner yet.
            return false;
        }
        return true;
    }

    /**
     * A scanned serial is checked with the device's supplier; only a device in order (status 1)
     * fills the field, an abnormal one shows why.
     */
    public void deviceCheckWithSupplier(String deviceSN, String supplier) {
        // deviceType goes into the request too; the result arrives only in the callback below.
        HttpInfo info = NetMannger.getInstance().deviceCheckWithSupplier(deviceSN, supplier, deviceType);
        OkHttpUtil.getDefault(mContext).doPostAsync(info, new BaseCallBack2<DeviceDetectionBean>() {
            @Override
            public void onSuccess(HttpInfo info, DeviceDetectionBean checkBean) {
                // The reply can arrive after the views were unbound, and then nothing is touched.
                if (editext_device_type == null) {
                    return;
                }
                // Only code 10000000 with data counts as a check result; any other reply shows its
                // msg, or a fixed failure text when there is none.
                if (checkBean != null && checkBean.getCode() == 10000000 && checkBean.getData() != null) {
                    DeviceDetectionBean.DataBean dataBean = checkBean.getData();
                    if (dataBean.getDeviceStatus() == 1) {//设备正常
                        editext_device_type.setText(dataBean.getDeviceSn());
                    } else {
                        String errorMsg = dataBean.getExceptionMsg();
                        ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "设备异常" : errorMsg);
                    }
                } else if (checkBean != null && !TextUtils.isEmpty(checkBean.getMsg())) {
                    ToastUtils.showToast(checkBean.getMsg());
                } else {
                    ToastUtils.showToast("设备检测失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // A network failure also leaves the serial field unchanged.
                ToastUtils.showToast("设备检测失败");
            }
        });
    }
}
