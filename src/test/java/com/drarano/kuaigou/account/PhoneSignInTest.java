/*
 * Drives the phone-and-SMS-code sign-in screen and checks what a finished or refused sign-in
 * leaves behind: the stored prefs, AppConfig.token, the push alias and tags, and which screens
 * finish or start. Screens are reached by taps and picked up with Phone.follow. Server replies
 * arrive in the background, so each outcome is awaited with Phone.waitFor and a 10-second limit.
 * One test registers the instance on the default EventBus so that onEvent can gather
 * RecommendLoginEvent posts into events, and stopListening unregisters it after every test.
 */
package com.drarano.kuaigou.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.LoginPhoneActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import com.drarano.kuaigou.ui.recommend.event.RecommendLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing in by phone number and SMS code (LoginPhoneActivity, 100021 and 100011). */
public class PhoneSignInTest extends AppTest {

    /**
     * Runs after every test, including those that never registered, so the default bus never keeps
     * this instance and cannot deliver a later test's events into it.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void phoneSignInStoresTheSessionSetsThePushAliasAndOpensTheMainScreen() {
        // When nobody is signed in, the mine tab opens LoginActivity, and its phone_login button
        // opens LoginPhoneActivity. Each Phone.follow returns the screen that the preceding tap
        // started.
        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        Activity login = Phone.follow();
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.phone_login).performClick();
        Activity byPhone = Phone.follow();
        assertTrue(byPhone instanceof LoginPhoneActivity);

        Session.enterPhoneAndCode(byPhone, "13900000007");
        // The toast shows that the code request was answered. At that point the code button is
        // disabled and its label ends in the countdown suffix.
        assertTrue(Phone.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(byPhone.findViewById(R.id.tv_code).isEnabled());
        assertTrue(text(byPhone, R.id.tv_code).endsWith("S后再次获取"));

        Phone.tap(byPhone.findViewById(R.id.tv_login));
        // isLogin turns true only after the sign-in reply has been handled, so the reads below see
        // the stored session. The token in prefs and the one in AppConfig must be the same string.
        assertTrue(Phone.waitFor(PrefsStore::isLogin, 10000));
        assertEquals("13900000007", PrefsStore.getUserName());
        assertEquals("1007", PrefsStore.getUserId());
        assertEquals(PrefsStore.getToken(), AppConfig.token);
        assertEquals("小明", Account.stored().getNick_name());
        // The push alias is the phone number. This account is not certified, so it gets no
        // "master" tag, unlike certifiedAnchorGetsTheMasterPushTag.
        assertEquals("13900000007", PushDelivery.alias(app()));
        assertFalse(JPushInterface.isPushStopped(app()));
        assertFalse("not certified: no master tag", PushDelivery.tags(app()).contains("master"));

        // All three earlier screens finish and a fresh MainActivtiy is started, leaving a single
        // main screen.
        assertTrue(byPhone.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(Phone.follow() instanceof MainActivtiy);
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() {
        // Started directly with an empty extras Bundle, so the screen has no jumpType.
        Activity byPhone = Phone.start(new Intent(app(), LoginPhoneActivity.class).putExtras(new android.os.Bundle()));
        String phone = Account.newPhone();
        Session.enterPhoneAndCode(byPhone, phone);
        EditText code = byPhone.findViewById(R.id.et_code);
        // Appending "9" makes the code one digit longer than the one Session entered, so the
        // server refuses it.
        code.setText(code.getText() + "9");
        Phone.tap(byPhone.findViewById(R.id.tv_login));

        assertTrue(Phone.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(PrefsStore.isLogin());
        assertFalse(byPhone.isFinishing());
        // Nothing is started, so the user stays on the sign-in screen.
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void codeButtonCountsDownSixtySecondsAndAWrongNumberSendsNothing() {
        Activity byPhone = Phone.start(new Intent(app(), LoginPhoneActivity.class).putExtras(new android.os.Bundle()));
        ((EditText) byPhone.findViewById(R.id.et_phone)).setText("1234567");
        byPhone.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(byPhone, R.id.tv_code));

        String phone = Account.newPhone();
        Session.enterPhoneAndCode(byPhone, phone);
        // Phone.run advances the clock. After 30 of the 60 seconds the label reads "30S后再次获取".
        // After another 30 seconds the idle label returns and the button is enabled again.
        Phone.run(30000);
        assertEquals("30S后再次获取", text(byPhone, R.id.tv_code));
        Phone.run(30000);
        assertEquals("获取验证码", text(byPhone, R.id.tv_code));
        assertTrue(byPhone.findViewById(R.id.tv_code).isEnabled());
    }

    @Test
    public void certifiedAnchorGetsTheMasterPushTag() throws Exception {
        // This account shows as "已认证" in SettingTest, and signing it in adds the "master" push
        // tag.
        Session.signIn("13800000001");
        assertTrue(PushDelivery.tags(app()).contains("master"));
    }

    @Test
    public void signInAskedForByAnotherScreenPostsItsEventInsteadOfOpeningTheMainScreen() {
        // Registered before sign-in so that the post is caught. stopListening removes the
        // registration afterwards.
        EventBus.getDefault().register(this);
        // The jumpType given to LoginActivity is passed on to LoginPhoneActivity's intent, as the
        // next assertion checks.
        Activity login = Phone.start(new Intent(app(), LoginActivity.class).putExtra("jumpType", "SearchActivity"));
        login.findViewById(R.id.phone_login).performClick();
        Activity byPhone = Phone.follow();
        assertEquals("SearchActivity", byPhone.getIntent().getStringExtra("jumpType"));
        Session.enterPhoneAndCode(byPhone, "13900000007");
        Phone.tap(byPhone.findViewById(R.id.tv_login));

        assertTrue(Phone.waitFor(PrefsStore::isLogin, 10000));
        assertTrue(byPhone.isFinishing());
        assertTrue(login.isFinishing());
        // With a jumpType, no main screen is started. Instead, exactly one RecommendLoginEvent is
        // posted.
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
        assertEquals(1, events.size());
    }

    /**
     * Holds each event delivered while registered. JUnit makes a new instance for each test, so
     * the list starts empty in every test.
     */
    private final java.util.List<Object> events = new java.util.ArrayList<>();

    @Subscribe
    public void onEvent(RecommendLoginEvent event) {
        events.add(event);
    }
}
