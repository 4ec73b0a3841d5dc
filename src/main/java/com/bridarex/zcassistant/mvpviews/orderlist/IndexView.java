/*
 * Contract for the main order screen. It covers list beans for assigned, fast, virtual and
 * searched orders, and plain counts for abnormal and own orders. It also reports the result of
 * taking one order, given as an id plus type, or several, given as ids in one string. Auth and
 * agreement callbacks carry an extra flag or int chosen by the caller.
 */
package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.models.VirtualOrderListBean;
import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

import java.util.List;

public interface IndexView extends BaseView {
    void getAssignOrderList(IndexOrderListBean bean);
    void getAbnormal(int size);
    void getFastOrder(IndexOrderListBean bean);
    void getMyOrderNumber(int num);
    void showAuthStatus(int authStatus, boolean isSuccess);
    void takeOrder(String orderId, String orderType);
    void getVirtualOrderList(VirtualOrderListBean bean);
    void showTechnicianAgreementStatus(TechnicianAgreementBean bean, int status);
    //批量
    void showMultiOrderDialog(List<MultiOrderBean.DataBean> list);
    void takeMultiOrders(String orderIds);
    void searchOrder(IndexOrderListBean bean);
}
