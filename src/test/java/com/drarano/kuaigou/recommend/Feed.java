package com.drarano.kuaigou.recommend;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vondear.rxtools.s;

import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** Test helper: the app opened on its feed, the feed's pages, and the server's videos as another phone reads them. */
final class Feed {
    private static final long BASE = System.currentTimeMillis() / 100;
    private static int next;

    private Feed() {
    }

    /** A phone of this area's new-user range (1376000xxxx) not used before by this run. */
    static synchronized String newPhone() {
        return "1376000" + String.format("%04d", (BASE + next++) % 10000);
    }

    /** Launches the app (not the first time) and returns the main screen, its first tab showing the feed. */
    static MainActivtiy openApp() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Phone.launch();
        Phone.run(1600);
        return (MainActivtiy) Phone.follow();
    }

    /** The feed, the first tab of the main screen. */
    static RecommandFragment fragment(MainActivtiy main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommandFragment) {
                return (RecommandFragment) f;
            }
        }
        throw new AssertionError("no feed");
    }

    /** The feed's list of pages, once its first page of videos is in. */
    static RecyclerView list(MainActivtiy main) {
        RecyclerView list = fragment(main).getView().findViewById(R.id.recycler);
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        Phone.run(500);
        return list;
    }

    /** The page on the screen (one page per video). */
    static View page(RecyclerView list) {
        return list.getChildAt(0);
    }

    static int position(RecyclerView list) {
        return list.getChildAdapterPosition(page(list));
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static VideoView video(View page) {
        return page.findViewById(R.id.video_view);
    }

    static int state(View page) {
        return Shadows.shadowOf(video(page)).getCurrentVideoState();
    }

    static String path(View page) {
        return Shadows.shadowOf(video(page)).getVideoPath();
    }

    /** Swipes the list to a page and lets it settle. */
    static void swipeTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        Phone.run(1500);
    }

    /** The videos of 300011 for the token's user (null: signed out), one page of the given size. */
    static JsonArray videos(String token, int page, int size, String keyWord) throws Exception {
        return post("300011", token, "{\"curPage\":" + page + ",\"pageSize\":" + size + ",\"keyWord\":\"" + keyWord + "\"}")
                .getAsJsonArray("data");
    }

    static JsonObject video(String token, long id) throws Exception {
        for (com.google.gson.JsonElement v : videos(token, 1, 200, "")) {
            if (v.getAsJsonObject().get("id").getAsLong() == id) {
                return v.getAsJsonObject();
            }
        }
        throw new AssertionError("no video " + id);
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

    /** Lets the next tap through the 1 s fast-click guard that an earlier tap armed. */
    static void forgetLastTap() throws Exception {
        Field last = s.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
