package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test helper: signs a seed anchor in and opens an entry of the "Me" tab as the user does. */
final class Anchor {
    static final String XIAOTANG = "13800000001";
    static final String YICHU = "13800000004";

    private Anchor() {
    }

    /** Signs in, opens the "Me" tab of the main screen and taps the entry (tv_mine_wallet or tv_mine_rebate). */
    static Activity open(String phone, int entry) throws Exception {
        Activity top = signIn(phone);
        if (!(top instanceof MainActivtiy)) {
            top = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivtiy.class));
        }
        top.findViewById(R.id.main_tab_mine).performClick();
        Phone.run(100);
        tap(top.findViewById(entry));
        return Phone.follow();
    }

    /**
     * Session.signIn, but reaching the phone sign-in screen through LoginActivity as the app does (it needs its
     * extras); tried twice, as other tests may sign the same seed phone in at the same time (a code is used once).
     */
    static Activity signIn(String phone) throws Exception {
        clickable();
        for (int attempt = 0; attempt < 2 && !PrefsStore.isLogin(); attempt++) {
            Activity login = Phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            tap(login.findViewById(R.id.phone_login));
            Activity byPhone = Phone.follow();
            ((EditText) byPhone.findViewById(R.id.et_phone)).setText(phone);
            String before = Session.smsCode(phone);
            tap(byPhone.findViewById(R.id.tv_code));
            String[] code = new String[1];
            Phone.waitFor(() -> (code[0] = Session.smsCode(phone)) != null && !code[0].equals(before), 5000);
            ((EditText) byPhone.findViewById(R.id.et_code)).setText(code[0]);
            tap(byPhone.findViewById(R.id.tv_login));
            Phone.waitFor(PrefsStore::isLogin, 5000);
        }
        if (!PrefsStore.isLogin()) {
            throw new AssertionError("sign-in of " + phone + " failed");
        }
        return Phone.follow();
    }

    /**
     * ButterKnife's click listeners ignore clicks until a runnable posted by the last click has run; a test that ended
     * right after a click leaves that runnable dropped with the old main looper, so let clicks through again.
     */
    static void clickable() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap, then the frame after it (ButterKnife takes the next click only after that). */
    static void tap(View view) {
        view.performClick();
        Phone.run(20);
    }

    /** Types text into a field one key at a time, so the field's input filters see each key. */
    static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
    }

    /** Taps a button behind the app's fast-click guard, which counts two seconds of real time from any guarded tap. */
    static void tapGuarded(View button) {
        Phone.waitFor(() -> false, 2100);
        tap(button);
    }

    /** Asks the stand-in server directly, as the signed-in user (for what the server now holds). */
    static JsonObject api(String code, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8360/txw-interface/APP/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("code", code);
        http.setRequestProperty("token", PrefsStore.getToken());
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Rows of an XRecyclerView's own adapter (its wrapper adds a header and a footer). */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** The row view at the given position of the caller's list (position 0 of the wrapper is the header). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position + 1);
        Phone.run(50);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Scrolls to the end and lets the list come to rest, as a fling to the bottom does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Phone.run(50);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
