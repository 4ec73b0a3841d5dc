/*
 * Looks up a device's detection status from an ID that is typed and confirmed with the keyboard's
 * search key, or delivered as the payload of event 10008. The lookup goes through the presenter,
 * which answers via showDetection or showFail. Each successful result is stored as JSON under
 * "DEVICE_DETECTION_LATS", and initView redraws the screen from that entry on the next open. When
 * the "INTENT_0RDER_supplier" extra is non-empty, the screen runs in supplier mode: lookups are
 * skipped, the ok button is hidden, and device IDs go back through event 10007 before the screen
 * closes.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.models.DeviceDetectionBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.mvpviews.orderlist.DeviceDetectionView;
import com.bridarex.zcassistant.presents.orderlist.DeviceDetectionPresentImp;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.bridarex.zcassistant.zxing.activity.CaptureActivity;
import com.orhanobut.logger.Logger;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DeviceDetectionActvity extends BaseMvpActivity<DeviceDetectionView, DeviceDetectionPresentImp> implements EasyPermissions.PermissionCallbacks, DeviceDetectionView {
    @BindView(R.id.device_id)
    EditText device_id;
    @BindView(R.id.exception_img)
    ImageView exception_img;
    @BindView(R.id.device_status)
    TextView device_status;
    @BindView(R.id.device_cause)
    TextView device_cause;
    @BindView(R.id.tv_deviceSn)
    TextView tv_deviceSn;
    @BindView(R.id.tv_lastUploadTime)
    TextView tv_lastUploadTime;
    @BindView(R.id.tv_deviceStatusLabel)
    TextView tv_deviceStatusLabel;
    @BindView(R.id.device_tips_layout)
    LinearLayout device_tips_layout;
    @BindView(R.id.scrollview_layout)
    ScrollView scrollview_layout;
    @BindView(R.id.ok_btn)
    RelativeLayout ok_btn;
    @BindView(R.id.tv_service_date)
    TextView tv_service_date;
    @BindView(R.id.tv_device_loc)
    TextView tv_device_loc;
    @BindView(R.id.tv_gsmDeviceLocation)
    TextView tv_gsmDeviceLocation;
    @BindView(R.id.tv_wifiDeviceLocation)
    TextView tv_wifiDeviceLocation;
    @BindView(R.id.tv_wifiDeviceLocation_layout)
    LinearLayout tv_wifiDeviceLocation_layout;
    @BindView(R.id.tv_gsmDeviceLocation_layout)
    LinearLayout tv_gsmDeviceLocation_layout;
    @BindView(R.id.tv_device_loc_layout)
    LinearLayout tv_device_loc_layout;

    /**
     * Request code of the camera permission; both permission callbacks compare against it.
     */
    private static int REQUEST_CAMERA_PERMISSION = 10001;
    /**
     * Value of the "INTENT_0RDER_supplier" extra, set in initData; null or empty means normal
     * mode, anything else means supplier mode.
     */
    private String supplier;
    /**
     * Device status from the last successful lookup; 1 means normal, any other value is treated as
     * abnormal.
     */
    private int status = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.actvity_device_detection_layout;
    }

    @Override
    public DeviceDetectionPresentImp initPresenter() {
        return new DeviceDetectionPresentImp(mContext);
    }

    /**
     * Restores the last cached result before any new lookup. A missing key, a bean that fails to
     * parse, or a bean without data all show the tips layout instead of the result. The rendering
     * below repeats showDetection's, so a change to one must be made in the other.
     */
    @Override
    public void initView() {
        String json = SPUtils.getInstance().getStringValue("DEVICE_DETECTION_LATS", "");
        // getStringValue returns the "" default when nothing has been cached yet.
        if (!json.equals("")) {
            DeviceDetectionBean bean = GsonUtil.GsonToBean(json, DeviceDetectionBean.class);
            if (bean != null && bean.getData() != null) {
                DeviceDetectionBean.DataBean data = bean.getData();
                tv_deviceSn.setText(data.getDeviceSn());
                tv_deviceStatusLabel.setText(data.getDeviceStatusLabel());
                tv_lastUploadTime.setText(data.getLastUploadTime());
                // The reason text is filled even for a normal device; only its visibility changes
                // below.
                device_cause.setText("异常原因:" + data.getExceptionMsg());
                device_status.setText(data.getDeviceStatus() == 1 ? "设备正常" : "设备异常");
                // Only enable == 2 shows the service period as "begin—end"; every other value
                // shows the not-enabled text.
                if (data.getEnable() == 2) {//启用
                    tv_service_date.setText(data.getBeginDate() + "—" + data.getEndDate());
                } else {
                    tv_service_date.setText("未启用");
                }
                device_tips_layout.setVisibility(View.GONE);
                scrollview_layout.setVisibility(View.VISIBLE);
                if (data.getDeviceStatus() == 1) {
                    exception_img.setBackgroundResource(R.mipmap.zhengchang);
                    // INVISIBLE rather than GONE keeps the reason line's space, so the layout does
                    // not shift between normal and abnormal results.
                    device_cause.setVisibility(View.INVISIBLE);
                } else {
                    exception_img.setBackgroundResource(R.mipmap.yichang);
                    device_cause.setVisibility(View.VISIBLE);
                }
                String wifiDeviceLocation = data.getWifiDeviceLocation();
                String lastwifiLocationTime = data.getLastwifiLocationTime();
                // A location row needs both the place and its time. If either is empty, the row
                // stays visible with the "无" placeholder: a wifi location with an empty time shows
                // only the placeholder.
                if (!TextUtils.isEmpty(wifiDeviceLocation) && !TextUtils.isEmpty(lastwifiLocationTime)) {
                    tv_wifiDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_wifiDeviceLocation.setText(lastwifiLocationTime + "\n" + wifiDeviceLocation);
                } else {
                    tv_wifiDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_wifiDeviceLocation.setText("无");
                }

                String lastLocationTime = data.getLastLocationTime();
                if (!TextUtils.isEmpty(data.getDeviceLocation()) && !TextUtils.isEmpty(lastLocationTime)) {
                    tv_device_loc_layout.setVisibility(View.VISIBLE);
                    tv_device_loc.setText(lastLocationTime + "\n" + data.getDeviceLocation());
                } else {
                    tv_device_loc_layout.setVisibility(View.VISIBLE);
                    tv_device_loc.setText("无");
                }

                String gsmDeviceLocation = data.getGsmDeviceLocation();
                String lastGsmLocationTime = data.getLastGsmLocationTime();
                if (!TextUtils.isEmpty(gsmDeviceLocation) && !TextUtils.isEmpty(lastGsmLocationTime)) {
                    tv_gsmDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_gsmDeviceLocation.setText(lastGsmLocationTime + "\n" + gsmDeviceLocation);
                } else {
                    tv_gsmDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_gsmDeviceLocation.setText("无");
                }

            } else {
                device_tips_layout.setVisibility(View.VISIBLE);
                scrollview_layout.setVisibility(View.GONE);
            }
        } else {
            device_tips_layout.setVisibility(View.VISIBLE);
            scrollview_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Runs after the views are bound, since it hides ok_btn when the supplier extra is present and
     * non-empty.
     */
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            supplier = getIntent().getExtras().getString("INTENT_0RDER_supplier");
            if (supplier != null && !supplier.equals("")) {
                ok_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        // The keyboard search action looks up the typed text, even when it is empty, and returns
        // true to consume the event. Any other action is recorded as an analytics event and
        // returns false, so default handling continues.
        device_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String deviceId = device_id.getText().toString();
                    if (supplier == null || supplier.equals("")) {
                        presenter.deviceCheck(deviceId);
                    }
                    return true;
                } else {
                    //埋点
                    UMengUtils.mobClick(mContext, "Home_Testing_Hand");
                    return false;
                }
            }
        });

    }


    /**
     * 接收事件
     */
    @Override
    protected void receiveEvent(MessageEvent messageEvent) {
        super.receiveEvent(messageEvent);
        if (messageEvent.getCode() == 10008) {
            String deviceId = (String) messageEvent.getData();
            device_id.setText(deviceId == null ? "" : deviceId);
            if (supplier == null || supplier.equals("")) {
                presenter.deviceCheck(deviceId);
            }
        }
    }

    /**
     * Must stay true, or receiveEvent never receives the 10008 event.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Back closes the screen and history opens DetectionHistoryAct. Scan opens CaptureActivity at
     * once below Android M; on M and later it does so only if the camera permission is already
     * granted, otherwise onPermissionsGranted opens it after the user allows it. The scan
     * analytics event is logged on every scan tap, whatever the permission outcome.
     */
    @OnClick({R.id.back_btn, R.id.scanning_id, R.id.history_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.scanning_id:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions())
                        AppUtils.jump2Next(mContext, CaptureActivity.class);
                } else {
                    AppUtils.jump2Next(mContext, CaptureActivity.class);
                }
                //埋点
                UMengUtils.mobClick(mContext, "Home_Testing_Scan");
                break;
            case R.id.history_btn:
                AppUtils.jump2Next(mContext, DetectionHistoryAct.class);
                break;
            // In supplier mode the typed ID is sent back unchecked through event 10007 and the
            // screen closes; in normal mode this case does nothing.
            case R.id.ok_btn:
                String deviceId = device_id.getText().toString();
                if (supplier != null && !supplier.equals("")) {
                    EventBusUtil.sendEvent(new MessageEvent<String>(10007, deviceId));
                    finish();
                }
                break;
        }
    }

    /**
     * Returns true only when the camera permission is already held. Otherwise it starts the system
     * request and returns false; the answer then arrives through onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        boolean isHave = true;
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            isHave = false;
        }
        return isHave;
    }

    /**
     * Adds nothing beyond the base class; scan results come back as event 10008, not through this
     * method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the first entry is checked, which works because the request with this code asks for
        // the camera alone.
        if (requestCode == REQUEST_CAMERA_PERMISSION && perms.get(0).equals(Manifest.permission.CAMERA)) {
            AppUtils.jump2Next(mContext, CaptureActivity.class);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && perms.get(0).equals(Manifest.permission.CAMERA)) {
            ToastUtils.showToast("相机权限授权失败");
        }
    }


    /**
     * 展示设备信息
     */
    @Override
    public void showDetection(DeviceDetectionBean bean) {
        // Code -2 is the server's failure answer and shows its message, or "未知原因" when the message
        // is empty. Any other code with data is logged, cached and drawn; a response without data
        // shows the tips layout.
        if (bean.getCode() == -2) {
            ToastUtils.showToast(TextUtils.isEmpty(bean.getMsg()) ? "未知原因" : bean.getMsg());
        } else {
            if (bean.getData() != null) {
                DeviceDetectionBean.DataBean data = bean.getData();
                String json = GsonUtil.GsonString(bean);
                Logger.json("设备信息 =json=" + json);
                status = data.getDeviceStatus();
                // Caching the whole bean here is what lets initView show this result the next time
                // the screen opens.
                SPUtils.getInstance().setValue("DEVICE_DETECTION_LATS", json);
                tv_deviceSn.setText(data.getDeviceSn());
                tv_deviceStatusLabel.setText(data.getDeviceStatusLabel());
                tv_lastUploadTime.setText(data.getLastUploadTime());
                device_cause.setText("异常原因:" + data.getExceptionMsg());
                device_status.setText(status == 1 ? "设备正常" : "设备异常");
                if (data.getEnable() == 2) {//启用
                    tv_service_date.setText(data.getBeginDate() + "—" + data.getEndDate());
                } else {
                    tv_service_date.setText("未启用");
                }
                device_tips_layout.setVisibility(View.GONE);
                scrollview_layout.setVisibility(View.VISIBLE);
                if (data.getDeviceStatus() == 1) {
                    exception_img.setBackgroundResource(R.mipmap.zhengchang);
                    device_cause.setVisibility(View.INVISIBLE);
                } else {
                    exception_img.setBackgroundResource(R.mipmap.yichang);
                    device_cause.setVisibility(View.VISIBLE);
                }


                String wifiDeviceLocation = data.getWifiDeviceLocation();
                String lastwifiLocationTime = data.getLastwifiLocationTime();
                if (!TextUtils.isEmpty(wifiDeviceLocation) && !TextUtils.isEmpty(lastwifiLocationTime)) {
                    tv_wifiDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_wifiDeviceLocation.setText(lastwifiLocationTime + "\n" + wifiDeviceLocation);
                } else {
                    tv_wifiDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_wifiDeviceLocation.setText("无");
                }

                String lastLocationTime = data.getLastLocationTime();
                if (!TextUtils.isEmpty(data.getDeviceLocation()) && !TextUtils.isEmpty(lastLocationTime)) {
                    tv_device_loc_layout.setVisibility(View.VISIBLE);
                    tv_device_loc.setText(lastLocationTime + "\n" + data.getDeviceLocation());
                } else {
                    tv_device_loc_layout.setVisibility(View.VISIBLE);
                    tv_device_loc.setText("无");
                }

                String gsmDeviceLocation = data.getGsmDeviceLocation();
                String lastGsmLocationTime = data.getLastGsmLocationTime();
                if (!TextUtils.isEmpty(gsmDeviceLocation) && !TextUtils.isEmpty(lastGsmLocationTime)) {
                    tv_gsmDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_gsmDeviceLocation.setText(lastGsmLocationTime + "\n" + gsmDeviceLocation);
                } else {
                    tv_gsmDeviceLocation_layout.setVisibility(View.VISIBLE);
                    tv_gsmDeviceLocation.setText("无");
                }

                // In supplier mode, only a normal device (status 1) is returned. The serial number
                // comes from the response rather than the typed text, and the screen then closes;
                // an abnormal device stays on screen.
                if (supplier != null && !supplier.equals("")) {
                    if (bean.getData() != null && bean.getData().getDeviceStatus() == 1) {
                        EventBusUtil.sendEvent(new MessageEvent<String>(10007, data.getDeviceSn()));
                        finish();
                    }
                }


            } else {
                device_tips_layout.setVisibility(View.VISIBLE);
                scrollview_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tag 101 shows the given message and swaps the result area for the tips layout. Every other
     * tag shows the generic "请求失败" toast and leaves the current view as it is.
     */
    @Override
    public void showFail(int tag, String msg) {
        if (tag == 101) {
            ToastUtils.showToast(msg);
            device_tips_layout.setVisibility(View.VISIBLE);
            scrollview_layout.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast("请求失败");
        }
    }


}
