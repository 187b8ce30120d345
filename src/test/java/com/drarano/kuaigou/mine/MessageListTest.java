/*
 * Checks what a tap on a row of one category's list does. A live reminder opens the anchor's live
 * room or replay, or is refused with a toast. A certification message either runs a permission
 * chain that ends in LaunchLiveActivity, or rechecks the certification state and opens the
 * matching screen. Messages are pushed first, then openCategory opens the centre, taps the
 * category title and follows into SysActivity. Started activities are read from the Robolectric
 * shadow's queue: getNextStartedActivity removes one intent at a time, while
 * peekNextStartedActivity only looks, so it can be polled while waiting.
 */
package com.drarano.kuaigou.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationEditActivity;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.SysActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The lists of one category (SysActivity): live reminders and certification messages. */
public class MessageListTest extends AppTest {

    /**
     * Type 3 with status "1", as opposed to status "2" in MessageCentreTest.REFUSED.
     */
    static final String PASSED = "{\"type\":3,\"status\":\"1\",\"time\":\"2024-05-03 10:00:00\"}";

    /** The message centre, then the category with this title. */
    private static Activity openCategory(String title) {
        Activity centre = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        Phone.tap(Phone.find(centre.findViewById(R.id.rv_msg_list), title));
        Activity list = Phone.follow();
        assertTrue(list instanceof SysActivity);
        return list;
    }

    /** Whether the activity was asked to start the screen (other starts, like the permission dialog, are skipped). */
    private static boolean started(ShadowActivity shadow, Class<?> screen) {
        Intent next;
        // Drains the queue until it is empty or the screen is found, so any intents before the
        // match are dropped.
        while ((next = shadow.getNextStartedActivity()) != null) {
            // Intents with no component, such as permission requests sent by action, are skipped
            // instead of failing on null.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void tapRow(Activity list, String text) {
        // Lets pending looper work finish so the list shows the pushed rows before one is searched
        // for.
        Phone.run(0);
        Phone.tap(Phone.find(list.findViewById(R.id.rv_msg_list), text));
    }

    @Test
    public void aLiveReminderOpensTheLiveRoomOrTheReplay() throws Exception {
        Session.signIn(Api.newPhone());
        Screens.push("开播提醒", "零食铺子开播了", MessageCentreTest.reminder(1003));
        Screens.push("开播提醒", "厨房达人开播了", MessageCentreTest.reminder(1005));
        Activity list = openCategory("开播提醒");
        ShadowActivity shadow = Shadows.shadowOf(list);

        tapRow(list, "零食铺子开播了");
        // The room is looked up asynchronously, so the test polls the queue before it takes the
        // intent.
        assertTrue(Phone.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000));
        Intent live = shadow.getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), live.getComponent().getClassName());
        // The anchor id from the reminder's userId is passed on as a string extra.
        assertEquals("1003", live.getStringExtra("WatchID"));

        tapRow(list, "厨房达人开播了");
        assertTrue(Phone.waitFor(() -> shadow.peekNextStartedActivity() != null, 10000));
        // For 1005 a replay screen opens instead, and it carries the serialized live details.
        Intent replay = shadow.getNextStartedActivity();
        assertEquals(WatchPlayBackActivity.class.getName(), replay.getComponent().getClassName());
        LiveDetailsResponse details = (LiveDetailsResponse) replay.getExtras().getSerializable("LiveDetailsResponse");
        // A non-empty replay address shows that the details arrived with a playable recording.
        assertTrue(details.getOver_play_url().length() > 0);
    }

    @Test
    public void theUsersOwnRoomAndABannedRoomAreRefused() throws Exception {
        // This account is the anchor of room 1015, so its own reminder must be refused.
        Session.signIn("13800000015");
        Screens.push("开播提醒", "书香小店开播了", MessageCentreTest.reminder(1015));
        Screens.push("开播提醒", "违规主播开播了", MessageCentreTest.reminder(1006));
        Activity list = openCategory("开播提醒");

        tapRow(list, "书香小店开播了");
        assertTrue(Phone.waitFor(() -> "您已在直播，请勿重复进入".equals(Phone.toast()), 10000));
        tapRow(list, "违规主播开播了");
        assertTrue(Phone.waitFor(() -> "该主播已被封禁".equals(Phone.toast()), 10000));
        // Neither refusal may start any screen.
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aPassedCertificationAsksForCameraStorageAndAudioThenOpensLaunchLive() throws Exception {
        Session.signIn(Api.newPhone());
        Screens.push("认证结果", "认证已通过", PASSED);
        Activity list = openCategory("实名认证");
        ShadowActivity shadow = Shadows.shadowOf(list);

        tapRow(list, "认证已通过");
        // Screens.allow checks that the last requested permission is the one given, so the three
        // calls also fix the order: camera, storage, audio.
        Screens.allow(list, Manifest.permission.CAMERA);
        Screens.allow(list, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.allow(list, Manifest.permission.RECORD_AUDIO);
        // The queue is searched past the permission requests, because they sit in the same queue.
        assertTrue(started(shadow, LaunchLiveActivity.class));
    }

    @Test
    public void aRefusedCertificationRechecksTheStateAndOpensTheMatchingScreen() throws Exception {
        // never submitted (sub_status 3): the status screen
        Session.signIn(Api.newPhone());
        Screens.push("认证结果", "认证未通过", MessageCentreTest.REFUSED);
        Activity list = openCategory("实名认证");
        tapRow(list, "认证未通过");
        assertTrue(Phone.waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null, 10000));
        Intent status = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), status.getComponent().getClassName());
        // The status screen is opened with type 3, which matches the account's sub_status.
        assertEquals(3, status.getIntExtra("type", -1));

        // refused before (sub_status 2): the form again, with the reason
        PrefsStore.clearAll(); // signed out
        // Another account, one whose earlier submission was refused, so the same message leads to
        // the form.
        Session.signIn("13900000008");
        Screens.push("认证结果", "认证未通过", MessageCentreTest.REFUSED);
        Activity again = openCategory("实名认证");
        tapRow(again, "认证未通过");
        assertTrue(Phone.waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null, 10000));
        // Phone.follow turns the started intent into the form activity so that its views can be
        // read.
        Activity form = Phone.follow();
        assertTrue(form instanceof CertificationEditActivity);
        // The form shows the server's refusal reason in its tips line.
        assertEquals("原因 ：身份证照片不清晰，请重新上传", Phone.text(form, R.id.tv_cert_tips));
    }
}
