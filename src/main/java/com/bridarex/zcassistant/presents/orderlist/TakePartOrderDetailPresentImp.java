/*
 * Drives the removal order screen through TakePartOrderDetailView. A GET loads the order's detail,
 * a POST submits a RemoveReq, and an upload sends an image path to Aliyun OSS. Each call shows the
 * loading dialog and dismisses it in every completion callback before telling the view.
 */
package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.aliyunoss.AliyunOSSClient;
import com.bridarex.aliyunoss.AliyunProgressCallback;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.RemoveReq;
import com.bridarex.zcassistant.models.TakepartOrderBean;
import com.bridarex.zcassistant.mvpviews.orderlist.TakePartOrderDetailView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.bridarex.zcassistant.utils.MainLooper;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

/**
 * Presenter of the removal (take-part) order screen: loads the order's devices, uploads photos to
 * OSS and submits each device's result. Code 103 carries the server's own message to the view.
 */
public class TakePartOrderDetailPresentImp extends BasePresenter<TakePartOrderDetailView> {

    public TakePartOrderDetailPresentImp(Context context) {
        super(context, true);
    }

    /**
     * 拆机详情
     */
    public void getTakePartOrderDetailList(String orderNo, String type) {
        showDialog();
        HttpInfo info = NetMannger.getInstance().RemoveDetail(orderNo, type);
        OkHttpUtil.getDefault(mContext).doGetAsync(info, new BaseCallBack2<TakepartOrderBean>() {
            @Override
            public void onSuccess(HttpInfo info, TakepartOrderBean bean) {
                dismissDialog();
                // Only the code is checked. Unlike the install and repair detail loaders, a
                // success body with null data still goes to showTakePartOrderList.
                if (bean != null && NetMannger.getInstance().isSuccesCode(bean.getCode())) {
                    mView.showTakePartOrderList(bean);
                } else if (bean != null) {
                    // A non-success body reports 103 with the server's message, while no body or a
                    // network failure reports 100 with the fixed text.
                    mView.showFail(103, bean.getMsg());
                } else {
                    mView.showFail(100, "获取拆机详情失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    mView.showFail(100, "获取拆机详情失败");
                }
            }
        });
    }

    /**
     * 拆机提交；服务器的应答（成功或失败）都交给界面判断
     */
    public void removeDeviceList(RemoveReq req) {
        showDialog();
        setMessage("正在提交...");
        HttpInfo info = NetMannger.getInstance().Remove(req);
        OkHttpUtil.getDefault(mContext).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp bean) {
                dismissDialog();
                // Only a missing body or a network failure is turned into showFail(100) here, and
                // every parsed reply goes to removeDevice as it is.
                if (bean != null) {
                    mView.removeDevice(bean);
                } else {
                    mView.showFail(100, "拆机失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                // With a null info the dialog is closed, but the view hears nothing.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    mView.showFail(100, "拆机失败");
                }
            }
        });
    }

    /**
     * 上传阿里云；回调可能在后台线程，结果转到主线程交给界面
     */
    public void uplaodOSSFile(String path) {
        showDialog();
        setMessage("图片上传中...");
        // The path given to onSuccess is passed to showPicture together with the fixed first
        // argument 1.
        AliyunOSSClient.getInstance().uploadImg(path, new AliyunProgressCallback() {
            @Override
            public void onSuccess(final String imgPath) {
                MainLooper.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The null check runs on the main thread when the posted Runnable
                        // executes. A null mView at that point skips only the view call.
                        if (mView != null) {
                            mView.showPicture(1, imgPath);
                        }
                    }
                });
            }

            // Upload progress is not reported, so the dialog keeps its fixed text.
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(String errorMsg) {
                // The OSS error text is only logged, and the view receives code 102 with a generic
                // text.
                Logger.e("上传图片失败 ==" + errorMsg);
                MainLooper.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (mView != null) {
                            mView.showFail(102, "上传图片失败");
                        }
                    }
                });
            }
        });
    }
}
