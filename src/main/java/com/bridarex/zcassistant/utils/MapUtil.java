package com.bridarex.zcassistant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation to an order's place in the installed map app. The order coordinates are Baidu's
 * (bd09ll); Gaode takes the national (gcj02) ones, so they are converted for it.
 */
public class MapUtil {

    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";

    /**
     * 百度地图导航 (driving route to the point)
     */
    public static void bdNavigate(Context context, double lat, double lng) {
        if (!AppUtils.isAvilible(context, PN_BAIDU_MAP)) {
            ToastUtils.showToast(context, "请先安装百度地图");
            return;
        }
        // Locale.US makes %f write a dot decimal separator with six places, whatever the device
        // locale.
        String uri = String.format(Locale.US,
                "baidumap://map/direction?destination=latlng:%f,%f|name:目的地&coord_type=bd09ll&mode=driving&src=%s",
                lat, lng, context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Only the Baidu app may take the intent, even if other apps claim the scheme.
        intent.setPackage(PN_BAIDU_MAP);
        context.startActivity(intent);
    }

    /**
     * 高德地图导航 (driving route to the point)
     */
    public static void gdNavigate(Context context, double lat, double lng) {
        if (!AppUtils.isAvilible(context, PN_GAODE_MAP)) {
            ToastUtils.showToast(context, "请先安装高德地图");
            return;
        }
        // Baidu gets the point as is, with coord_type naming bd09ll. Gaode needs it converted
        // first.
        double[] gcj = bd09ToGcj02(lat, lng);
        String uri = String.format(Locale.US,
                "androidamap://navi?sourceApplication=%s&lat=%f&lon=%f&dev=0&style=2",
                context.getPackageName(), gcj[0], gcj[1]);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(PN_GAODE_MAP);
        context.startActivity(intent);
    }

    /**
     * bd09ll to gcj02, {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        // The fixed offset comes off the longitude (x) and latitude (y). Then the radius and the
        // angle get small sine and cosine corrections.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // The sine of the angle yields the latitude and the cosine the longitude, so the order is
        // {lat, lng}, the order gdNavigate reads.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
