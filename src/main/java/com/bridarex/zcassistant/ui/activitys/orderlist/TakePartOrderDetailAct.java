/*
 * Shows one device-removal order: the presenter loads the order, its devices fill a list where the
 * technician picks an outcome for each device and attaches photos, and the submit button sends a
 * RemoveReq built from those choices. Photo flow: an event with code 10015 carrying a slot index
 * opens a bottom popup, which posts 10002 (camera) or 10003 (album). receiveEvent starts the
 * picker, and dealPicture watermarks, saves and hands the file to the presenter for upload. The
 * resulting URL comes back through showPicture into the slot chosen by Constants.mSelectPosition
 * and the position field. mList is the same list instance the adapter draws, so every change to it
 * must be followed by a notify call.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragmentActivity;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.RemoveReq;
import com.bridarex.zcassistant.models.TakepartOrderBean;
import com.bridarex.zcassistant.models.UploadDeviceImgBean;
import com.bridarex.zcassistant.models.message.PictureMessageBean;
import com.bridarex.zcassistant.mvpviews.orderlist.TakePartOrderDetailView;
import com.bridarex.zcassistant.presents.orderlist.TakePartOrderDetailPresentImp;
import com.bridarex.zcassistant.ui.adapter.TakePartOrderAdapter;
import com.bridarex.zcassistant.utils.DensityUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.FileUtils;
import com.bridarex.zcassistant.utils.ImageTool;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.PhotoUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.StringUtils;
import com.bridarex.zcassistant.utils.TakePictureManager;
import com.bridarex.zcassistant.utils.ThreadPoolUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.bridarex.zcassistant.widgets.FullyLinearLayoutManager;
import com.bridarex.zcassistant.widgets.MyProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  拆机订单详情
 */
