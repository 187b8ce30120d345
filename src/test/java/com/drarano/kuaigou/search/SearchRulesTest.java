/*
 * Robolectric tests for the search screen's edge rules. They check where a result row leads for a
 * live anchor and for a banned one, and what an empty result shows. They also check that a
 * repeated keyword is not stored again, and that the signed-in user's own anchor row hides the
 * follow button. They reuse SearchTest's helpers to open the screen, run a search and switch
 * between the rooms and anchors pages. tap waits for the intent that a row click starts.
 */
package com.drarano.kuaigou.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;

import org.junit.Test;

import java.util.List;

import static com.drarano.kuaigou.Phone.row;
import static com.drarano.kuaigou.Phone.rows;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.search.LiveTabTest.nextStarted;
import static com.drarano.kuaigou.search.SearchTest.openSearch;
import static com.drarano.kuaigou.search.SearchTest.page;
import static com.drarano.kuaigou.search.SearchTest.pressSearchKey;
import static com.drarano.kuaigou.search.SearchTest.results;
import static com.drarano.kuaigou.search.SearchTest.search;
import static com.drarano.kuaigou.search.SearchTest.showPage;
import static com.drarano.kuaigou.search.SearchTest.storedHistory;
import static com.drarano.kuaigou.search.SearchTest.tags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchRulesTest extends AppTest {

    /**
     * Polls up to 10 s because a row may start its screen only after a reply; fails the test when
     * nothing is started.
     */
    static Intent tap(View row) throws Exception {
        Phone.forgetLastTap();
        row.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Phone.waitFor(() -> (next[0] = nextStarted()) != null, 10000));
        return next[0];
    }

    @Test
    public void aLiveRoomOrLiveAnchorOpensTheRoomAndABannedAnchorItsPage() throws Exception {
        Activity search = openSearch();
        // The keyword matches a live room, so both the room row and, on page 1, the anchor row
        // open the live room with the WatchID extra.
        search(search, "小糖");
        Intent room = tap(row(results(search), 0));
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", room.getStringExtra("WatchID"));

        showPage(search, 1);
        Intent anchor = tap(row(results(search), 0));
        assertEquals(WatchLiveActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("1001", anchor.getStringExtra("WatchID"));

        // A banned anchor opens the personal page instead, with the numeric id extra 1006.
        search(search, "违规主播");
        showPage(search, 1);
        Intent banned = tap(row(results(search), 0));
        assertEquals(PersonalActivity.class.getName(), banned.getComponent().getClassName());
        assertEquals(1006, banned.getIntExtra("id", 0));
    }

    @Test
    public void nothingFoundShowsBothNoticesAndClearingTheBoxBringsBackTheHistory() {
        Activity search = openSearch();
        search(search, "没有这样的主播xyz");
        // With no match on either page, the pager stays on the rooms page (0) and both pages show
        // their empty view.
        assertEquals(0, ((ViewPager) search.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(0, rows(results(search)));
        assertTrue(page(search).findViewById(R.id.no_data).isShown());
        showPage(search, 1);
        assertEquals(0, rows(results(search)));
        assertTrue(page(search).findViewById(R.id.no_data).isShown());

        // Clearing the box hides the clear button and the results and brings the history area
        // back.
        search.findViewById(R.id.iv_clear_et).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.search_text)).getText().toString());
        assertFalse(search.findViewById(R.id.iv_clear_et).isShown());
        assertTrue(search.findViewById(R.id.ll_serach).isShown());
        assertFalse(search.findViewById(R.id.ll_searchResult).isShown());
    }

    @Test
    public void aKeywordAlreadyInTheHistoryIsNeitherStoredAgainNorMoved() throws Exception {
        Activity search = openSearch();
        // Starts from an empty history. The last search repeats an existing keyword by key and by
        // tapping a row, yet the stored order must stay as before, newest first.
        search.findViewById(R.id.iv_clear).performClick();
        EditText box = search.findViewById(R.id.search_text);
        box.setText("厨房");
        pressSearchKey(search);
        box.setText("口红");
        pressSearchKey(search);
        search(search, "厨房");
        pressSearchKey(search);
        tap(row(results(search), 0));
        assertEquals(List.of("口红", "厨房"), storedHistory());
        assertEquals(List.of("口红", "厨房"), tags(search, R.id.hisTagLayout));
    }

    @Test
    public void theUsersOwnEntryHasNoFollowButton() throws Exception {
        // Signs in as the seed account whose anchor heads the anchors page for this keyword, so
        // the first row is the user's own.
        Session.signIn("13800000005");
        Activity search = openSearch();
        search(search, "厨房");
        showPage(search, 1);
        assertEquals("厨房达人", text(row(results(search), 0), R.id.name));
        assertFalse(row(results(search), 0).findViewById(R.id.tv_follow).isShown());
    }
}
