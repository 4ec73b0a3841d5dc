/*
 * Drives the install and repair detail screens through InstallOrderDetailView. Two GET loaders
 * fetch an order's detail, and four submit entry points each build a NetMannger request and pass
 * it to one shared POST helper. An upload method sends a local image path to Aliyun OSS. Each call
 * shows the progress dialog first and dismisses it in every completion callback before the view is
 * told anything. Server replies are judged by NetMannger.isSuccesCode, and network failures and
 * empty bodies are reported with fixed texts.
 */
package com.bridarex.zcassistant.presents.orderlist;

import android.content.Context;

import com.bridarex.aliyunoss.AliyunOSSClient;
import com.bridarex.aliyunoss.AliyunProgressCallback;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.InstailDetailBean;
import com.bridarex.zcassistant.models.InstallOrderReq;
import com.bridarex.zcassistant.models.RepairDetailBean;
import com.bridarex.zcassistant.models.RepairOrderReq;
import com.bridarex.zcassistant.mvpviews.orderlist.InstallOrderDetailView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.bridarex.zcassistant.utils.MainLooper;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

/**
 * Presenter of the install and the repair detail screens: loads the order's devices, uploads each
 * watermarked photo to OSS and submits or resubmits the order.
 */
public class InstallOrderDetailPresentImp extends BasePresenter<InstallOrderDetailView> {

    public InstallOrderDetailPresentImp(Context context) {
        super(context, true);
    }

    /**
     * 安装详情
     */
    public void InstailDetail(String orderNo, String type) {
        showDialog();
        HttpInfo info = NetMannger.getInstance().InstailDetail(orderNo, type);
        OkHttpUtil.getDefault(mContext).doGetAsync(info, new BaseCallBack2<InstailDetailBean>() {
            @Override
            public void onSuccess(HttpInfo info, InstailDetailBean bean) {
                dismissDialog();
                // A body counts as loaded only when its code passes isSuccesCode and its data is
                // non-null. A success code with null data drops to the next branch and is shown as
                // a failure with the server's own code and message.
                if (bean != null && NetMannger.getInstance().isSuccesCode(bean.getCode()) && bean.getData() != null) {
                    mView.getInstallDetail(bean);
                } else if (bean != null) {
                    mView.showFail(bean.getCode(), bean.getMsg());
                } else {
                    // There is no parsed body at all, so there is no server code or message to
                    // pass on, and the fixed code 100 with a default text is used.
                    mView.showFail(100, "获取安装详情失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                // A null info ends the callback with only the dialog dismissed, and nothing
                // reaches the view.
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    mView.showFail(100, "获取安装详情失败");
                }
            }
        });
    }

    /**
     * 维修详情
     */
    public void RepairDetail(String orderNo, String type) {
        showDialog();
        HttpInfo info = NetMannger.getInstance().RepairDetail(orderNo, type);
        OkHttpUtil.getDefault(mContext).doGetAsync(info, new BaseCallBack2<RepairDetailBean>() {
            @Override
            public void onSuccess(HttpInfo info, RepairDetailBean bean) {
                dismissDialog();
                // The rule is the same as for the install detail: a success code and non-null data
                // are both required. The repair bean goes to the same view method,
                // getInstallDetail.
                if (bean != null && NetMannger.getInstance().isSuccesCode(bean.getCode()) && bean.getData() != null) {
                    mView.getInstallDetail(bean);
                } else if (bean != null) {
                    mView.showFail(bean.getCode(), bean.getMsg());
                } else {
                    mView.showFail(100, "获取检修详情失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    mView.showFail(100, "获取检修详情失败");
                }
            }
        });
    }

    /**
     * 安装提交
     */
    public void Instail(InstallOrderReq req) {
        // The four submit methods differ only in the NetMannger request they build and the failure
        // text. Install and install resubmit share one text, and repair and repair resubmit share
        // the other.
        submit(NetMannger.getInstance().Instail(req), "安装提交失败");
    }

    /**
     * 安装重新提交
     */
    public void InstailEdit(InstallOrderReq req) {
        submit(NetMannger.getInstance().InstailEdit(req), "安装提交失败");
    }

    /**
     * 维修提交
     */
    public void repair(RepairOrderReq req) {
        submit(NetMannger.getInstance().Repair(req), "检修提交失败");
    }

    /**
     * 维修重新提交
     */
    public void repairEdit(RepairOrderReq req) {
        submit(NetMannger.getInstance().RepairEdit(req), "检修提交失败");
    }

    /**
     * This POST is shared by all four submits. It sets the dialog to the submitting text and
     * routes the reply three ways: a success code goes to showInstallStatus, any other parsed body
     * goes to showFail with the server's code and message, and no body or a network failure goes
     * to showFail(100, failText).
     */
    private void submit(HttpInfo info, final String failText) {
        showDialog();
        setMessage("正在提交...");
        OkHttpUtil.getDefault(mContext).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp bean) {
                dismissDialog();
                // Unlike the detail loaders, no data field is required here, and a success code
                // alone is enough.
                if (bean != null && NetMannger.getInstance().isSuccesCode(bean.getCode())) {
                    mView.showInstallStatus(bean.getCode(), bean.getMsg());
                } else if (bean != null) {
                    mView.showFail(bean.getCode(), bean.getMsg());
                } else {
                    mView.showFail(100, failText);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    mView.showFail(100, failText);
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
        AliyunOSSClient.getInstance().uploadImg(path, new AliyunProgressCallback() {
            @Override
            public void onSuccess(final String imgPath) {
                MainLooper.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // mView is read again when the posted Runnable runs, and the view call is
                        // skipped if it is null by then. The dialog is dismissed either way.
                        if (mView != null) {
                            mView.showPicture(1, imgPath);
                        }
                    }
                });
            }

            // Progress is ignored, so the dialog keeps its fixed uploading text until success or
            // failure.
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(String errorMsg) {
                // The OSS error text goes only to the log. The view gets the fixed code 102 and a
                // generic message.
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
