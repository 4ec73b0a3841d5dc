package com.bridarex.zcassistant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The photo watermark: the screens fill a hidden layout with the watermark lines (technician,
 * car, position, address, time), render it to a bitmap and draw that onto the photo.
 */
public class ImageTool {

    /**
     * Measures and lays out the view at the screen's width (its height as its content needs), so it
     * can be drawn although it is not shown.
     */
    public static void layoutView(View view, Context context) {
        // The width is EXACTLY the screen's, so the lines wrap as they would on screen. The height
        // is UNSPECIFIED, so the view grows to fit all of its lines.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Without this layout pass, getWidth and getHeight stay 0 and loadBitmapFromView returns
        // null.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * The view as drawn at its laid out size; null when it has no size (layoutView not called).
     */
    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 keeps alpha, so any part the view does not paint stays transparent over the
        // photo.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 添加水印: a copy of src with the watermark drawn at its bottom left corner, paddingLeft from
     * the left edge and paddingBottom from the bottom edge. A watermark wider than the room left
     * between the paddings is scaled down to it.
     *
     * @param recycle recycle src once the copy is made
     */
    public static Bitmap addWatermark(Bitmap watermark, Bitmap src, int paddingLeft, int paddingBottom, boolean recycle) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Bitmap result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        // The watermark is never scaled up. E.g. a 1080 px wide photo, paddingLeft 20 and a 1440
        // px wide watermark give scale 1040 / 1440 ≈ 0.72, so the mark is drawn 1040 px wide.
        float scale = Math.min(1f, (srcWidth - 2f * paddingLeft) / watermark.getWidth());
        int markWidth = Math.round(watermark.getWidth() * scale);
        int markHeight = Math.round(watermark.getHeight() * scale);
        int bottom = srcHeight - paddingBottom;
        // The height is scaled by the same factor, which keeps the proportions. The bottom edge
        // sits paddingBottom above the photo's bottom.
        Rect dst = new Rect(paddingLeft, bottom - markHeight, paddingLeft + markWidth, bottom);
        canvas.drawBitmap(watermark, null, dst, null);

        // src is recycled only after it has been drawn into result, since the copy needs its
        // pixels.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }
}
