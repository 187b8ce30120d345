package com.drarano.kuaigou.search;

import android.app.Activity;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vondear.rxtools.s;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Reads and sets up the stand-in server's state directly, as another phone would, and opens the app. */
final class Server {
    private static final long BASE = System.currentTimeMillis() / 100;
    private static int next;

    private Server() {
    }

    /** A phone of this area's new-user range (1375000xxxx) not used before by this run. */
    static synchronized String newPhone() {
        return "1375000" + String.format("%04d", (BASE + next++) % 10000);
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

    static void follow(String token, long anchor) throws Exception {
        post("100111", token, "{\"puid\":" + anchor + "}");
    }

    static void unFollow(String token, long anchor) throws Exception {
        post("100121", token, "{\"puid\":" + anchor + "}");
    }

    /** Whether the token's user follows the anchor, as the server's room details (200041) tell. */
    static boolean follows(String token, long anchor) throws Exception {
        return post("200041", token, "{\"masterID\":" + anchor + "}").getAsJsonObject("data").get("isfollow").getAsInt() == 1;
    }

    /** Opens the app as on a later launch: the splash moves on to the main screen by itself. */
    static MainActivtiy openApp() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Phone.launch();
        Phone.run(1600);
        return (MainActivtiy) Phone.follow();
    }

    /**
     * What a fresh start of the phone has, against state that lives on in static fields from earlier tests: no
     * subscribers of the screens those tests left behind (never destroyed, they would still take the events that
     * this test's screens post), and the click guards let through.
     */
    @SuppressWarnings("unchecked")
    static void freshPhone() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object old : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(old);
        }
        forgetLastTap();
    }

    /**
     * Lets the next tap through the click guards as a user's pause would: RxTool's 2 s fast-click guard, and
     * ButterKnife's, whose re-enabling post a previous test's last tap may have left in a looper that was reset.
     */
    static void forgetLastTap() throws Exception {
        Field last = s.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
