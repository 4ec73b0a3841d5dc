/*
 * Runs the login screen. It prefills the stored account, shows the agreement dialog until it is
 * accepted, and signs in by itself when account, password and token are all stored. A manual login
 * checks both fields, keeps the password in mPassword and calls the presenter, which answers
 * through showLogin or showFail. showLogin passes the bean and password to the static saveLogin,
 * which refuses some accounts and otherwise writes the session to SPUtils before MainActivity
 * opens. The visitor button skips login and marks the preferences as a visitor.
 */
package com.bridarex.zcassistant.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.mycenter.LoginView;
import com.bridarex.zcassistant.presents.mycenter.LoginPresentImp;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.dialog.UserPrivateDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;

/**
 * 登录: the launcher. Account and password, or visitor browsing, or registering. A remembered
 * login (account, password and the token of a session not logged out) signs in by itself.
 */
public class LoginAct extends BaseMvpActivity<LoginView, LoginPresentImp> implements LoginView {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;

    /** The password of the running login, stored once it succeeds. */
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresentImp initPresenter() {
        return new LoginPresentImp(this);
    }

    @Override
    protected void initView() {
        // Fills in the last stored account name. The password field is not filled.
        et_account.setText(SPUtils.getInstance().getValue("USER_NAME", ""));
    }

    @Override
    protected void initData() {
        // The service agreement and privacy policy are asked for once, on the first start.
        if (!SPUtils.getInstance().getValue("PRIVACY_AGREED", false)) {
            UserPrivateDialog dialog = new UserPrivateDialog(mActivity);
            // Only sure stores the flag. Cancel stores nothing, so the dialog comes back on the
            // next start.
            dialog.setDialogClick(new UserPrivateDialog.DialogClick() {
                @Override
                public void sure() {
                    SPUtils.getInstance().setValue("PRIVACY_AGREED", true);
                }

                @Override
                public void cancel() {
                }
            });
            dialog.show();
        }
        // Logout and the forced logout clear the token, so they come back to the form.
        String userName = SPUtils.getInstance().getValue("USER_NAME", "");
        String password = SPUtils.getInstance().getValue("USER_PASSWORD", "");
        String token = SPUtils.getInstance().getValue("LOGIN_TOKEN", "");
        // All three values must be non-empty. A stored name and password without a token leave the
        // user on the form with the account prefilled.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(token)) {
            login(userName, password);
        }
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.btn_login, R.id.tv_reg, R.id.tv_visitor, R.id.tv_user_private})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so a password made only of spaces counts as empty and
                // is refused.
                String account = et_account.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                login(account, password);
                break;
            case R.id.tv_reg:
                AppUtils.jump2Next(mActivity, RegUserAct.class);
                break;
            case R.id.tv_visitor://游客浏览
                // Visitor mode sets ISVISITOR to 1 and drops any stored auth status, so no earlier
                // account status carries over.
                SPUtils.getInstance().setIntValue("ISVISITOR", 1);
                SPUtils.getInstance().removeKey(SPUtils.USER_AUTH_STATUS);
                AppUtils.jump2Next(mActivity, MainActivity.class, null, true);
                break;
            case R.id.tv_user_private:
                Bundle b = new Bundle();
                b.putString("title", "用户协议和隐私条款");
                // The agreement page address is the server base URL from SPUtils plus a fixed
                // path, and it is shown in ShowH5Act.
                b.putString("url", SPUtils.getInstance().getBaseUrl() + "api/privacyPolicy/info.do");
                AppUtils.jump2Next(mActivity, ShowH5Act.class, b, false);
                break;
        }
    }

    private void login(String account, String password) {
        // Stored before the request because showLogin receives only the bean, and saveLogin needs
        // the password to remember it.
        mPassword = password;
        presenter.login(account, password);
    }

    @Override
    public void showLogin(LoginBean bean) {
        // MainActivity opens only when saveLogin accepts the account. A refusal has already shown
        // its own toast.
        if (saveLogin(bean, mPassword)) {
            AppUtils.jump2Next(mActivity, MainActivity.class, null, true);
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // An empty or null server message falls back to the generic login failure text.
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
    }

    /**
     * Keeps a successful login as MainFragment.login does (same keys), plus the password for the
     * remembered login and what the home and me tabs read; records the privacy consent the login
     * screen states. False, with a toast, when the account may not log in here.
     */
    public static boolean saveLogin(LoginBean bean, String password) {
        // Every refusal happens before any preference is written, so a refused login leaves the
        // stored session unchanged.
        LoginBean.DataBean dataBean = bean.getData();
        if (dataBean == null) {
            ToastUtils.showToast("登录失败");
            return false;
        }
        // Only type 2 may log in. For example, a bean with type 1 shows the not-a-technician toast
        // and returns false.
        if (dataBean.getType() != 2) {
            ToastUtils.showToast("您不是技师，登录失败");
            return false;
        }
        // With authTrainStatus 4 a responsible area is required. A null area refuses the login,
        // and any other value is saved through AppUtils.
        if (dataBean.getAuthTrainStatus() == 4) {
            String areaResponsible = (String) dataBean.getAreaResponsible();
            if (areaResponsible == null) {
                ToastUtils.showToast("缺失负责区域");
                return false;
            }
            AppUtils.saveAreaResponsible(areaResponsible);
        }
        SPUtils sp = SPUtils.getInstance();
        // Clears the visitor mode set by the visitor button, then stores the session's fields, the
        // password included.
        sp.setIntValue("ISVISITOR", 0);
        sp.setValue("USER_PHONE", dataBean.getMobile());
        sp.setValue("BASE_IMG_URL", dataBean.getOssDomainUrl());
        sp.setValue("PUSH_ANDRESS_URL", dataBean.getPushAddress());
        sp.setIntValue("USER_ID", dataBean.getUid());
        sp.setValue("USER_NAME", dataBean.getLoginName());
        sp.setValue("LOGIN_TOKEN", dataBean.getToken());
        sp.setValue("USER_PASSWORD", password);
        sp.setIntValue("USER_AUTH_STATUS", dataBean.getAuthTrainStatus());
        sp.setNickName(dataBean.getNickName());
        sp.setValue("isTipAgreement", dataBean.isTipAgreement());
        sp.setValue("isAgainSign", dataBean.isAgainSign());
        NetMannger.getInstance().setCommonParams();//登陆成功，重新设置公用的参数
        // Both global flags are set for a logged-in session with a valid token.
        Constants.ISLOGIN_MAIN = true;
        Constants.ISTOKEN_INVALID = false;
        HttpInfo info = NetMannger.getInstance().queryPrivacyPolicyInfo();
        // The request is sent without waiting: both callbacks are empty, the reply is never read,
        // and saveLogin returns true at once.
        OkHttpUtil.getDefault().doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp resp) {
            }

            @Override
            public void onFailure(HttpInfo info) {
            }
        });
        return true;
    }
}
