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

/** Signs a user in through the app's own phone sign-in screen, reading the SMS code that the stand-in server sent. */
public final class Session {
    private Session() {
    }

    public static Activity signIn(String phone) throws Exception {
        Activity login = Phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class)
                .putExtras(new Bundle()));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        String before = smsCode(phone);
        login.findViewById(R.id.tv_code).performClick();
        String[] code = new String[1];
        Phone.waitFor(() -> (code[0] = smsCode(phone)) != null && !code[0].equals(before), 10000);
        ((EditText) login.findViewById(R.id.et_code)).setText(code[0]);
        login.findViewById(R.id.tv_login).performClick();
        PrefsStore.setUserName("");
        if (!Phone.waitFor(() -> PrefsStore.isLogin() && phone.equals(PrefsStore.getUserName()), 10000)) {
            throw new AssertionError("sign-in of " + phone + " failed");
        }
        return Phone.follow();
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
