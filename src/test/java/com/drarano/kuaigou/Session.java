package com.drarano.kuaigou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.drarano.kuaigou.ui.main.activity.LoginPhoneActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** Signs a user in through the app's own phone sign-in screen, reading the SMS code that the stand-in server sent. */
public final class Session {
    private Session() {
    }

    public static Activity signIn(String phone) throws Exception {
        Activity login = Phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class)
                .putExtras(new Bundle()));
        enterPhoneAndCode(login, phone);
        login.findViewById(R.id.tv_login).performClick();
        PrefsStore.setUserName("");
        if (!Phone.waitFor(() -> PrefsStore.isLogin() && phone.equals(PrefsStore.getUserName()), 10000)) {
            throw new AssertionError("sign-in of " + phone + " failed");
        }
        return Phone.follow();
    }

    /** Fills in the phone, asks for the SMS code and types the code the server sent (phone and bind screens). */
    public static void enterPhoneAndCode(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        String before = smsCode(phone);
        Phone.tap(screen.findViewById(R.id.tv_code));
        String[] code = new String[1];
        assertTrue(Phone.waitFor(() -> (code[0] = smsCode(phone)) != null && !code[0].equals(before), 10000));
        ((EditText) screen.findViewById(R.id.et_code)).setText(code[0]);
    }

    /** The last SMS code that the stand-in server sent to the phone, or null. */
    public static String smsCode(String phone) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8360/sms/last?phone=" + phone).openConnection();
            if (http.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = http.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                return body.isEmpty() ? null : body;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
