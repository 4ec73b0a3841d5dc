/*
 * Turns epoch timestamps into display strings: fixed date patterns, a relative Chinese label
 * chosen by age, a same-day check, and year-month strings for this month and the last one. Each
 * method that takes a time treats a 10-digit value as seconds and multiplies it by 1000; any other
 * value is read as milliseconds. Formatting uses the default time zone.
 */
package com.bridarex.zcassistant.utils;

import com.lyc.library.utils.SLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String multiSendTimeToStr(long time) {
        // Zero means no time, so it yields an empty string instead of the epoch date.
        if (time == 0)
            return "";
        Calendar calendar = Calendar.getInstance();
        // For example, 1400000000 becomes 1400000000000 ms, while 13-digit values pass through
        // unchanged.
        if (("" + time).length() == 10) time *= 1000;
        calendar.setTimeInMillis(time); //首先设置毫秒为time
        Date date = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d ");//格式化
        return sdf.format(date);
    }

    public static String ShowDateToStr(long time) {
        if (time == 0)
            return "";
        Calendar calendar = Calendar.getInstance();
        if (("" + time).length() == 10) time *= 1000;
        calendar.setTimeInMillis(time); //首先设置毫秒为time
        Date date = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化
        return sdf.format(date);
    }

    /**
     * 格式化时间,自动判断留给用户显示的时间信息 (1小时内：显示"x分钟前"；一天：显示"x小时前"； 昨天：显示"昨天"；
     * 其他：显示"2015/2/13"; 不是当年：显示"2013/2/13"
     */
    public static String formatDisplayTime(long time, String format) {
        String result = "";
        SLog.e("formatDisplayTime", "==time==" + time);
        try {
            Calendar calendar = Calendar.getInstance();
            if (("" + time).length() == 10) time *= 1000;
            calendar.setTimeInMillis(time); //首先设置毫秒为time
            Date transformDate = calendar.getTime();
            Date cur = new Date();
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting now as yyyy and parsing it back gives midnight on 1 January of this year;
            // doing the same with yyyy-MM-dd gives midnight today.
            Date currentYear = new Date(yearFormat.parse(yearFormat.format(cur)).getTime());
            Date currentDate = new Date(dayFormat.parse(dayFormat.format(cur)).getTime());

            // 昨天
            Date yesterday = new Date(currentDate.getTime() - 24 * 3600 * 1000);

            if (transformDate != null) {
                long duration = cur.getTime() - transformDate.getTime();
                // 不是今年
                if (transformDate.before(currentYear)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d ");
                    result = sdf.format(transformDate);
                } else if (duration < 1000 * 60) {
                    // A future time in this year has a negative duration, so it also lands here.
                    result = "刚刚";
                } else if (duration < 1000 * 60 * 60) {
                    // The division is on longs and truncates before ceil, so 150000 ms gives 2分钟前.
                    result = (int) Math.ceil(duration / (1000 * 60)) + "分钟前";
                } else if (duration < 1000 * 3600 * 24
                        && transformDate.after(currentDate)) {
                    // Hours are shown only while the time is after today's midnight; earlier times
                    // from the last 24 hours fall through to the yesterday check.
                    result = (int) Math.ceil(duration / (1000 * 3600)) + "小时前";
                } else if (transformDate.after(yesterday)
                        && transformDate.before(currentDate)) {
                    // Both bounds are strict, so a time exactly at either midnight skips this
                    // branch and is shown as a date.
                    result = "昨天";
                } else {
                    // Older times from this year are shown as yyyy/M/d.
                    result = multiSendTimeToStr(transformDate.getTime());
                }
            }
        } catch (Exception ex) {
            // If parsing fails, the error is only printed and result stays empty.
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true when time falls on the same yyyyMMdd calendar day as now.
     */
    private static boolean isNow(long time) {
        Date date_now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String dateNow = format.format(date_now);

        if (("" + time).length() == 10) time *= 1000;
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time); //首先设置毫秒为time
        Date transformDate = calendar.getTime();
        String str = format.format(transformDate);
        if (str.equals(dateNow)) {

            return true;
        } else {

            return false;
        }

    }

    /**
     * 获取当月
     *
     * @return
     */
    public static String getThisMonth() {
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        int month = 0;
        // Adding zero months leaves today's date, so this returns the current yyyy-MM.
        c.add(Calendar.MONTH, month);
        Date m = c.getTime();
        return new SimpleDateFormat("yyyy-MM").format(m);
    }

    /**
     * 获取前一个月
     *
     * @return
     */
    public static String getPreMonth() {
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        int month = -1;
        // Calendar.add carries into the year, so in January this gives the previous year with
        // month 12.
        c.add(Calendar.MONTH, month);
        Date m = c.getTime();
        return new SimpleDateFormat("yyyy-MM").format(m);
    }
}
