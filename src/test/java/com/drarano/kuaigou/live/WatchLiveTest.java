/*
 * Watches a live room through WatchLiveActivity, opened the way the lists open it, with a string
 * WatchID extra holding the anchor's id. The static helpers watch, shows and playing are shared
 * with the other live tests, and tap adds the wait that goods taps need. The tests drive a room
 * Member, a peer in the room chat, to send and await messages by command number, and they compare
 * screen text with the server's room details. Playback is read from the ShadowPlayerView state of
 * the playerview.
 */
package com.drarano.kuaigou.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;

import cn.jpush.android.service.PushDelivery;
import phone.ShadowPlayerView;

import static com.drarano.kuaigou.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watching a live room from the Intent the lists send (WatchID). */
public class WatchLiveTest extends AppTest {

    static Activity watch(long anchor) {
        // The id is passed as a String, so callers give the anchor's number and this converts it.
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class)
                .putExtra("WatchID", String.valueOf(anchor)));
    }

    static boolean shows(Activity activity, String text) {
        // Matches anywhere in Phone.describe's dump of the screen, for text whose view is not
        // looked up by id, such as a chat line.
        return Phone.describe(activity).contains(text);
    }

    static boolean playing(Activity activity) {
        ShadowPlayerView player = Shadow.extract(activity.findViewById(R.id.playerview));
        return player.getState() == ShadowPlayerView.PLAYING;
    }

    @Test
    public void aViewerWatchesTheStreamAndTakesPartInTheRoomChat() throws Exception {
        Session.signIn(Room.newPhone());
        String nick = ((LoginResponse) PrefsStore.loadObject(LoginResponse.class)).getNick_name();
        Activity room = watch(1013);
        // Waits for both playback and the viewer count, whose text ends with a fixed suffix once
        // it is loaded; the describe dump, the player state and the URL go into the failure
        // message.
        boolean ok = Phone.waitFor(() -> playing(room) && text(room, R.id.live_watch_num).endsWith("观看"), 10000);
        ShadowPlayerView p0 = Shadow.extract(room.findViewById(R.id.playerview));
        assertTrue(Phone.describe(room) + p0.getState() + p0.getUrl(), ok);
        ShadowPlayerView player = Shadow.extract(room.findViewById(R.id.playerview));
        // The player must be fed the server's moblie_play_url for the room.
        assertEquals(Room.details(null, 1013).get("moblie_play_url").getAsString(), player.getUrl());
        assertEquals("健身教练阿K", text(room, R.id.live_compere_name));

        Room.Member other = new Room.Member(1013, "0", "102", "路人甲");
        other.await(1001);
        // The welcome line is the joining member's nick followed by a fixed suffix.
        assertTrue(Phone.waitFor(() -> "路人甲进房准备剁手了".equals(text(room, R.id.live_welcome)), 10000));
        Phone.run(8000); // the next heartbeat
        // The expected count is the server's viewerNum with the same suffix, read after the
        // heartbeat.
        String viewers = Room.details(null, 1013).get("viewerNum").getAsInt() + "观看";
        assertTrue(Phone.waitFor(() -> viewers.equals(text(room, R.id.live_watch_num)), 10000));

        room.findViewById(R.id.watch_live_chat).performClick();
        assertTrue(room.findViewById(R.id.cancel_EditText).isShown());
        ((EditText) room.findViewById(R.id.live_chat_edit)).setText("这件多少钱");
        room.findViewById(R.id.live_input).performClick();
        // The member receives the chat as a 1004 message whose data.msgbody is the text and whose
        // nickName is the sender's.
        JSONObject chat = other.await(1004);
        assertEquals("这件多少钱", chat.getJSONObject("data").getString("msgbody"));
        assertEquals(nick, chat.getString("nickName"));
        // The chat line shows the nick, two spaces, then the text.
        assertTrue(Phone.waitFor(() -> shows(room, nick + "  这件多少钱"), 10000));

        // An array counts the hearts because the anonymous listener can only change state it
        // reaches through a final local.
        int[] hearts = new int[1];
        ((ViewGroup) room.findViewById(R.id.heart_bubble_view)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                hearts[0]++;
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        room.findViewById(R.id.watch_like).performClick();
        // The local like adds its heart at once, before any message round trip.
        assertEquals(1, hearts[0]);
        other.await(6001);
        // The member waits for the 6001 message that follows the like, then sends one of its own,
        // which must add the second heart.
        other.send(Room.Member.cmd(6001));
        assertTrue(Phone.waitFor(() -> hearts[0] == 2, 10000));

        room.onBackPressed();
        assertTrue(room.isFinishing());
        // Leaving sends a 1002 message with the viewer's nick to the member.
        assertEquals(nick, other.await(1002).getString("nickName"));
        other.leave();
    }

    @Test
    public void theStreamPausesWhileTheAppIsInTheBackground() {
        // Built with a controller instead of watch, so the test can step the lifecycle itself.
        ActivityController<WatchLiveActivity> controller = Robolectric.buildActivity(WatchLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class).putExtra("WatchID", "1013")).setup();
        Activity room = controller.get();
        assertTrue(Phone.waitFor(() -> playing(room), 10000));
        // Stopping must pause the stream, and restarting must bring it back to playing within 500
        // ms.
        controller.pause().stop();
        assertFalse(playing(room));
        controller.restart().start().resume();
        Phone.run(500);
        assertTrue(playing(room));
        room.onBackPressed();
        controller.pause().stop().destroy();
    }

    @Test
    public void followingTheAnchorAddsItsPushTag() throws Exception {
        Session.signIn(Room.newPhone());
        String token = ((LoginResponse) PrefsStore.loadObject(LoginResponse.class)).getToken();
        Activity room = watch(1015);
        // The null check keeps the poll from failing before the view holding add_follow is in
        // place.
        assertTrue(Phone.waitFor(() -> room.findViewById(R.id.add_follow) != null && playing(room), 10000));
        room.findViewById(R.id.add_follow).performClick();
        assertTrue(Phone.waitFor(() -> !room.findViewById(R.id.add_follow).isShown(), 10000));
        assertEquals(1, Room.details(token, 1015).get("isfollow").getAsInt());
        // Following adds the anchor's id as a push tag, on top of the server's isfollow of 1.
        assertTrue(PushDelivery.tags(room).contains("1015"));
    }

    @Test
    public void aSignedOutViewerIsSentToSignInAndTheFollowCompletesOnReturn() throws Exception {
        String phone = Room.newPhone();
        JsonObject profile = new JsonObject();
        profile.addProperty("headImg", "http://localhost:8360/images/avatar_1007.png");
        // The account is created and given a head image through the backend only, so the app
        // itself stays signed out.
        String token = Backend.signIn(phone);
        Backend.post("100031", token, profile.toString());

        Activity room = watch(1011);
        assertTrue(Phone.waitFor(() -> room.findViewById(R.id.add_follow) != null && playing(room), 10000));
        room.findViewById(R.id.add_follow).performClick();
        assertTrue(Phone.waitFor(() -> {
            // peek leaves the intent in place, so the poll can look at it repeatedly without using
            // it up.
            Intent next = Shadows.shadowOf(room).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        }, 10000));
        // The room sets the watch_login flag to true by the time the sign-in screen is started.
        assertTrue(PrefsStore.getBoolean2("watch_login", false));

        Session.signIn(phone);
        // Signing in completes the pending follow without a second tap, and the room stays open.
        assertTrue(Phone.waitFor(() -> !room.findViewById(R.id.add_follow).isShown(), 10000));
        assertEquals(1, Room.details(token, 1011).get("isfollow").getAsInt());
        assertTrue(PushDelivery.tags(room).contains("1011"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void theEndPanelShowsWhenTheAnchorEndsTheRoom() throws Exception {
        // The returned string is what the end call below is posted with.
        String anchor = Room.openRoom("13800000014");
        try {
            Activity room = watch(1014);
            assertTrue(Phone.waitFor(() -> playing(room) && text(room, R.id.live_watch_num).endsWith("观看"), 10000));
            Backend.post("200031", anchor, "{}");
            anchor = null;
            assertTrue(Phone.waitFor(() -> room.findViewById(R.id.close_layout).isShown(), 10000));
            assertEquals("花花家居", text(room, R.id.close_nick));
            // The totals are read after the end, so they are the ended room's figures.
            JsonObject ended = Room.details(null, 1014);
            assertEquals(ended.get("totalViewers").getAsString(), text(room, R.id.close_person));
            assertEquals(ended.get("vlike").getAsString(), text(room, R.id.close_like));
            assertTrue("the anchor can be followed from the panel", room.findViewById(R.id.close_add_follow).isShown());
            assertFalse(playing(room));
        } finally {
            if (anchor != null) {
                Backend.post("200031", anchor, "{}");
            }
        }
    }

    @Test
    public void aGoodsTapOpensTheGoodsPageOrTaobaoFromTheCarouselAndTheList() throws Exception {
        JsonArray goods = Room.details(null, 1013).getAsJsonArray("goods");
        Activity room = watch(1013);
        assertTrue(Phone.waitFor(() -> playing(room), 10000));
        JsonObject shown = goods.get(1).getAsJsonObject(); // the carousel starts at the second one
        // The second goods has good_type 3, and its tap opens WebActivity with its good_url.
        assertEquals(3, shown.get("good_type").getAsInt());
        assertEquals(shown.get("good_name").getAsString(), text(room, R.id.live_show_goods_name));
        tap(room.findViewById(R.id.live_goods_show));
        Intent web = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(shown.get("good_url").getAsString(), web.getStringExtra("url"));

        // After 6000 ms the carousel has moved on to the third goods, whose tap opens its
        // good_coupon_url through AlibcTrade instead.
        Phone.run(6000);
        shown = goods.get(2).getAsJsonObject();
        assertEquals(shown.get("good_name").getAsString(), text(room, R.id.live_show_goods_name));
        tap(room.findViewById(R.id.live_goods_show));
        assertEquals(shown.get("good_coupon_url").getAsString(), AlibcTrade.getLastUrl());

        room.findViewById(R.id.live_goods_table).performClick();
        // The goods list is a PopupWindow, found as the latest one Robolectric has recorded.
        PopupWindow list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(list.isShowing());
        Phone.run(100);
        assertEquals("全部宝贝3", ((TextView) list.getContentView().findViewById(R.id.tv_number)).getText().toString());
        RecyclerView rows = list.getContentView().findViewById(R.id.watch_RecyclerView);
        // The first row's buy button opens the first goods' coupon URL, so it follows list order
        // and not carousel order.
        rows.getChildAt(0).findViewById(R.id.to_buy).performClick();
        assertEquals(goods.get(0).getAsJsonObject().get("good_coupon_url").getAsString(), AlibcTrade.getLastUrl());
    }

    /** Goods taps are taken at most once in 2 s (real time). */
    static void tap(View view) {
        // The predicate is never true, so waitFor spends its full 2100 ms, 100 ms past the 2 s
        // limit, before the click.
        Phone.waitFor(() -> false, 2100);
        view.performClick();
    }
}
