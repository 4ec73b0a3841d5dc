/*
 * Fetches one page of the order list built by NetMannger.getFinishOrder for a FinishView. The
 * request is posted asynchronously and the parsed IndexOrderListBean goes to showfinish; a null
 * body or a failed call is reported through showFail with code 100.
 */
package com.bridarex.zcassistant.presents.myorder;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.myorder.FinishView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class FinishPresentImp extends BasePresenter<FinishView> {



    /**
     * Context kept so each call can get the default OkHttpUtil client.
     */
    private Context mContex;

    public FinishPresentImp(Context context) {
        super(context,true);
        this.mContex = context;
    }


    public void getfinishOrder(int page){
        HttpInfo httpInfo = NetMannger.getInstance().getFinishOrder(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                // A non-null bean counts as success here; its own code field is not checked,
                // unlike the cancel flow.
                if (bean != null) {
                    mView.showfinish(bean);
                } else {
                    mView.showFail(100 ,"拉取指派单失败");
                }
            }

            @Override
                public void onFailure(HttpInfo info) {
                    // Only a non-null info leads to logging and a showFail call.
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        Logger.e("失败服务器返回码 ==MSG==" + info.getRetDetail());
                        mView.showFail(100 ,"拉取指派单失败");
                    }
            }
        });
    }

}
