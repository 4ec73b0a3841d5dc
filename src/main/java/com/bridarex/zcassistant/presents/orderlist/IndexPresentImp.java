/*
 * Issues each home-tab request through NetMannger and OkHttpUtil and hands the parsed reply to
 * IndexView, or a failure code and text through showFail. The list, search and sample-order calls
 * pass any non-null body on without checking its code, while the order-taking calls need code
 * 10000000. queryMuliOrder can chain into takeOrders: with exactly one matching order it takes it
 * at once, so one tap yields both the query and the take request. The two count calls send the
 * same orderCount request, each reads a different field of the reply, and their failures are only
 * logged.
 */
package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.AuthStatusBean;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.models.OrderCountBean;
import com.bridarex.zcassistant.models.TakeOrderBean;
import com.bridarex.zcassistant.models.VirtualOrderListBean;
import com.bridarex.zcassistant.mvpviews.orderlist.IndexView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.bridarex.zcassistant.utils.SPUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Presenter for the home tab and the home search: assigned and grab lists, search, taking one
 * order or several of one car, the abnormal and not-passed counts, the certification status and
 * the visitors' sample orders.
 */
public class IndexPresentImp extends BasePresenter<IndexView> {

    /**
     * Holds the context given to the constructor, which also goes to super; every request in this
     * class uses this field.
     */
    private Context mContex;

