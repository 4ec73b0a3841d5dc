/*
 * Signs a user in with a mobile number and password and reports the result to a LoginView. login
 * builds the POST through NetMannger and shows the progress dialog with a sign-in message. Each
 * callback dismisses the dialog before branching on the response.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.mycenter.LoginView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class LoginPresentImp extends BasePresenter<LoginView> {
    private Context mContex;


    public LoginPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * mobile and pwd go to NetMannger unchanged; nothing here checks their format or whether they
     * are empty.
     */
    public void login(String mobile, String pwd) {
        HttpInfo info = NetMannger.getInstance().login(mobile, pwd);
        showDialog();
        setMessage("正在登录中...");
        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<LoginBean>() {
            @Override
            public void onSuccess(HttpInfo info, LoginBean loginBean) {
                dismissDialog();
                if (loginBean != null) {
                    int code = loginBean.getCode();
                    Logger.e("失败网络返回码 ==RetCode==" + code);
                    // Only code 10000000 means a good login. Any other code, like a missing body,
                    // goes to showFail with the return code and message from info, not from
                    // anything in loginBean.
                    if (code == 10000000) {
                        mView.showLogin(loginBean);
                    } else {
                        if (info != null) {
                            Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                            Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());

                            mView.showFail(info.getRetCode(), info.getMessage());
                        }
                    }
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());

                        mView.showFail(info.getRetCode(), info.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 =onFailure=CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 =onFailure=SERVERCODE==" + info.getRetCode());
                    // Transport failures report info's retDetail instead of its message, so the
                    // text shown differs from the business-failure branches above.
                    mView.showFail(info.getRetCode(), info.getRetDetail());
                }
            }
        });

    }
}
