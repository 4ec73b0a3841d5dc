/*
 * Loads paged service records for one device and month and hands them to an InstallDetailView.
 * Both public methods build the same GET request through NetMannger, with a fourth argument fixed
 * at "1", and fetch it asynchronously with no progress dialog. A parsed record goes to showRecord.
 * A null body or a transport failure becomes showFail with code 100 and one fixed message. The
 * callbacks stop early when the view is already null.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.mycenter.InstallDetailView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class InstallDetailPresentImp extends BasePresenter<InstallDetailView> {
    private Context mContex;

    public InstallDetailPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }


    /**
     * yearMonth and pageNum are strings passed through unchanged, so the caller owns their format
     * and paging; the trailing "1" is the same in every call from this class.
     */
    public void serviceRecords(String deviceSn, String yearMonth, String pageNum) {
        HttpInfo info = NetMannger.getInstance().serviceRecords(deviceSn, yearMonth, pageNum, "1");
        OkHttpUtil.getDefault(mContex).doGetAsync(info, new BaseCallBack2<ServiceRecordBean>() {
            @Override
            public void onSuccess(HttpInfo info, ServiceRecordBean serviceRecordBean) {
                if (mView == null) {
                    return;
                }
                // A non-null bean is shown even if its own result code is not a success; the view
                // gets it as is.
                if (serviceRecordBean != null) {
                    mView.showRecord(serviceRecordBean);
                } else {
                    if (info != null) {
                        Logger.e("onSuccess ==CODE==" + info.getNetCode());
                        Logger.e("onSuccess ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100, "拉取指派单失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null && mView != null) {
                    Logger.e("onFailure失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("onFailure 失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取指派单失败");
                }
            }
        });
    }


    /**
     * 条件搜索
     */
    public void searchRecord(String deviceSn, String yearMonth, String pageNum) {
        // The request is built exactly as in serviceRecords. A filtered search and a plain load
        // therefore reach the view through the same showRecord and showFail calls, and the view
        // cannot tell which one answered.
        HttpInfo info = NetMannger.getInstance().serviceRecords(deviceSn, yearMonth, pageNum, "1");
        OkHttpUtil.getDefault(mContex).doGetAsync(info, new BaseCallBack2<ServiceRecordBean>() {
            @Override
            public void onSuccess(HttpInfo info, ServiceRecordBean serviceRecordBean) {
                if (mView == null) {
                    return;
                }
                if (serviceRecordBean != null) {
                    mView.showRecord(serviceRecordBean);
                } else {
                    // When info itself is null, the empty body is dropped with no view call.
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100, "拉取指派单失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null && mView != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取指派单失败");
                }
            }
        });
    }
}
