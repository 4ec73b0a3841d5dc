/*
 * Callbacks for a take-part order detail screen: the order list bean, a picture result as a type
 * plus a string, and the raw response after a device is removed.
 */
package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.TakepartOrderBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

/**
 * Description :TakePartOrderDetailView
 */

public interface TakePartOrderDetailView extends BaseView {
    void showTakePartOrderList(TakepartOrderBean bean);
    void showPicture(int type,String data);
    void removeDevice(BaseResp bean);
}
