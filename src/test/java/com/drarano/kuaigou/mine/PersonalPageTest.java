/*
 * Covers a user's personal page, opened either from the follow list or directly as from a live
 * room. It checks the follow switch, the fan count, push tags, the avatar screen and the result
 * the page returns. Each test waits for the page's asynchronous load, taps the switch, and then
 * checks that the switch image, fan count, backend follow list and JPush tags all changed
 * together. The result is read from the page's shadow. Robolectric does not deliver results by
 * itself, so the first test hands the result to the follow list to trigger its reload.
 */
package com.drarano.kuaigou.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.user.activity.HeadDetailsAcitivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PersonalPageTest extends AppTest {

    /**
     * Reads the follow state from the switch's background resource: ic_following means followed.
     */
    private static boolean following(Activity page) {
        View sw = page.findViewById(R.id.iv_personal_switch);
        return Shadows.shadowOf(sw.getBackground()).getCreatedFromResId() == R.drawable.ic_following;
    }

    /**
     * The fan count is shown as plain digits and is parsed so tests can compare it before and
     * after a tap.
     */
    private static int fans(Activity page) {
        return Integer.parseInt(Phone.text(page, R.id.tv_personal_fans));
    }

    @Test
    public void unfollowingOnThePageFromTheFollowListLowersFansDropsTheTagAndReloadsTheList() throws Exception {
        Session.signIn(Api.newPhone());
        String token = PrefsStore.getToken();
        Backend.follow(token, 1003);
        // The tag is preset so that its removal after unfollowing can be seen.
        JPushInterface.addTags(RuntimeEnvironment.getApplication(), 1, Collections.singleton("1003"));
        Activity list = Screens.openMineEntry(R.id.ll_mine_follow);
        RecyclerView rows = list.findViewById(R.id.rv_follow_list);
        assertTrue(Phone.waitFor(() -> rows.getChildCount() == 1, 10000));

        // Tapping the row opens that user's personal page.
        rows.getChildAt(0).performClick();
        Activity page = Phone.follow();
        assertTrue(page instanceof PersonalActivity);
        // The page loads the follow state itself; waiting for ic_following shows that it found the
        // existing follow.
        assertTrue(Phone.waitFor(() -> following(page), 10000));
        assertEquals("零食铺子", Phone.text(page, R.id.tv_personal_nick));
        assertEquals("零食铺子的个人空间", Phone.text(page, R.id.tv_personal_desc));
        int fans = fans(page);

        page.findViewById(R.id.iv_personal_switch).performClick();
        assertTrue(Phone.waitFor(() -> !following(page), 10000));
        // Unfollowing lowers the shown fan count by exactly one.
        assertEquals(fans - 1, fans(page));
        assertFalse(PushDelivery.tags(page).contains("1003"));
        assertEquals("", Api.follows(token));

        page.findViewById(R.id.iv_personal_head).performClick();
        Activity head = Phone.follow();
        assertTrue(head instanceof HeadDetailsAcitivity);
        assertEquals("http://localhost:8360/images/avatar_1003.png", head.getIntent().getStringExtra("HeadImg"));
        head.findViewById(R.id.ll_head_layout).performClick();
        // Tapping anywhere on the avatar layout closes the avatar screen.
        assertTrue(head.isFinishing());

        // Runs pending work so the page is back in front before its back button is pressed.
        Phone.run(0);
        page.findViewById(R.id.iv_personal_back).performClick();
        assertTrue(page.isFinishing());
        ShadowActivity pageShadow = Shadows.shadowOf(page);
        // After an unfollow, the page finishes with result code 61.
        assertEquals(61, pageShadow.getResultCode());
        // Passes the page's result to the follow list by hand; the list then reloads and, with no
        // follows left, shows the empty view.
        Shadows.shadowOf(list).receiveResult(page.getIntent(), pageShadow.getResultCode(), pageShadow.getResultIntent());
        assertTrue(Phone.waitFor(() -> list.findViewById(R.id.tv_empty).isShown(), 10000));
    }

    @Test
    public void followingFromALiveRoomRaisesFansAddsTheTagAndReportsTheChange() throws Exception {
        Session.signIn(Api.newPhone());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("id", 1003).putExtra("live", true).putExtra("isStillFollow", false);
        Activity page = Phone.start(open);
        assertTrue(Phone.waitFor(() -> "零食铺子".equals(Phone.text(page, R.id.tv_personal_nick)), 10000));
        assertFalse(following(page));
        int fans = fans(page);

        page.findViewById(R.id.iv_personal_switch).performClick();
        assertTrue(Phone.waitFor(() -> following(page), 10000));
        assertEquals(fans + 1, fans(page));
        assertTrue(PushDelivery.tags(page).contains("1003"));
        assertEquals("1003", Api.follows(PrefsStore.getToken()));

        page.onBackPressed();
        // Going back returns RESULT_OK with followChange true, which reports to the caller that
        // the follow state changed.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertTrue(Shadows.shadowOf(page).getResultIntent().getBooleanExtra("followChange", false));
    }

    @Test
    public void aSignedOutUserWhoTapsFollowIsSentToSignIn() {
        // No one is signed in for this test.
        Activity page = Phone.start(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("id", 1003).putExtra("live", true));
        assertTrue(Phone.waitFor(() -> "零食铺子".equals(Phone.text(page, R.id.tv_personal_nick)), 10000));
        page.findViewById(R.id.iv_personal_switch).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in intent carries jumpType "PersonalActivity", which names the screen the user
        // was sent from.
        assertEquals("PersonalActivity", next.getStringExtra("jumpType"));
    }
}
