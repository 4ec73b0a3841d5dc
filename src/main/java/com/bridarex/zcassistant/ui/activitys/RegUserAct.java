/*
 * Registers a new account in two server calls and then signs in. The send-code tap checks only the
 * phone before asking the presenter for a code. The register tap checks phone, code and password
 * in that order and stops with a toast at the first empty one. The presenter answers through
 * getCode, useReg, showLogin or showFail, and none of these carries the typed input. For that
 * reason the phone and password of the accepted attempt are kept in fields, so useReg can log in
 * with them and showLogin can save them.
 */
package com.bridarex.zcassistant.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.mycenter.RegUserView;
import com.bridarex.zcassistant.presents.mycenter.RegUserPresentImp;
import com.bridarex.zcassistant.utils.AppManager;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.ToastUtils;

/**
 * 免费注册: phone, the code sent to it, a password; once registered the new technician is signed in
 * with them.
 */
public class RegUserAct extends BaseMvpActivity<RegUserView, RegUserPresentImp> implements RegUserView {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;

    /**
     * Set only when a register tap passes every check. useReg and showLogin read them later, so
     * they always hold the latest accepted attempt.
     */
    private String mMobile;
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_user;
    }

    @Override
    public RegUserPresentImp initPresenter() {
        return new RegUserPresentImp(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.back_btn, R.id.tv_send_code, R.id.btn_reg})
    public void onViewClick(View view) {
        // Read and trimmed once for both request branches, so a phone of only spaces counts as
        // empty. The back branch ignores it.
        String mobile = et_mobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                presenter.sendCode(mobile);
                break;
            case R.id.btn_reg:
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请设置登录密码");
                    return;
                }
                // Stored before the request starts, so the callbacks that follow see the values of
                // this attempt.
                mMobile = mobile;
                mPassword = password;
                presenter.userReg(mobile, password, code);
                break;
        }
    }

    @Override
    public void getCode(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void useReg(BaseResp data) {
        // The reply's content is not read. Reaching this callback is taken as registered, and the
        // login reuses the mobile and password saved at the register tap.
        presenter.login(mMobile, mPassword);
    }

    @Override
    public void showLogin(LoginBean bean) {
        // The app moves on only when saveLogin returns true. Otherwise this screen stays open, and
        // nothing is shown from here.
        if (LoginAct.saveLogin(bean, mPassword)) {
            AppUtils.jump2Next(mActivity, MainActivity.class);
            // The login screen or a visitor's main screen below is left behind, then this one.
            AppManager.me().finishAllActivity(RegUserAct.class);
            finish();
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // The code is ignored; only the message is shown.
        ToastUtils.showToast(msg);
    }
}
