package com.drarano.kuaigou.recommend;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

/** Test helper: the feed on the main screen, its pages, and the server's videos as another phone reads them. */
final class Feed {
    private Feed() {
    }

    /** A phone of this area's new-user range (1376000xxxx) not used before by this run. */
    static String newPhone() {
        return Backend.newPhone("1376000");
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
        return Backend.post("300011", token, "{\"curPage\":" + page + ",\"pageSize\":" + size + ",\"keyWord\":\"" + keyWord + "\"}")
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
}
