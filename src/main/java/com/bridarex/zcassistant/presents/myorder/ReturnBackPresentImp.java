/*
 * Fetches one page of the order list built by NetMannger.getReturnBackOrder for a ReturnBackView.
 * The asynchronous POST hands a parsed IndexOrderListBean to showReturnBack; a null body or a
 * failed call goes to showFail with code 100 and the same message text in both cases.
 */
package com.bridarex.zcassistant.presents.myorder;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.myorder.ReturnBackView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class ReturnBackPresentImp extends BasePresenter<ReturnBackView> {


    /**
     * Context handed to OkHttpUtil.getDefault for each request.
     */
    private Context mContex;

    public ReturnBackPresentImp(Context context) {
        super(context,true);
        this.mContex = context;
    }


    public void getReturnBackOrder(int page){
        HttpInfo httpInfo = NetMannger.getInstance().getReturnBackOrder(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                // The bean's own code field is not checked; any parsed body is shown.
                if (bean != null) {
                    mView.showReturnBack(bean);
                } else {
                    mView.showFail(100 ,"获取审核中的订单");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // Logging and the view callback both need a non-null info.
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
