/*
 * Checks the settings screen's certification label and signing out. The first test reaches
 * settings from the main screen's mine tab and checks that signing out clears the stored session,
 * empties and stops push, and opens LoginActivity in place of the finished screens. The second
 * test keeps one SettingActivity under a controller, signs in other accounts between a pause and a
 * resume, and expects the label to follow each account's state.
 */
package com.drarano.kuaigou.account;

import android.app.Activity;
import android.content.Intent;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.SettingActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings screen: the certification state from 100071, and signing out. */
public class SettingTest extends AppTest {

    @Test
    public void settingsShowTheCertificationStateAndSignOutEndsTheSession() throws Exception {
        Session.signIn("13800000001");
        Activity main = Phone.openApp();
        tap(main.findViewById(R.id.main_tab_mine));
        // Runs the tasks posted by the tab switch before the settings icon is tapped.
        Phone.run(0);
        tap(main.findViewById(R.id.iv_mine_setting));
        Activity settings = Phone.follow();
        assertTrue(settings instanceof SettingActivity);
        assertTrue(Phone.waitFor(() -> "已认证".equals(text(settings, R.id.tv_settings_state)), 10000));

        // Signing out clears everything synchronously, so the checks below need no wait.
        tap(settings.findViewById(R.id.tv_settings_logout));
        assertFalse(PrefsStore.isLogin());
        assertEquals("", PrefsStore.getToken());
        assertNull(Account.stored());
        // The first_enter_app flag is left false, so the guide is skipped on a later launch.
        assertFalse("a later launch skips the guide", PrefsStore.getBoolean2("first_enter_app", true));
        assertEquals("", PushDelivery.alias(app()));
        assertTrue(JPushInterface.isPushStopped(app()));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(Phone.follow() instanceof LoginActivity);
    }

    @Test
    public void labelFollowsTheStateOnEveryReturnToTheScreen() throws Exception {
        Session.signIn("13900000008");
        ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class, new Intent(app(), SettingActivity.class)).setup();
        Activity settings = controller.get();
        assertTrue(Phone.waitFor(() -> "认证失败".equals(text(settings, R.id.tv_settings_state)), 10000));
        // Each pair is an account and the label its certification state should produce. The first
        // account shows "认证失败" above, and a freshly made phone has no certification at all.
        String[][] next = {{"13900000009", "审核中"}, {Account.newPhone(), "未认证"}};
        for (String[] c : next) {
            // The login flag is cleared before each sign-in. Pausing and then resuming makes the
            // screen ask for the state again and relabel.
            PrefsStore.setLogin(false);
            Session.signIn(c[0]);
            controller.pause().resume();
            assertTrue(c[0] + " shows " + text(settings, R.id.tv_settings_state),
                    Phone.waitFor(() -> c[1].equals(text(settings, R.id.tv_settings_state)), 10000));
        }
        // The controller's screen is torn down explicitly, because the test built it outside
        // Phone.
        controller.pause().stop().destroy();
    }
}
