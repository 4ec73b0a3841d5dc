/*
 * Posts local notifications that open MainActivity when tapped, and checks the app's notification
 * permission or opens its settings. sendNotification takes the next message id from SPUtils and
 * stores it back. It then builds the notification with getChannelNotification on Android O and
 * later, after creating the channel, or with getNotification_25 on older versions. Both branches
 * attach the same tap intent and default sound, vibration and lights. isNotificationEnabled reads
 * the permission state by reflection on AppOpsManager, and goToNotificationSetting opens the
 * nearest matching settings screen.
 */
package com.bridarex.zcassistant.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationUtils extends ContextWrapper {
    /**
     * Created lazily by getManager and reused afterwards.
     */
    private NotificationManager manager;
    /**
     * Used both to create the channel and to build O-and-later notifications; the two must match
     * for the notification to be shown.
     */
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    /**
     * Overwritten from SPUtils at the start of every sendNotification before it is used as an id.
     */
    private int msg_id = 1;

    /**
     * AppOpsManager中通知操作码的隐藏字段名，通过反射读取
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Name of the AppOpsManager method looked up by reflection with (int, int, String) parameters.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    public NotificationUtils(Context context) {
        super(context);
    }

    @RequiresApi(api =  Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Creating a channel whose id already exists does not make a duplicate, so this can run on
        // every send.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if(manager==null){
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
    @RequiresApi(api =  Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        //大文本样式避免文本内容打折
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle()
                .bigText(content);
        bigTextStyle.setBigContentTitle(title);
        // From O on, the channel's IMPORTANCE_HIGH governs ranking and PRIORITY_MAX has no effect.
        return new Notification.Builder(getApplicationContext(),id)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher_logo)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(bigTextStyle)
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder getNotification_25(String title, String content) {
        //大文本样式避免文本内容打折
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(content);
        bigTextStyle.setBigContentTitle(title);
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher_logo)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setStyle(bigTextStyle)
                .setAutoCancel(true);
    }
    public void sendNotification(@Nullable String title, String content, int msg_Id) {
        // Read, increment, write back: a stored 7 becomes 8, which is saved and used both as the
        // notify id and as the PendingIntent request code. Distinct request codes keep each
        // PendingIntent separate, so FLAG_UPDATE_CURRENT does not replace the extras of earlier
        // notifications.
        msg_id = SPUtils.getInstance().getNotificetionMessageId();
        msg_id++;
        SPUtils.getInstance().setNotificetionMessageId(msg_id);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createNotificationChannel();
            Notification.Builder builder = this.getChannelNotification(title,content);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // With SINGLE_TOP, a MainActivity already on top receives the intent in onNewIntent
            // instead of a new copy being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The extra is 1 only for this exact title and 2 for any other, including null, which
            // the literal-first equals handles without throwing.
            if("审核订单提醒".equals(title)){
                intent.putExtra("INTENT_0RDER_CHECKNOT_TYPE",1);
            }else {
                intent.putExtra("INTENT_0RDER_CHECKNOT_TYPE",2);
            }
            builder.setContentIntent(
                    PendingIntent.getActivity(getApplicationContext(), msg_id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = builder.build();
            // Set after build, so it adds to the builder's settings; from O on, sound, vibration
            // and lights come from the channel.
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            getManager().notify(msg_id, notification);
        } else {
            NotificationCompat.Builder cBuilder = this.getNotification_25(title,content);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if("审核订单提醒".equals(title)){
                intent.putExtra("INTENT_0RDER_CHECKNOT_TYPE",1);
            }else {
                intent.putExtra("INTENT_0RDER_CHECKNOT_TYPE",2);
            }
            cBuilder.setContentIntent(
                    PendingIntent.getActivity(getApplicationContext(), msg_id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = cBuilder.build();
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            getManager().notify(msg_id, notification);
        }
    }


    /**
     * 判断通知是否开启
     *
     * @return 未开启--false, 开启--true
     */
    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass = null;
        try {
            // The notification op constant and checkOpNoThrow are reached by reflection; get on
            // the static field ignores its argument.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                    Integer.TYPE,
                    String.class);
            int value = (Integer) appOpsClass.getDeclaredField(OP_POST_NOTIFICATION).get(Integer.class);

            // True only when the mode equals MODE_ALLOWED; any other mode, and any reflection
            // exception caught below, gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void goToNotificationSetting(Context context) {
        Intent intent;
        // vivo手机的特殊处理
        intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (intent!= null) {
            context.startActivity(intent);
            return;
        }
        // oppo手机的特殊处理
        intent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (intent!= null) {
            context.startActivity(intent);
            return;
        }

        intent = new Intent();
        Logger.e("goToNotificationSetting ==="+Build.VERSION.SDK_INT );
        // O and later use the public action with EXTRA_APP_PACKAGE; Lollipop up to before O use
        // the same action string with "app_package" and "app_uid" extras; older versions open the
        // app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK allows the start when the given context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
