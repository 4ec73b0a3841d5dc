/*
 * Ties one camera to the view's lifecycle and runs one capture-and-upload cycle at a time.
 * openCamera and the SurfaceHolder callbacks both call startPreview, so the preview starts on
 * whichever of the two comes last, and isPreviewing records whether stopPreview is needed.
 * isRecognizing is set before takePicture and cleared only when saving fails or the upload reply
 * arrives, so recognize calls in between are dropped. The open camera is shared with
 * FlashLightUtils from open until release.
 */
package com.bridarex.ocr.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bridarex.ocr.EasyPrPath;
import com.bridarex.ocr.util.FileUtil;
import com.bridarex.ocr.util.FlashLightUtils;
import com.bridarex.zcassistant.http.NetMannger;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera preview of the plate / VIN screen. The back camera is opened in onStart and released in
 * onStop; recognize() takes one picture, saves it in EasyPrPath's temp folder and uploads it for
 * recognition, handing the server's JSON answer to the OnRecognizedListener.
 */
public class EasyPRPreSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnRecognizedListener {
        void onRecognized(String result);
    }

    /**
     * Null whenever no camera is open; each method that uses it checks this first.
     */
    private Camera mCamera;
    private boolean isPreviewing = false;
    private boolean isRecognizing = false;
    // 19: licence plate, 2007: VIN
    private int ocrType = 19;
    private OnRecognizedListener mRecognizedListener;

    public EasyPRPreSurfaceView(Context context) {
        this(context, null);
    }

    public EasyPRPreSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this registration surfaceCreated, surfaceChanged and surfaceDestroyed would
        // never reach this view, and the preview could only start from openCamera.
        getHolder().addCallback(this);
    }

    public void setOcrType(int ocrType) {
        this.ocrType = ocrType;
    }

    public void setRecognizedListener(OnRecognizedListener listener) {
        this.mRecognizedListener = listener;
    }

    public void onStart() {
        openCamera();
    }

    public void onStop() {
        releaseCamera();
    }

    /**
     * Dropping the listener means an upload reply that arrives after destroy is not passed on,
     * though its temp file is still deleted.
     */
    public void onDestroy() {
        releaseCamera();
        mRecognizedListener = null;
    }

    private void openCamera() {
        // A second onStart without onStop keeps the camera already open instead of opening it
        // again.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera, returns null when the device has
            // none, and throws when the camera is busy or unavailable.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Logger.e("打开相机失败 ==" + e.getMessage());
            return;
        }
        if (mCamera == null) {//没有后置摄像头
            return;
        }
        // Rotates only the on-screen preview for portrait; the JPEG bytes given to onPictureTaken
        // are not rotated by this.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The focus mode is set only when listed as supported, because setParameters can reject an
        // unsupported value.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        FlashLightUtils.setCamera(mCamera);
        // If the surface already exists (for example onStart after onStop while the view stayed
        // attached), surfaceCreated will not fire again, so the preview is started here; otherwise
        // surfaceCreated starts it.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview(getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            // The display must be set before startPreview; isPreviewing becomes true only when
            // both calls succeed.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (IOException e) {
            Logger.e("相机预览失败 ==" + e.getMessage());
        }
    }

    /**
     * FlashLightUtils gets null before release so later torch calls return early instead of using
     * a released camera.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            FlashLightUtils.setCamera(null);
            if (isPreviewing) {
                mCamera.stopPreview();
                isPreviewing = false;
            }
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stops a running preview and restarts it on the holder, so the preview follows the new
        // surface size.
        if (mCamera != null && isPreviewing) {
            mCamera.stopPreview();
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera stays open until onStop or onDestroy releases
        // it.
        if (mCamera != null && isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
        }
    }

    /**
     * Takes a picture and sends it for recognition; ignored while no camera is open or the last
     * picture is still being recognised.
     */
    public void recognize() {
        if (mCamera == null || isRecognizing) {
            return;
        }
        // Set before takePicture so a second tap before the callback is ignored.
        isRecognizing = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The preview stops after a picture; it is started again for the next try.
                if (mCamera != null) {
                    mCamera.startPreview();
                }
                File file = savePicture(data);
                // Saving failed, so the flag is cleared here; otherwise every later recognize call
                // would be ignored.
                if (file == null) {
                    isRecognizing = false;
                    return;
                }
                upload(file);
            }
        });
    }

    private File savePicture(byte[] data) {
        // Creates the temp folder, with any missing parents, before the first write.
        File folder = new File(EasyPrPath.getPhotoTempFolderPath(getContext()));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file name comes from the current time in milliseconds, so each picture gets its own
        // file.
        File file = new File(EasyPrPath.getPhotoTempFilePath(getContext(), String.valueOf(System.currentTimeMillis())));
        // try-with-resources closes the stream whether or not the write succeeds; on an
        // IOException the method returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            Logger.e("保存照片失败 ==" + e.getMessage());
            return null;
        }
    }

    private void upload(final File file) {
        // The request is built from the saved file's path and the current ocrType, so a setOcrType
        // call made before recognize decides the kind of recognition.
        HttpInfo httpInfo = NetMannger.getInstance().upLoadCarNoOcrFile(file.getPath(), ocrType);
        OkHttpUtil.getDefault(getContext()).doUploadFileAsync(httpInfo, new ProgressCallback() {
            @Override
            public void onResponseMain(String result, HttpInfo info) {
                super.onResponseMain(result, info);
                // The flag is cleared and the temp file deleted on every reply, before the
                // listener is checked; the listener gets getRetDetail only while it is still set.
                isRecognizing = false;
                FileUtil.delete(file);
                if (mRecognizedListener != null && info != null) {
                    mRecognizedListener.onRecognized(info.getRetDetail());
                }
            }
        });
    }
}
