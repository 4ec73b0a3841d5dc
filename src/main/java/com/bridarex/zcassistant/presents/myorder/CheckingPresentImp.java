/*
 * Fetches one page of the order list built by NetMannger.getCheckingOrder for a CheckingView and
 * posts it asynchronously. A parsed IndexOrderListBean is handed to the view's showUnfinish
 * method, and a null body or a failed call goes to showFail with code 100.
 */
package com.bridarex.zcassistant.presents.myorder;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.myorder.CheckingView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class CheckingPresentImp extends BasePresenter<CheckingView> {


    /**
     * Context used to get the default OkHttpUtil client for each request.
     */
    private Context mContex;

    public CheckingPresentImp(Context context) {
        super(context,true);
        this.mContex = context;
    }

    public void getCheckingOrder(int page){
        HttpInfo httpInfo = NetMannger.getInstance().getCheckingOrder(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                // The view renders whatever the bean holds, so paging and empty lists are its
                // concern.
                if (bean != null) {
                    mView.showUnfinish(bean);
                } else {
                    mView.showFail(100 ,"获取审核中的订单");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // A null info is ignored: there is no log line and no showFail call.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    Logger.e("失败服务器返回码 ==MSG==" + info.getRetDetail());
                    mView.showFail(100 ,"获取审核中的订单");
                }
            }
        });
    }
}
