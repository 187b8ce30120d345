// Stand-in for RxTools (com.vondear.rxtools, RxTimeTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** RxTimeTool: current time and date parsing. */
public class r {

    /** getCurTimeMills() */
    public static long a() {
        return System.currentTimeMillis();
    }

    /** string2Date(time) in the format "yyyy-MM-dd HH:mm:ss"; null when it does not parse. */
    public static Date a(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
