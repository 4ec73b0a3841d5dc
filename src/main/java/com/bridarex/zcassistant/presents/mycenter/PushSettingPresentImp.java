/*
 * Reads and updates the user's push notification settings for a PushSettingView. findPushConfig
 * fetches the configuration and updatePushConfig sends four integer flags. Each goes through
 * NetMannger as an asynchronous POST with a progress dialog whose message names the action. The
 * callbacks dismiss the dialog and forward the bean, the result code, or a failure. Requests use
 * the inherited mContext, as the class keeps no context field of its own.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.PushSettingBean;
import com.bridarex.zcassistant.mvpviews.mycenter.PushSettingView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class PushSettingPresentImp extends BasePresenter<PushSettingView> {

    public PushSettingPresentImp(Context context) {
        super(context, true);

    }


    //推送配置查询
    public void findPushConfig() {
        showDialog();
        setMessage("正在获取推送配置");
        HttpInfo info = NetMannger.getInstance().findPushConfig();
        OkHttpUtil.getDefault(mContext).doPostAsync(info, new BaseCallBack2<PushSettingBean>() {
            @Override
            public void onSuccess(HttpInfo info, PushSettingBean pushSettingBean) {
                dismissDialog();
                // The configuration is shown only when both the body and its data are present;
                // otherwise the failure carries code 100 and info's retDetail.
                if (pushSettingBean != null && pushSettingBean.getData() != null) {

                    mView.showPushSetting(pushSettingBean);
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100, info.getRetDetail());
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                // With a null info no view call is made, so the dialog is simply dismissed.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, info.getRetDetail());
                }
            }
        });

    }


    /**
     * 更新推送配置
     */
    public void updatePushConfig(int install, int takePart, int repair, int retrial) {
        showDialog();
        setMessage("正在更新推送配置");
        HttpInfo info = NetMannger.getInstance().updatePushConfig(install, repair, takePart, retrial);
        OkHttpUtil.getDefault(mContext).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp baseResp) {
                dismissDialog();
                if (baseResp != null) {
                    // Any parsed body counts here: the view receives the raw code and decides for
                    // itself whether it means success.
                    mView.updatePushSetting(baseResp.getCode());
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        // Update failures use code 101 rather than the query's 100, so the view
                        // can tell the two requests' failures apart.
                        mView.showFail(101, info.getRetDetail());
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(101, info.getRetDetail());
                }
            }
        });

    }
}
