/*
 * Drives the splash screen launched from the manifest. On a first launch it shows a three-page
 * guide and moves on only through the guide's start button. On a later launch a timer moves it on
 * to the main screen. Back pressed before that timer fires leaves nothing started. Each test reads
 * the started activities through the splash's shadow or through Phone.follow.
 */
package com.drarano.kuaigou;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.SplashActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideWhoseStartButtonOpensTheMainScreen() {
        Activity splash = Phone.launch();
        assertTrue(splash instanceof SplashActivity);
        ViewPager guide = splash.findViewById(R.id.navigation_vp);
        assertTrue(guide.isShown());
        assertEquals(3, guide.getAdapter().getCount());
        // Three seconds of looper time is well past the later-launch delay, so a jump driven by
        // the timer would show up here.
        Phone.run(3000);
        assertNull("no jump while the guide shows", org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());

        // Page index 2 is the last of the three pages, the one that carries the start button.
        guide.setCurrentItem(2);
        Phone.run(500);
        splash.findViewById(R.id.navigation_btn_start).performClick();
        Activity main = Phone.follow();
        assertTrue(main instanceof MainActivtiy);
        assertTrue(splash.isFinishing());
        assertFalse(PrefsStore.getBoolean2("first_enter_app", true));
        assertTrue(main.findViewById(R.id.main_bottom).isShown());
    }

    @Test
    public void laterLaunchOpensTheMainScreenAfterOneAndAHalfSeconds() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Activity splash = Phone.launch();
        assertFalse(splash.findViewById(R.id.rl_guide).isShown());
        // After 1400 ms nothing has started, and after 200 ms more (1600 in all) the main screen
        // has, so the delay lies between those two marks.
        Phone.run(1400);
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
        Phone.run(200);
        assertTrue(Phone.follow() instanceof MainActivtiy);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOfALaterLaunchOpensNoMainScreen() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Activity splash = Phone.launch();
        Phone.run(500);
        splash.onBackPressed();
        Phone.closeAll(); // the system destroys the finished splash
        // 500 ms plus 1500 ms runs past the 1600 ms mark at which a later launch opens the main
        // screen.
        Phone.run(1500);
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
