/*
 * Lets the user type a device serial number and checks it with the server before passing it on.
 * initData takes a supplier name and device type from the intent extras, and the history button
 * checks the input and calls deviceCheckWithSupplier. When the server accepts the device, the
 * serial it returns is sent out as event 10007 and the screen closes. Any other result only shows
 * a toast. Back, cancel and the hardware back key all hide the keyboard and close the screen.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.DeviceDetectionBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class InputDeviceSnAct extends BaseNoActivity {
    @BindView(R.id.device_id)
    EditText device_id;

    @Override
    public void initData() {
        // Without extras, supplier stays null and deviceType stays -1, and the history button then
        // rejects the -1 before any request is sent.
        if (getIntent().getExtras() != null) {
            supplier = getIntent().getExtras().getString("INTENT_0RDER_supplier");
            deviceType = getIntent().getExtras().getInt("INTENT_0RDER_DEVICE_TYPE", -1);
        }

    }

    @Override
    public void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setListener() {
        // Opens the soft keyboard on the serial field as soon as the listeners are set up.
        AppUtils.showSoftInputFromWindow(mActivity, device_id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled; repeats from holding the key are
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { //监控/拦截/屏蔽返回键
            AppUtils.hideSoftInputForce(device_id);
            finish();
        }
        // Always reports the key as not consumed, including after finish.
        return false;
    }

    @OnClick({R.id.back_btn, R.id.cancel_btn, R.id.history_btn})
    public void Onclick(View mView) {
        switch (mView.getId()) {
            case R.id.cancel_btn:
                AppUtils.hideSoftInputForce(device_id);
                finish();
                break;
            case R.id.back_btn:
                AppUtils.hideSoftInputForce(device_id);
                finish();
                break;
            case R.id.history_btn:
                // The typed text is saved in the deviceId field before it is checked. Empty text
                // stops here with a prompt.
                deviceId = device_id.getText().toString();
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtils.showToast("输入设备号");
                    return;
                }
                // A negative type means no usable device type came from the intent, so nothing is
                // sent.
                if (deviceType < 0) {
                    ToastUtils.showToast("设备类型异常");
                    return;
                }

                deviceCheckWithSupplier(deviceId, supplier, deviceType);
                break;
        }

    }

    private String deviceId = "";
    private String supplier;
    /**
     * -1 marks an absent type. The history button needs a value of zero or more.
     */
    private int deviceType = -1;

    /**
     * Builds the request through NetMannger and posts it asynchronously. The outcome arrives only
     * in the callback below; the method itself returns at once.
     */
    public void deviceCheckWithSupplier(String deviceSn, String supplierName, int deviceType) {
        HttpInfo info = NetMannger.getInstance().deviceCheckWithSupplier(deviceSn, supplierName, deviceType);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info, new BaseCallBack2<DeviceDetectionBean>() {
            @Override
            public void onSuccess(HttpInfo info, DeviceDetectionBean jsonObj) {
                // 10000000 is the success code checked here. Code -2 shows the server's own
                // message. A null body or any other code logs the network and server codes and
                // shows a generic failure toast.
                if (jsonObj != null && (jsonObj.getCode() == 10000000)) {
                    if (jsonObj.getData() != null) {
                        int deviceStatus = jsonObj.getData().getDeviceStatus();
                        // Status 1 accepts the device: the serial from the response, not the typed
                        // one, is sent as event 10007, then the keyboard is hidden and the screen
                        // closes. Status 2 shows the server's exception message, or a fallback
                        // when it is empty. Any other status does nothing.
                        if (deviceStatus == 1) {
                            EventBusUtil.sendEvent(new MessageEvent<String>(10007, jsonObj.getData().getDeviceSn()));
                            AppUtils.hideSoftInputForce(device_id);

                            finish();
                        } else if (deviceStatus == 2) {
                            String exceptionMsg = jsonObj.getData().getExceptionMsg();
                            if (!TextUtils.isEmpty(exceptionMsg)) {
                                ToastUtils.showToast(exceptionMsg + "");
                            } else {
                                ToastUtils.showToast("设备异常");
                            }
                        }
                    } else {
                        // A success code with no data shows the HttpInfo message instead.
                        if (info != null) {
                            ToastUtils.showToast(info.getMessage() + "");
                        }
                    }
                } else if (jsonObj != null && jsonObj.getCode() == -2) {
                    ToastUtils.showToast(jsonObj.getMsg());
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        ToastUtils.showToast("设备检测失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // A failed request gets the same logging and toast as an unrecognised response
                // code.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    ToastUtils.showToast("设备检测失败");
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_devicesn_layout;
    }
}
