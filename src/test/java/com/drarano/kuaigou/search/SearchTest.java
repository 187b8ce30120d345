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
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.bean.HisTagBean;
import com.drarano.kuaigou.model.db.greendao.dbaccess.DaoManager;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.PushDelivery;

import static com.drarano.kuaigou.search.LiveTabTest.nextStarted;
import static com.drarano.kuaigou.search.LiveTabTest.row;
import static com.drarano.kuaigou.search.LiveTabTest.rows;
import static com.drarano.kuaigou.search.LiveTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    @Before
    public void freshPhone() throws Exception {
        Server.freshPhone();
    }

    /** Opens search as the app does (the live tab's search box starts it with no extras). */
    static Activity openSearch() {
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** Types the keyword and lets the debounce second pass; waits for the results. */
    static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_text)).setText(keyword);
        Phone.run(1000);
        assertTrue(Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown()
                && page(search).findViewById(R.id.xRecyclerView) != null, 10000));
        Phone.waitFor(() -> false, 300);
    }

    /** The result page that the pager shows (0 rooms, 1 anchors). */
    static View page(Activity search) {
        ViewPager pager = search.findViewById(R.id.viewpager);
        Phone.run(20);
        for (int i = 0; i < pager.getChildCount(); i++) System.out.println("DBG page child " + i + " left=" + pager.getChildAt(i).getLeft() + " w=" + pager.getChildAt(i).getWidth() + " scrollX=" + pager.getScrollX() + " cur=" + pager.getCurrentItem() + " nodata=" + ((TextView) pager.getChildAt(i).findViewById(R.id.no_data)).getText());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.findViewById(R.id.no_data) != null) {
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
        Phone.run(1000);
    }

    static List<String> tags(Activity search, int layout) {
        List<String> out = new ArrayList<>();
        ViewGroup tags = search.findViewById(layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            out.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return out;
    }

    static List<String> storedHistory() {
        List<String> out = new ArrayList<>();
        for (HisTagBean tag : DaoManager.getInstance().getDaoSession().getHisTagBeanDao().queryBuilder().list()) {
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
        MainActivtiy main = Server.openApp();
        LiveTabTest.liveTab(main).findViewById(R.id.search_text).performClick();
        Activity search = Phone.follow();
        assertTrue(search instanceof SearchActivity);
        try {
            EditText box = search.findViewById(R.id.search_text);
            box.setText("穿");
            Phone.run(600);
            box.setText("穿搭");
            Phone.run(999);
            assertFalse("nothing is searched before a second without typing",
                    Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown(), 500));
            Phone.run(1);
            assertTrue(Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown(), 10000));
            assertFalse(search.findViewById(R.id.ll_serach).isShown());

            // rooms first, the keyword highlighted
            RecyclerView rooms = results(search);
            System.out.println("DBG screen " + Phone.describe(search));
            assertEquals(2, rows(rooms));
            View first = row(rooms, 0);
            assertEquals("秋冬穿搭分享", text(first, R.id.tv_describe));
            Spanned title = (Spanned) ((TextView) first.findViewById(R.id.tv_describe)).getText();
            ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
            assertEquals(1, marks.length);
            assertEquals(2, title.getSpanStart(marks[0]));
            assertEquals(4, title.getSpanEnd(marks[0]));
            assertEquals(search.getResources().getColor(R.color.fans_follow), marks[0].getForegroundColor());

            first.performClick();
            Intent[] next = new Intent[1];
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(WatchPlayBackActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(1004, ((LiveDetailsResponse) next[0].getSerializableExtra("LiveDetailsResponse")).getUid());

            // the anchors, on the second page
            showPage(search, 1);
            RecyclerView anchors = results(search);
            assertEquals(1, rows(anchors));
            View anchor = row(anchors, 0);
            assertEquals("果果穿搭", text(anchor, R.id.name));
            assertEquals(search.getString(R.string.follow_no), text(anchor, R.id.tv_follow));
            Server.forgetLastTap();
            anchor.performClick();
            assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
            assertEquals(PersonalActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(1010, next[0].getIntExtra("id", 0));

            // the anchor is followed on the page; coming back searches again and shows it
            Server.follow(token, 1010);
            Shadows.shadowOf(search).receiveResult(next[0], Activity.RESULT_OK, new Intent());
            assertTrue(Phone.waitFor(() -> search.getString(R.string.follow_yes)
                    .equals(text(row(results(search), 0), R.id.tv_follow)), 10000));
        } finally {
            Server.unFollow(token, 1010);
        }
    }

    @Test
    public void hotKeywordsShowAsTagsThatSearchWhenTapped() throws Exception {
        Activity search = openSearch();
        assertTrue(Phone.waitFor(() -> tags(search, R.id.hotTagLayout).size() == 10, 10000));
        List<String> hot = new ArrayList<>();
        for (JsonElement word : Server.post("500011", null, "{}").getAsJsonArray("data")) {
            hot.add(word.getAsJsonObject().get("key_word").getAsString());
        }
        assertEquals(hot, tags(search, R.id.hotTagLayout));

        ViewGroup hotTags = search.findViewById(R.id.hotTagLayout);
        hotTags.getChildAt(hot.indexOf("零食")).performClick();
        assertEquals("零食", ((EditText) search.findViewById(R.id.search_text)).getText().toString());
        Phone.run(1000);
        assertTrue(Phone.waitFor(() -> search.findViewById(R.id.ll_searchResult).isShown() && rows(results(search)) == 2, 10000));
        assertEquals("零食铺子", text(row(results(search), 0), R.id.name));
    }

    @Test
    public void searchHistoryIsStoredNewestFirstTrimmedToItsRowsKeptAcrossARestartAndCleared() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity search = openSearch();
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, storedHistory().size());

        EditText box = search.findViewById(R.id.search_text);
        box.setText("口红");
        pressSearchKey(search);
        search(search, "零食");
        row(results(search), 0).performClick();
        Phone.waitFor(() -> nextStarted() != null, 10000);
        assertEquals(List.of("零食", "口红"), storedHistory());
        assertEquals(List.of("零食", "口红"), tags(search, R.id.hisTagLayout));

        // more than two rows of tags: the oldest ones that no longer fit are dropped from the database
        for (int i = 1; i <= 12; i++) {
            box.setText("历史关键词" + i);
            pressSearchKey(search);
        }
        search.findViewById(R.id.iv_clear_et).performClick();
        Phone.run(20);
        Phone.waitFor(() -> false, 2000);
        System.out.println("DBG stored=" + storedHistory() + " shown=" + tags(search, R.id.hisTagLayout));
        View his = search.findViewById(R.id.hisTagLayout); System.out.println("DBG his w=" + his.getWidth() + " h=" + his.getHeight() + " shown=" + his.isShown() + " c0w=" + ((ViewGroup) his).getChildAt(0).getWidth());
        assertTrue(Phone.waitFor(() -> storedHistory().size() < 14 && tags(search, R.id.hisTagLayout).equals(storedHistory()), 10000));
        List<String> kept = storedHistory();
        assertEquals("历史关键词12", kept.get(0));
        assertEquals("历史关键词" + (13 - kept.size()), kept.get(kept.size() - 1));

        // a second launch reads them back
        Activity again = openSearch();
        Phone.run(20);
        assertEquals(kept, tags(again, R.id.hisTagLayout));

        again.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, tags(again, R.id.hisTagLayout).size());
        assertEquals(0, storedHistory().size());
    }

    @Test
    public void anAnchorIsFollowedAndUnfollowedFromTheResultsWithItsPushTagAfterSigningIn() throws Exception {
        Activity search = openSearch();
        search(search, "衣橱");
        showPage(search, 1);
        View anchor = row(results(search), 0);
        assertEquals("衣橱日记", text(anchor, R.id.name));
        anchor.findViewById(R.id.tv_follow).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("SearchActivity", login.getStringExtra("jumpType"));

        Session.signIn(Server.newPhone());
        String token = PrefsStore.getToken();
        try {
            View row = row(results(search), 0);
            row.findViewById(R.id.tv_follow).performClick();
            assertTrue(Phone.waitFor(() -> search.getString(R.string.follow_yes).equals(text(row(results(search), 0), R.id.tv_follow)), 10000));
            assertTrue(Server.follows(token, 1004));
            assertTrue(PushDelivery.tags(search).contains("1004"));

            row(results(search), 0).findViewById(R.id.tv_follow).performClick();
            assertTrue(Phone.waitFor(() -> search.getString(R.string.follow_no).equals(text(row(results(search), 0), R.id.tv_follow)), 10000));
            assertFalse(Server.follows(token, 1004));
            assertFalse(PushDelivery.tags(search).contains("1004"));
        } finally {
            Server.unFollow(token, 1004);
        }
    }
}
