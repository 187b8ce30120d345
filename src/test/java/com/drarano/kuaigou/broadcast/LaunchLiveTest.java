/*
 * Opens the broadcast screen by the routes the app uses: the start button of the main screen, and
 * a certification message in the system message list. It also checks the camera preview, the
 * beauty toggle and the camera switch, through the push library's shadow and the static
 * CameraPreviewInterface instance. Each test that reaches the screen either closes it through the
 * set-up panel or leaves it to Broadcaster.cleanUp.
 */
package com.drarano.kuaigou.broadcast;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.user.activity.SysActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.service.PushDelivery;
import nativeInterface.CameraPreviewInterface;
import phone.ShadowCameraPreviewInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The broadcast screen opened as the app opens it, its camera preview, beauty toggle and camera switch. */
public class LaunchLiveTest extends AppTest {

    @After
    public void leaveRoomClosed() throws Exception {
        Broadcaster.cleanUp();
    }

    /** The preview runs: pusher built, camera opened and previewing on the surface view's Surface. */
    private static void assertPreviewing() {
        // The shadow belongs to the current CameraPreviewInterface instance, so this must run
        // while the screen holds a live pusher.
        ShadowCameraPreviewInterface device = Broadcaster.device();
        assertTrue(device.isInstanceCreated());
        assertNotNull("the camera is capturing", device.getCapturer());
        assertNotNull("the preview has a surface", device.getSurface());
        assertTrue(CameraPreviewInterface.getInstance().isPreviewing);
    }

    /** Closing the set-up panel stops the camera and the pusher and leaves the screen. */
    private static void close(Activity live) {
        // Closing must both finish the screen and stop previewing. Otherwise the camera would stay
        // open for the next test.
        live.findViewById(R.id.launch_live_close).performClick();
        assertTrue(live.isFinishing());
        assertFalse(CameraPreviewInterface.getInstance().isPreviewing);
    }

    @Test
    public void startButtonOfTheMainScreenOpensTheCameraPreviewForASignedInAnchor() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        Activity main = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivtiy.class));
        main.findViewById(R.id.iv_start).performClick();
        // Starts whatever activity the main screen asked for, so the instanceof check below proves
        // which screen the tap opened.
        Activity live = Phone.follow();
        assertTrue(live instanceof LaunchLiveActivity);
        Phone.run(100);
        assertPreviewing();
        close(live);
    }

    @Test
    public void certificationPassedMessageOpensTheBroadcastScreen() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        // Feeds a push message through the app's push receiver so the system message list has an
        // entry. Its payload type 3 matches the type extra SysActivity is opened with below.
        PushDelivery.deliver(RuntimeEnvironment.getApplication(), "实名认证", "您的实名认证已通过",
                "{\"type\":3,\"status\":\"1\",\"time\":\"2024-05-01 10:00:00\"}");
        // Granted up front so the broadcast screen does not stop to ask for the camera, storage or
        // microphone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity messages = Phone.start(new Intent(RuntimeEnvironment.getApplication(), SysActivity.class).putExtra("type", 3));
        RecyclerView list = messages.findViewById(R.id.rv_msg_list);
        Phone.run(100);
        // The first message is the certification notice just delivered; tapping it must lead to
        // the broadcast screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity live = Phone.follow();
        assertTrue(live instanceof LaunchLiveActivity);
        Phone.run(100);
        assertPreviewing();
        close(live);
    }

    @Test
    public void beautyButtonTogglesTheBeautyLevel() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // Beauty starts at level 0, and each tap flips between 0 and 1, so two taps return to 0.
        assertEquals(0, Broadcaster.device().getAppearanceLevel());
        live.findViewById(R.id.launch_live_beauty).performClick();
        assertEquals(1, Broadcaster.device().getAppearanceLevel());
        live.findViewById(R.id.launch_live_beauty).performClick();
        assertEquals(0, Broadcaster.device().getAppearanceLevel());
    }

    @Test
    public void cameraButtonSwitchesToTheFrontCameraAndBack() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // The preview opens on the back camera. The device reports camera position 0 for back and
        // 1 for front.
        assertTrue(CameraPreviewInterface.getInstance().isBackCamera());
        live.findViewById(R.id.launch_live_camera).performClick();
        Phone.run(100);
        assertFalse(CameraPreviewInterface.getInstance().isBackCamera());
        assertEquals(1, Broadcaster.device().getCameraPos());
        // The switch reopens the preview on the new camera rather than leaving it stopped.
        assertTrue("previewing from the front camera", CameraPreviewInterface.getInstance().isPreviewing);
        live.findViewById(R.id.launch_live_camera).performClick();
        Phone.run(100);
        assertTrue(CameraPreviewInterface.getInstance().isBackCamera());
        assertEquals(0, Broadcaster.device().getCameraPos());
    }
}
