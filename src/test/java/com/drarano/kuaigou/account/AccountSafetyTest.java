/*
 * Signs a new phone in and opens account safety from the settings screen. It checks that the phone
 * is masked and that all three third-party rows start unbound. It then binds Weibo and checks the
 * openid in the phone's stored login and on the server.
 */
package com.drarano.kuaigou.account;

import android.app.Activity;
import android.content.Intent;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.AccountSafetyActivity;
import com.drarano.kuaigou.ui.main.activity.SettingActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Account safety: the masked phone and the third-party accounts bound (100051), with the ShareSDK stand-in's Weibo
 * account ("sinaweibo-openid-0001") left unbound on the server first.
 */
public class AccountSafetyTest extends AppTest {

    @Test
    public void showsTheMaskedPhoneAndBindsAWeiboAccount() throws Exception {
        // This runs first so that the fixed openid is free before the new user binds it.
        Account.releaseOpenid(4, "sinaweibo-openid-0001");
        String phone = Account.newPhone();
        Session.signIn(phone);
        Activity settings = Phone.start(new Intent(app(), SettingActivity.class));
        tap(settings.findViewById(R.id.tv_settings_security));
        Activity safety = Phone.follow();
        assertTrue(safety instanceof AccountSafetyActivity);
        // Masking keeps the first three and the last four digits, so 13740001234 shows as
        // 137****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(safety, R.id.tv_phone));
        assertEquals("未绑定", text(safety, R.id.tv_wechat));
        assertEquals("未绑定", text(safety, R.id.tv_qq));
        assertEquals("未绑定", text(safety, R.id.tv_weibo));

        tap(safety.findViewById(R.id.rl_weibo));
        // The bind answers over the network, so the looper runs in real time until the row reads
        // bound, and the other rows must still read unbound.
        assertTrue(Phone.waitFor(() -> "已绑定".equals(text(safety, R.id.tv_weibo)), 10000));
        assertEquals("未绑定", text(safety, R.id.tv_wechat));
        assertEquals("sinaweibo-openid-0001", Account.stored().getXl_openid());
        assertEquals("sinaweibo-openid-0001", Backend.user(PrefsStore.getToken()).get("xl_openid").getAsString());
    }
}
