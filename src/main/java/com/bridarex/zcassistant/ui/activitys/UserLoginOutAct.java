package com.bridarex.zcassistant.ui.activitys;

import android.view.View;

import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.utils.AppManager;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.SPUtils;

/**
 * 下线通知: the account was signed in on another device. The session and the remembered password
 * are dropped, so the login screen it sends to does not sign in again by itself.
 */
public class UserLoginOutAct extends BaseNoActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login_out;
    }

    @Override
    protected void initView() {
        // Cleared as soon as the screen is shown, so the session is gone even if the button is
        // never tapped.
        Constants.ISLOGIN_MAIN = false;
        SPUtils.getInstance().setValue("LOGIN_TOKEN", "");
        SPUtils.getInstance().setValue("USER_PASSWORD", "");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.btn_relogin})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_relogin:
                AppUtils.jump2Next(mActivity, LoginAct.class);
                // Only the login screen just opened is meant to stay; this screen and the ones
                // below it close.
                AppManager.me().finishAllActivity(LoginAct.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the button, so no signed-out screen below can be returned to.
        onViewClick(findViewById(R.id.btn_relogin));
    }
}
