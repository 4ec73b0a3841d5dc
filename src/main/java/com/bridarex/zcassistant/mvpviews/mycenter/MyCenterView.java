/*
 * Groups five result callbacks that a presenter calls on this view: agreement status, agreement
 * sign pre-check, auth status, a total income amount as a double, and the logout response. Several
 * pair a bean with an int whose meaning is set by the caller.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.AuthStatusBean;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.SignPreCheckBean;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface MyCenterView extends BaseView {
    void showTechnicianAgreementStatus(TechnicianAgreementBean bean, int status);
    void getMyIncome(double total_price);
    void loginout(BaseResp baseResp);
    void showAuthStatus(AuthStatusBean authStatusBean, int type);
    void showAgreementSignPreCheck(SignPreCheckBean signPreCheckBean, int type);
}
