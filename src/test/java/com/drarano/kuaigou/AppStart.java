package com.drarano.kuaigou;

import android.app.Activity;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import phone.DeviceSetup;

/**
 * The README's start: the stand-in server, then the app launched from its manifest on Robolectric; prints what the
 * screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone.startServer();
        DeviceSetup.install();
        Activity activity = Phone.launch();
        Phone.run(2000);
        activity = Phone.follow();
        ViewPager guide = activity.findViewById(R.id.navigation_vp);
        if (guide != null && guide.isShown()) {
            // a first launch: the guide, swiped to its last page, whose start button the user presses
            System.out.println(Phone.describe(activity));
            guide.setCurrentItem(2);
            Phone.run(500);
            activity.findViewById(R.id.navigation_btn_start).performClick();
        }
        Phone.waitFor(() -> false, 3000);
        activity = Phone.follow();
        Phone.waitFor(() -> false, 2000);
        System.out.println(Phone.describe(activity));
        File png = new File("target/screen.png");
        Phone.screenshot(activity, png);
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
