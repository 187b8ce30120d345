/*
 * Static wrappers around android.util.Log that emit only while the private ISTEST flag is true; it
 * defaults to false and no method here changes it. all() also splits long text into numbered
 * chunks.
 */
package com.seldenex.pangu.player.utils;

import android.util.Log;

public class MNLogUtil {

    private static boolean ISTEST;

    public static void v(String tag,String msg){
        if(ISTEST)
            Log.v(tag,msg);
    }

    public static void d(String tag,String msg){
        if(ISTEST)
            Log.d(tag,msg);
    }

    public static void i(String tag,String msg){
        if(ISTEST)
            Log.i(tag,msg);
    }

    public static void w(String tag,String msg){
        if(ISTEST)
            Log.w(tag,msg);
    }

    public static void e(String tag,String msg){
        if(ISTEST)
            Log.e(tag,msg);
    }

    public static void e(String tag, String msg, Exception e) {
        if(ISTEST)
            Log.e(tag,msg,e);
    }


    public static void e(String tag, String msg, Throwable e) {
        if(ISTEST)
            Log.e(tag,msg,e);
    }

    private static int LOG_MAXLENGTH = 2000;

    /**
     * Logs msg in 2000-character pieces at error level, appending the loop index to the tag; e.g.
     * 4500 characters give tag0 [0,2000), tag1 [2000,4000), tag2 [4000,4500). At most 100 pieces
     * are logged, so text past 200000 characters is dropped.
     */
    public static void all(String tag, String msg) {// 信息太长,分段打印
        if (!ISTEST) {
            return;
        }
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.e(tag + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(tag + i, msg.substring(start, strLength));
                break;
            }
        }
    }
}
