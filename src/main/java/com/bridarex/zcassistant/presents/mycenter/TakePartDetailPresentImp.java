/*
 * Loads one page of service records for a TakePartDetailView by sending an async GET through
 * OkHttpUtil and passing the parsed ServiceRecordBean to the view. The request differs from the
 * repair-detail one only in its fixed "3" argument. A null bean, or a network failure with a
 * non-null info, becomes showFail(100) with a fixed message, and no progress dialog is shown.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.mycenter.TakePartDetailView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class TakePartDetailPresentImp extends BasePresenter<TakePartDetailView> {

    private Context mContex;

    public TakePartDetailPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    public void serviceRecords(String deviceSn, String yearMonth, String pageNum) {

        HttpInfo info = NetMannger.getInstance().serviceRecords(deviceSn, yearMonth, pageNum, "3");

        OkHttpUtil.getDefault(mContex).doGetAsync(info, new BaseCallBack2<ServiceRecordBean>() {
            @Override
            public void onSuccess(HttpInfo info, ServiceRecordBean serviceRecordBean) {
                // No server result code is checked here; any non-null body goes straight to
                // showRecord.
                if (serviceRecordBean != null) {
                    mView.showRecord(serviceRecordBean);
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100, "拉取指派单失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // A null info leaves the failure unreported to the view.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取指派单失败");
                }
            }
        });
    }

}
