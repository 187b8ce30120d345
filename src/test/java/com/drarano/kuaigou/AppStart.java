package com.drarano.kuaigou;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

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
        Activity activity = Phone.launch();
        for (int i = 0; i < 4; i++) {
            Phone.waitFor(() -> false, 500);
            Phone.run(1000);
            activity = Phone.follow();
        }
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
