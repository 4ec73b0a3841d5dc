package com.bridarex.zcassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen jumps, soft keyboard, the stored user state (visitor, certification) and device checks
 * used across the app.
 */
public class AppUtils {

    /**
     * Two clicks closer than this (ms) count as one fast click.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * All callers share this value, so a click on one button followed within a second by a click
     * on another also counts as fast.
     */
    private static long lastClickTime;

    /**
     * 跳转界面
     */
    public static void jump2Next(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 跳转界面, the bundle goes along as the intent's extras; isFinish closes the current screen.
     */
    public static void jump2Next(Activity activity, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 带返回结果的跳转; the answer comes to the activity's onActivityResult with requestCode.
     */
    public static void jumpForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode, boolean isFinish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        // With isFinish set the requesting screen closes, so it is no longer there to receive the
        // result in onActivityResult.
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 隐藏软键盘, unless it was opened forced.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 强制隐藏软键盘, also one opened by showSoftInputFromWindow.
     */
    public static void hideSoftInputForce(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 获取焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested first, so the keyboard that the window mode brings up goes to this
        // field.
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 是否快速点击: true when the previous call was less than a second ago.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // The first call compares against 0 and is never fast. If the clock is set back, the
        // difference is negative and the next call counts as fast.
        boolean isFast = currentClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        // This is stored even for a fast click, so steady taps under a second apart keep counting
        // as fast.
        lastClickTime = currentClickTime;
        return isFast;
    }

    /**
     * 是否游客: the login screen stores ISVISITOR 1 for visitor browsing, a login stores 0.
     */
    public static boolean isVisitor() {
        // The default is 0, so the user is not a visitor until a value is stored.
        return SPUtils.getInstance().getIntValue(SPUtils.ISVISITOR, 0) == 1;
    }

    /**
     * 是否认证通过: only status 4 (官方认证培训通过) may take orders and call customers.
     */
    public static boolean isAuthStatus() {
        // Any other value, including a missing one (0), means not certified.
        return SPUtils.getInstance().getIntValue(SPUtils.USER_AUTH_STATUS, 0) == 4;
    }

    /**
     * 保存负责区域: the area ids (comma separated) the order lists are asked for.
     */
    public static void saveAreaResponsible(String areaResponsible) {
        SPUtils.getInstance().setStringValue(SPUtils.USER_AREA, areaResponsible);
    }

    /**
     * 拨打电话: opens the dialer with the number filled in.
     */
    public static void call(Activity activity, String phone) {
        // ACTION_DIAL needs no call permission; the user still presses call in the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 获取版本名称, "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检查手机是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 设备是否有虚拟导航栏, as the platform's config_showNavigationBar says.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // The value is an internal platform resource, so it is looked up by name. An id of 0 means
        // the platform has none, which is read as no bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * 虚拟导航栏是否显示: the display's real height is larger than the usable height while the
     * bar is shown.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Only heights are compared, so a bar that takes width instead, at the side of the screen,
        // gives false.
        return realSize.y != size.y;
    }
}
