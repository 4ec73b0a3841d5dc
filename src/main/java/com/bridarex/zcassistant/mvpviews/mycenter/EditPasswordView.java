/*
 * Contract for a password change: success hands over the raw server response, and failure comes
 * through showFail.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface EditPasswordView extends BaseView {
    void showSuccess(BaseResp baseResp);
}