public class TakePartOrderDetailAct extends BaseMvpFragmentActivity<TakePartOrderDetailView, TakePartOrderDetailPresentImp>
        implements TakePartOrderDetailView {


    /**
     * Device list; its adapter is attached in initData.
     */
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    /**
     * Never shown to the user as content: dealPicture lays this view out, renders it to a bitmap
     * and draws that bitmap onto each photo.
     */
    @BindView(R.id.ll_remove_info)
    LinearLayout ll_info;//水印布局
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;//车辆型号
    @BindView(R.id.tv_car_vin)
    TextView tv_car_vin;//车架号
    @BindView(R.id.tv_otherDeviceCount)
    TextView tv_otherDeviceCount;//其它设备数量
    @BindView(R.id.tv_wirelessDeviceCount)
    TextView tv_wirelessDeviceCount;//无线设备数量
    @BindView(R.id.tv_wirelineDeviceCount)
    TextView tv_wirelineDeviceCount;//有线设备数量
    @BindView(R.id.tv_install_mode)
    TextView tv_install_mode;//安装方式
    //水印文字
    @BindView(R.id.tv_remove_user_name)
    TextView tv_user_name;//用户名
    @BindView(R.id.tv_remove_car_num)
    TextView tv_car_num;//车牌
    @BindView(R.id.tv_remove_take_car_model)
    TextView tv_take_car_model;//车型
    @BindView(R.id.tv_remove_car_sn)
    TextView tv_car_sn;//车架号
    @BindView(R.id.tv_remove_take_address)
    TextView tv_take_address;//当前地址
    @BindView(R.id.tv_remove_take_time)
    TextView tv_take_time;//当前时间
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.remark_edit)
    EditText remark_edit;//拆机备注

    /**
     * Draws mList; it also receives the fragment manager in initData.
     */
    private TakePartOrderAdapter mRewardAdapter;
    /**
     * Shared with the adapter by reference; filled once in showTakePartOrderList and mutated in
     * place by the radio clicks and by showPicture.
     */
    private List<TakepartOrderBean.DataBean.TechnicianDeviceListBean> mList = new ArrayList<>();
    /**
     * Read from the intent in initData; used for the detail request, the removal request and the
     * 10012 event after success.
     */
    private String orderNo = "";
    /**
     * Sent with the detail request only.
     */
    private String type = "0";
    private MyPopWin mMyWin;
    private PopupWindow mPhotoWin;
    /**
     * Photo being watermarked; recycled on destroy and before each new result in showPicture.
     */
    private Bitmap mPictureBitmap;
    /**
     * Bitmap rendered from ll_info; drawn onto mPictureBitmap as the watermark.
     */
    private Bitmap mWaterBitmap;
    private TakePictureManager mTakePictureManager;
    private MyProgressDialog mDialog;
    /**
     * Set when the photo popup opens and cleared in its dismiss listener, so a second 10015 event
     * cannot open it again while it is up.
     */
    private boolean isPhotoShow = false;
    /**
     * Index of the photo slot inside the selected device's upload list; set from the 10015 event
     * and read by showPicture (which ignores its own position argument).
     */
    private int position;
    /**
     * Null until showTakePartOrderList runs; submit only fills the order fields of the request
     * when it is set.
     */
    private TakepartOrderBean.DataBean mData;

    @Override
    protected boolean isRegisterEventBus() {
        // Registers this activity for events, which is what lets receiveEvent see codes 10015,
        // 10002 and 10003.
        return true;
    }

    @Override
    public TakePartOrderDetailPresentImp initPresenter() {
        return new TakePartOrderDetailPresentImp(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takepart_order_detail_layout;
    }

    @Override
    public void initView() {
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
    }

    @Override
    public void initData() {
        // The popup helper and picture manager are created here and setListener uses mMyWin, so
        // initData must run before setListener.
        mMyWin = new MyPopWin(mActivity);
        mTakePictureManager = new TakePictureManager(this);
        mRewardAdapter = new TakePartOrderAdapter(mList);
        // Both bindToRecyclerView and setAdapter attach the same adapter to mRv.
        mRewardAdapter.bindToRecyclerView(mRv);
        mRewardAdapter.setFragmentManager(getSupportFragmentManager());
        FullyLinearLayoutManager manager =  new FullyLinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(manager);
        mRv.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not handle scroll gestures by itself.
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mRewardAdapter);
        // Each radio sets the device's selected code, which submit later sends as isRemoved: 1
        // remove and unbind, 2 keep bound, 3 force unbind. The whole list is redrawn so the radios
        // reflect the new code.
        mRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.radio_success:
                        TakepartOrderBean.DataBean.TechnicianDeviceListBean successBean = mList.get(position);
                        if (successBean != null) {
                            successBean.setSelected(1);
                        }
                        mRewardAdapter.notifyDataSetChanged();
                        break;
                    case R.id.radio_fail:
                        TakepartOrderBean.DataBean.TechnicianDeviceListBean item = mList.get(position);
                        if (item != null) {
                            item.setSelected(2);
                        }
                        mRewardAdapter.notifyDataSetChanged();
                        break;
                    // Code 3 also shows a toast explaining that the device will be forcibly
                    // detached from the vehicle and moved to the scrap group.
                    case R.id.remove_type3:
                        TakepartOrderBean.DataBean.TechnicianDeviceListBean bean = mList.get(position);
                        if (bean != null) {
                            bean.setSelected(3);
                        }
                        ToastUtils.showToast("车辆和设备强制解除关联,设备会移到当前监控监控组的报废组");
                        mRewardAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Both keys are spelled with a zero, and FinishOrderAct is later given the type key with
        // the same spelling.
        orderNo = getIntent().getExtras().getString("INTENT_0RDER_NO");
        type = getIntent().getExtras().getString("INTENT_0RDER_TYPE");
        // The result arrives in showTakePartOrderList, which fills mList and the header views.
        presenter.getTakePartOrderDetailList(orderNo, type);
    }

    @Override
    public void setListener() {
        // Both choices build the same PictureMessageBean from the pending slot index, the selected
        // device's position and the order's car data, with "无" for blanks. They differ only in the
        // event code.
        mPhotoWin = mMyWin.getPhotoWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {
                Logger.e("MyPic==点击拍照安装照片==");
                PictureMessageBean pic = new PictureMessageBean();
                pic.setPosition(position);
                // Constants.mSelectPosition picks the device in mList; it must be a valid index
                // when the user chooses.
                pic.setDevicePostion(mList.get(Constants.mSelectPosition).getDevicePosition());
                //车型
                pic.setCarModel(TextUtils.isEmpty(mData.getCarModel()) ? "无" : mData.getCarModel());
                //车架号
                pic.setCarVin(TextUtils.isEmpty(mData.getCarVin()) ? "无" : mData.getCarVin());
                //车牌
                pic.setCarNum(TextUtils.isEmpty(mData.getCarNum()) ? "无" : mData.getCarNum());
                // Code 10002 is handled in receiveEvent by starting the camera.
                EventBusUtil.sendEvent(new MessageEvent<Object>(10002, pic));
            }

            @Override
            public void selectAlbum() {
                Logger.e("MyPic==点击拍照安装照片==");
                PictureMessageBean pic = new PictureMessageBean();
                pic.setPosition(position);
                pic.setDevicePostion(mList.get(Constants.mSelectPosition).getDevicePosition());
                //车型
                pic.setCarModel(TextUtils.isEmpty(mData.getCarModel()) ? "无" : mData.getCarModel());
                //车架号
                pic.setCarVin(TextUtils.isEmpty(mData.getCarVin()) ? "无" : mData.getCarVin());
                //车牌
                pic.setCarNum(TextUtils.isEmpty(mData.getCarNum()) ? "无" : mData.getCarNum());
                // Code 10003 is handled in receiveEvent by opening the album.
                EventBusUtil.sendEvent(new MessageEvent<Object>(10003, pic));
            }
        });

        // Clearing isPhotoShow on dismiss lets the next 10015 event reopen the popup;
        // windowToRecover is called on the activity after each dismissal.
        mPhotoWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPhotoShow = false;
                mMyWin.windowToRecover(mActivity);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.submit_btn://提交拆除信息
                // One DeviceBean is built per device in mList order. Its isRemoved is the selected
                // code, and its image field is the device's non-empty photo URLs joined with
                // commas.
                String remarkText = remark_edit.getText().toString();
                int size = mList.size();
                int technicianId = SPUtils.getInstance().getUUID();
                RemoveReq req = new RemoveReq();
                // Without loaded order data the request carries only the device list.
                if (mData != null) {
                    req.setOrderNo(orderNo);
                    req.setCarNum(mData.getCarNum());
                    req.setCarVin(mData.getCarVin());
                    req.setInstallRemark(remarkText);
                    req.setSource(1);
                    req.setTechnicianId(technicianId);
                }
                List<RemoveReq.DeviceBean> list = new ArrayList<>();
                int selectCount = 0;
                for (int i = 0; i < size; i++) {
                    TakepartOrderBean.DataBean.TechnicianDeviceListBean bean = mList.get(i);
                    RemoveReq.DeviceBean device = new RemoveReq.DeviceBean();
                    device.setDeviceSn(bean.getDeviceSn());
                    device.setDeviceType(bean.getDeviceType());
                    device.setIsRemoved(bean.getSelected());
                    // Reports one analytics event per device matching its choice; a code outside 1
                    // to 3 reports nothing.
                    switch (device.getIsRemoved()) {
                        case 1:
                            // 拆除并解绑
                            UMengUtils.mobClick(mActivity, "dismantle_unbind");
                            break;
                        case 2:
                            // 不拆除，保持绑定
                            UMengUtils.mobClick(mActivity, "Nodismantle_bind");
                            break;
                        case 3:
                            // 不拆除，强制解绑
                            UMengUtils.mobClick(mActivity, "Nodismantle_unbind");
                            break;
                    }
                    // selectCount counts devices with a choice; every device starts at 1 after
                    // loading, so it is 0 only when the list is empty or all choices were reset.
                    if (bean.getSelected() > 0) {
                        selectCount++;
                    }
                    // Empty URLs are placeholder slots waiting for a photo and are left out. For
                    // example, slots "a", "" and "b" give the string "a,b". A device with only a
                    // placeholder gets an empty string, and a device without an upload list keeps
                    // no image value.
                    List<UploadDeviceImgBean> tempUpload = bean.getUpload();
                    if (tempUpload != null && !tempUpload.isEmpty()) {
                        int uploadSize = tempUpload.size();
                        List<String> imgUrls = new ArrayList<>();
                        for (int x = 0; x < uploadSize; x++) {
                            String img = tempUpload.get(x).getUrlImg();
                            if (img != null && !img.equals("")) {
                                imgUrls.add(img);
                            }
                        }
                        StringBuilder mStringBuilder = new StringBuilder();
                        for (int y = 0; y < imgUrls.size(); y++) {
                            String imgUrl = imgUrls.get(y);
                            if (y == 0) {
                                mStringBuilder.append(imgUrl);
                            } else {
                                mStringBuilder.append(",");
                                mStringBuilder.append(imgUrl);
                            }
                        }

                        Logger.e("图片列表===="+mStringBuilder.toString());
                        device.setDeviceVinImg(mStringBuilder.toString());
                        // Clearing the builder after use has no effect on the value already set,
                        // since toString made a separate string.
                        mStringBuilder.delete(0, mStringBuilder.length());
                    }
                    list.add(device);
                }
                Logger.e("选择拆机数量==selectCount==" + selectCount);
                // Nothing is sent when no device has a choice, which in practice means an empty
                // list.
                if (selectCount == 0) {
                    ToastUtils.showToast("请选择拆除的设备");
                    return;
                }
                req.setDeviceList(list);
                // The response is passed to removeDevice; showFail handles failures.
                presenter.removeDeviceList(req);
                break;
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // Code 103 shows the server's message; any other code shows a generic removal-failed
        // toast.
        if (code == 103) {
            ToastUtils.showToast(msg);
        } else {
            ToastUtils.showToast("拆机失败");
        }
    }

    @Override
    public void showTakePartOrderList(TakepartOrderBean result) {
        // Runs once per load and appends to mList without clearing it, so a second call would add
        // the devices again.
        mData = result.getData();
        if (mData != null) {
            List<TakepartOrderBean.DataBean.TechnicianDeviceListBean> tempList = mData.getTechnicianDeviceList();
            if (tempList != null && !tempList.isEmpty()) {
                int size = tempList.size();
                for (int x = 0; x < size; x++) {
                    TakepartOrderBean.DataBean.TechnicianDeviceListBean bean = tempList.get(x);
                    // Every device defaults to choice 1 (remove and unbind), which is why submit's
                    // selectCount is never zero for a non-empty list.
                    bean.setSelected(1);
                    List<UploadDeviceImgBean> uploadList = new ArrayList<>();
                    // Existing photo URLs come as one comma-separated string. Only the elements
                    // from index 1 onward become slots: "p0,p1,p2" gives two slots (p1, p2), and a
                    // single URL gives none.
                    String imgUrl = bean.getNewDeviceVinImg();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        String[] urls = imgUrl.split(",");
                        int imgSize = urls.length;
                        if (imgSize > 1) {
                            for (int i = 1; i < imgSize; i++) {
                                UploadDeviceImgBean image = new UploadDeviceImgBean();
                                image.setPosition(x);
                                image.setUrlImg(urls[i]);
                                image.setDesc(false);
                                image.setClick(true);
                                uploadList.add(image);
                            }
                        }
                    } else {
                        // With no stored images the device gets exactly one empty, clickable slot
                        // so the user has somewhere to add the first photo.
                        for (int i = 0; i < 1; i++) {
                            UploadDeviceImgBean image = new UploadDeviceImgBean();
                            image.setPosition(x);
                            image.setUrlImg("");
                            image.setClick(true);
                            image.setDesc(false);
                            uploadList.add(image);
                        }
                    }
                    // The slot's own position field holds the device index x, not the slot index.
                    bean.setUpload(uploadList);
                    mList.add(bean);
                }
            }
            //车型
            String carModeL = mData.getCarModel();
            //车架号
            String carVin = mData.getCarVin();
            //无线设备数量
            int wirelessDeviceCount = mData.getWirelessDeviceCount();
            //有线设备数量
            int wirelineDeviceCount = mData.getWirelineDeviceCount();
            //其他设备数量
            int otherDeviceCount = mData.getOtherDeviceCount();
            tv_car_model.setText(TextUtils.isEmpty(carModeL) ? "无" : carModeL);//车型
            tv_car_vin.setText(TextUtils.isEmpty(carVin) ? "无" : carVin);//车架号
            tv_otherDeviceCount.setText("其他设备:" + otherDeviceCount);//其它设备数量
            tv_wirelessDeviceCount.setText("无线设备:" + wirelessDeviceCount);//无线设备数量
            tv_wirelineDeviceCount.setText("有线设备:" + wirelineDeviceCount);//有线设备数量
            // StringUtils.getInstallMode turns the numeric install mode into display text.
            tv_install_mode.setText(StringUtils.getInstallMode(mData.getInstallMode()));
        }
        // Called even when the result has no data, so the list is redrawn in every case.
        mRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeDevice(BaseResp result) {
        // 10000000 is the success code. On success the order-list event 10000 and event 10012 with
        // this orderNo are posted, FinishOrderAct opens with type 3, and this screen closes.
        if (result.getCode() == 10000000) {
            ToastUtils.showToast("拆机成功");
            EventBusUtil.sendEvent(new MessageEvent<Object>(10000));
            EventBusUtil.sendEvent(new MessageEvent<Object>(10012, orderNo));
            Intent intent = new Intent(mContext, FinishOrderAct.class);
            intent.putExtra("INTENT_0RDER_TYPE", 3);
            startActivity(intent);
            finish();
        } else {
            // Falls back to a generic error text when the server sends no message.
            ToastUtils.showToast(TextUtils.isEmpty(result.getMsg()) ? "拆机发生未知错误" : result.getMsg());
        }
    }

    @Override
    public void showPicture(final int position, final String url) {
        // Both bitmaps from the last photo are freed before the new URL is stored.
        if (mPictureBitmap != null && !mPictureBitmap.isRecycled()) {
            mPictureBitmap.recycle();
            mPictureBitmap = null;
        }
        if (mWaterBitmap != null && !mWaterBitmap.isRecycled()) {
            mWaterBitmap.recycle();
            mWaterBitmap = null;
        }
        // Slot updates and the redraw run as a posted runnable on the main looper, since the
        // adapter reads mList there.
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!mList.isEmpty()) {
                    Logger.e("UploadCarPic mSelectPosition ==" + Constants.mSelectPosition);
                    // The device comes from the shared static Constants.mSelectPosition, and the
                    // slot from the position field stored when the popup opened.
                    TakepartOrderBean.DataBean.TechnicianDeviceListBean device = mList.get(Constants.mSelectPosition);
                    if (device != null) {
                        List<UploadDeviceImgBean> tempList = device.getUpload();
                        Logger.e("UploadCarPic mSelectPosition ==" + tempList.size());
                        if (tempList != null) {
                            int uploadSize = tempList.size();
                            // Out-of-range slot indices are ignored, and nothing changes.
                            if (TakePartOrderDetailAct.this.position < uploadSize && TakePartOrderDetailAct.this.position >= 0) {
                                tempList.get(TakePartOrderDetailAct.this.position).setUrlImg(url);
                                Logger.e("UploadCarPic mSelectPosition ==" + Constants.mSelectPosition);
                                Logger.e("UploadCarPic position ==" + TakePartOrderDetailAct.this.position);
                                // A new empty slot is added only when the last slot was just
                                // filled and fewer than six exist. With three slots and position
                                // 2, the URL goes into slot 2 and a fourth, empty slot is added.
                                // Filling slot 0 of three only replaces its URL.
                                if (uploadSize < 6) {
                                    if (TakePartOrderDetailAct.this.position == (uploadSize - 1)) {
                                        UploadDeviceImgBean bean = new UploadDeviceImgBean();
                                        bean.setPosition(Constants.mSelectPosition);
                                        bean.setUrlImg("");
                                        bean.setDesc(false);
                                        bean.setClick(true);
                                        tempList.add(bean);
                                    }
                                } else {
                                    // With six or more slots the URL is still stored, but no slot
                                    // is added and the limit toast is shown.
                                    ToastUtils.showToast("最多能添加6张图");
                                }
                                device.setUpload(tempList);
                                Logger.e("UploadCarPic device.getUpload() ==" + device.getUpload().size());
                                mRewardAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // Accepts the slot index only when neither the flag nor the popup itself says it is
        // showing, so repeated events while the popup is up are dropped.
        if (10015 == event.getCode()) {
            Logger.e("弹出拍照 =isPhotoShow==" + isPhotoShow);
            if (!isPhotoShow && !mPhotoWin.isShowing()) {
                // The event data must be an Integer; the cast fails otherwise.
                position = (Integer) event.getData();
                Logger.e("弹出拍照 =position==" + position);
                isPhotoShow = true;
                mMyWin.showWindowBottom(mActivity, mPhotoWin, root);
            }
        }

        //拍照取证
        if (event.getCode() == 10002) {
            // Copies the car data into fields because dealPicture runs later from the picker
            // callback and reads them from there.
            bean = (PictureMessageBean) event.getData();
            carModel = bean.getCarModel();
            carNum = bean.getCarNum();
            carVin = bean.getCarVin();
            devicePosition = bean.getDevicePostion();

            mTakePictureManager.startTakeWayByCarema();
            // A new listener replaces the old one on each request. The failed callback does
            // nothing, so a cancelled or refused capture leaves the slot unchanged.
            mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                @Override
                public void successful(boolean isCrop, File outFile, Uri imageUri) {
                    dealPicture(outFile);
                }

                @Override
                public void failed(int errorCode, List<String> deniedPermissions) {

                }
            });
        } else if (event.getCode() == 10003) {//选择相册
            // Same as the camera branch except the image comes from the album.
            bean = (PictureMessageBean) event.getData();
            carModel = bean.getCarModel();
            carNum = bean.getCarNum();
            carVin = bean.getCarVin();
            devicePosition = bean.getDevicePostion();
            mTakePictureManager.startTakeWayByAlbum();
            mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                @Override
                public void successful(boolean isCrop, File outFile, Uri imageUri) {
                    dealPicture(outFile);
                }

                @Override
                public void failed(int errorCode, List<String> deniedPermissions) {

                }
            });
        }
    }


    /**
     * Filled from the latest picture event; carModel, carNum and carVin supply the watermark text
     * in dealPicture.
     */
    private String carModel;
    private String carNum;
    private String devicePosition;
    private String carVin;
    private PictureMessageBean bean;

    /**
     * Writes the watermark text on the UI thread, renders ll_info to a bitmap, and in the
     * background compresses and rotates the photo, draws the watermark on it, saves it, then
     * starts the upload. The progress dialog stays up until the save succeeds or a step fails.
     */
    private void dealPicture(final File outFile) {
        // A missing or absent output file only shows "文件不存在"; no dialog is opened.
        if (outFile != null && outFile.exists()) {
            // Text is set on the main thread; a new progress dialog is created and shown for every
            // photo, replacing the reference to any previous one.
            MainLooper.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_user_name.setText(SPUtils.getInstance().getNickName());
                    tv_car_num.setText(carNum);
                    tv_take_car_model.setText(carModel);
                    tv_car_sn.setText(carVin);
                    String mAddress = SPUtils.getInstance().getStringValue("CURRENT_ADDRESS", "");
                    tv_take_address.setText(TextUtils.isEmpty(mAddress) ? "暂无定位" : mAddress);
                    tv_take_time.setText(StringUtils.getDateTime());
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

            // Lays out ll_info so that loadBitmapFromView can render it later on the worker
            // thread.
            ImageTool.layoutView(ll_info, mContext);
            // Decoding, watermarking and writing the file run on a pool thread.
            ThreadPoolUtil.execute(new Runnable() {
                @Override
                public void run() {
                    // The photo is first rotation-corrected, then size-compressed. A null or
                    // missing result ends with the failure toast.
                    File file = PhotoUtil.compressSize(PhotoUtil.amendRotatePhoto(outFile.getPath()));
                    if (file != null && file.exists()) {
                        Bitmap decoded = BitmapFactory.decodeFile(file.getPath());
                        // The decoded image is copied into a mutable ARGB_8888 bitmap because the
                        // watermark is drawn onto it.
                        mPictureBitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, true);
                        if (mPictureBitmap == null) {
                            mDialog.dismissWithToast("上传图片失败");
                        }
                        if (mPictureBitmap != null) {
                            // If the watermark bitmap is null, no file is saved, no upload starts
                            // and the dialog is left open.
                            mWaterBitmap = ImageTool.loadBitmapFromView(ll_info);
                            if (mWaterBitmap != null) {
                                // 水印距图片边缘的距离
                                int margin = DensityUtils.dip2px(mContext, 30.0f);
                                mPictureBitmap = ImageTool.addWatermark(mWaterBitmap, mPictureBitmap, margin, margin, true);
                                try {
                                    // The watermarked bitmap is written to a freshly generated
                                    // path, and that path is what gets uploaded.
                                    final String path = TakePictureManager.generateImgePath(mContext);
                                    FileUtils.saveInSdCard(path, mPictureBitmap);
                                    if (!TextUtils.isEmpty(path)) {
                                            Logger.e("MyPic图片路径====" + path);
                                            MainLooper.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The dialog is closed only if the activity is still
                                                    // alive and the dialog is showing; the upload starts
                                                    // in either case.
                                                    if (!((Activity) mContext).isFinishing() && (mDialog != null && mDialog.isShowing())) {
                                                        mDialog.dismiss();
                                                    }
                                                    // The upload result is expected to come back through
                                                    // showPicture with the URL for the pending slot.
                                                    presenter.uplaodOSSFile(path);
                                                }
                                            });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    mDialog.dismissWithToast("上传图片失败");
                                }
                            }
                        }
                    } else {
                        // Reached when rotation or compression gives no usable file.
                        mDialog.dismissWithToast("上传图片失败");
                    }
                }
            });
        } else {
            ToastUtils.showToast("文件不存在");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results must be forwarded so TakePictureManager can finish the capture
        // and call the listener set in receiveEvent.
        mTakePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded for the same reason; a denial reaches the empty failed
        // callback.
        mTakePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
