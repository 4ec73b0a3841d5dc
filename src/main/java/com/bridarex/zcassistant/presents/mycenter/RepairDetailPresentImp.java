/*
 * Loads a device's service records and the monthly repair totals for a RepairDetailView. Each
 * method builds its request through NetMannger, sends it asynchronously with OkHttpUtil, and then
 * either passes the parsed bean to the view or calls showFail with a fixed message. Unlike the
 * registration presenter, it shows no progress dialog and checks no server result code; only a
 * missing body or missing data counts as failure.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.RepairTotalCountBean;
import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.mycenter.RepairDetailView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class RepairDetailPresentImp extends BasePresenter<RepairDetailView> {

    private Context mContex;

    public RepairDetailPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * Fetches one page of records with a GET. The fixed fourth argument "2" is what separates this
     * query from the take-part presenter's, which sends "3".
     */
    public void serviceRecords(String deviceSn, String yearMonth, String pageNum) {

        HttpInfo info = NetMannger.getInstance().serviceRecords(deviceSn, yearMonth, pageNum, "2");

        OkHttpUtil.getDefault(mContex).doGetAsync(info, new BaseCallBack2<ServiceRecordBean>() {
            @Override
            public void onSuccess(HttpInfo info, ServiceRecordBean serviceRecordBean) {
                // Any non-null bean is shown, whatever code the server put in it; failures are
                // reported as code 100.
                if (serviceRecordBean != null) {
                    mView.showRecord(serviceRecordBean);
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100, "拉取指派单失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // With a null info the failure is dropped and the view is not told.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "拉取指派单失败");
                }
            }
        });
    }

    /**
     * Fetches the totals for yearMonth with a POST; reported failures use code 103.
     */
    public void serviceCount(String yearMonth) {

        HttpInfo info = NetMannger.getInstance().serviceCount(yearMonth);

        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<RepairTotalCountBean>() {
            @Override
            public void onSuccess(HttpInfo info, RepairTotalCountBean countBean) {
                // Both the bean and its data must be present. The view then gets the changeDevice
                // and justRepair values as two separate arguments.
                if (countBean != null && countBean.getData() != null) {
                    mView.showTotalCount(countBean.getData().getChangeDevice(), countBean.getData().getJustRepair());
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(103, "获取数据统计失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(103, "获取数据统计失败");
                }
            }
        });
    }
}
