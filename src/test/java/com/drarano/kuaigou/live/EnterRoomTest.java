package com.drarano.kuaigou.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

    /** The view with this id whose item shows the text (a row of a list, once it is loaded). */
    private static View item(Activity activity, int id, String text) {
        View[] found = new View[1];
        Phone.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), id, text, null)) != null, 10000);
        assertNotNull(text + " not listed in " + Phone.describe(activity), found[0]);
        return found[0];
    }

    private static View find(View view, int id, String text, View row) {
        if (view.getId() == id) {
            row = view;
        }
        if (row != null && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), id, text, view.getId() == id ? view : row);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        Phone.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void aLiveRowOpensTheRoomAndAReplayRowOpensThePlayback() {
        Activity main = liveTab();
        item(main, R.id.ll_main, "老王茶叶").performClick();
        Intent room = next(main);
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1011", room.getStringExtra("WatchID"));

        Phone.waitFor(() -> false, 2100); // the list takes no second tap within 2 s
        item(main, R.id.ll_main, "衣橱日记").performClick();
        Intent replay = next(main);
        assertEquals(WatchPlayBackActivity.class.getName(), replay.getComponent().getClassName());
        LiveDetailsResponse details = (LiveDetailsResponse) replay.getSerializableExtra("LiveDetailsResponse");
        assertEquals(1004, details.getUid());
        assertTrue(details.getOver_play_url().endsWith(".m3u8"));
    }

    @Test
    public void theUsersOwnRoomAndABannedRoomAreRefused() throws Exception {
        Session.signIn("13800000001");
        Activity main = Phone.top();
        if (!(main instanceof MainActivtiy)) {
            main = liveTab();
        } else {
            main.findViewById(R.id.main_tab_live).performClick();
        }
        item(main, R.id.ll_main, "小糖").performClick();
        assertTrue(Phone.waitFor(() -> "您正在直播中，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()), 10000));

        item(main, R.id.iv_image, "违规主播").performClick();
        assertTrue(Phone.waitFor(() -> "该主播被外星人抓走了~".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
