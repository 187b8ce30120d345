package com.drarano.kuaigou.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the account tests share: new phones, the sign-in screen, the SMS code typed in, action sheets, pictures. */
final class Account {
    private Account() {
    }

    /** A phone of this area's new-user range (1374000xxxx) not used before by this run. */
    static String newPhone() {
        return Backend.newPhone("1374000");
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The sign-in screen as a signed-out user reaches it: the main screen's mine tab. */
    static Activity openSignIn() {
        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        Activity login = Phone.follow();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static LoginResponse stored() {
        return (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
    }

    /** Taps the row of the action sheet on screen that shows the text. */
    static void tapSheet(String item) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View row = Phone.find(sheet.getWindow().getDecorView(), item);
        assertNotNull("no sheet row " + item, row);
        row.performClick();
        Phone.run(0);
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

    /**
     * Leaves the openid bound to no account, whatever earlier tests or runs did with it (the ShareSDK stand-in
     * answers one fixed openid per platform): a throwaway account takes it over (100051), then changes to another.
     */
    static void releaseOpenid(int type, String openid) throws Exception {
        String token = Backend.signIn(newPhone());
        Backend.post("100051", token, "{\"token\":\"" + openid + "\",\"type\":" + type + ",\"isTip\":0}");
        Backend.post("100051", token, "{\"token\":\"released-" + openid + "-" + System.nanoTime() + "\",\"type\":" + type + ",\"isTip\":0}");
    }
}
