/*
 * Drives the broadcast set-up screen through the Broadcaster helpers and checks each outcome on
 * three sides: the server's room record for anchor 1004, the shadowed camera device, and the
 * screen's views or latest toast. Each test opens LaunchLiveActivity for one account. It then
 * either fills the form and clicks start, or lets goLive run the whole start sequence.
 * Broadcaster.cleanUp runs after every test, and later tests read room 1004 afresh.
 */
package com.drarano.kuaigou.broadcast;

import android.view.View;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import phone.ShadowCameraPreviewInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Going live (createLive, getRTMP, the push, the anchor's room in the chat) and the refusals on the way. */
public class StartLiveTest extends AppTest {

    /**
     * Runs after every test, passed or failed. aTitleIsRequired expects live_status 0 on room
     * 1004, so a room a previous goLive left open must not carry over.
     */
    @After
    public void leaveRoomClosed() throws Exception {
        Broadcaster.cleanUp();
    }

    @Test
    public void startingCreatesTheRoomPushesToItsUrlAndJoinsTheChatAsAnchor() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // The assertions below expect the title 今晚上新 and two goods, so those are what goLive
        // submits.
        Broadcaster.goLive(live);

        JsonObject room = Broadcaster.room(1004);
        assertEquals(1, room.get("live_status").getAsInt());
        assertEquals("今晚上新", room.get("live_name").getAsString());
        assertEquals(2, room.getAsJsonArray("goods").size());
        ShadowCameraPreviewInterface device = Broadcaster.device();
        // The push URL is the RTMP base plus the live_id the server just assigned, so a device
        // pointed at any other room fails here.
        assertEquals("rtmp://localhost/live/" + room.get("live_id").getAsString(), device.getPushUrl());
        assertTrue("connected", device.isConnected());
        assertFalse(live.findViewById(R.id.launch_live).isShown());
        assertFalse(live.findViewById(R.id.start_live_gif).isShown());

        TextView watching = live.findViewById(R.id.live_watch_num);
        // The watcher count only appears once the chat heartbeat arrives over the network, so this
        // polls for up to 10 s instead of asserting at once. The panels below are checked only
        // after that wait.
        assertTrue("the chat's heartbeat reaches the room", Phone.waitFor(() -> watching.getText().toString().endsWith("观看"), 10000));
        assertTrue(live.findViewById(R.id.create_live_user_panel).isShown());
        assertTrue(live.findViewById(R.id.live_beauty).isShown());
        assertTrue(live.findViewById(R.id.live_camare_choose).isShown());
    }

    @Test
    public void aTitleIsRequired() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // An empty title with one valid goods item isolates the title check from the goods check.
        Broadcaster.prepare(live, "", Broadcaster.goods(1));
        live.findViewById(R.id.startLive).performClick();
        assertEquals("给您的直播加个标题吧~", ShadowToast.getTextOfLatestToast());
        // A condition that is never true makes waitFor simply let 500 ms pass. Any request the
        // click might have sent then has time to reach the server before live_status is read.
        Phone.waitFor(() -> false, 500);
        assertEquals(0, Broadcaster.room(1004).get("live_status").getAsInt());
    }

    @Test
    public void atLeastOneGoodsItemIsRequired() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // A valid title with an empty goods array isolates the goods check. The launch button
        // still showing proves the screen did not move on.
        Broadcaster.prepare(live, "今晚上新", "[]");
        live.findViewById(R.id.startLive).performClick();
        assertEquals("至少选择一个商品哦", ShadowToast.getTextOfLatestToast());
        assertTrue(live.findViewById(R.id.launch_live).isShown());
    }

    @Test
    public void aRoomStillOpenIsClosedFirstAndTheBroadcastStartsAgain() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        String goods = Broadcaster.goods(1);
        // Collects the good_no of each goods entry into liveGoodIds and opens a room directly
        // through 200011, so a room is already live before the app tries to start.
        JsonArray nos = new JsonArray();
        for (JsonElement g : new JsonParser().parse(goods).getAsJsonArray()) {
            nos.add(g.getAsJsonObject().get("good_no"));
        }
        Backend.post("200011", PrefsStore.getToken(), "{\"liveName\":\"旧直播\",\"liveGoodIds\":" + nos + "}");
        String oldLive = Broadcaster.room(1004).get("live_id").getAsString();

        Broadcaster.goLive(live);
        JsonObject room = Broadcaster.room(1004);
        assertEquals(1, room.get("live_status").getAsInt());
        // A new live_id plus the new title shows the old room was replaced, not reused.
        assertNotEquals(oldLive, room.get("live_id").getAsString());
        assertEquals("今晚上新", room.get("live_name").getAsString());
        assertTrue(Broadcaster.device().getPushUrl().endsWith("/" + room.get("live_id").getAsString()));
    }

    @Test
    public void aBannedAnchorIsToldAndStaysOnTheSetUp() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.BANNED);
        // A literal one-item goods list is enough here, since the refusal comes from the server
        // for this account.
        Broadcaster.prepare(live, "再试一次", "[{\"good_no\":\"560000000001\",\"good_type\":1}]");
        live.findViewById(R.id.startLive).performClick();
        // The refusal toast follows a server round trip, hence the poll rather than reading the
        // toast right after the click.
        assertTrue(Phone.waitFor(() -> "您已违规，无法发起直播~".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, live.findViewById(R.id.view_fragment).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.start_live_gif).getVisibility());
        assertFalse(Broadcaster.device().isPushing());
    }

    @Test
    public void aPushServerThatDoesNotAnswerShowsTheTimeoutToast() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        Broadcaster.goLive(live);
        // Pushes to an address that never answers. The timeout toast must be absent after 9000 ms
        // and present after a further 1500 ms, so the timeout falls between 9 s and 10.5 s.
        live.startPush("rtmp://push.cdn.example/live/1");
        Phone.run(9000);
        assertFalse("网络异常，推流失败".equals(ShadowToast.getTextOfLatestToast()));
        Phone.run(1500);
        assertEquals("网络异常，推流失败", ShadowToast.getTextOfLatestToast());
    }
}
