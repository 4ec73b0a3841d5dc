/*
 * Shows the personal center screen: monthly income, app version, real-name auth and training
 * status, and cooperation agreement status, plus links to account, password, push settings, user
 * agreement and logout. Each onResume calls getIncome, which asks the presenter for data; results
 * come back through the MyCenterView callbacks getMyIncome, showAuthStatus,
 * showTechnicianAgreementStatus, showAgreementSignPreCheck and showFail. Auth status is cached in
 * SPUtils under "USER_AUTH_STATUS", and showAuth, the auth click and showAuthStatus all read that
 * key. An action of 1 passed to getAuthStatus marks a request started by a click, so
 * showAuthStatus navigates after storing the result.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpLazyFragment;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.models.AuthStatusBean;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.SignPreCheckBean;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.mvpviews.mycenter.MyCenterView;
import com.bridarex.zcassistant.presents.mycenter.MyCenterPresentImp;
import com.bridarex.zcassistant.ui.activitys.LoginAct;
import com.bridarex.zcassistant.ui.activitys.ShowH5Act;
import com.bridarex.zcassistant.ui.activitys.ShowWebH5Act;
import com.bridarex.zcassistant.ui.activitys.mycenter.EditPasswordAct;
import com.bridarex.zcassistant.ui.activitys.mycenter.MyAccountAct;
import com.bridarex.zcassistant.ui.activitys.mycenter.PushSettingAct;
import com.bridarex.zcassistant.ui.activitys.userauth.MyUserVerityInfoAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVerityAct;
import com.bridarex.zcassistant.utils.AppManager;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.StringUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.lyc.library.widget.MaterialDialog;

/*
 * 个人中心界面
 */
public class MyCenterFragment extends BaseMvpLazyFragment<MyCenterView, MyCenterPresentImp> implements MyCenterView {
    /*本月收入*/
    @BindView(R.id.tv_myincome)
    TextView tv_myincome;//本月收入
    @BindView(R.id.tv_version)
    TextView tv_version;//当前版本
    @BindView(R.id.tv_auth)
    TextView tv_auth;//是否认证
    @BindView(R.id.tv_hezuoxieyi)
    TextView tv_hezuoxieyi;//合作协议状态
    /**
     * No-pass reason taken from the last showAuthStatus response and sent as the "reason" extra to
     * MyUserVerityInfoAct; it stays null until that callback has run in this fragment instance.
     */
    private String reason;

    /**
     * No arguments are set, because every value on the screen is fetched in onResume.
     */
    public static MyCenterFragment newInstance() {
        MyCenterFragment fragment = new MyCenterFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycenter;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        String version;
        String appVersionName = AppUtils.getAppVersionName(mActivity);
        // When SERVERTYPE is 2 the last dotted segment is dropped, e.g. "1.2.3" becomes "1.2"; a
        // name with no dot (index -1) or only a leading dot (index 0) is shown whole.
        if (Constants.SERVERTYPE == 2) {
            // 去掉版本号最后一段
            int lastIndexOf = appVersionName.lastIndexOf(".");
            if (lastIndexOf > 0) {
                version = appVersionName.substring(0, lastIndexOf);
                tv_version.setText("当前版本:" + version);
            } else {
                tv_version.setText("当前版本:" + appVersionName);
            }
        } else {
            tv_version.setText("当前版本:" + appVersionName);
        }

        // Draws the cached auth status at once, before any network response arrives.
        showAuth();
    }

    @Override
    public void setListener() {
    }

    /**
     * Called on every resume; the income and agreement requests always go out, while auth status
     * is only requested when AppUtils.isAuthStatus() is false, otherwise the cached value is
     * redrawn.
     */
    public void getIncome() {
        presenter.getIncome();
        presenter.getTechnicianAgreementStatus(0);
        if (!AppUtils.isAuthStatus()) {
            // Action 0 means showAuthStatus only refreshes the label and does not open any screen.
            presenter.getAuthStatus(0);
        } else {
            showAuth();
        }
    }

