/*
 * Scans a bar code or QR code through the legacy Camera API. onResume starts a decode thread and
 * opens the camera once the preview surface exists. One-shot preview callbacks then deliver one
 * frame at a time, and each frame is rotated and decoded on that thread. The outcome returns to
 * the main looper: a result is sent as an event and closes the screen, while no result re-arms the
 * callback. Only one frame is ever in flight, because the next frame is requested only after the
 * previous decode has answered.
 */
package com.bridarex.zcassistant.zxing.activity;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.orhanobut.logger.Logger;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描设备条码/二维码: the camera preview runs in portrait; one preview frame at a time is decoded
 * on a worker thread. The text found goes out as event 10008 (the device screens read it there)
 * and the screen closes; a frame without a code asks for the next one.
 */
public class CaptureActivity extends BaseNoActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.preview_view)
    SurfaceView preview_view;

    /**
     * Null whenever the camera is closed; openCamera, closeCamera and requestFrame all key off
     * this.
     */
    private Camera camera;
    /**
     * Records whether the preview surface currently exists, so onResume can open the camera at
     * once or wait for surfaceCreated.
     */
    private boolean hasSurface = false;
    /**
     * A new thread and handler are made on each resume, because onPause quits the previous thread.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used only on the decode thread, one frame after another, so its state is never shared
     * between two decodes at once.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_layout;
    }

    @Override
    protected void initView() {
        // Restricting the reader to five formats keeps it from trying every supported format on
        // each frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // initView runs before onResume, so the hints are in place before the first frame arrives.
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = preview_view.getHolder();
        // When the surface survived a pause, no new surfaceCreated will come, so the camera is
        // opened here instead.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released first; a decode that is still running may then post back, but
        // requestFrame sees a null camera and does not re-arm.
        closeCamera();
        decodeThread.quit();
        // The callback is removed only while no surface exists; a live surface keeps it, so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            preview_view.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Together with the null check in openCamera, this keeps onResume and surfaceCreated from
        // opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Opening a second time would fail while the device is still held, so an already open
        // camera is kept.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none. The null then fails on the next line and lands in the catch
            // below.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // This rotates only what is displayed; the frame bytes stay in sensor orientation,
            // which is why decode rotates them itself.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // The first frame is requested only after the preview has started.
            requestFrame();
        } catch (Exception e) {
            Logger.e("打开相机失败 " + e);
            ToastUtils.showToast("打开相机失败");
            // On any failure the screen closes instead of showing a blank preview.
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The one-shot callback is cleared before release, so no frame is delivered to a
            // released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * One NV21 preview frame of the camera's preview size; decoded off the main thread.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The size is read here on the callback thread, and only the plain ints are passed to the
        // decode thread.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // The raw frame is handed over as it is; the rotation and the decoding, the slow parts,
        // run off the callback thread.
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handleDecode(result.getText());
                        } else {
                            // No code was found in this frame, so the next one is asked for. After
                            // closeCamera this does nothing.
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /**
     * The sensor delivers landscape frames while the screen is portrait, so the luminance plane is
     * turned a quarter clockwise first; a bar code held level on screen then reads across.
     */
    private Result decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane of an NV21 frame, are copied. For
        // a 4x2 frame, the pixel at x=1, y=0 (index 1) goes to 1*2+2-0-1 = 3, which is row 1,
        // column 1 of the 2-wide rotated image.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped here because the rotated plane is height pixels wide and
        // width pixels tall.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset after every attempt, found or not, so the next frame starts with
            // no state carried over.
            multiFormatReader.reset();
        }
    }

    private void handleDecode(String text) {
        Logger.e("扫描结果 ==" + text);
        // The decoded text is the payload of the event with code 10008.
        EventBusUtil.sendEvent(new MessageEvent<String>(10008, text));
        finish();
    }

    @OnClick({R.id.back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
