/*
 * Robolectric tests that drive the main screen's live tab against the test backend and compare its
 * lists with what the server returns for the same requests. The static helpers open the tab, read
 * started intents and dispatch synthetic touch gestures. SearchTest and SearchRulesTest reuse
 * liveTab and nextStarted. Each test signs in a fresh phone number and follows anchors 1001 and
 * 1005 so the third tab has rooms to list. Both follows are undone in finally, so later tests see
 * the server unchanged.
 */
package com.drarano.kuaigou.search;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.main.fragment.LiveFragment;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.Phone.row;
import static com.drarano.kuaigou.Phone.rows;
import static com.drarano.kuaigou.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LiveTabTest extends AppTest {

    /** Picks the live tab of the main screen and returns its view. */
    static View liveTab(MainActivtiy main) {
        // The click only switches tabs; Phone.run(0) runs the queued work so the fragment is
        // attached before the loop searches the manager.
        main.findViewById(R.id.main_tab_live).performClick();
        Phone.run(0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) {
                return f.getView();
            }
        }
        // Reached when no attached fragment is a LiveFragment, for instance when the click did not
        // switch tabs.
        throw new AssertionError("no live tab");
    }

    /**
     * Robolectric returns and removes the oldest intent the application started, or null when none
     * is queued, so each call consumes one launch. Tests poll it with Phone.waitFor when a launch
     * waits on a network reply.
     */
    static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger pulling the view down from its top by 500 px and letting go. */
    static void pullDown(View view) {
        // All events share the down time t. The moves run from y 60 to 510 in 50 px steps, which
        // is ten events, so the drag measures 500 px from the start at y 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 510; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 510, 0));
    }

    /** A finger put on the top of the view and moved up slowly (no fling) by the distance; returns where it is. */
    static int[] swipeUp(View view, int distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger starts 50 px right of and 20 px below the view's top-left corner in window
        // coordinates. Events go through the root view so they are routed as real touches would
        // be.
        int x = at[0] + 50, y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There is one move per 20 px, a second apart, so the drag is slow and no fling is seen; a
        // distance of 3000 gives 150 moves. A distance that is not a multiple of 20 leaves the
        // last move short of the returned point: 30 moves the finger 20 px but returns y - 30.
        for (int k = 1; k <= distance / 20; k++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + k * 1000, MotionEvent.ACTION_MOVE, x, y - k * 20, 0));
        }
        // The pointer is still down here, so callers can check the list mid-drag before passing
        // this point to lift.
        return new int[]{x, y - distance};
    }

    static void lift(View view, int[] finger) {
        long t = SystemClock.uptimeMillis();
        // The up event is stamped far past any move, so the release adds no fling. Phone.run(0)
        // then lets the scroll and paging callbacks run.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1000000, MotionEvent.ACTION_UP, finger[0], finger[1], 0));
        Phone.run(0);
    }

    /** Waits for the live tab's first load to end on the hot rooms' first page, as the server lists them. */
    static void awaitHotRooms(RecyclerView list) throws Exception {
        // Reads the first row's name from the server's first page of 10 without a token. It then
        // waits up to 10 s for the list to hold exactly 10 rows with that name first. This fails
        // if the first page differs or a second page has already been appended.
        String first = Backend.post("200121", null, "{\"curPage\":1,\"pageSize\":10}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("nick_name").getAsString();
        assertTrue(Phone.waitFor(() -> rows(list) == 10 && first.equals(text(row(list, 0), R.id.name)), 10000));
    }

    static int serverRows(String code, String token) throws Exception {
        // A page size of 200 asks for every row in one page, so the count is the full list length
        // (up to 200) that paging in the app should reach.
        return Backend.post(code, token, "{\"curPage\":1,\"pageSize\":200}").getAsJsonArray("data").size();
    }

    @Test
    public void liveTabListsPagesAndRefreshesRoomsWithTheBadgeSearchAndMessages() throws Exception {
        Session.signIn(Server.newPhone());
        String token = PrefsStore.getToken();
        // These two follows give the tab at position 2 its two rows, which the checks further down
        // count.
        Backend.follow(token, 1001);
        Backend.follow(token, 1005);
        try {
            MainActivtiy main = Phone.openApp();
            View tab = liveTab(main);
            RecyclerView list = tab.findViewById(R.id.xRecyclerView);
            TabLayout tabs = tab.findViewById(R.id.tablayout);

            // hot rooms, first page of 10, under the strip of recommended anchors
            awaitHotRooms(list);
            RecyclerView strip = tab.findViewById(R.id.headRecyle);
            int recommended = serverRows("200111", token);
            // Polled, because the strip may still be loading after the room list is done.
            assertTrue(Phone.waitFor(() -> strip.getAdapter().getItemCount() == recommended, 10000));
            assertTrue(tab.findViewById(R.id.ll_top).isShown());
            assertEquals(recommended, strip.getAdapter().getItemCount());
            // No push has reached this fresh user yet, so the unread badge must be hidden.
            assertFalse(tab.findViewById(R.id.tv_news).isShown());

            // scrolling to the end: the start button hides while the list moves, the next page is appended
            int hot = serverRows("200121", token);
            // The finger stays down after the swipe, so the list is still dragging and the main
            // activity's start button is checked while the list moves.
            int[] finger = swipeUp(list, 3000);
            assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
            assertFalse(main.iv_start.isShown());
            lift(list, finger);
            // The poll's result is not asserted here; the assertEquals below reports both counts
            // if paging stopped short.
            Phone.waitFor(() -> rows(list) == hot, 10000);
            assertEquals(hot, rows(list));
            assertTrue(main.iv_start.isShown());

            // Selecting another tab reloads the list with that tab's rows, and its first name is
            // compared with the server's first page.
            tabs.getTabAt(1).select();
            String latestFirst = Backend.post("200131", token, "{\"curPage\":1,\"pageSize\":10}").getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("nick_name").getAsString();
            assertTrue(Phone.waitFor(() -> latestFirst.equals(text(row(list, 0), R.id.name)), 10000));
            // the latest tab's end loads its own page 2, whatever page the hot tab reached
            int latest = serverRows("200131", token);
            // Paging on this tab starts from its own page 2, so the row count must end at this
            // tab's total, not the hot tab's.
            lift(list, swipeUp(list, 3000));
            assertTrue(Phone.waitFor(() -> rows(list) == latest, 10000));

            tabs.getTabAt(2).select();
            // The tab at position 2 lists the followed anchors: the live room first, then the room
            // with a replay, as the second test opens them.
            assertTrue(Phone.waitFor(() -> rows(list) == 2, 10000));
            assertEquals("小糖", text(row(list, 0), R.id.name));
            assertEquals("厨房达人", text(row(list, 1), R.id.name));

            // pull to refresh reloads the lists from the server
            Backend.unFollow(token, 1005);
            pullDown(tab.findViewById(R.id.refreshLayout));
            assertTrue(Phone.waitFor(() -> rows(list) == 1, 10000));
            assertEquals(2, tabs.getSelectedTabPosition());

            // a pushed message: the receiver stores the unread count and the badge shows it
            PushDelivery.deliver(main, "公告", "欢迎", "{\"type\":1,\"time\":\"2024-05-01 10:00:00\"}");
            Phone.run(0);
            assertTrue(tab.findViewById(R.id.tv_news).isShown());
            assertEquals("1", text(tab, R.id.tv_news));

            // Each launch is read at once instead of polled; Phone.run(0) between the clicks lets
            // the first launch settle before the second.
            tab.findViewById(R.id.search_text).performClick();
            assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
            Phone.run(0);
            tab.findViewById(R.id.iv_news).performClick();
            assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so other tests see both anchors unfollowed.
            Backend.unFollow(token, 1001);
            Backend.unFollow(token, 1005);
        }
    }

    @Test
    public void roomsAndAnchorsOfTheLiveTabOpenTheRoomTheReplayOrTheAnchorsPage() throws Exception {
        Session.signIn(Server.newPhone());
        String token = PrefsStore.getToken();
        Backend.follow(token, 1001);
        Backend.follow(token, 1005);
        try {
            MainActivtiy main = Phone.openApp();
            View tab = liveTab(main);
            RecyclerView list = tab.findViewById(R.id.xRecyclerView);
            awaitHotRooms(list);
            ((TabLayout) tab.findViewById(R.id.tablayout)).getTabAt(2).select();
            assertTrue(Phone.waitFor(() -> rows(list) == 2, 10000));

            // Each tap is preceded by Phone.forgetLastTap, and the started intent is polled
            // because the row may open its screen only after a reply. next is a one-slot array so
            // the lambda can hand the intent out.
            Phone.forgetLastTap();
            row(list, 0).performClick();
            Intent[] next = new Intent[1];
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(WatchLiveActivity.class.getName(), next[0].getComponent().getClassName());
            // The live row passes the anchor id as a string extra, while the replay row below
            // passes a whole LiveDetailsResponse.
            assertEquals("1001", next[0].getStringExtra("WatchID"));

            Phone.forgetLastTap();
            row(list, 1).performClick();
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(WatchPlayBackActivity.class.getName(), next[0].getComponent().getClassName());
            LiveDetailsResponse replay = (LiveDetailsResponse) next[0].getSerializableExtra("LiveDetailsResponse");
            assertEquals(1005, replay.getUid());
            // A non-empty replay URL shows the row chose the replay screen for a room that has
            // ended.
            assertFalse(replay.getOver_play_url().isEmpty());

            RecyclerView strip = tab.findViewById(R.id.headRecyle);
            assertTrue(Phone.waitFor(() -> strip.getAdapter().getItemCount() > 0, 10000));
            View anchor = null;
            // Scrolls one position at a time so the holder at i is laid out before it is read. The
            // loop ends only on a match, so it needs that anchor to be in the strip.
            for (int i = 0; anchor == null; i++) {
                strip.scrollToPosition(i);
                Phone.run(0);
                View item = strip.findViewHolderForAdapterPosition(i).itemView;
                if ("厨房达人".equals(text(item, R.id.tv_name))) {
                    anchor = item;
                }
            }
            // The status label stays hidden for an anchor who is not live. Tapping the picture
            // opens the personal page with the numeric id, not the room.
            assertFalse(anchor.findViewById(R.id.tv_status).isShown());
            Phone.forgetLastTap();
            anchor.findViewById(R.id.iv_image).performClick();
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(PersonalActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(1005, next[0].getIntExtra("id", 0));
        } finally {
            Backend.unFollow(token, 1001);
            Backend.unFollow(token, 1005);
        }
    }
}
