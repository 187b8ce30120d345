/*
 * Checks the wallet screen against the seeded data: the two balance figures, the form of the
 * withdrawable label, paging of the rebate orders by five, and the second tab's orders. It also
 * checks that a row's commission reappears as the price on that order's detail screen.
 */
package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivity;
import com.drarano.kuaigou.ui.user.activity.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsBalancesAndPagesTheRebateOrdersOfTheTab() throws Exception {
        Activity wallet = Anchor.open(Anchor.XIAOTANG, R.id.tv_mine_wallet);
        assertTrue(wallet instanceof WalletActivity);
        // 1001's seed orders: finished commissions 99.48, pending 92.72 (the withdrawable part changes with withdrawals)
        assertTrue(Phone.waitFor(() -> Phone.text(wallet, R.id.tv_money1).equals("99.48"), 10000));
        assertEquals("92.72", Phone.text(wallet, R.id.tv_money2));
        // The withdrawable amount changes as withdrawals are made, so only its form is checked:
        // digits, a dot and two decimals in the label, e.g. "(可提取返利: 12.34)".
        assertTrue(Phone.text(wallet, R.id.tv_extractable).matches("\\(可提取返利: \\d+\\.\\d\\d\\)"));

        RecyclerView orders = wallet.findViewById(R.id.wallet_rv);
        // Five rows are the first page; scrolling to the end brings the sixth and last order.
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 5, 10000));
        assertEquals("订单已完成", Phone.text(Phone.row(orders, 0), R.id.tv_order_status));
        Anchor.scrollToEnd(orders);
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 6, 10000));

        TabLayout tabs = wallet.findViewById(R.id.tl_tab);
        assertEquals("待返利", tabs.getTabAt(1).getText().toString());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Both tabs have five rows here, so the first row's status shows which tab's page is in
        // place.
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 5
                && !"订单已完成".equals(Phone.text(Phone.row(orders, 0), R.id.tv_order_status)), 10000));

        String commission = Phone.text(Phone.row(orders, 0), R.id.tv_anchor_commision);
        Phone.row(orders, 0).findViewById(R.id.ll_main).performClick();
        Activity info = Phone.follow();
        assertTrue(info instanceof ReturnOrderInfoActivity);
        // The row shows the commission behind a 佣金 prefix and the detail shows it without one;
        // prefixing the detail's price must rebuild the row's text.
        assertTrue(Phone.waitFor(() -> commission.equals("佣金" + Phone.text(info, R.id.tv_price)), 10000));
    }
}
