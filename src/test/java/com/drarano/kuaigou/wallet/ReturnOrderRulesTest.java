/*
 * Rules of the rebate-order screen beyond plain listing. The detail screen must word finished,
 * under-way and closed orders differently. Cancelling the delete dialog must change neither the
 * list nor the server. Closing the screen while two tabs reload must not fail when their replies
 * arrive later. The tests use ReturnOrderTest's list, tab and server helpers. The private detail
 * helper taps a row's main area and waits until the detail screen shows an order number.
 */
package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReturnOrderRulesTest extends AppTest {

    /** Opens the detail of the row and waits for the server's answer. */
    private static Activity detail(RecyclerView list, int row) {
        Phone.tap(Phone.row(list, row).findViewById(R.id.ll_main));
        Activity info = Phone.follow();
        // The order field stays empty until the server answers, so any text marks the detail as
        // loaded; a timeout is not asserted here.
        Phone.waitFor(() -> Phone.text(info, R.id.tv_order).length() > 0, 10000);
        return info;
    }

    @Test
    public void theDetailTellsFinishedUnderWayAndClosedOrdersApart() throws Exception {
        Activity orders = Anchor.open(Anchor.XIAOTANG, R.id.tv_mine_rebate);
        RecyclerView all = ReturnOrderTest.list(orders, ReturnOrderFragment.class);
        // Exactly ten rows is the first page; later row indexes rely on it being complete.
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == 10, 10000));

        // 1001's newest orders are finished, under way, finished, closed
        Activity finished = detail(all, 0);
        assertEquals("订单已完成", Phone.text(finished, R.id.tv_status));
        assertEquals("订单已完成", Phone.text(finished, R.id.tv_status_text));
        assertEquals(View.GONE, finished.findViewById(R.id.tv_close).getVisibility());
        // Going back leaves the same list in place, so the next row is opened from it.
        Phone.tap(finished.findViewById(R.id.iv_back));

        Activity underWay = detail(all, 1);
        assertEquals("订单进行中", Phone.text(underWay, R.id.tv_status));
        assertEquals("订单确认收货后即可获得返利", Phone.text(underWay, R.id.tv_status_text));
        Phone.tap(underWay.findViewById(R.id.iv_back));

        // The list itself marks the closed order: the price column holds the closed wording
        // instead of an amount.
        View closedRow = Phone.row(all, 3);
        assertEquals("交易关闭", Phone.text(closedRow, R.id.tv_price));
        assertEquals("订单未成功交易关闭", Phone.text(closedRow, R.id.tv_status));
        Activity closed = detail(all, 3);
        assertEquals("订单已关闭", Phone.text(closed, R.id.tv_status));
        assertEquals(View.GONE, closed.findViewById(R.id.ll_open).getVisibility());
        assertEquals("订单已关闭，无法获得返利", Phone.text(closed, R.id.tv_close));
    }

    @Test
    public void cancellingTheDeleteDialogKeepsTheOrder() throws Exception {
        Activity orders = Anchor.open(Anchor.XIAOTANG, R.id.tv_mine_rebate);
        RecyclerView all = ReturnOrderTest.list(orders, ReturnOrderFragment.class);
        assertTrue(Phone.waitFor(() -> Phone.rows(all) == 10, 10000));
        // The server's ids are taken before the dialog, so the whole set can be compared after
        // cancelling, not just its size.
        String before = ReturnOrderTest.serverOrderIds();

        Phone.tap(Phone.row(all, 0).findViewById(R.id.tv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Phone.tap(Phone.find(dialog.getWindow().getDecorView(), "取消"));
        assertFalse(dialog.isShowing());
        // The condition is never true, so this only lets 300 ms run; a delete sent by mistake
        // would have time to reach the row count and the server.
        Phone.waitFor(() -> false, 300);
        assertEquals(10, Phone.rows(all));
        assertEquals(before, ReturnOrderTest.serverOrderIds());
    }

    @Test
    public void leavingWhileTheRecentAndFinishedTabsReloadDropsTheirReplies() throws Exception {
        Activity orders = Anchor.open(Anchor.XIAOTANG, R.id.tv_mine_rebate);
        ReturnOrderTest.selectTab(orders, 1);
        RecyclerView recent = ReturnOrderTest.list(orders, ReturnOrderNoFragment.class);
        // list returns null until the finished tab's fragment has a view, so the wait also covers
        // that page being built.
        assertTrue(Phone.waitFor(() -> Phone.rows(recent) == 6 && ReturnOrderTest.list(orders, ReturnOrderFinishFragment.class) != null, 10000));

        // both tabs ask for their orders again, and the screen goes away before the replies come
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(1).performClick();
        // The screen closes before any reply can arrive; the idle second after it lets the replies
        // reach fragments whose screen is gone. Nothing is asserted, so the test passes as long as
        // nothing throws.
        Phone.closeAll();
        Phone.waitFor(() -> false, 1000);
    }
}
