/*
 * Ends a running broadcast in two ways and checks what is left afterward. The first is the back
 * key and its confirmation dialog. The second is the chat server putting the anchor out when the
 * same account joins the room from another client. Each path checks the summary panel, the push
 * library's shadow and the room's live_status on the server. A second socket, held in other, plays
 * the other client and is disconnected before Broadcaster.cleanUp closes the room.
 */
package com.drarano.kuaigou.broadcast;

import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.vondear.rxtools.view.dialog.d_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.socket.client.IO;
import io.socket.client.Socket;
import nativeInterface.CameraPreviewInterface;
import phone.ShadowCameraPreviewInterface;

import static com.drarano.kuaigou.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ending the broadcast and its summary, from the back key and from the chat. */
public class EndLiveTest extends AppTest {

    /**
     * Set only by the chat test; it stays null for the others.
     */
    private Socket other;

    @After
    public void leaveRoomClosed() throws Exception {
        if (other != null) {
            other.disconnect();
        }
        Broadcaster.cleanUp();
    }

    /**
     * While live, the back key asks a question instead of leaving. The helper asserts that the
     * dialog shows with its message and returns it so each test can answer it.
     */
    private static d_2 backWhileLive(LaunchLiveActivity live) {
        live.onBackPressed();
        d_2 dialog = (d_2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否结束当前直播", dialog.b().getText().toString());
        return dialog;
    }

    @Test
    public void confirmingTheEndStopsCameraAndPushAndShowsTheSummary() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        ShadowCameraPreviewInterface device = Broadcaster.device();

        backWhileLive(live).c().performClick(); // the button the dialog's confirm is wired to
        assertFalse("push stopped", device.isPushing());
        // The pusher is released as well as stopped, so the shadow reports no instance.
        assertFalse("pusher released", device.isInstanceCreated());
        assertFalse("camera closed", CameraPreviewInterface.getInstance().isPreviewing);
        assertTrue(Phone.waitFor(() -> live.findViewById(R.id.close_live_layout).isShown(), 10000));
        assertTrue(text(live, R.id.close_live_time).matches("00:00:\\d\\d"));
        assertEquals("0", text(live, R.id.close_live_watch_numAll));
        // The room reads 0 after a confirmed end, where the dismissal test below still reads 1
        // while broadcasting.
        assertEquals(0, Broadcaster.room(1004).get("live_status").getAsInt());

        // the app goes to the background and comes back: the ended live is not pushed again
        Broadcaster.controller().pause().stop();
        // A trip to the background and back. The 2.5 s run is long enough for any delayed re-push
        // to start.
        Broadcaster.controller().restart().start().resume();
        Phone.run(2500);
        // The instance may already be gone once the pusher is released, hence the null check
        // before asking the shadow.
        assertTrue(CameraPreviewInterface.getInstance() == null || !Broadcaster.device().isPushing());

        live.findViewById(R.id.close_live_back).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void dismissingTheQuestionKeepsBroadcasting() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        d_2 dialog = backWhileLive(live);
        dialog.d().performClick();
        assertFalse(dialog.isShowing());
        assertFalse(live.isFinishing());
        assertTrue(Broadcaster.device().isPushing());
        // Dismissing the question sends nothing to the server; the room is still live.
        assertEquals(1, Broadcaster.room(1004).get("live_status").getAsInt());
        live.onBackPressed();
        assertTrue("asked again", ((d_2) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void aRoomClosedFromTheChatBuildsItsSummaryFromTheHeartbeat() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        ShadowCameraPreviewInterface device = Broadcaster.device();
        TextView watching = live.findViewById(R.id.live_watch_num);
        // a viewer comes in; the anchor's next heartbeat counts them
        other = IO.socket("http://localhost:8361", new IO.Options() {{
            forceNew = true;
            transports = new String[]{"websocket"};
        }});
        other.connect();
        assertTrue(Phone.waitFor(other::connected, 10000));
        // Joins as a viewer with user type 101, so the anchor's next heartbeat should count one
        // watcher.
        other.emit("join", new JSONObject().put("roomID", "1004").put("user_id", "1007").put("user_type", "101").put("nickName", "小明"));
        Phone.run(8000); // the anchor's next heartbeat
        assertTrue(Phone.waitFor(() -> "1观看".equals(watching.getText().toString()), 10000));

        // the same account enters the room elsewhere: the chat puts this phone out of the room
        other.emit("join", new JSONObject().put("roomID", "1004").put("user_id", "1004").put("user_type", "100").put("nickName", "衣橱日记"));
        assertTrue(Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("您的账号已经在其他设备登录"), 10000));
        // The summary panel appears a little after the toast.
        Phone.run(2100);
        assertTrue(live.findViewById(R.id.close_live_layout).isShown());
        assertTrue(text(live, R.id.close_live_time).matches("00:00:\\d\\d"));
        assertEquals("the heartbeat's total viewers", "1", text(live, R.id.close_live_watch_numAll));
        // This path ends locally only: no close request goes out, so the server still holds the
        // room as live.
        assertEquals("no close request was sent", 1, Broadcaster.room(1004).get("live_status").getAsInt());
        assertFalse("push stopped", device.isPushing());
        assertFalse("camera closed", device.isInstanceCreated());
    }
}
