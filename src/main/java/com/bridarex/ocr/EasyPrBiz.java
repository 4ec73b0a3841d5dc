/*
 * Computes the on-screen crop frames for licence-plate and VIN recognition as fixed fractions of
 * the screen width and height.
 */
package com.bridarex.ocr;

import android.content.Context;
import android.graphics.Rect;

import com.bridarex.ocr.util.ScreenUtil;

public class EasyPrBiz {

    /**
     * 获取车牌识别框
     */
    public static Rect getDefRectFrame(Context context) {
        // 车牌识别的截图框
        final Rect rect = new Rect();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        // Multiplying before the integer division keeps precision. On a 1080x1920 screen this
        // gives left 108, top 548, right 972 and bottom 960.
        rect.left = screenWidth / 10;
        rect.top = screenHeight * 4 / 14;
        rect.right = screenWidth * 9 / 10;
        rect.bottom = screenHeight * 7 / 14;
        return rect;
    }

    /**
     * 获取VIN码识别框
     */
    public static Rect getDefVinRectFrame(Context context) {
        // VIN码识别的截图框
        final Rect rect = new Rect();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        // Same width and top as the plate frame, but only one fourteenth of the screen high. On a
        // 1920 height the bottom is 685.
        rect.left = screenWidth / 10;
        rect.top = screenHeight * 4 / 14;
        rect.right = screenWidth * 9 / 10;
        rect.bottom = screenHeight * 5 / 14;
        return rect;
    }
}