    //实名认证班级状态 1：审核中 2：审核不通过 3：审核通过 4：培训通过 5：培训不通过
    private void showAuth() {
        int authStatus = SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0);
        if (authStatus == 4) {
            Drawable drawable = getResources().getDrawable(R.mipmap.guanfangrenzheng_2);
            // The icon sits at its intrinsic size to the left of the text, 4 pixels from it.
            tv_auth.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_auth.setCompoundDrawablePadding(4);
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));
            tv_auth.setText("官方认证培训通过");
        } else if (authStatus == 5) {
            tv_auth.setText("培训不通过");
            tv_auth.setTextColor(Color.parseColor("#fa5050"));
        } else if (authStatus == 2) {
            tv_auth.setText("认证不通过");
            tv_auth.setTextColor(Color.parseColor("#fa5050"));
        } else if (authStatus == 1) {
            tv_auth.setText("认证审核中");
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));
        } else if (authStatus == 3) {
            tv_auth.setText("认证通过");
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));
        } else {
            tv_auth.setText("认证未提交");
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible again, so coming back from the auth or
        // account screens shows fresh data.
        getIncome();
    }

    @OnClick({R.id.rl_myaccount, R.id.myaccount_btn, R.id.rl_push_btn, R.id.rl_edit_password,
            R.id.loginout_btn, R.id.pay_layout, R.id.rl_auth,
            R.id.tv_user_private, R.id.rl_hezuoxieyi})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.rl_auth:
                // While the status is not settled, a fresh status is requested with action 1 and
                // navigation waits for showAuthStatus; the return keeps the stale cached value
                // from being used.
                if (!AppUtils.isAuthStatus()) {
                    presenter.getAuthStatus(1);
                    return;
                }
                int authStatus = SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0);
                // A stored status of 0 does nothing here, whereas the click path through
                // showAuthStatus sends status 0 to UserVerityAct.
                if (authStatus > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", authStatus);
                    bundle.putString("reason", reason);
                    AppUtils.jump2Next(mActivity, MyUserVerityInfoAct.class, bundle, false);
                }
                break;

            case R.id.rl_hezuoxieyi:
                // Whether the agreement page opens is decided in showAgreementSignPreCheck once
                // the pre-check result arrives.
                presenter.getAgreementSignPreCheck(1);
                break;
            case R.id.rl_myaccount://我的账户
                AppUtils.jump2Next(mActivity, MyAccountAct.class);
                UMengUtils.mobClick(mContext, "Me_bill");
                break;
            // Opens the same screen as rl_myaccount but logs a different analytics event.
            case R.id.myaccount_btn://我的账户
                AppUtils.jump2Next(mActivity, MyAccountAct.class);
                UMengUtils.mobClick(mContext, "Me_Income_Details");
                break;

            case R.id.rl_edit_password://修改密码
                AppUtils.jump2Next(mActivity, EditPasswordAct.class);
                UMengUtils.mobClick(mContext, "Me_Password");
                break;

            case R.id.rl_push_btn://消息推送
                AppUtils.jump2Next(mActivity, PushSettingAct.class);
                UMengUtils.mobClick(mContext, "Me_Push");
                break;
            case R.id.tv_user_private://用户协议
                Bundle b = new Bundle();
                b.putString("title", "用户协议和隐私条款");
                // The path is joined to the stored base URL with no separator, so that base URL
                // must end with "/".
                b.putString("url", SPUtils.getInstance().getBaseUrl() + "api/privacyPolicy/info.do");
                AppUtils.jump2Next(mActivity, ShowH5Act.class, b, false);
                break;
            case R.id.loginout_btn://退出登录
                UMengUtils.mobClick(mContext, "Me_Out");
                // The dialog is final so the anonymous listeners can dismiss it; logout is only
                // requested after the user confirms, and its success arrives in loginout.
                final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                mMaterialDialog.setTitle("提示")
                        .setMessage("确定退出？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                                presenter.loginout();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                mMaterialDialog.show();
                break;

        }
    }

    @Override
    public MyCenterPresentImp initPresenter() {
        return new MyCenterPresentImp(mContext);
    }

    @Override
    public void getMyIncome(double totalIncome) {
        // The binding's unbind sets this field to null, so a response arriving after the view is
        // gone is ignored.
        if (tv_myincome != null) {
            tv_myincome.setText(StringUtils.getTwoDecimal(totalIncome));
        }
    }

    /**
     * 退出登录成功
     */
    @Override
    public void loginout(BaseResp bean) {
        // Clears the login flag, opens the login screen, resets the token expiry to 0 and the
        // token to an empty string, then asks AppManager to finish activities with LoginAct.class
        // as its argument.
        Constants.ISLOGIN_MAIN = false;
        AppUtils.jump2Next(mActivity, LoginAct.class);//跳转到登录界面
        SPUtils.getInstance().setValue("ISTOKENEXPIRED", 0l);
        SPUtils.getInstance().setValue("LOGIN_TOKEN", "");
        AppManager.me().finishAllActivity(LoginAct.class);
    }

    @Override
    public void showAuthStatus(AuthStatusBean bean, int action) {
        // The status is stored first so that showAuth and the read below both see the new value;
        // getData() must be non-null here.
        SPUtils.getInstance().setIntValue("USER_AUTH_STATUS", bean.getData().getAuthTrainStatus());
        reason = bean.getData().getNoPassReason();
        showAuth();
        // After a click, any positive status opens the info screen with the status and reason,
        // while 0 opens the verification form.
        if (action == 1) {//点击事件触发
            int authStatus = SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0);
            if (authStatus > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", authStatus);
                bundle.putString("reason", reason);
                AppUtils.jump2Next(mActivity, MyUserVerityInfoAct.class, bundle, false);
            } else {
                AppUtils.jump2Next(mActivity, UserVerityAct.class);
            }
        }
    }

    @Override
    public void showTechnicianAgreementStatus(TechnicianAgreementBean bean, int jumpType) {
        // Null data leaves the label as it was. Status 1 shows "unconfirmed", 2 shows "agreed",
        // and any other value hides the label.
        if (bean.getData() != null) {
            int agreementStatus = bean.getData().getAgreementStatus();
            if (agreementStatus == 1) {//1未确认
                tv_hezuoxieyi.setText("未确认");
                tv_hezuoxieyi.setVisibility(View.VISIBLE);
                tv_hezuoxieyi.setTextColor(Color.parseColor("#fa5050"));
            } else if (agreementStatus == 2) {//2已同意
                tv_hezuoxieyi.setText("已同意");
                tv_hezuoxieyi.setVisibility(View.VISIBLE);
                tv_hezuoxieyi.setTextColor(Color.parseColor("#ff2e2d2d"));
            } else {
                tv_hezuoxieyi.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAgreementSignPreCheck(SignPreCheckBean bean, int jumpType) {
        // A failed check shows the server's tip message in a dialog with a single OK button; a
        // passed check opens ShowWebH5Act with no extras.
        if (!bean.getData().isIsCheckPass()) {//不通过
            final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
            mMaterialDialog.setTitle("提示")
                    .setMessage(bean.getData().getTipMsg())
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
        } else {
            AppUtils.jump2Next(mActivity, ShowWebH5Act.class);
        }
    }


    @Override
    public void showFail(int code, String msg) {
        // Only code 100 resets the income text to "0.0"; other failure codes leave the screen
        // unchanged, and the null check covers views already unbound.
        if (100 == code) {
            if (tv_myincome != null) {
                tv_myincome.setText("0.0");
            }
        }
    }
}
