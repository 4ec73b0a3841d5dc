package com.bridarex.zcassistant.mvpviews.mycenter;

import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface RepairDetailView extends BaseView {
    void showRecord(ServiceRecordBean bean);
    /**
     * The counts of changed devices and of devices only repaired arrive as plain ints, separate
     * from the record.
     */
    void showTotalCount(int changeDeviceCount, int justRepairCount);
}
