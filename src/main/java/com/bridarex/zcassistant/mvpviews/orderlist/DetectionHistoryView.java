package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.DeviceCheckRecordBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface DetectionHistoryView extends BaseView {
    void deviceCheckRecord(DeviceCheckRecordBean data);//获取订单检测记录列表
    /**
     * Called with code 1 once the server has cleared the whole history.
     */
    void removeHistory(int code);
}
