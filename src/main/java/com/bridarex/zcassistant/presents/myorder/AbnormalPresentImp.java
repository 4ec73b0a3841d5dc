/*
 * Fetches one page of the order list built by NetMannger.getAbnomalyOrder for an AbnormalView. The
 * request is posted asynchronously, and the parsed IndexOrderListBean goes to showAbNormal; any
 * failure goes to showFail with code 100.
 */
package com.bridarex.zcassistant.presents.myorder;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.myorder.AbnormalView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class AbnormalPresentImp extends BasePresenter<AbnormalView> {

    /**
     * Context passed to OkHttpUtil.getDefault on every request this presenter sends.
     */
    private Context mContex;

    public AbnormalPresentImp(Context context) {
        super(context,true);
        this.mContex = context;
    }


    public void getAbnormalOrder(int page){
        HttpInfo httpInfo = NetMannger.getInstance().getAbnomalyOrder(page);
        OkHttpUtil.getDefault(mContex).doPostAsync(httpInfo, new BaseCallBack2<IndexOrderListBean>() {
            @Override
            public void onSuccess(HttpInfo info, IndexOrderListBean bean) {
                // The bean is passed on whole, so an empty page still goes through showAbNormal;
                // only a body that did not parse is reported as a failure.
                if (bean != null) {
                    mView.showAbNormal(bean);
                } else {
                    mView.showFail(100 ,"拉取指派单失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // When info is null nothing is logged and the view receives no callback at all.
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
