/*
 * Receives the detection item bean for an order; failures come back through showFail.
 */
package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.DeviceDetectionBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

public interface DeviceDetectionView extends BaseView {
    void showDetection(DeviceDetectionBean data);//获取订单检测项
}
