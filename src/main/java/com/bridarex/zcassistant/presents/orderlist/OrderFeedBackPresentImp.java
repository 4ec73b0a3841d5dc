/*
 * Loads an order's feedback history with one GET and hands it to OrderFeedBackView, dismissing the
 * loading dialog in every completion callback.
 */
package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.FeedBackListBean;
import com.bridarex.zcassistant.mvpviews.orderlist.OrderFeedBackView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

/**
 * Presenter for an order's feedback history; a failed load is reported as showFail 101.
 */
public class OrderFeedBackPresentImp extends BasePresenter<OrderFeedBackView> {

    public OrderFeedBackPresentImp(Context context) {
        super(context, true);
    }

    public void feedbackList(String orderNo) {
        showDialog();
        setMessage("加载中...");
        HttpInfo httpInfo = NetMannger.getInstance().feedbackList(orderNo);
        OkHttpUtil.getDefault(mContext).doGetAsync(httpInfo, new BaseCallBack2<FeedBackListBean>() {
            @Override
            public void onSuccess(HttpInfo info, FeedBackListBean bean) {
                dismissDialog();
                // Success here is the literal code 10000000, not NetMannger.isSuccesCode as in the
                // other presenters.
                if (bean != null && bean.getCode() == 10000000) {
                    mView.showFeedBackList(bean);
                } else {
                    // A parsed body with another code shows the server's message, which may itself
                    // be null. Only a missing body uses the default text.
                    mView.showFail(101, bean != null ? bean.getMsg() : "获取反馈历史失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                // Both the network code and the server code are logged. With a null info, the view
                // is not told.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(101, "获取反馈历史失败");
                }
            }
        });
    }
}
