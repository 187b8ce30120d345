package com.drarano.kuaigou.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the account tests share: new phones, the app opened from its launcher, the server asked directly, pictures. */
final class Account {
    private static final long BASE = System.currentTimeMillis() / 100;
    private static int next;

    private Account() {
    }

    /** A phone of this area's new-user range (1374000xxxx) not used before by this run. */
    static synchronized String newPhone() {
        return "1374000" + String.format("%04d", (BASE + next++) % 10000);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app from its launcher icon, on a later launch: the main screen. */
    static Activity openApp() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Phone.launch();
        Phone.run(1600);
        Activity main = Phone.follow();
        assertTrue(main instanceof MainActivtiy);
        return main;
    }

    /** The sign-in screen as a signed-out user reaches it: the main screen's mine tab. */
    static Activity openSignIn() {
        Activity main = openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        Activity login = Phone.follow();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** Fills in the phone, asks for the SMS code and types the code the server sent (phone and bind screens). */
    static void enterPhoneAndCode(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        String before = Session.smsCode(phone);
        click(screen.findViewById(R.id.tv_code));
        String[] code = new String[1];
        assertTrue(Phone.waitFor(() -> (code[0] = Session.smsCode(phone)) != null && !code[0].equals(before), 10000));
        ((EditText) screen.findViewById(R.id.et_code)).setText(code[0]);
    }

    /** A tap, after the main looper has run what is due (ButterKnife lets one tap through per looper turn). */
    static void click(View view) {
        Phone.run(0);
        assertTrue(view.performClick());
    }

    static LoginResponse stored() {
        return (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of the action sheet on screen that shows the text. */
    static void tapSheet(String item) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View row = find(sheet.getWindow().getDecorView(), item);
        assertNotNull("no sheet row " + item, row);
        row.performClick();
        Phone.run(0);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A real small picture, written where the Uri points (as the camera writes it). */
    static void writePicture(Uri uri) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Answers the activity's last request for a result with what the started screen (run here) hands back. */
    static void answerWithStartedScreen(Activity from) {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(asked);
        Shadows.shadowOf(app()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(asked.intent), asked.intent).setup().get();
        Shadows.shadowOf(from).receiveResult(asked.intent, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject post(String code, String token, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8360/txw-interface/APP/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("code", code);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs a phone in on the server as another phone would, and returns its token. */
    static String serverSignIn(String phone) throws Exception {
        post("100021", null, "{\"phone\":\"" + phone + "\"}");
        return post("100011", null, "{\"uname\":\"" + phone + "\",\"ucode\":\"" + Session.smsCode(phone) + "\",\"loginType\":1}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** What the server holds of the token's user (100091). */
    static JsonObject user(String token) throws Exception {
        return post("100091", token, "{}").getAsJsonObject("data");
    }

    /**
     * Leaves the openid bound to no account, whatever earlier tests or runs did with it (the ShareSDK stand-in
     * answers one fixed openid per platform): a throwaway account takes it over (100051), then changes to another.
     */
    static void releaseOpenid(int type, String openid) throws Exception {
        String token = serverSignIn(newPhone());
        post("100051", token, "{\"token\":\"" + openid + "\",\"type\":" + type + ",\"isTip\":0}");
        post("100051", token, "{\"token\":\"released-" + openid + "-" + System.nanoTime() + "\",\"type\":" + type + ",\"isTip\":0}");
    }
}
