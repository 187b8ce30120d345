/*
 * Checks rules of the main screen's live tab with the helpers of LiveTabTest, each test starting
 * from a different sign-in state: signed out, a fixed account that owns a live room, a fresh phone
 * from Server.newPhone, or a tampered token. The rules show up as toasts, the next started intent,
 * the selected tab and which views are shown. The test with a follow undoes it in finally, so the
 * server's follow list is left as it was.
 */
package com.drarano.kuaigou.search;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.event.PointEvent;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.drarano.kuaigou.Phone.row;
import static com.drarano.kuaigou.Phone.rows;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.search.LiveTabTest.awaitHotRooms;
import static com.drarano.kuaigou.search.LiveTabTest.liveTab;
import static com.drarano.kuaigou.search.LiveTabTest.nextStarted;
import static com.drarano.kuaigou.search.LiveTabTest.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LiveTabRulesTest extends AppTest {

    @Test
    public void aSignedOutUserPickingTheFollowedTabIsSentToSignInAndStaysOnHot() throws Exception {
        MainActivtiy main = Phone.openApp();
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.xRecyclerView);
        awaitHotRooms(list);
        // The first hot room's name, kept to show the list is not replaced when the tab pick is
        // refused.
        String hotFirst = text(row(list, 0), R.id.name);

        TabLayout tabs = tab.findViewById(R.id.tablayout);
        // The third tab is the followed list.
        tabs.getTabAt(2).select();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The selection goes back to the first tab and the list keeps its 10 hot rooms, with the
        // same first row.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(10, rows(list));
        assertEquals(hotFirst, text(row(list, 0), R.id.name));
    }

    @Test
    public void theBadgeShowsAtMost99PlusAndHidesWhenAllIsRead() {
        // 150 unread is over 99, so the badge shows "99+" instead of the number.
        PrefsStore.setUnread(150);
        MainActivtiy main = Phone.openApp();
        View tab = liveTab(main);
        assertTrue(tab.findViewById(R.id.tv_news).isShown());
        assertEquals("99+", text(tab, R.id.tv_news));

        // the message screen, having marked all read, tells the others
        EventBus.getDefault().post(new PointEvent(0, -1));
        // Checked straight after the post, with no wait.
        assertFalse(tab.findViewById(R.id.tv_news).isShown());
    }

    @Test
    public void theUsersOwnLiveRoomIsRefused() throws Exception {
        Session.signIn("13800000001");
        MainActivtiy main = Phone.openApp();
        RecyclerView list = liveTab(main).findViewById(R.id.xRecyclerView);
        awaitHotRooms(list);
        int own = 0;
        // Finds the row of the signed-in account's own room by its shown name.
        while (!"小糖".equals(text(row(list, own), R.id.name))) {
            own++;
        }
        row(list, own).performClick();
        assertTrue(Phone.waitFor(() -> "您正在直播中，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The toast is the only result: no activity is started.
        assertNull(nextStarted());
    }

    @Test
    public void anEmptyFollowedListSaysSoAndABannedAnchorsRoomIsRefused() throws Exception {
        // A fresh phone follows no one, so the followed tab starts empty; the token is kept for
        // the cleanup in finally.
        Session.signIn(Server.newPhone());
        String token = PrefsStore.getToken();
        try {
            MainActivtiy main = Phone.openApp();
            View tab = liveTab(main);
            RecyclerView list = tab.findViewById(R.id.xRecyclerView);
            awaitHotRooms(list);
            ((TabLayout) tab.findViewById(R.id.tablayout)).getTabAt(2).select();
            assertTrue(Phone.waitFor(() -> rows(list) == 0 && tab.findViewById(R.id.tv_nodata).isShown(), 10000));

            // The follow is made on the server directly, so only the pull down below brings it
            // into the list.
            Backend.follow(token, 1006);
            pullDown(tab.findViewById(R.id.refreshLayout));
            // With one followed anchor the list has one row and the no-data view is hidden.
            assertTrue(Phone.waitFor(() -> rows(list) == 1 && !tab.findViewById(R.id.tv_nodata).isShown(), 10000));
            row(list, 0).performClick();
            assertTrue(Phone.waitFor(() -> "该主播被外星人抓走了~".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // The refused room shows a toast and starts no activity.
            assertNull(nextStarted());
        } finally {
            Backend.unFollow(token, 1006);
        }
    }

    @Test
    public void aSessionTheServerNoLongerKnowsEndsOnTheFollowedListAndLeadsToSignIn() throws Exception {
        Session.signIn(Server.newPhone());
        // Prefixing the token makes the server reject it while the app still counts as signed in.
        PrefsStore.setToken("expired-" + PrefsStore.getToken());
        MainActivtiy main = Phone.openApp();
        // Opening the live tab is enough to hit the rejection, without any tap.
        liveTab(main);
        assertTrue(Phone.waitFor(() -> "登录账号已过期".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(PrefsStore.isLogin());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one activity, LoginActivity, is started, and the main screen finishes.
        assertNull(nextStarted());
        assertTrue(main.isFinishing());
    }
}
