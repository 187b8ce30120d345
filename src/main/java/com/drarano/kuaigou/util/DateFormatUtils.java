/*
 * Formats epoch milliseconds as a Chinese relative timestamp: today gets a period-of-day word,
 * yesterday gets 昨天, other days in the same week get a weekday name, and anything else a month-day
 * or full date, each followed by HH:mm. Each helper builds a new SimpleDateFormat per call with
 * the default locale and time zone.
 */
package com.drarano.kuaigou.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1; Calendar.SUNDAY is 1, so index 0 is Sunday.
     */
    static String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 格式化时间
     */
    public static String formatRelativeTime(long current) {
        String dayFormat, yearFormat;
        String afternoon = "";

        Calendar currTime = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(current);

        //根据小时猜测上下午
        int hour = target.get(Calendar.HOUR_OF_DAY);
        // Bands: hours 0–5 凌晨, 6–11 早上, 12 中午, 13–17 下午, 18–23 晚上.
        if (hour >= 0 && hour < 6) {
            afternoon = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            afternoon = "早上";
        } else if (hour == 12) {
            afternoon = "中午";
        } else if (hour > 12 && hour < 18) {
            afternoon = "下午";
        } else if (hour >= 18) {
            afternoon = "晚上";
        }

        // The period word is literal text inside the pattern and HH stays 24-hour, so 15:30 prints
        // as "下午15:30".
        dayFormat = "M月d日" + " " + afternoon + "HH:mm";
        yearFormat = "yyyy年M月d日" + " " + afternoon + "HH:mm";

        if (currTime.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {   //同一年
            if (currTime.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {   //同一月
                // Only compared within the same month: now the 20th and target the 18th gives 2; a
                // later day gives a negative value and takes the default branch.
                int dayInterval = currTime.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH);
                switch (dayInterval) {
                    //当天
                    case 0:
                        return afternoon + formatHourMinute(current);
                    //昨天
                    case 1:
                        return "昨天 " + formatHourMinute(current);
                    //前天至一周以前
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        //不是本周的，走普通流程
                        if (!(target.get(Calendar.WEEK_OF_MONTH) == currTime.get(Calendar.WEEK_OF_MONTH) && target.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)) {
                            break;
                        }
                        return weekNames[target.get(Calendar.DAY_OF_WEEK) - 1] + formatHourMinute(current);
                    default:
                        break;
                }
            }


            return formatDate(current, dayFormat);

        } else {
            // Any other year, past or future, includes the year.
            return formatDateTime(current, yearFormat);
        }
    }

    public static String formatDate(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    public static String formatHourMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 根据传入的格式，来返回时间
     */
    public static String formatDateTime(long nowTime, String format) {
        String time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        time = simpleDateFormat.format(new Date(nowTime));
        return time;
    }
}
