/*
 * Receives one service record bean on success; failures arrive through the inherited showFail
 * callback.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface InstallDetailView extends BaseView {
    void showRecord(ServiceRecordBean data);
}
