/*
 * Robolectric tests of the search screen, plus helpers shared by the other search tests.
 * openSearch starts the screen directly, and search types a keyword and waits past the one-second
 * debounce. page and results find the pager's visible page (0 rooms, 1 anchors) and its list.
 * storedHistory and tags read the saved history and the tag layouts so the two can be compared.
 * The tests cover the debounce, keyword highlighting, where rows lead, hot tags, and how history
 * is stored, trimmed and cleared. They also cover following from the results, with server follows
 * restored in finally.
 */
package com.drarano.kuaigou.search;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.bean.HisTagBean;
import com.drarano.kuaigou.model.db.greendao.DaoMaster;
import com.drarano.kuaigou.model.db.greendao.dbaccess.DaoManager;
import com.drarano.kuaigou.model.db.greendao.dbaccess.DbOpenHelper;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.Phone.row;
import static com.drarano.kuaigou.Phone.rows;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.search.LiveTabTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    /** Opens search as the app does (the live tab's search box starts it with no extras). */
    static Activity openSearch() {
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** Clears the box, types the keyword and lets the debounce second pass; waits for the results. */
    static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_text)).setText("");
        ((EditText) search.findViewById(R.id.search_text)).setText(keyword);
        // Emptying the box first makes a repeat of the current keyword still count as a change.
        // The 1000 ms run covers the debounce, then results are polled for up to 10 s.
        Phone.run(1000);
        assertTrue(Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown(), 10000));
    }

    /** The result page that the pager is on (0 rooms, 1 anchors). */
    static View page(Activity search) {
        ViewPager pager = search.findViewById(R.id.viewpager);
        // After 20 ms for paging and layout, it picks the child whose left edge equals the current
        // index times the pager width: 1080 for index 1 on a 1080 px pager. The no_data check
        // skips children that are not result pages.
        Phone.run(20);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth() && child.findViewById(R.id.no_data) != null) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    static RecyclerView results(Activity search) {
        return page(search).findViewById(R.id.xRecyclerView);
    }

    static void showPage(Activity search, int position) {
        ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(position).select();
        // The 1000 ms run lets the tab switch, and any search for that page, finish before rows
        // are read.
        Phone.run(1000);
    }

    static List<String> tags(Activity search, int layout) {
        List<String> out = new ArrayList<>();
        ViewGroup tags = search.findViewById(layout);
        // Every child of the layout is cast to TextView and read in on-screen order.
        for (int i = 0; i < tags.getChildCount(); i++) {
            out.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return out;
    }

    static List<String> storedHistory() {
        List<String> out = new ArrayList<>();
        for (HisTagBean tag : DaoManager.getInstance().getDaoSession().getHisTagBeanDao().queryBuilder().list()) {
            // Inserting at index 0 reverses the query's order, so rows read oldest first come out
            // newest first, the order the tags show.
            out.add(0, tag.getTag());
        }
        return out;
    }

    static void pressSearchKey(Activity search) {
        ((EditText) search.findViewById(R.id.search_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Phone.run(20);
    }

    @Test
    public void typingSearchesRoomsAndAnchorsHighlightedWhoseRowsOpenTheReplayAndTheAnchorsPage() throws Exception {
        Session.signIn(Server.newPhone());
        String token = PrefsStore.getToken();
        MainActivtiy main = Phone.openApp();
        // Opened from the live tab's search box so the real launch is covered; Phone.follow
        // returns the screen that launch started.
        LiveTabTest.liveTab(main).findViewById(R.id.search_text).performClick();
        Activity search = Phone.follow();
        assertTrue(search instanceof SearchActivity);
        try {
            EditText box = search.findViewById(R.id.search_text);
            // Debounce trace: the second keystroke comes 600 ms after the first. 999 ms later the
            // box has been still for just under a second, so nothing may be searched yet. One more
            // millisecond makes a full second and the results must appear.
            box.setText("厨");
            Phone.run(600);
            box.setText("厨房");
            Phone.run(999);
            assertFalse("nothing is searched before a second without typing",
                    Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown(), 500));
            Phone.run(1);
            assertTrue(Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown(), 10000));
            assertFalse(search.findViewById(R.id.ll_serach).isShown());

            // rooms first, the keyword highlighted
            RecyclerView rooms = results(search);
            assertEquals(1, rows(rooms));
            View room = row(rooms, 0);
            Spanned name = (Spanned) ((TextView) room.findViewById(R.id.name)).getText();
            assertEquals("厨房达人", name.toString());
            ForegroundColorSpan[] marks = name.getSpans(0, name.length(), ForegroundColorSpan.class);
            assertEquals(1, marks.length);
            assertEquals(0, name.getSpanStart(marks[0]));
            assertEquals(2, name.getSpanEnd(marks[0]));
            assertEquals(search.getResources().getColor(R.color.fans_follow), marks[0].getForegroundColor());

            // This room's row opens the replay screen with the room details of anchor 1005.
            room.performClick();
            Intent[] next = new Intent[1];
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(WatchPlayBackActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(1005, ((LiveDetailsResponse) next[0].getSerializableExtra("LiveDetailsResponse")).getUid());

            // the anchors, on the second page
            showPage(search, 1);
            View anchor = row(results(search), 0);
            assertEquals("厨房达人", text(anchor, R.id.name));
            // A fresh user does not follow the anchor yet, so the button shows the not-followed
            // text.
            assertEquals(search.getString(R.string.follow_no), text(anchor, R.id.tv_follow));
            Phone.forgetLastTap();
            anchor.performClick();
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(PersonalActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(1005, next[0].getIntExtra("id", 0));

            // the anchor is followed on its page; coming back searches again and shows it
            Backend.follow(token, 1005);
            Shadows.shadowOf(search).receiveResult(next[0], Activity.RESULT_OK, new Intent());
            ViewPager pager = search.findViewById(R.id.viewpager);
            assertTrue(Phone.waitFor(() -> pager.getCurrentItem() == 0, 10000));
            showPage(search, 1);
            assertEquals(search.getString(R.string.follow_yes), text(row(results(search), 0), R.id.tv_follow));

            // only anchors match (by id): their page is shown
            showPage(search, 0);
            // A numeric keyword matches only the anchor's id, so with no rooms the pager moves
            // itself to the anchors page.
            search(search, "1005");
            assertEquals(1, pager.getCurrentItem());
            assertEquals("厨房达人", text(row(results(search), 0), R.id.name));
        } finally {
            Backend.unFollow(token, 1005);
        }
    }

    @Test
    public void hotKeywordsShowAsTagsThatSearchWhenTapped() throws Exception {
        Activity search = openSearch();
        // The layout fills with 10 tags, which must equal the server's keyword list in the same
        // order.
        assertTrue(Phone.waitFor(() -> tags(search, R.id.hotTagLayout).size() == 10, 10000));
        List<String> hot = new ArrayList<>();
        for (JsonElement word : Backend.post("500011", null, "{}").getAsJsonArray("data")) {
            hot.add(word.getAsJsonObject().get("key_word").getAsString());
        }
        assertEquals(hot, tags(search, R.id.hotTagLayout));

        ViewGroup hotTags = search.findViewById(R.id.hotTagLayout);
        // Tapping a tag writes its word into the box, which then waits out the same debounce as
        // typing.
        hotTags.getChildAt(hot.indexOf("家常菜")).performClick();
        assertEquals("家常菜", ((EditText) search.findViewById(R.id.search_text)).getText().toString());
        Phone.run(1000);
        assertTrue(Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown(), 10000));
        assertEquals(1, rows(results(search)));
        assertEquals("厨房达人", text(row(results(search), 0), R.id.name));
    }

    @Test
    public void searchHistoryIsStoredNewestFirstTrimmedToItsRowsKeptAcrossARestartAndCleared() throws Exception {
        Activity search = openSearch();
        // Clearing first makes the history start empty, whatever earlier tests stored.
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, storedHistory().size());

        EditText box = search.findViewById(R.id.search_text);
        box.setText("口红");
        // One keyword is stored by the search key and one by tapping a result row; the newer comes
        // first.
        pressSearchKey(search);
        search(search, "厨房");
        row(results(search), 0).performClick();
        assertEquals(List.of("厨房", "口红"), storedHistory());
        assertEquals(List.of("厨房", "口红"), tags(search, R.id.hisTagLayout));

        // more than two rows of tags: the oldest ones that no longer fit are dropped from the database
        for (int i = 10; i < 30; i++) {
            box.setText("history " + i);
            pressSearchKey(search);
        }
        // Clearing the box brings the history area back, where the trim is applied; the poll waits
        // until the stored rows and the tags agree.
        search.findViewById(R.id.iv_clear_et).performClick();
        Phone.run(20);
        assertTrue(Phone.waitFor(() -> storedHistory().size() < 22 && tags(search, R.id.hisTagLayout).equals(storedHistory()), 10000));
        List<String> kept = storedHistory();
        assertEquals("history 29", kept.get(0));
        // The kept rows are the newest run of the sequence. If 8 are kept, they are history 29
        // down to history 22, since 30 - 8 = 22.
        assertEquals("history " + (30 - kept.size()), kept.get(kept.size() - 1));

        // an app update that raises the database's schema version keeps them
        DbOpenHelper helper = new DbOpenHelper(App.getInstance(), "txdw-db", null);
        // Runs the helper's upgrade on the live database from the current schema version to the
        // next. The history must survive it, as the relaunch below reads it back.
        helper.onUpgrade(helper.getWritableDb(), DaoMaster.SCHEMA_VERSION, DaoMaster.SCHEMA_VERSION + 1);

        // leaving and launching search again reads them back
        search.findViewById(R.id.tv_cancle).performClick();
        assertTrue(search.isFinishing());
        Activity again = openSearch();
        Phone.run(20);
        assertEquals(kept, tags(again, R.id.hisTagLayout));

        // Clearing removes both the tags and every stored row.
        again.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, tags(again, R.id.hisTagLayout).size());
        assertEquals(0, storedHistory().size());
    }

    @Test
    public void anAnchorIsFollowedAndUnfollowedFromTheResultsWithItsPushTagAfterSigningIn() throws Exception {
        Activity search = openSearch();
        search(search, "厨房");
        showPage(search, 1);
        View anchor = row(results(search), 0);
        assertEquals("厨房达人", text(anchor, R.id.name));
        // Without a session, the follow button opens login, with a jumpType extra naming the
        // search screen.
        anchor.findViewById(R.id.tv_follow).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("SearchActivity", login.getStringExtra("jumpType"));

        // After signing in, a tap on the same row follows the anchor. The button text flips, the
        // server reports the follow, and the anchor id joins the push tags. A second tap reverses
        // all three.
        Session.signIn(Server.newPhone());
        String token = PrefsStore.getToken();
        try {
            View row = row(results(search), 0);
            row.findViewById(R.id.tv_follow).performClick();
            assertTrue(Phone.waitFor(() -> search.getString(R.string.follow_yes).equals(text(row(results(search), 0), R.id.tv_follow)), 10000));
            assertTrue(Server.follows(token, 1005));
            assertTrue(PushDelivery.tags(search).contains("1005"));

            row(results(search), 0).findViewById(R.id.tv_follow).performClick();
            assertTrue(Phone.waitFor(() -> search.getString(R.string.follow_no).equals(text(row(results(search), 0), R.id.tv_follow)), 10000));
            assertFalse(Server.follows(token, 1005));
            assertFalse(PushDelivery.tags(search).contains("1005"));
        } finally {
            Backend.unFollow(token, 1005);
        }
    }
}
