/*
 * Drives the registration, verification-code and login requests for a RegUserView. Each public
 * method builds an HttpInfo through the NetMannger singleton, opens the inherited progress dialog
 * with a status text and posts the request asynchronously through OkHttpUtil. The callbacks close
 * the dialog first. A response whose code is 10000000 goes to a view-specific method; anything
 * else goes to mView.showFail with that request's own code (100, 101 or 102).
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.mycenter.RegUserView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class RegUserPresentImp extends BasePresenter<RegUserView> {

    /**
     * Held so each request can look up the default OkHttpUtil instance; it is the same context
     * passed to the base presenter.
     */
    private Context mContex;

    public RegUserPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * Registers a user. The request builder takes the values in code, mobile, pwd order, not this
     * method's parameter order, and failures reach the view as code 100.
     */
    public void userReg(String mobile, String pwd, String code) {
        HttpInfo info = NetMannger.getInstance().userReg(code, mobile, pwd);
        // The dialog opens before the async post so it covers the whole request; both callbacks
        // call dismissDialog before anything else, so it closes on every outcome.
        showDialog();
        setMessage("正在注册中...");
        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp baseResp) {
                dismissDialog();
                // A null body, or any code other than 10000000, falls through to the failure
                // branch below even though the HTTP call itself completed.
                if (baseResp != null) {
                    int code = baseResp.getCode();
                    Logger.e("失败网络返回码 ==RetCode==" + code);
                    // 10000000 is the server's success code
                    if (code == 10000000) {
                        mView.useReg(baseResp);
                        return;
                    }
                }
                // When info is null nothing is reported, so the view gets neither a result nor a
                // failure.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    // On this path the message comes from getMessage, while onFailure passes
                    // getRetDetail instead.
                    mView.showFail(100, info.getMessage());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 =onFailure=CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 =onFailure=SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, info.getRetDetail());
                }
            }
        });
    }

    /**
     * Asks the server for a registration code for mobile. On success the view receives only the
     * response's msg text, not the whole bean; failures use code 101.
     */
    public void sendCode(String mobile) {
        HttpInfo info = NetMannger.getInstance().getRegCode(mobile);
        showDialog();
        setMessage("获取验证码...");
        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp baseResp) {
                dismissDialog();
                if (baseResp != null) {
                    int code = baseResp.getCode();
                    Logger.e("失败网络返回码 ==RetCode==" + code);
                    if (code == 10000000) {
                        mView.getCode(baseResp.getMsg());
                        return;
                    }
                }
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(101, info.getMessage());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 =onFailure=CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 =onFailure=SERVERCODE==" + info.getRetCode());
                    mView.showFail(101, info.getRetDetail());
                }
            }
        });
    }

    /**
     * Logs in with mobile and pwd. The null check and the success-code check are merged into one
     * condition, but the outcome matches the other methods: showLogin on 10000000, otherwise
     * showFail with code 102.
     */
    public void login(String mobile, String pwd) {
        HttpInfo info = NetMannger.getInstance().login(mobile, pwd);
        showDialog();
        setMessage("登录中...");
        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<LoginBean>() {
            @Override
            public void onSuccess(HttpInfo info, LoginBean loginBean) {
                dismissDialog();
                if (loginBean != null && loginBean.getCode() == 10000000) {
                    mView.showLogin(loginBean);
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(102, info.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 =onFailure=CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 =onFailure=SERVERCODE==" + info.getRetCode());
                    mView.showFail(102, info.getRetDetail());
                }
            }
        });
    }

}
