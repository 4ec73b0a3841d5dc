/*
 * Submits feedback on an order and uploads feedback images for an OrderFeedBackView.
 * addOrderFeedBack posts the order number, content, platform, picture string and contact through
 * NetMannger.andOrderFeedback. uplaodOSSFile sends a local file through AliyunOSSClient and hands
 * the resulting URL to the view. Both methods open a progress dialog with a message before
 * starting, and each callback dismisses it first, so the dialog closes whatever the result.
 */
package com.bridarex.zcassistant.presents.myorder;

import android.content.Context;

import com.bridarex.aliyunoss.AliyunOSSClient;
import com.bridarex.aliyunoss.AliyunProgressCallback;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.mvpviews.myorder.OrderFeedBackView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

public class OrderFeedBackPrentImp extends BasePresenter<OrderFeedBackView> {


    public OrderFeedBackPrentImp(Context context) {
        super(context,true);
    }


    public void addOrderFeedBack(String orderNo, String content, String platform, String pictures, String contact){
        showDialog();
        setMessage("添加反馈中...");

        HttpInfo httpInfo = NetMannger.getInstance().andOrderFeedback(orderNo,content,platform,pictures,contact);
        // Uses the inherited mContext; this class keeps no context field of its own.
        OkHttpUtil.getDefault(mContext).doPostAsync(httpInfo, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp bean) {
                dismissDialog();
                // The response's code field is not checked here; the whole BaseResp goes to the
                // view, which decides on success.
                if (bean != null) {
                    mView.addOrderFeedBack(bean);
                } else {
                    // If both the body and info are null, the dialog still closes but the view
                    // gets no callback.
                    if(info != null){
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100 ,"添加反馈失败");
                    }
                }
            }
            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100 ,"添加反馈失败");
                }
            }
        });
    }

    /**
     * 上传阿里云
     */
    public void uplaodOSSFile(String path){
        showDialog();
        setMessage("图片上传中...");
        // path is handed to the client as given; the URL it returns is the only result passed back
        // to the view.
        AliyunOSSClient.getInstance().uploadImg(path, new AliyunProgressCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                dismissDialog();
                // The first argument is fixed at 1, and upload failures use code 102 where the
                // submit uses 100.
                mView.showPicture(1,fileUrl);
            }
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
            @Override
            public void onFailure(String errorMsg) {
                dismissDialog();
                mView.showFail(102,"上传图片失败");
            }
        });
    }
}
