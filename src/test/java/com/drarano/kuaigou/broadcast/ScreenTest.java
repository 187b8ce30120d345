/*
 * Follows the push while the broadcast screen meets screen-off and screen-on broadcasts and trips
 * to the background. It checks that the push pauses, resumes to the same address and reconnects.
 * screen fakes the power state and its broadcast, and backgroundAndBack runs the lifecycle and
 * destroys the preview surface as a phone would. A resumed push is checked only after a wait,
 * because it comes back with a delay that the timings in comingBackToTheFrontPushesAgain pin down.
 */
package com.drarano.kuaigou.broadcast;

import android.content.Intent;
import android.view.View;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import nativeInterface.CameraSurfaceView;
import phone.ShadowCameraPreviewInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The push while the screen goes off and on, and when the app comes back to the front. */
public class ScreenTest extends AppTest {

    @After
    public void leaveRoomClosed() throws Exception {
        Broadcaster.cleanUp();
    }

    /**
     * Sets the PowerManager state before sending the broadcast, so a receiver that checks the
     * power state sees the same value. Running the looper delivers the broadcast before the caller
     * asserts.
     */
    private static void screen(boolean on) {
        Shadows.shadowOf((android.os.PowerManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.POWER_SERVICE)).turnScreenOn(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        Phone.run(0);
    }

    /** The app goes to the background (its window's surface goes away, as on a phone) and comes back. */
    private static void backgroundAndBack(LaunchLiveActivity live) {
        Broadcaster.controller().pause().stop();
        CameraSurfaceView preview = live.findViewById(R.id.cameraSurfaceview);
        // Robolectric keeps the surface through stop, so the test destroys it by hand. The push
        // must then be stopped before the app comes back.
        preview.surfaceDestroyed(preview.getHolder());
        assertFalse(Broadcaster.device().isPushing());
        Broadcaster.controller().restart().start().resume();
    }

    @Test
    public void screenOffPausesThePushAndScreenOnResumesIt() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        ShadowCameraPreviewInterface device = Broadcaster.device();
        String url = device.getPushUrl();

        screen(false);
        assertFalse("paused", device.isPushing());
        // With the screen off the preview view is hidden, not just the push paused.
        assertEquals(View.GONE, live.findViewById(R.id.cameraSurfaceview).getVisibility());

        screen(true);
        assertEquals(View.VISIBLE, live.findViewById(R.id.cameraSurfaceview).getVisibility());
        Phone.run(1500);
        assertTrue("pushing again", device.isPushing());
        assertTrue(device.isConnected());
        // The push resumes to the same address, not a new stream.
        assertEquals(url, device.getPushUrl());
    }

    @Test
    public void comingBackToTheFrontPushesAgain() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        String url = Broadcaster.device().getPushUrl();
        backgroundAndBack(live);
        // After coming back, the push has not restarted at 1.9 s but has restarted by 2.3 s.
        Phone.run(1900);
        assertFalse(Broadcaster.device().isPushing());
        Phone.run(400);
        assertTrue(Broadcaster.device().isPushing());
        assertTrue(Broadcaster.device().isConnected());
        assertEquals(url, Broadcaster.device().getPushUrl());
    }

    @Test
    public void afterTheScreenWasOffOnceComingBackToTheFrontStillPushesAgain() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        // The screen goes off and the app is stopped before the screen comes back on, interleaving
        // the two events.
        screen(false);
        Broadcaster.controller().pause().stop();
        screen(true);
        Broadcaster.controller().restart().start().resume();
        Phone.run(3000);
        assertTrue(Broadcaster.device().isPushing());

        // A later plain trip to the background must still restart the push, so the screen-off
        // episode leaves no state that blocks it.
        backgroundAndBack(live);
        Phone.run(2500);
        assertTrue("the next trip to the background pushes again", Broadcaster.device().isPushing());
    }

    @Test
    public void screenGoingOffBeforeTheBroadcastKeepsThePreview() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // Before going live the screen toggling keeps the preview shown and never starts a push.
        screen(false);
        screen(true);
        assertEquals(View.VISIBLE, live.findViewById(R.id.cameraSurfaceview).getVisibility());
        assertFalse(Broadcaster.device().isPushing());
    }
}
