/*
 * Drives the follow and fans lists reached from the "Me" tab, and checks after each switch tap
 * what the list shows, what the backend's follow list returns and which push tags are set. Each
 * test seeds its state first. A fresh account is signed in through Session, and follow relations
 * are made directly on the backend. When a test later expects a tag to be removed, it adds that
 * tag through JPushInterface. Screens.openMineEntry then opens the app and the entry, and
 * Phone.waitFor polls for up to 10000 ms for the asynchronous loads before anything is asserted.
 */
package com.drarano.kuaigou.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.user.activity.FollowActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FollowListTest extends AppTest {

    @Test
    public void unfollowingTheLastFollowRemovesItsPushTagAndShowsTheEmptyView() throws Exception {
        Session.signIn(Api.newPhone());
        String token = PrefsStore.getToken();
        // The session user follows account 1002 on the server, so the follow list loads exactly
        // one row.
        Backend.follow(token, 1002);
        // The tag for 1002 is set beforehand so that the last assertion can show that unfollowing
        // removed it.
        JPushInterface.addTags(RuntimeEnvironment.getApplication(), 1, Collections.singleton("1002"));

        Activity list = Screens.openMineEntry(R.id.ll_mine_follow);
        assertTrue(list instanceof FollowActivity);
        RecyclerView rows = list.findViewById(R.id.rv_follow_list);
        assertTrue(Phone.waitFor(() -> rows.getChildCount() == 1, 10000));
        assertTrue(Screens.shows(list, "我的关注"));
        assertEquals("阿杰数码", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_follow_nick)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.rb_follow_switch).performClick();
        // Unfollowing the only followed account must replace the list with the empty view and
        // leave no stale row.
        assertTrue(Phone.waitFor(() -> list.findViewById(R.id.tv_empty).isShown(), 10000));
        assertFalse(rows.isShown());
        // An empty string from Api.follows means the server holds no follows for this token.
        assertEquals("", Api.follows(token));
        assertFalse(PushDelivery.tags(list).contains("1002"));
    }

    @Test
    public void followingAFanBackAddsItsPushTag() throws Exception {
        // The fan account is signed in only on the backend, so the app's session stays free for
        // the user under test.
        String fanToken = Backend.signIn(Api.newPhone());
        long fan = Backend.user(fanToken).get("id").getAsLong();
        Session.signIn(Api.newPhone());
        // The fan follows the session user, which gives that user exactly one fan and no follows.
        Backend.follow(fanToken, Long.parseLong(PrefsStore.getUserId()));

        Activity list = Screens.openMineEntry(R.id.ll_mine_fans);
        RecyclerView rows = list.findViewById(R.id.rv_follow_list);
        assertTrue(Phone.waitFor(() -> rows.getChildCount() == 1, 10000));
        assertTrue(Screens.shows(list, "我的粉丝"));
        RadioButton follow = rows.getChildAt(0).findViewById(R.id.rb_follow_switch);
        // The label "关注" marks a fan who is not yet followed back; after the click it must read
        // "已关注".
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // The row's switch is looked up again inside the lambda, so each poll reads whatever view
        // the list holds at that moment.
        assertTrue(Phone.waitFor(() -> "已关注".equals(
                ((RadioButton) rows.getChildAt(0).findViewById(R.id.rb_follow_switch)).getText().toString()), 10000));
        assertEquals(String.valueOf(fan), Api.follows(PrefsStore.getToken()));
        assertTrue(PushDelivery.tags(list).contains(String.valueOf(fan)));
    }

    @Test
    public void unfollowingAFanFollowedBackKeepsTheRowReadyToFollowAgain() throws Exception {
        String fanToken = Backend.signIn(Api.newPhone());
        long fan = Backend.user(fanToken).get("id").getAsLong();
        Session.signIn(Api.newPhone());
        Backend.follow(fanToken, Long.parseLong(PrefsStore.getUserId()));
        Backend.follow(PrefsStore.getToken(), fan);
        // Follows exist in both directions and the tag is preset, so this test starts from a
        // mutual follow.
        JPushInterface.addTags(RuntimeEnvironment.getApplication(), 1, Collections.singleton(String.valueOf(fan)));

        Activity list = Screens.openMineEntry(R.id.ll_mine_fans);
        RecyclerView rows = list.findViewById(R.id.rv_follow_list);
        assertTrue(Phone.waitFor(() -> rows.getChildCount() == 1, 10000));
        RadioButton followed = rows.getChildAt(0).findViewById(R.id.rb_follow_switch);
        assertEquals("已关注", followed.getText().toString());

        followed.performClick();
        assertTrue(Phone.waitFor(() -> "关注".equals(
                ((RadioButton) rows.getChildAt(0).findViewById(R.id.rb_follow_switch)).getText().toString()), 10000));
        // Unlike the follow list, the fans list keeps the row, because the fan still follows the
        // user.
        assertEquals(1, rows.getChildCount());
        assertEquals("", Api.follows(PrefsStore.getToken()));
        assertFalse(PushDelivery.tags(list).contains(String.valueOf(fan)));
    }
}
