/*
 * Backs the order search screen with three requests to SearchHistoryView: a paged POST search, a
 * GET that cancels one or more orders, and a GET that lists a car's orders before cancelling. The
 * car query feeds the cancel step. A single order is cancelled at once by calling cancelTakse from
 * inside the query's callback, while more than one order is handed to the view to choose from.
 * Every failure uses code 103 except the search, which uses 100.
 */
package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.models.TakeOrderBean;
import com.bridarex.zcassistant.mvpviews.orderlist.SearchHistoryView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Presenter for the orders search: searches one order status by plate/VIN (or by device serial
 * for finished orders), and cancels unfinished orders of one car.
 */
public class SearchHistoryPresent extends BasePresenter<SearchHistoryView> {

    /**
     * Context used for OkHttpUtil.getDefault in all three requests.
     */
    private Context mContex;

    public SearchHistoryPresent(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * 搜索订单
     *
     * @param orderStatus 1 未完成 2 审核中 3 审核不通过 4 已完成 6 异常
     * @param isShowDialog 新搜索时显示加载框，刷新和加载更多时不显示
     */
    public void searchOrder(String condition, int orderStatus, int page, boolean isShowDialog) {
        HttpInfo httpInfo = NetMannger.getInstance().searchMyOrder(condition, orderStatus, page);
        // The dialog is both shown and dismissed only under this same flag, so a refresh or
        // load-more call never opens or closes it.
        if (isShowDialog) {
            showDialog();
        }
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                if (isShowDialog) {
                    dismissDialog();
                }
                // The server code is not checked here, so any parsed body, a server-side error
                // included, reaches showSearchHistory.
                if (bean != null) {
                    mView.showSearchHistory(bean);
                } else {
                    mView.showFail(100, "搜索失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (isShowDialog) {
                    dismissDialog();
                }
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "搜索失败");
                }
            }
        });
    }

    /**
     * 取消接单，orderNos 为一个或以逗号隔开的多个订单号
     */
    public void cancelTakse(String orderNos) {
        HttpInfo httpInfo = NetMannger.getInstance().cancelOrders(orderNos, 0);
        showDialog();
        OkHttpUtil.getDefault(mContex).doGetAsync(httpInfo, new BaseCallBack2<TakeOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, TakeOrderBean bean) {
                dismissDialog();
                // On success the view gets back the same orderNos string it passed in, for example
                // "A1,A2" after cancelling two orders.
                if (bean != null && bean.getCode() == 10000000) {
                    mView.cancelOrders(orderNos);
                } else if (info.getRetCode() == 53002) {
                    mView.showFail(103, "重复取消订单");
                } else {
                    mView.showFail(103, "取消订单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(103, "取消订单失败");
                }
            }
        });
    }

    /**
     * 同车多单：只有一单时直接取消，多单时交给页面选择
     */
    public void queryMuliOrder(String carId) {
        HttpInfo httpInfo = NetMannger.getInstance().queryMuliOrder(carId, "2");
        showDialog();
        setMessage("查询中...");
        OkHttpUtil.getDefault(mContex).doGetAsync(httpInfo, new BaseCallBack2<MultiOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, MultiOrderBean bean) {
                dismissDialog();
                if (bean != null && bean.getCode() == 10000000) {
                    List<MultiOrderBean.DataBean> datas = bean.getData();
                    // An empty or missing list is a failure, and one entry cancels its orderNo
                    // directly. Two or more entries, for example three orders on the car, are all
                    // passed to showMultiOrderDialog.
                    if (datas == null || datas.size() == 0) {
                        mView.showFail(103, "未获取到数据");
                    } else if (datas.size() == 1) {
                        // The query's dialog was dismissed above, and cancelTakse shows a fresh
                        // one for the cancel request.
                        cancelTakse(datas.get(0).getOrderNo());
                    } else {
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
                    // Unlike the other failures here, the text comes from HttpInfo.getMessage
                    // rather than a fixed string.
                    mView.showFail(103, info.getMessage());
                }
            }
        });
    }
}
