/*
 * Uploads a local image to object storage. Each uploadImg call first fetches a signature response
 * asynchronously and copies its bucket and endpoint into AliyunConfig. scalPicture then fixes
 * rotation and compresses the image on a pool thread and hands the file to uploadImgFile.
 * uploadImgFile builds a client whose credential provider asks the server to sign each request
 * string, puts the file under a timestamped key, and reports progress, the key or an error text
 * through the caller's callback. The static conf is filled by the private constructor, which also
 * seeds AliyunConfig from stored preferences.
 */
package com.bridarex.aliyunoss;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bridarex.ocr.util.FileUtil;
import com.bridarex.zcassistant.base.SampleApplicationContext;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.PhotoUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ThreadPoolUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.io.File;

public class AliyunOSSClient {

    /**
     * Shared by every client that uploadImgFile builds. Only the singleton's constructor creates
     * it, so it is set once getInstance has run.
     */
    private static ClientConfiguration conf;

    private AliyunOSSClient() {
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // Stored preference values, with defaults when unset. Each successful signature response
        // in uploadImg overwrites both.
        AliyunConfig.bucket = SPUtils.getInstance().getStringValue("BUCKET", "bykj-oss-01");
        AliyunConfig.endpoint = SPUtils.getInstance().getStringValue("BASE_IMG_URL", "http://oss.example");
    }

    /**
     * The first call loads SingleHolder, which runs the constructor that fills conf and
     * AliyunConfig.
     */
    public static AliyunOSSClient getInstance() {
        return SingleHolder.mAliyunOSSClient;
    }

    //获取阿里云签名后上传图片
    public void uploadImg(String localFile, AliyunProgressCallback callback) {
        // Behaves like the three-argument overload with deleteImg false, so the rotated image is
        // kept.
        HttpInfo info = NetMannger.getInstance().getAliyunSign();
        // Each upload carries its own callback and sign answer to the end, so uploads may overlap.
        OkHttpUtil.getDefault().doGetAsync(info, new BaseCallBack2<AliyunSignBean>() {
            @Override
            public void onSuccess(HttpInfo inf, AliyunSignBean data) {
                // A response without data counts as a failure and passes the HTTP detail text on,
                // so the callback still gets one outcome.
                if (data != null && data.getData() != null) {
                    // Updates the globals to the latest response; the upload itself reads bucket
                    // and endpoint from the sign object passed along, not from these fields.
                    AliyunConfig.bucket = data.getData().getBucket();
                    AliyunConfig.endpoint = data.getData().getEndpoint();
                    scalPicture(localFile, false, data.getData(), callback);
                } else if (callback != null) {
                    callback.onFailure(inf.getRetDetail());
                }
            }

            @Override
            public void onFailure(HttpInfo inf) {
                if (callback != null) {
                    callback.onFailure(inf.getRetDetail());
                }
            }
        });
    }

    //获取阿里云签名后上传图片，可选择删除本地临时文件
    public void uploadImg(String localFile, boolean deleteImg, AliyunProgressCallback callback) {
        // Same flow as the other overload, except that deleteImg reaches scalPicture.
        HttpInfo info = NetMannger.getInstance().getAliyunSign();
        OkHttpUtil.getDefault().doGetAsync(info, new BaseCallBack2<AliyunSignBean>() {
            @Override
            public void onSuccess(HttpInfo inf, AliyunSignBean data) {
                if (data != null && data.getData() != null) {
                    AliyunConfig.bucket = data.getData().getBucket();
                    AliyunConfig.endpoint = data.getData().getEndpoint();
                    scalPicture(localFile, deleteImg, data.getData(), callback);
                } else if (callback != null) {
                    callback.onFailure(inf.getRetDetail());
                }
            }

            @Override
            public void onFailure(HttpInfo inf) {
                if (callback != null) {
                    callback.onFailure(inf.getRetDetail());
                }
            }
        });
    }

