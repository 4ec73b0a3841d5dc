/*
 * Receives the current push settings bean, and after an update is told which type changed.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.PushSettingBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface PushSettingView extends BaseView {
    void showPushSetting(PushSettingBean data);//获取推送设置状态

    void updatePushSetting(int type);//更改推送状态
}
