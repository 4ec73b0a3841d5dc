/*
 * Receives the login result bean on success; failures arrive through the inherited showFail.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface LoginView extends BaseView {
    void showLogin(LoginBean data);//登录
}
