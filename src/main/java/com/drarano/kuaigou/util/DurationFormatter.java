/*
 * Turns a millisecond count into an hours:minutes:seconds string, with a day count in front once
 * it reaches one day.
 */
package com.drarano.kuaigou.util;

/**
 * 时长格式化
 *
 */
public class DurationFormatter {


    /**
     * @param duration 毫秒数
     * @return 00:00:00, with the days before it (1:02:00:00) from one day on
     */
    public static String formatDuration(Long duration) {
        // Despite their names, second, minute and hour hold the milliseconds in a minute, an hour
        // and a day, so each quotient below divides by the next larger unit; duration must not be
        // null, as it is unboxed.
        Integer millisecond = 1000;
        Integer second = millisecond * 60;
        Integer minute = second * 60;
        Integer hour = minute * 24;

        //转换天数
        Long dayC = duration / hour;
        //剩余小时
        Long hourC = (duration - dayC * hour) / minute;
        //剩余分钟
        Long minuteC = (duration - dayC * hour - hourC * minute) / second;
        //剩余秒数
        Long secondC = (duration - dayC * hour - hourC * minute - minuteC * second) / millisecond;
        //剩余毫秒
        Long millisecondC = duration - dayC * hour - hourC * minute - minuteC * second - secondC * millisecond;

        StringBuffer sb = new StringBuffer();
        // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second and prints 1:01:01:01;
        // days are not padded, and zero or negative parts print as 00.
        if (dayC > 0) {
            sb.append(dayC + ":");
        }

        if (hourC > 0) {
            String hs = hourC.toString();
            sb.append((hs.length() == 1 ? "0" + hs : hs) + ":");
        } else {
            sb.append("00:");
        }

        if (minuteC > 0) {
            String ms = minuteC.toString();
            sb.append((ms.length() == 1 ? "0" + ms : ms) + ":");
        } else {
            sb.append("00:");
        }

        if (secondC > 0) {
            String ss = secondC.toString();
            sb.append("" + (ss.length() == 1 ? "0" + ss : ss));
        } else {
            sb.append("00");
        }
        return sb.toString();
    }
}