    /**
     * Builds a new client per upload from the bucket and endpoint of this upload's signature
     * response.
     */
    public void uploadImgFile(File file, final AliyunSignBean.DataBean sign, final AliyunProgressCallback callback) {
        //使用自实现的OSSCustomSignerCredentialProvider，由服务端对本次请求的待签名串签名
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                // The string to sign holds this request's date and object key, so only the server,
                // which keeps the key, can sign it; the SDK calls this off the main thread.
                HttpInfo info = OkHttpUtil.getDefault().doPostSync(NetMannger.getInstance().getAliyunSign(content));
                // The body is parsed into a bean; a null bean or missing data makes this return
                // null as the signature.
                AliyunSignBean signed = GsonUtil.GsonToBean(info.getRetDetail(), AliyunSignBean.class);
                return signed == null || signed.getData() == null ? null : signed.getData().getSignature();
            }
        };
        // For an IP endpoint the SDK sends this as its Host header; a named OSS host ignores it.
        conf.setIpWithHeader(Uri.parse(sign.getEndpoint()).getAuthority());
        // A new client per upload, built on the shared conf that was just given this endpoint's
        // authority.
        OSS oss = new OSSClient(SampleApplicationContext.context, sign.getEndpoint(), credentialProvider, conf);
        Logger.e("LocalFile", file.getAbsolutePath());
        // The key is the bucket name, a slash and the current millisecond time, e.g. bucket b at
        // time 123 gives b/123.jpg; onSuccess reports this key back.
        String objectKey = sign.getBucket() + "/" + System.currentTimeMillis() + ".jpg";
        final PutObjectRequest putObjectRequest = new PutObjectRequest(sign.getBucket(), objectKey, file.getAbsolutePath());
        //开启CRC64校验
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
        //上传进度回调
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject currentSize " + currentSize + "totalSize:" + totalSize);
                if (callback != null) {
                    callback.onProgress(currentSize, totalSize);
                }
            }
        });
        //异步上传
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.e("PutObject UploadSuccess");
                Logger.e("ETag:" + result.getETag());
                Logger.e("RequestId:" + result.getRequestId());
                Logger.e("RequestId:" + result.getServerCallbackReturnBody());
                if (callback != null) {
                    // The caller receives the object key rather than a URL.
                    callback.onSuccess(objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode:" + serviceException.getErrorCode());
                    Logger.e("RequestId:" + serviceException.getRequestId());
                    Logger.e("HostId:" + serviceException.getHostId());
                    Logger.e("RawMessage:" + serviceException.getRawMessage());
                    if (callback != null) {
                        callback.onFailure(serviceException.getRawMessage());
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("上传失败....");
                    }
                }
            }
        });
    }


    /**
     * 加载本地图片，修正旋转并压缩后上传
     */
    private void scalPicture(final String localFile, final boolean deleteImg, final AliyunSignBean.DataBean sign, final AliyunProgressCallback callback) {
        // Rotation fixing and compression do file work, so they run on a pool thread;
        // uploadImgFile is then called from that thread.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                //修复旋转图片
                String rotatePath = PhotoUtil.amendRotatePhoto(localFile);
                //根据图片大小压缩
                File file = PhotoUtil.compressSize(rotatePath);
                // Only an existing compressed file is uploaded; a null or missing result ends with
                // the FileNotExist failure.
                if (file != null && file.exists()) {
                    if (deleteImg) {
                        // The rotated file is removed only after compression has returned an
                        // existing file to upload.
                        FileUtil.delete(new File(rotatePath));//删除本地临时文件
                    }
                    uploadImgFile(file, sign, callback);
                } else {
                    Logger.e("AsyncPutImage FileNotExist");
                    Logger.e("LocalFile", localFile);
                    if (callback != null) {
                        callback.onFailure("FileNotExist");
                    }
                }
            }
        });
    }

    /**
     * 单例模式，延时建立，同时保证多线程安全性
     */
    private static class SingleHolder {

        /**
         * Created when SingleHolder is first loaded, which happens on the first getInstance call.
         */
        private static AliyunOSSClient mAliyunOSSClient = new AliyunOSSClient();
    }
}
