/*
 * Sends two requests for the check history screen and routes each reply to the view: a GET that
 * loads the records and a POST that clears them. Both callbacks treat code 10000000 as success,
 * and any other reply goes to showFail with the server's msg, or with fixed text when the body is
 * null. Only the clear shows a blocking dialog, and it closes that dialog on every callback path
 * before telling the view.
 */
package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.DeviceCheckRecordBean;
import com.bridarex.zcassistant.mvpviews.orderlist.DetectionHistoryView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

/**
 * Presenter for the device check history: loads all records with their totals, and clears them.
 * A failed load is reported as showFail 100, a failed clear as showFail 101.
 */
public class DetectionHistoryPresentImp extends BasePresenter<DetectionHistoryView> {

    public DetectionHistoryPresentImp(Context context) {
        super(context, true);
    }

    //检测记录, 不限检测时间
    public void deviceCheckRecord() {
        // No dialog opens for the load, so the screen stays as it is until one of the callbacks
        // arrives.
        HttpInfo httpInfo = NetMannger.getInstance().deviceCheckRecord("");
        OkHttpUtil.getDefault(mContext).doGetAsync(httpInfo, new BaseCallBack2<DeviceCheckRecordBean>() {
            @Override
            public void onSuccess(HttpInfo info, DeviceCheckRecordBean bean) {
                // A body with another code still counts as a load failure, and its own msg is
                // passed on.
                if (bean != null && bean.getCode() == 10000000) {
                    mView.deviceCheckRecord(bean);
                } else {
                    mView.showFail(100, bean != null ? bean.getMsg() : "获取检测记录失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // With a null info the view call is skipped, so the screen gets no failure message
                // in that case.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "获取检测记录失败");
                }
            }
        });
    }

    /**
     * 清空检测记录; the view gets code 1 when the server removed them.
     */
    public void removeHistory() {
        // The dialog opens before the request is sent and is closed first in both callbacks, so it
        // never outlives the reply.
        showDialog();
        setMessage("正在清空...");
        HttpInfo httpInfo = NetMannger.getInstance().removeDeviceCheckRecord();
        OkHttpUtil.getDefault(mContext).doPostAsync(httpInfo, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp bean) {
                dismissDialog();
                // Only code 10000000 reaches removeHistory, always with the fixed value 1; the
                // view learns nothing about how many records went.
                if (bean != null && bean.getCode() == 10000000) {
                    mView.removeHistory(1);
                } else {
                    mView.showFail(101, bean != null ? bean.getMsg() : "清空失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(101, "清空失败");
                }
            }
        });
    }
}
