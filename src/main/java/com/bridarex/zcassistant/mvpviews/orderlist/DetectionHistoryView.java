package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.DeviceCheckRecordBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface DetectionHistoryView extends BaseView {
    void deviceCheckRecord(DeviceCheckRecordBean data);//获取订单检测记录列表
    /**
     * The id tells which history entry to drop from the list.
     */
    void removeHistory(int id);
}
