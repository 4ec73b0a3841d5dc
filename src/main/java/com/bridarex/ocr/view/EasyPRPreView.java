/*
 * Stacks two full-size children in a FrameLayout, the preview first and the mask second, so the
 * mask draws on top of the camera image. setMastLayerFrame goes to the mask; the other public
 * methods forward to the preview.
 */
package com.bridarex.ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The camera preview with a mask layer over it: the area outside the recognition frame is dimmed
 * and the frame is outlined. Passes the screen's lifecycle and the recognition calls on to the
 * preview.
 */
public class EasyPRPreView extends FrameLayout {

    private EasyPRPreSurfaceView mPreSurfaceView;
    private MaskLayerView mMaskLayerView;

    public EasyPRPreView(Context context) {
        this(context, null);
    }

    public EasyPRPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreSurfaceView = new EasyPRPreSurfaceView(context);
        // Children are drawn in the order they are added, so adding the preview first keeps it
        // under the mask.
        addView(mPreSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskLayerView = new MaskLayerView(context);
        addView(mMaskLayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOcrType(int ocrType) {
        mPreSurfaceView.setOcrType(ocrType);
    }

    /**
     * The recognition frame, in screen pixels (EasyPrBiz).
     */
    public void setMastLayerFrame(Rect frame) {
        mMaskLayerView.setFrame(frame);
    }

    public void setRecognizedListener(EasyPRPreSurfaceView.OnRecognizedListener listener) {
        mPreSurfaceView.setRecognizedListener(listener);
    }

    public void recognize() {
        mPreSurfaceView.recognize();
    }

    public void onStart() {
        mPreSurfaceView.onStart();
    }

    public void onStop() {
        mPreSurfaceView.onStop();
    }

    public void onDestroy() {
        mPreSurfaceView.onDestroy();
    }

    private static class MaskLayerView extends View {
        private final Paint mMaskPaint = new Paint();
        private final Paint mFramePaint = new Paint();
        /**
         * Null until setFrame is called; onDraw draws nothing while it is null.
         */
        private Rect mFrame;

        MaskLayerView(Context context) {
            super(context);
            // The alpha byte 0x99 (153 of 255) makes the black about 60% opaque, so the preview
            // stays visible through the dimmed area.
            mMaskPaint.setColor(0x99000000);
            mFramePaint.setColor(0xFFFFFFFF);
            mFramePaint.setStyle(Paint.Style.STROKE);
            // The 4-pixel stroke is centred on the frame's edges, so half of it falls inside the
            // frame.
            mFramePaint.setStrokeWidth(4);
        }

        void setFrame(Rect frame) {
            mFrame = frame;
            // invalidate schedules onDraw, so a new frame shows without waiting for another
            // redraw.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mFrame == null) {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            // Four bands cover everything outside the frame. For a frame of (100, 200, 500, 400)
            // on a 600x1000 view: top band 0..600 by 0..200, left band 0..100 and right band
            // 500..600 by 200..400, bottom band 0..600 by 400..1000; the frame's own area stays
            // undimmed.
            canvas.drawRect(0, 0, width, mFrame.top, mMaskPaint);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
            canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mMaskPaint);
            canvas.drawRect(0, mFrame.bottom, width, height, mMaskPaint);
            canvas.drawRect(mFrame, mFramePaint);
        }
    }
}
