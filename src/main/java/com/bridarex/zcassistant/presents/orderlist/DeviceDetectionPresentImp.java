package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.DeviceDetectionBean;
import com.bridarex.zcassistant.mvpviews.orderlist.DeviceDetectionView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

/**
 * Presenter for the device check: looks a device up by its serial.
 */
public class DeviceDetectionPresentImp extends BasePresenter<DeviceDetectionView> {

    public DeviceDetectionPresentImp(Context context) {
        super(context, true);
    }

    /**
     * Success and code -2 go to showDetection, which shows the device or the -2 message; any other
     * server code is shown through showFail 101, a failed request through showFail 100.
     */
    public void deviceCheck(String deviceSn) {
        showDialog();
        setMessage("设备检测中...");
        // The serial is passed on as given; nothing here checks it for null or empty.
        HttpInfo httpInfo = NetMannger.getInstance().deviceCheck(deviceSn);
        OkHttpUtil.getDefault(mContext).doGetAsync(httpInfo, new BaseCallBack2<DeviceDetectionBean>() {
            @Override
            public void onSuccess(HttpInfo info, DeviceDetectionBean bean) {
                dismissDialog();
                // showDetection gets both codes, so it must check the code itself before reading
                // the device.
                if (bean != null && (bean.getCode() == 10000000 || bean.getCode() == -2)) {
                    mView.showDetection(bean);
                } else if (bean != null) {
                    mView.showFail(101, bean.getMsg());
                } else {
                    // Only a null body lands here; a non-null bean with any other code already
                    // went to 101 above.
                    mView.showFail(100, "设备检测失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // The dialog closes before the null check, so a null info ends with no dialog and
                // no message.
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "设备检测失败");
                }
            }
        });
    }
}
