/*
 * Receives an income count bean through showmonth; errors arrive through the inherited showFail
 * callback.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.IncomeCountBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface MyAccountView extends BaseView {
    void showmonth(IncomeCountBean data);
}
