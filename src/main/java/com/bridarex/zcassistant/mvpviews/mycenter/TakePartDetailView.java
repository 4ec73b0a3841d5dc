/*
 * Receives one service record bean; failures use the showFail callback inherited from BaseView.
 */
package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface TakePartDetailView extends BaseView {
    void showRecord(ServiceRecordBean bean);
}
