package com.drarano.kuaigou.recommend;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.drarano.kuaigou.ui.recommend.event.ReloadEvent;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The recommended feed (RecommandFragment, first tab of the main screen): pages of videos, playing, paging. */
public class RecommendFeedTest extends AppTest {

    private static String vpath(JsonArray videos, int i) {
        return videos.get(i).getAsJsonObject().get("vpath").getAsString();
    }

    @Test
    public void feedPlaysOneVideoAPageFetchesTheNextPagePausesWhenHiddenAndReloadsPageOne() throws Exception {
        JsonArray all = Feed.videos(null, 1, 200, "");
        MainActivtiy main = Phone.openApp();
        RecyclerView list = Feed.list(main);

        // ten videos of page 1, the first one playing
        assertEquals(10, Feed.count(list));
        View first = Feed.page(list);
        assertEquals(vpath(all, 0), Feed.path(first));
        assertEquals(ShadowVideoView.START, Feed.state(first));

        // one page per video: the next one plays, the one left stops
        Feed.swipeTo(list, 1);
        assertEquals(1, Feed.position(list));
        assertEquals(vpath(all, 1), Feed.path(Feed.page(list)));
        assertEquals(ShadowVideoView.START, Feed.state(Feed.page(list)));
        assertEquals(ShadowVideoView.STOP, Feed.state(first));

        // near the end (the last page but one) the next page is fetched and appended
        Feed.swipeTo(list, 8);
        assertTrue(Phone.waitFor(() -> Feed.count(list) == all.size(), 10000));
        Phone.run(500);
        assertEquals(8, Feed.position(list));
        assertEquals(ShadowVideoView.START, Feed.state(Feed.page(list)));

        // hiding the tab pauses the video, showing it again resumes it
        View playing = Feed.page(list);
        main.findViewById(R.id.main_tab_live).performClick();
        Phone.run(500);
        assertEquals(ShadowVideoView.PAUSE, Feed.state(playing));
        main.findViewById(R.id.main_tab_recommend).performClick();
        Phone.run(500);
        assertEquals(ShadowVideoView.START, Feed.state(playing));
        // a video the user paused with a tap stays paused when the tab comes back
        playing.performClick();
        Phone.run(500);
        assertEquals(ShadowVideoView.PAUSE, Feed.state(playing));
        main.findViewById(R.id.main_tab_live).performClick();
        main.findViewById(R.id.main_tab_recommend).performClick();
        Phone.run(500);
        assertEquals(ShadowVideoView.PAUSE, Feed.state(playing));

        // ReloadEvent: back to page 1, the first video playing
        EventBus.getDefault().post(new ReloadEvent());
        assertTrue(Phone.waitFor(() -> Feed.count(list) == 10, 10000));
        Phone.run(500);
        assertEquals(0, Feed.position(list));
        assertEquals(vpath(all, 0), Feed.path(Feed.page(list)));
        assertEquals(ShadowVideoView.START, Feed.state(Feed.page(list)));
    }

    /** A finger pulling the view down from its top by 500 px and letting go. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 510; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 510, 0));
    }

    @Test
    public void theLastPagesStillPlayAndAPullDownGoesBackToPageOne() throws Exception {
        JsonArray all = Feed.videos(null, 1, 200, "");
        MainActivtiy main = Phone.openApp();
        RecyclerView list = Feed.list(main);
        Feed.swipeTo(list, 8);
        assertTrue(Phone.waitFor(() -> Feed.count(list) == all.size(), 10000));

        // near the end again: the page after the last is empty, nothing is added, the last pages play
        int last = all.size() - 1;
        Feed.swipeTo(list, last - 1);
        assertTrue(Phone.waitFor(() -> Feed.state(Feed.page(list)) == ShadowVideoView.START, 10000));
        assertEquals(all.size(), Feed.count(list));
        assertEquals(vpath(all, last - 1), Feed.path(Feed.page(list)));
        Feed.swipeTo(list, last);
        assertEquals(vpath(all, last), Feed.path(Feed.page(list)));
        assertEquals(ShadowVideoView.START, Feed.state(Feed.page(list)));
        assertFalse(main.findViewById(R.id.tv_reload).isShown());

        // a pull down on the first page: page 1 again, its first video playing
        Feed.swipeTo(list, 0);
        pullDown(main.findViewById(R.id.refreshLayout));
        assertTrue(Phone.waitFor(() -> Feed.count(list) == 10, 10000));
        Phone.run(500);
        assertEquals(0, Feed.position(list));
        assertEquals(vpath(all, 0), Feed.path(Feed.page(list)));
        assertEquals(ShadowVideoView.START, Feed.state(Feed.page(list)));
        Feed.swipeTo(list, 8);
        assertTrue(Phone.waitFor(() -> Feed.count(list) == all.size(), 10000));
    }
}
