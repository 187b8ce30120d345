/*
 * Follows a keyword search from the feed's search icon through SearchActivity to
 * VideoPlayActivity, checking each screen against a list rebuilt from the server's data. matching
 * filters the full first page of videos by goods names on the client, so the test requires the
 * server's search to return the same videos in the same order. Each started intent is taken from a
 * shadow and started with Phone.start, so every screen runs on the intent the previous screen
 * built.
 */
package com.drarano.kuaigou.recommend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.recommend.activity.VideoPlayActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Video search from the feed: the results of 300011 for a keyword, and the player of the results (VideoPlayActivity). */
public class VideoSearchTest extends AppTest {

    /**
     * Typed into the search box and matched against goods names.
     */
    private static final String KEYWORD = "小糖";

    /** The videos of the keyword as the server matches them (by their goods' names), in its order. */
    private static List<JsonObject> matching(String token) throws Exception {
        // Video order is kept as in the server's list, which is also the order the search results
        // are expected in.
        List<JsonObject> out = new ArrayList<>();
        // Read with the same token as the app, up to 200 videos on page 1.
        for (JsonElement e : Feed.videos(token, 1, 200, "")) {
            JsonObject v = e.getAsJsonObject();
            boolean hit = false;
            for (JsonElement g : v.getAsJsonArray("goods")) {
                // The OR keeps a hit once any goods name contains the keyword; a video with no
                // goods is never a hit.
                hit |= g.getAsJsonObject().get("good_name").getAsString().contains(KEYWORD);
            }
            if (hit) {
                out.add(v);
            }
        }
        return out;
    }

    @Test
    public void searchIconFindsVideosWhoseResultOpensThePlayerOfTheResults() throws Exception {
        Session.signIn(Feed.newPhone());
        String token = PrefsStore.getToken();
        // Computed before the app opens, so its counts are not changed by this test's likes.
        List<JsonObject> expected = matching(token);
        MainActivtiy main = Phone.openApp();
        Feed.page(Feed.list(main)).findViewById(R.id.iv_recommend_search).performClick();
        Intent searchIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search screen is told to search videos through the TYPE extra.
        assertEquals("VIDEO", searchIntent.getStringExtra("TYPE"));

        // the keyword typed: the matching videos in two columns, the keyword marked in each title
        Activity search = Phone.start(searchIntent);
        ((EditText) search.findViewById(R.id.search_text)).setText(KEYWORD);
        Phone.run(1000);
        RecyclerView results = search.findViewById(R.id.xVideoRecyclerView);
        // The adapter holds two items besides the results; since position 2 below is result 1, one
        // of them comes before the results, e.g. 5 results give 7 items.
        assertTrue(Phone.waitFor(() -> results.getAdapter().getItemCount() - 2 == expected.size(), 10000));
        Phone.run(100);
        assertTrue(results.isShown());
        assertEquals(2, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        // Adapter position 2 is the second result, expected.get(1).
        View second = results.findViewHolderForAdapterPosition(2).itemView;
        CharSequence title = ((TextView) second.findViewById(R.id.tv_vname)).getText();
        assertTrue(title.toString().contains(KEYWORD));
        // The title must carry exactly one colour span, starting where the keyword first occurs in
        // the title.
        ForegroundColorSpan[] marks = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(title.toString().indexOf(KEYWORD), ((Spanned) title).getSpanStart(marks[0]));

        // a result opens the player with the results and its position, playing it
        second.findViewById(R.id.iv_play).performClick();
        Intent playIntent = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), playIntent.getComponent().getClassName());
        // The player is given the tapped result's position among the results, 1, and the whole
        // result list as a serializable extra.
        assertEquals(1, playIntent.getIntExtra("position", -1));
        assertEquals(expected.size(), ((List<?>) playIntent.getSerializableExtra("User300011Response")).size());
        Activity play = Phone.start(playIntent);
        Phone.run(500);
        RecyclerView pages = play.findViewById(R.id.recycler);
        // The player opens on result 1 and plays its video.
        assertEquals(1, Feed.position(pages));
        assertEquals(expected.get(1).get("vpath").getAsString(), Feed.path(Feed.page(pages)));
        assertEquals(ShadowVideoView.START, Feed.state(Feed.page(pages)));

        // a swipe to the next result plays it; it is liked and unliked; its goods pop up
        Feed.swipeTo(pages, 2);
        View page = Feed.page(pages);
        JsonObject video = expected.get(2);
        assertEquals(2, Feed.position(pages));
        assertEquals(video.get("vpath").getAsString(), Feed.path(page));
        assertEquals(ShadowVideoView.START, Feed.state(page));
        TextView likes = page.findViewById(R.id.tv_recommend_dz_number);
        // The server's count from matching is what the page must show before the like.
        int before = video.get("vlike").getAsInt();
        assertEquals(String.valueOf(before), likes.getText().toString());
        Phone.forgetLastTap();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        assertTrue(Phone.waitFor(() -> likes.getText().toString().equals(String.valueOf(before + 1)), 10000));
        // flowId is read back from the server after each toggle: 1 after the like, 0 after the
        // unlike.
        assertEquals(1, Feed.video(token, video.get("id").getAsLong()).get("flowId").getAsInt());
        Phone.forgetLastTap();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        assertTrue(Phone.waitFor(() -> likes.getText().toString().equals(String.valueOf(before)), 10000));
        assertEquals(0, Feed.video(token, video.get("id").getAsLong()).get("flowId").getAsInt());

        page.findViewById(R.id.rl_number_onclick).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The pop-up header is the fixed label followed by this video's goods count.
        assertEquals("全部宝贝" + video.getAsJsonArray("goods").size(),
                ((TextView) popup.getContentView().findViewById(R.id.tv_number)).getText().toString());
        popup.dismiss();

        page.findViewById(R.id.iv_back).performClick();
        // The back button finishes the player.
        assertTrue(play.isFinishing());
    }
}
