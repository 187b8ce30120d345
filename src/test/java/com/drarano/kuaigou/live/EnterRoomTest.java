package com.drarano.kuaigou.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 12: entering a room or a replay from the live tab's lists, and the refused rooms. */
public class EnterRoomTest extends AppTest {

    private static Activity liveTab() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Phone.launch();
        Phone.run(1600);
        Activity main = Phone.follow();
        assertTrue(main instanceof MainActivtiy);
        main.findViewById(R.id.main_tab_live).performClick();
        return main;
    }

    /** The view with this id in the list's row that shows the text, scrolling the list to it as a user would. */
    private static View item(Activity activity, int listId, int id, String text) {
        Phone.waitFor(() -> activity.findViewById(listId) != null
                && ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount() > 1, 10000);
        RecyclerView list = activity.findViewById(listId);
        View found = null;
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Phone.run(50);
            for (int row = 0; found == null && row < list.getChildCount(); row++) {
                if (shows(list.getChildAt(row), text)) {
                    found = list.getChildAt(row).findViewById(id);
                }
            }
        }
        assertNotNull(text + " not listed in " + Phone.describe(activity), found);
        Phone.waitFor(() -> false, 2100); // the lists take no second tap within 2 s
        return found;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        Phone.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void aLiveRowOpensTheRoomAndAReplayRowOpensThePlayback() {
        Activity main = liveTab();
        item(main, R.id.xRecyclerView, R.id.ll_main, "零食铺子").performClick();
        Intent room = next(main);
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1003", room.getStringExtra("WatchID"));

        item(main, R.id.xRecyclerView, R.id.ll_main, "果果穿搭").performClick();
        Intent replay = next(main);
        assertEquals(WatchPlayBackActivity.class.getName(), replay.getComponent().getClassName());
        LiveDetailsResponse details = (LiveDetailsResponse) replay.getSerializableExtra("LiveDetailsResponse");
        assertEquals(1010, details.getUid());
        assertTrue(details.getOver_play_url().endsWith(".m3u8"));
    }

    @Test
    public void theUsersOwnRoomAndABannedRoomAreRefused() throws Exception {
        Session.signIn("13800000015");
        Activity main = Phone.top();
        if (!(main instanceof MainActivtiy)) {
            main = liveTab();
        } else {
            main.findViewById(R.id.main_tab_live).performClick();
        }
        item(main, R.id.xRecyclerView, R.id.ll_main, "书香小店").performClick();
        assertTrue(Phone.waitFor(() -> "您正在直播中，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()), 10000));

        item(main, R.id.headRecyle, R.id.iv_image, "违规主播").performClick();
        assertTrue(Phone.waitFor(() -> "该主播被外星人抓走了~".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
