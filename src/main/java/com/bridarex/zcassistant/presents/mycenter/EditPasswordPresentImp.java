/*
 * Sends a password change and reports the outcome to an EditPasswordView. editPassword builds the
 * request through NetMannger, shows the presenter's progress dialog, and posts the request
 * asynchronously. Both callbacks dismiss that dialog before they touch the view, and neither calls
 * the view once it is gone.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.mvpviews.mycenter.EditPasswordView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class EditPasswordPresentImp extends BasePresenter<EditPasswordView> {
    private Context mContex;


    public EditPasswordPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * The dialog opens after the request is built but before it is sent, so each of the two
     * callbacks must dismiss it or it stays on screen.
     */
    public void editPassword(String oldPassword, String newPassword) {
        HttpInfo info = NetMannger.getInstance().editPassword(newPassword, oldPassword);
        showDialog();
        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp baseResp) {
                dismissDialog();
                // A screen closed before the answer has no view left to tell.
                if (mView == null) {
                    return;
                }
                // Any parsed response counts as success here, whatever code it carries, so the
                // view must check the code itself. A null body falls through to showFail with the
                // server return code and detail taken from info.
                if (baseResp != null) {
                    mView.showSuccess(baseResp);

                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(info.getRetCode(), info.getRetDetail());
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                // Unlike a null body in onSuccess, a null info here leads to no view call at all,
                // so the dialog just closes.
                if (info != null && mView != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(info.getRetCode(), info.getRetDetail());
                }
            }
        });

    }
}
