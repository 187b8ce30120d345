/*
 * Robolectric tests of the rebate-order screen. They also provide static helpers that
 * ReturnOrderRulesTest uses. A test opens the screen from the mine page, finds a tab's
 * RecyclerView through the fragment shown in it, and drives taps, scrolls and a faked pull
 * gesture. It then compares the rows with the seeded counts, or with the order ids that
 * serverOrderIds fetches from the backend. Deleting is tested from the list and from the detail
 * screen; both times the confirmation dialog is pressed through confirm.
 */
package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderActivity;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivity;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ReturnOrderTest extends AppTest {

    /** The order list of the tab that shows the given fragment. */
    static RecyclerView list(Activity orders, Class<? extends Fragment> tab) {
        // The first fragment of the class that has a view wins; one not created yet or without a
        // view is skipped. The result is therefore null until that tab's page is built.
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.xRecyclerView);
            }
        }
        return null;
    }

    static void selectTab(Activity orders, int position) {
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        // Lets 500 ms run so the switched page can start loading.
        Phone.run(500);
    }

    /** A finger pulling the list down from its top, as to refresh. */
    static void pullDown(RecyclerView list) {
        // Every event has t as its down time and an event time of t plus y. The finger goes down
        // at y=10, moves in nine steps of 50 px (60, 110, ..., 460) and lifts at y=460 at t+500.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 460, 0));
    }

    /** Confirms the delete dialog that is showing. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is checked first, so a dialog other than the delete one fails the
        // test instead of being confirmed.
        assertTrue(dialog.isShowing());
        assertNotNull(Phone.find(dialog.getWindow().getDecorView(), "删除的订单将无法恢复"));
        Phone.tap(Phone.find(dialog.getWindow().getDecorView(), "确定"));
    }

    /** The ids of the anchor's orders that the server still holds (first page of 200). */
    static String serverOrderIds() throws Exception {
        // One page of 200 holds every order of an anchor that has at most 200.
        JsonArray all = Backend.post("600011", PrefsStore.getToken(), "{\"orderStatus\":0,\"curPage\":\"1\",\"pageSize\":\"200\"}").getAsJsonArray("data");
        // The string starts and ends with a comma, e.g. ",17,23,". contains(",17,") then matches
        // only a whole id, never part of 117. split(",")[1] is the first id, because index 0 is
        // the empty text before the leading comma. With no orders the result is just ",".
        StringBuilder ids = new StringBuilder(",");
        for (JsonElement o : all) {
            ids.append(o.getAsJsonObject().get("id").getAsString()).append(',');
        }
        return ids.toString();
    }

    @Test
    public void threeTabsListTheOrdersOfTheirStatusPagedByTenWithRefresh() throws Exception {
        Activity orders = Anchor.open(Anchor.XIAOTANG, R.id.tv_mine_rebate);
        assertTrue(orders instanceof ReturnOrderActivity);
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("最近下单", tabs.getTabAt(1).getText().toString());
        assertEquals("最近完成", tabs.getTabAt(2).getText().toString());

        // 1001 has 12 orders: 6 finished, 4 under way, 2 closed
        RecyclerView all = list(orders, ReturnOrderFragment.class);
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == 10, 10000));
        // The page is taken two levels above the RecyclerView, where the end-of-list marker tv_all
        // lives; the marker stays hidden while more pages may follow.
        View page = (View) all.getParent().getParent();
        assertEquals(View.GONE, page.findViewById(R.id.tv_all).getVisibility());
        Anchor.scrollToEnd(all);
        // The second page brings the last two orders and the end marker appears.
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == 12, 10000));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_all).getVisibility());
        // Scrolling again at the end must load nothing: after 300 ms the count is still 12.
        Anchor.scrollToEnd(all);
        Phone.waitFor(() -> false, 300);
        assertEquals(12, Phone.rows(all));
        // The pull only refreshes from the top, so the list is first scrolled back and given 50
        // ms. The refresh brings back the first page of ten and drops the second page's rows.
        all.scrollToPosition(0);
        Phone.run(50);
        pullDown(all);
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == 10, 10000));

        selectTab(orders, 1);
        RecyclerView recent = list(orders, ReturnOrderNoFragment.class);
        // Six rows are the 12 orders less the 6 finished ones; none may carry the finished status.
        assertTrue(Phone.waitFor(() -> Phone.rows(recent) == 6, 10000));
        for (int i = 0; i < 6; i++) {
            assertNotEquals("订单已完成", Phone.text(Phone.row(recent, i), R.id.tv_status));
        }
        selectTab(orders, 2);
        RecyclerView finished = list(orders, ReturnOrderFinishFragment.class);
        assertTrue(Phone.waitFor(() -> finished != null && Phone.rows(finished) == 6, 10000));
        for (int i = 0; i < 6; i++) {
            assertEquals("订单已完成", Phone.text(Phone.row(finished, i), R.id.tv_status));
        }
    }

    @Test
    public void deletingAnOrderAfterConfirmingTakesItOffTheListAndTheServer() throws Exception {
        // Deletes are made for the second anchor, so the exact order counts the other tests expect
        // for the first anchor stay intact.
        Activity orders = Anchor.open(Anchor.YICHU, R.id.tv_mine_rebate);
        RecyclerView all = list(orders, ReturnOrderFragment.class);
        assertTrue(Phone.waitFor(() -> Phone.rows(all) > 0, 10000));
        int before = Phone.rows(all);
        // The server's first id is taken to be the order in row 0, so this relies on the list and
        // the server sorting orders alike.
        String first = serverOrderIds().split(",")[1];

        Phone.tap(Phone.row(all, 0).findViewById(R.id.tv_delete));
        confirm();
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == before - 1, 10000));
        assertFalse(serverOrderIds().contains("," + first + ","));
    }

    @Test
    public void theOrderDetailShowsTheOrderAndItsDeleteRefreshesTheTabs() throws Exception {
        Activity orders = Anchor.open(Anchor.YICHU, R.id.tv_mine_rebate);
        RecyclerView all = list(orders, ReturnOrderFragment.class);
        assertTrue(Phone.waitFor(() -> Phone.rows(all) > 0, 10000));
        int before = Phone.rows(all);
        // A page size of 1 returns just the newest order, the one shown in row 0.
        com.google.gson.JsonObject first = Backend.post("600011", PrefsStore.getToken(), "{\"orderStatus\":0,\"curPage\":\"1\",\"pageSize\":\"1\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();

        Phone.tap(Phone.row(all, 0).findViewById(R.id.ll_main));
        Activity info = Phone.follow();
        assertTrue(info instanceof ReturnOrderInfoActivity);
        // The detail shows the order_id field, not the id that serverOrderIds collects.
        assertTrue(Phone.waitFor(() -> first.get("order_id").getAsString().equals(Phone.text(info, R.id.tv_order)), 10000));
        // The detail's price is the anchor_commision field followed by 元.
        assertEquals(first.get("anchor_commision").getAsString() + "元", Phone.text(info, R.id.tv_price));

        Phone.tap(info.findViewById(R.id.tv_delete));
        confirm();
        assertTrue(Phone.waitFor(info::isFinishing, 10000));
        // Deleting from the detail closes it, and the list behind it must reload with one order
        // fewer.
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == before - 1, 10000));
    }
}
