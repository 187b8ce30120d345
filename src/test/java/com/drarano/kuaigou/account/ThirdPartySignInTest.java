/*
 * Covers sign-in through a third-party platform from LoginActivity. An unbound openid leads to
 * BindPhoneActivity, which carries the platform's profile in its extras. Binding a phone there
 * with an SMS code signs the user in and stores the openid on the server, and later taps sign
 * straight in. A phone already tied to another account of the platform first raises a dialog and
 * then a confirmation popup. Each test calls Account.releaseOpenid with the platform's type
 * number, the same number as LOGINTYPE (3 for wx, 2 for qq).
 */
package com.drarano.kuaigou.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.ui.main.activity.BindPhoneActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in with WeChat or QQ through the ShareSDK stand-in, whose account has a fixed openid per platform
 * ("wechat-openid-0001", "qq-openid-0001"): each test first leaves its platform's openid unbound on the server.
 */
public class ThirdPartySignInTest extends AppTest {

    /**
     * The platform's answer arrives in the background, so the test waits until a start is queued
     * before following it.
     */
    private static Activity waitForStarted() {
        assertTrue(Phone.waitFor(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null, 10000));
        return Phone.follow();
    }

    @Test
    public void newWechatAccountBindsAPhoneAndIsSignedInFromThenOn() throws Exception {
        Account.releaseOpenid(3, "wechat-openid-0001");
        Activity main = Phone.openApp();
        tap(main.findViewById(R.id.main_tab_mine));
        Activity login = Phone.follow();
        tap(login.findViewById(R.id.wx_login));

        Activity bind = waitForStarted();
        assertTrue(bind instanceof BindPhoneActivity);
        Bundle extras = bind.getIntent().getExtras();
        assertEquals("http://localhost:8360/avatar/wechat.png", extras.getString("HEADIMG"));
        assertEquals("Wechat用户", extras.getString("NICKNAME"));
        // LOGINTYPE is 3 for the wx platform. The bind screen reuses the phone layout, with its
        // own title and a "完成" button.
        assertEquals(3, extras.getInt("LOGINTYPE"));
        assertEquals("绑定手机号", text(bind, R.id.tv_title));
        assertEquals("完成", text(bind, R.id.tv_login));

        String phone = Account.newPhone();
        Session.enterPhoneAndCode(bind, phone);
        tap(bind.findViewById(R.id.tv_login));
        assertTrue(Phone.waitFor(PrefsStore::isLogin, 10000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, PrefsStore.getUserName());
        assertEquals(phone, PushDelivery.alias(app()));
        JsonObject held = Backend.user(PrefsStore.getToken());
        assertEquals("wechat-openid-0001", held.get("wx_openid").getAsString());
        assertEquals("Wechat用户", held.get("nick_name").getAsString());
        assertEquals("http://localhost:8360/avatar/wechat.png", held.get("head_img").getAsString());
        // The bound account opens a new MainActivtiy, and both the login screen and the old main
        // screen finish.
        Activity home = Phone.follow();
        assertTrue(home instanceof MainActivtiy);
        assertTrue("no sign-in screen left under the main screen", login.isFinishing());
        assertTrue("one main screen", main.isFinishing());

        // from now on WeChat signs this account straight in
        PrefsStore.clearAll();
        Activity again = Phone.start(new Intent(app(), LoginActivity.class));
        tap(again.findViewById(R.id.wx_login));
        assertTrue(Phone.waitFor(PrefsStore::isLogin, 10000));
        assertEquals(phone, PrefsStore.getUserName());
        assertTrue(again.isFinishing());
        assertTrue(Phone.follow() instanceof MainActivtiy);
        assertTrue("one main screen", home.isFinishing());
    }

    @Test
    public void phoneBoundToAnotherQqAccountAsksToChangeAccountAndBindsOnConfirming() throws Exception {
        Account.releaseOpenid(2, "qq-openid-0001");
        String phone = Account.newPhone();
        String token = Backend.signIn(phone);
        // Request 100051 ties a different qq token to this phone's account (type 2, isTip 1), so
        // binding the phone to this qq openid conflicts.
        Backend.post("100051", token, "{\"token\":\"qq-of-" + phone + "\",\"type\":2,\"isTip\":1}");

        Activity login = Phone.start(new Intent(app(), LoginActivity.class));
        tap(login.findViewById(R.id.qq_login));
        Activity bind = waitForStarted();
        assertEquals(2, bind.getIntent().getIntExtra("LOGINTYPE", 0));
        Session.enterPhoneAndCode(bind, phone);
        tap(bind.findViewById(R.id.tv_login));

        // The dialog names the platform, and nobody is signed in yet.
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ") != null);
        assertFalse(PrefsStore.isLogin());
        Account.tapSheet("更换账号");
        PopupWindow pop = Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The phone is masked as its first 3 digits, four stars and its last 4: 13912345678
        // becomes 139****5678.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        assertEquals("手机号" + masked + "已绑定其他账号，是否继续绑定？",
                ((TextView) pop.getContentView().findViewById(R.id.tv_pop_name)).getText().toString());

        // Confirming binds the phone. The record reached through the first token now holds this qq
        // openid.
        pop.getContentView().findViewById(R.id.tv_pop_sure).performClick();
        assertTrue(Phone.waitFor(PrefsStore::isLogin, 10000));
        assertFalse(pop.isShowing());
        assertEquals(phone, PrefsStore.getUserName());
        assertEquals("qq-openid-0001", Backend.user(token).get("qq_openid").getAsString());
        assertTrue(Phone.follow() instanceof MainActivtiy);
    }

    @Test
    public void bindingWithAWrongCodeShowsTheServersMessageAndStays() {
        AppConfig.token = "wx-of-" + Account.newPhone();   // the platform's openid, as LoginActivity leaves it
        // These are the extras the bind screen gets from LoginActivity, here with an empty head
        // image.
        Bundle extras = new Bundle();
        extras.putString("HEADIMG", "");
        extras.putString("NICKNAME", "微信用户");
        extras.putInt("LOGINTYPE", 3);
        Activity bind = Phone.start(new Intent(app(), BindPhoneActivity.class).putExtras(extras));
        Session.enterPhoneAndCode(bind, Account.newPhone());
        EditText code = bind.findViewById(R.id.et_code);
        // The extra "9" makes the code wrong, so the server's refusal is shown and the screen
        // stays.
        code.setText(code.getText() + "9");
        tap(bind.findViewById(R.id.tv_login));

        assertTrue(Phone.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(PrefsStore.isLogin());
        assertFalse(bind.isFinishing());
    }
}
