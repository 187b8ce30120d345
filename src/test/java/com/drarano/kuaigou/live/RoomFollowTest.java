/*
 * Drives the live and replay screens through follow flows and a room ending, and checks each
 * outcome both on screen and against the server. Rooms are opened with WatchLiveTest.watch or with
 * the replay helper here, which builds its bundle from the server's room details, and timing rests
 * on Phone.run and Phone.waitFor. Tests that follow an anchor sign in a fresh phone and undo the
 * follow in finally. The room-ending test sets anchor to null once the room is closed, so its
 * finally block closes the room only if the test stopped before that. The list helpers find an
 * anchor's row by its nick text.
 */
package com.drarano.kuaigou.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.fragment.LiveFragment;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.Phone.rows;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.live.WatchLiveTest.playing;
import static com.drarano.kuaigou.live.WatchLiveTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Following the anchor from the timed prompt and from the anchor's page, and the live list refreshed by an ended room. */
public class RoomFollowTest extends AppTest {

    @Test
    public void theTimedPromptAsksAViewerToFollowAndFollows() throws Exception {
        Session.signIn(Room.newPhone());
        String token = PrefsStore.getToken();
        try {
            Activity room = watch(1013);
            assertTrue(Phone.waitFor(() -> playing(room), 10000));
            View prompt = room.findViewById(R.id.dialog_follow_layout);
            // The prompt must still be hidden after 50000 ms of play and shown after a further
            // 10000, so it appears between 50 s and 60 s into the room.
            Phone.run(50000);
            assertFalse(prompt.isShown());
            Phone.run(10000);
            assertTrue(prompt.isShown());
            assertEquals("健身教练阿K", text(room, R.id.dialog_live_nick));
            // The prompt's count is compared with the server's fscount, fetched without a token.
            assertEquals(Room.details(null, 1013).get("fscount").getAsString(), text(room, R.id.dialog_live_ike));

            room.findViewById(R.id.dialog_live_follow).performClick();
            assertTrue(Phone.waitFor(() -> !prompt.isShown(), 10000));
            assertFalse(room.findViewById(R.id.add_follow).isShown());
            // The follow is checked on the server with the viewer's token, and the anchor's id
            // must now be among the push tags.
            assertEquals(1, Room.details(token, 1013).get("isfollow").getAsInt());
            assertTrue(PushDelivery.tags(room).contains("1013"));
        } finally {
            // Undoing the follow in finally leaves the anchor unfollowed for later runs, whether
            // or not an assertion failed.
            Backend.unFollow(token, 1013);
        }
    }

    @Test
    public void aFollowMadeElsewhereIsTakenAsFollowedAndNoPromptComes() throws Exception {
        Session.signIn(Room.newPhone());
        String token = PrefsStore.getToken();
        try {
            Activity room = watch(1015);
            assertTrue(Phone.waitFor(() -> playing(room), 10000));
            Backend.follow(token, 1015); // on another phone: the server answers this one "已关注"
            room.findViewById(R.id.add_follow).performClick();
            assertTrue(Phone.waitFor(() -> !room.findViewById(R.id.add_follow).isShown(), 10000));
            // 65000 ms passes the 60 s point by which the prompt showed in the test above, so its
            // absence here means it was skipped and not merely not yet due.
            Phone.run(65000);
            assertFalse(room.findViewById(R.id.dialog_follow_layout).isShown());
        } finally {
            Backend.unFollow(token, 1015);
        }
    }

