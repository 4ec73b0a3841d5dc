/*
 * Drives an UnfinishView through three tasks: loading a page of orders, looking up the orders tied
 * to a car ID, and cancelling taken orders. getUnfinishOrder posts a paged list request and passes
 * on the IndexOrderListBean. queryMuliOrder looks up the orders for a car, then either cancels a
 * single match at once through cancelTakse or gives several matches to the view. cancelTakse sends
 * the cancel request and reports the cancelled order number. List failures use code 100, and
 * lookup and cancel failures use code 103.
 */
package com.bridarex.zcassistant.presents.myorder;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.models.TakeOrderBean;
import com.bridarex.zcassistant.mvpviews.myorder.UnfinishView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.util.List;

public class UnfinishPresentImp extends BasePresenter<UnfinishView> {


    /**
     * Context used for every request in this presenter, GET and POST alike.
     */
    private Context mContex;

    public UnfinishPresentImp(Context context) {
        super(context,true);
        this.mContex = context;
    }

    public void getUnfinishOrder(int page){
        HttpInfo httpInfo = NetMannger.getInstance().getUnfinishOrder(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                // Any parsed bean is shown without checking its code field.
                if (bean != null) {
                    mView.showUnfinish(bean);
                } else {
                    mView.showFail(100 ,"拉取指派单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // With a null info the view is not called back.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    Logger.e("失败服务器返回码 ==MSG==" + info.getRetDetail());
                    mView.showFail(100 ,"拉取指派单失败");
                }
            }
        });
    }

    /**
     * 取消接单
     */
    public void cancelTakse(String orderNos){
        // The request is built with a fixed 0 as the second argument and sent with GET, unlike the
        // list request, which uses POST.
        HttpInfo httpInfo = NetMannger.getInstance().cancelOrders(orderNos,0);
        showDialog();
        OkHttpUtil.getDefault(mContex).doGetAsync(httpInfo, new BaseCallBack2<TakeOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, TakeOrderBean bean) {
                dismissDialog();
                // A body that is missing or not parsed counts as a failed cancel.
                if(bean != null && bean.getCode() == 10000000){
                    // The order number given to the view is read from the sent request's
                    // parameters under the key orderNo, not from the response body.
                    String orderNo = info.getParams().get("orderNo");
                    mView.cancelOrders(orderNo);
                }else{
                    if(info != null){
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        // Success depends on the bean's code, but this branch checks info's
                        // retCode: 53002 selects the duplicate-cancel message, and any other value
                        // gets the general cancel message.
                        if(info.getRetCode() == 53002){
                            mView.showFail(103,"重复取消订单");
                        }else{
                            mView.showFail(103,"取消订单失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // The dialog closes on failure as on success, so it never stays open after a
                // response.
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(103,"取消订单失败");
                }
            }
        });
    }

    /**
     * 符合条件只查比对出是否有多个订单
     */
    public void queryMuliOrder(String carId){
        HttpInfo httpInfo = NetMannger.getInstance().queryMuliOrder(carId,"2");
        showDialog();
        setMessage("查询中...");
        OkHttpUtil.getDefault(mContex).doGetAsync(httpInfo, new BaseCallBack2<MultiOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, MultiOrderBean bean) {
                // The lookup dialog is dismissed before any branch runs, so when cancelTakse runs
                // for a single match it opens its own dialog afresh.
                dismissDialog();
                if(bean != null && bean.getCode() == 10000000){
                    List<MultiOrderBean.DataBean> datas = bean.getData();
                    // For example, data with one entry for order A cancels A straight away; three
                    // entries all go to showMultiOrderDialog; null or empty data reports code 103
                    // with a no-data message.
                    if(datas == null || datas.size() == 0){
                        mView.showFail(103,"未获取到数据");
                    }else if(datas.size() == 1){
                        cancelTakse(datas.get(0).getOrderNo());
                    }else {
                        mView.showMultiOrderDialog(datas);
                    }
                }else{
                    // A non-success code shows the server's msg; when the body did not parse, the
                    // retDetail from info is shown instead.
                    mView.showFail(103,bean != null ? bean.getMsg() : info.getRetDetail());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    // Unlike the cancel path, the text shown here is info's own message, not a
                    // fixed string.
                    mView.showFail(103,info.getMessage());
                }
            }
        });
    }

}
