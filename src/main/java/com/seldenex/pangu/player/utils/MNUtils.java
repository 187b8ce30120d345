package com.seldenex.pangu.player.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

public class MNUtils {

    /**
     * Rounds to the nearest pixel, so 25dp at density 2 gives 50.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Distance between the first two pointers of a multi-touch event.
     */
    public static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Maps a tap on the surface to a square focus area in camera coordinates, where the surface
     * spans -1000..1000 on both axes. The base side is 300, scaled by coefficient, and the square
     * is kept inside the range.
     */
    public static Rect calculateTapArea(float x, float y, float coefficient, int surfaceWidth, int surfaceHeight) {
        float focusAreaSize = 300;
        int areaSize = (int) (focusAreaSize * coefficient);
        int centerX = (int) (x / surfaceWidth * 2000 - 1000);
        int centerY = (int) (y / surfaceHeight * 2000 - 1000);

        int left = clamp(centerX - areaSize / 2, -1000, 1000 - areaSize);
        int top = clamp(centerY - areaSize / 2, -1000, 1000 - areaSize);

        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