    @Test
    public void aRoomFoundEndedRefreshesTheLiveTabList() throws Exception {
        String anchor = Room.openRoom("13800000014");
        try {
            MainActivtiy main = Phone.openApp();
            RecyclerView list = liveList(main);
            // Waits until the list has loaded and shows the anchor's room as live before the row
            // is tapped.
            assertTrue(Phone.waitFor(() -> "直播中".equals(status(list, "花花家居")), 10000));
            Phone.forgetLastTap();
            rowOf(list, "花花家居").performClick();
            // A one-element array carries the intent out of the lambda, which can only read
            // effectively final locals.
            Intent[] next = new Intent[1];
            assertTrue(Phone.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null, 10000));
            // Robolectric records the start instead of launching it, so the room screen is created
            // later with Phone.start, and this leaves a window in which the room can end first.
            assertEquals(WatchLiveActivity.class.getName(), next[0].getComponent().getClassName());

            Backend.post("200031", anchor, "{}"); // the anchor ends the room before the viewer is in
            // Cleared right after the room is ended, so the finally block does not end it a second
            // time.
            anchor = null;
            Phone.run(100);
            // Ending the room alone does not change the list: 100 ms later it still says live, so
            // the change checked below comes from the room screen.
            assertEquals("直播中", status(list, "花花家居"));
            Activity room = Phone.start(next[0]);
            // The close panel shows because the room is found ended when the screen loads.
            assertTrue(Phone.waitFor(() -> room.findViewById(R.id.close_layout).isShown(), 10000));
            // the list is loaded again: the room is no longer among the live ones (a replay, or on a later page)
            assertTrue(Phone.waitFor(() -> !"直播中".equals(status(list, "花花家居")), 10000));
        } finally {
            if (anchor != null) {
                Backend.post("200031", anchor, "{}");
            }
        }
    }

    @Test
    public void aFollowOnTheAnchorsPageComesBackToTheReplay() throws Exception {
        Session.signIn(Room.newPhone());
        String token = PrefsStore.getToken();
        try {
            // The replay screen gets room details fetched with the viewer's token, so add_follow
            // is shown for an anchor not yet followed.
            Activity replay = replay(token, 1010);
            assertTrue(replay.findViewById(R.id.add_follow).isShown());
            Phone.tap(replay.findViewById(R.id.live_headImg));
            // The head tap asks for a result, and the intent carries the anchor's id under "id".
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(replay).getNextStartedActivityForResult();
            assertEquals(PersonalActivity.class.getName(), asked.intent.getComponent().getClassName());
            assertEquals(1010, asked.intent.getIntExtra("id", 0));

            Activity page = Phone.start(asked.intent);
            String fans = Room.details(null, 1010).get("fscount").getAsString();
            // Waits until the page shows the server's fan count; the switch tap must then change
            // it and set isfollow to 1 on the server.
            assertTrue(Phone.waitFor(() -> fans.equals(text(page, R.id.tv_personal_fans)), 10000));
            Phone.tap(page.findViewById(R.id.iv_personal_switch));
            assertTrue(Phone.waitFor(() -> !fans.equals(text(page, R.id.tv_personal_fans)), 10000));
            assertEquals(1, Room.details(token, 1010).get("isfollow").getAsInt());
            Phone.tap(page.findViewById(R.id.iv_personal_back));
            assertTrue(page.isFinishing());

            ShadowActivity result = Shadows.shadowOf(page);
            // The page's result code and intent are handed to the replay with receiveResult, and
            // add_follow hiding shows that the replay acted on them.
            Shadows.shadowOf(replay).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
            assertFalse(replay.findViewById(R.id.add_follow).isShown());
            Phone.run(65000); // the follow prompt's time comes, and it stays away
            assertFalse(replay.findViewById(R.id.dialog_follow_layout).isShown());
        } finally {
            Backend.unFollow(token, 1010);
        }
    }

    /** The replay screen opened as the lists open it, with the room details the user gets. */
    private static Activity replay(String token, long anchor) throws Exception {
        // This is the same bundle as WatchPlayBackTest.replay, but started through Phone.start
        // rather than a controller; Gson turns the JSON details into the Serializable response
        // that the screen reads under the "LiveDetailsResponse" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveDetailsResponse",
                new Gson().fromJson(Room.details(token, anchor), LiveDetailsResponse.class));
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), WatchPlayBackActivity.class).putExtras(bundle));
    }

    /** The room list of the main screen's live tab, picked as a finger does. */
    private static RecyclerView liveList(MainActivtiy main) {
        main.findViewById(R.id.main_tab_live).performClick();
        // Runs what is pending after the tab click before the fragments are searched.
        Phone.run(0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) {
                // Returns the first LiveFragment's list; if there is none at all, the result is an
                // AssertionError rather than a null.
                return f.getView().findViewById(R.id.xRecyclerView);
            }
        }
        throw new AssertionError("no live tab");
    }

    /** The row of the anchor's room in the list, or null. */
    private static View rowOf(RecyclerView list, String nick) {
        // Scans the rows from the top and returns the first whose name matches, so two rooms of
        // one anchor yield the upper row.
        for (int i = 0; i < rows(list); i++) {
            View row = Phone.row(list, i);
            if (nick.equals(text(row, R.id.name))) {
                return row;
            }
        }
        return null;
    }

    /** What the anchor's row says of its room (直播中 or 回放), or null when the list has no row of it. */
    private static String status(RecyclerView list, String nick) {
        View row = rowOf(list, nick);
        // A null from rowOf passes through, which lets waitFor keep polling until the row appears.
        return row == null ? null : text(row, R.id.tv_status);
    }
}