    public IndexPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * 指派单列表
     */
    public void getAssignOrderList(int page) {
        // No dialog and no code check: any parsed body, even one with an error code, goes to
        // getAssignOrderList, which has to read the code itself.
        HttpInfo httpInfo = NetMannger.getInstance().getOrderCallList(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                if (bean != null) {
                    mView.getAssignOrderList(bean);
                } else {
                    mView.showFail(100, "拉取指派单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // With a null info nothing reaches the view, so the screen hears nothing of that
                // failure.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取指派单失败");
                }
            }
        });
    }

    /**
     * 抢单列表
     */
    public void getFastOrder(int page) {
        // Same flow as the assigned list, but the request comes from getOrderList and the reply
        // goes to getFastOrder.
        HttpInfo httpInfo = NetMannger.getInstance().getOrderList(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                if (bean != null) {
                    mView.getFastOrder(bean);
                } else {
                    mView.showFail(100, "拉取抢单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取抢单失败");
                }
            }
        });
    }

    /**
     * 搜索订单，type 为 publishType（0 指派单 1 抢单）
     */
    public void searchOrder(String condition, int type, int page) {
        // The condition, type and page go straight into the request, and the reply reaches
        // searchOrder whatever its code.
        HttpInfo httpInfo = NetMannger.getInstance().getSearchOrder(condition, type, page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                if (bean != null) {
                    mView.searchOrder(bean);
                } else {
                    mView.showFail(100, "搜索失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "搜索失败");
                }
            }
        });
    }

    /**
     * 接单；成功后把订单号和服务类型交给页面
     */
    public void takeOrders(String orderNo, int orderType) {
        HttpInfo httpInfo = NetMannger.getInstance().takeOrders(orderNo, orderType);
        showDialog();
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<TakeOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, TakeOrderBean bean) {
                dismissDialog();
                // On success the view gets the same orderNo back and the type as text, so
                // orderType 1 arrives as "1".
                if (bean != null && bean.getCode() == 10000000) {
                    mView.takeOrder(orderNo, String.valueOf(orderType));
                } else {
                    // Every take failure uses code 103, so the view can't tell a server refusal
                    // from a network failure by the code alone.
                    mView.showFail(103, bean != null ? bean.getMsg() : "接单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(103, "接单失败");
                }
            }
        });
    }

    /**
     * 批量接单，orderNos 以逗号隔开
     */
    public void takeMultiOrders(String orderNos) {
        // The batch always sends order type 2 and passes all numbers as one comma-joined argument,
        // e.g. "A1,A2" for two orders.
        HttpInfo httpInfo = NetMannger.getInstance().takeOrders(orderNos, 2);
        showDialog();
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<TakeOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, TakeOrderBean bean) {
                dismissDialog();
                if (bean != null && bean.getCode() == 10000000) {
                    // The view gets back the same comma-joined string that was passed in.
                    mView.takeMultiOrders(orderNos);
                } else {
                    mView.showFail(103, bean != null ? bean.getMsg() : "接单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(103, "接单失败");
                }
            }
        });
    }

    /**
     * 同车多单：只有一单时直接接单，多单时交给页面选择
     */
    public void queryMuliOrder(String carId, int orderType) {
        // The second argument is fixed to "1" and orderType is not sent; orderType is only held
        // for the take that may follow.
        HttpInfo httpInfo = NetMannger.getInstance().queryMuliOrder(carId, "1");
        showDialog();
        setMessage("查询中...");
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<MultiOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, MultiOrderBean bean) {
                dismissDialog();
                if (bean != null && bean.getCode() == 10000000) {
                    List<MultiOrderBean.DataBean> datas = bean.getData();
                    // An empty or missing list counts as a failure with code 103, even when the
                    // reply carries the success code.
                    if (datas == null || datas.size() == 0) {
                        mView.showFail(103, "未获取到数据");
                    } else if (datas.size() == 1) {
                        // With exactly one order this calls takeOrders, which opens its own dialog
                        // after this one was closed above, so the user sees two dialogs in turn.
                        takeOrders(datas.get(0).getOrderNo(), orderType);
                    } else {
                        // Two or more orders go to the view unfiltered; nothing is taken here.
                        mView.showMultiOrderDialog(datas);
                    }
                } else {
                    mView.showFail(103, bean != null ? bean.getMsg() : "查询失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(103, "查询失败");
                }
            }
        });
    }

    /**
     * 异常工单数量
     */
    public void getAbnormal() {
        // Shares its request with getNotPass, so calling both fetches the same counts twice.
        HttpInfo httpInfo = NetMannger.getInstance().orderCount();
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<OrderCountBean>() {
            @Override
            public void onSuccess(HttpInfo info, OrderCountBean bean) {
                // Any code passes as long as data is present; on a null body, missing data or
                // failure the view is not called and keeps what it showed before.
                if (bean != null && bean.getData() != null) {
                    mView.getAbnormal(bean.getData().getErrorOrder());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("获取异常工单数量失败 ==" + info.getRetCode());
                }
            }
        });
    }

    /**
     * 审核不通过的工单数量
     */
    public void getNotPass() {
        HttpInfo httpInfo = NetMannger.getInstance().orderCount();
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<OrderCountBean>() {
            @Override
            public void onSuccess(HttpInfo info, OrderCountBean bean) {
                if (bean != null && bean.getData() != null) {
                    // The not-passed count goes to getMyOrderNumber.
                    mView.getMyOrderNumber(bean.getData().getNotPass());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("获取审核不通过数量失败 ==" + info.getRetCode());
                }
            }
        });
    }

    /**
     * 认证状态；isShow 为 true 时显示加载框和失败提示，页面据此弹出认证提示
     */
    public void getAuthStatus(boolean isShow) {
        // isShow controls both the dialog and every failure message; with false, a failed check
        // stays silent and only a good reply reaches showAuthStatus.
        if (isShow) {
            showDialog();
        }
        // The user id is read from SPUtils under USER_ID and is 0 when none is stored; it is sent
        // as text, e.g. "0".
        int userId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        HttpInfo httpInfo = NetMannger.getInstance().getAuthTrainStatus(userId + "");
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<AuthStatusBean>() {
            @Override
            public void onSuccess(HttpInfo info, AuthStatusBean bean) {
                if (isShow) {
                    dismissDialog();
                }
                // Success needs code 10000000 and a data object; isShow is passed on with the
                // status so the view gets the same flag it was called with.
                if (bean != null && bean.getCode() == 10000000 && bean.getData() != null) {
                    mView.showAuthStatus(bean.getData().getAuthTrainStatus(), isShow);
                } else if (isShow) {
                    mView.showFail(206, bean != null ? bean.getMsg() : "获取认证状态失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // Unlike the other calls in this class, this failure path logs nothing.
                if (isShow) {
                    dismissDialog();
                    mView.showFail(206, "获取认证状态失败");
                }
            }
        });
    }

    /**
     * 体验单列表（游客和未认证时）
     */
    public void getVirtualOrderList() {
        // Same flow as the lists above: any non-null body goes to getVirtualOrderList without a
        // code check.
        HttpInfo httpInfo = NetMannger.getInstance().getVirtualOrderList();
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<VirtualOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, VirtualOrderListBean bean) {
                if (bean != null) {
                    mView.getVirtualOrderList(bean);
                } else {
                    mView.showFail(100, "拉取体验单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取体验单失败");
                }
            }
        });
    }
}
