/*
 * Registration callbacks: a verification code arrives as a string, a login bean after registering,
 * and the raw response from the registration call.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface RegUserView extends BaseView {
    void getCode(String data);//获取验证码

    void showLogin(LoginBean data);//注册登录

    void useReg(BaseResp data);
}
