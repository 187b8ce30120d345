/*
 * Returns the shorter screen side in pixels, read once from App's display metrics and cached; 0
 * means not yet read, and App.onCreate must have run first.
 */
package com.drarano.kuaigou.util;

import android.util.DisplayMetrics;

import com.drarano.kuaigou.app.App;

public class ScreenSizeUtils {

    private static int minSize;

    /**
     * 获取屏幕短边的长度
     */
    public static int getMinSize() {
        if (minSize == 0) {
            DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            minSize = height > width ? width : height;
        }
        return minSize;
    }
}
