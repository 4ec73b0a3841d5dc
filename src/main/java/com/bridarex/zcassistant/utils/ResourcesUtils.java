/*
 * Static lookups of strings, string arrays, drawables, colors, color lists, dimensions and
 * inflated views through the application context held in SampleApplicationContext.context. They
 * therefore work outside any Activity, but that context must be set before the first call.
 */
package com.bridarex.zcassistant.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bridarex.zcassistant.base.SampleApplicationContext;

/**
 * 获取Resources相关内容的工具类，在应用程序的任何地方都可以获取资源
 */
public class ResourcesUtils
{
    /**
     * 获取字符串
     */
    public static String getString(int id)
    {
        return SampleApplicationContext.context.getResources().getString(id);
    }

    public static String[] getStringArray(int id)
    {
        return SampleApplicationContext.context.getResources().getStringArray(id);
    }

    /**
     * 获取图形
     */
    public static Drawable getDrawable(int id)
    {
        return SampleApplicationContext.context.getResources().getDrawable(id);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int id)
    {
        return SampleApplicationContext.context.getResources().getColor(id);
    }

    public static ColorStateList getColorStateList(int id)
    {
        return SampleApplicationContext.context.getResources().getColorStateList(
                id);
    }

    /**
     * 根据ID get dimen value
     */
    public static int getDimen(int id)
    {
          // Converts the dimension to whole pixels for the current screen density, rounding so
          // that a nonzero size is at least one pixel.
          return SampleApplicationContext.context.getResources()
                  .getDimensionPixelSize(id);

    }

    /**
     * 根据资源ID获取view
     * @param id 资源ID
     */
    public static View inflate(int id)
    {
        // With a null parent, layout_* attributes on the inflated root are not applied until the
        // view is added to a parent.
        return View.inflate(SampleApplicationContext.context,id,null);
    }
}
