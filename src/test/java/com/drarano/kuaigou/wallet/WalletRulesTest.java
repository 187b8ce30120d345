/*
 * Edge rules of the wallet screen. A stored token that the server rejects must end the session.
 * Switching the wallet's order tabs must reset paging. The first test signs in, replaces the
 * stored token with a bad one and starts the wallet directly. The second pages through the first
 * tab, switches to the second tab and back, and checks that each switch starts again at the first
 * page with loading more working again.
 */
package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.user.activity.WalletActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletRulesTest extends AppTest {

    @Test
    public void anExpiredSignInLeadsToTheSignInScreen() throws Exception {
        Session.signIn(Anchor.XIAOTANG);
        // Session.signIn stores a working token first; overwriting it makes the wallet's first
        // request go out with a token the server rejects.
        PrefsStore.setToken("expired-token");
        Activity wallet = Phone.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        // The app must show the expired toast, clear the login flag and start LoginActivity from
        // the wallet; all three are checked.
        assertTrue(Phone.waitFor(() -> "登录账号已过期".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(PrefsStore.isLogin());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabStartsAgainAtItsFirstPageWithLoadMoreOnAndNamesTheOrderStates() throws Exception {
        Activity wallet = Anchor.open(Anchor.XIAOTANG, R.id.tv_mine_wallet);
        RecyclerView orders = wallet.findViewById(R.id.wallet_rv);
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 5, 10000));
        Anchor.scrollToEnd(orders);
        // Five rows make a full page; the second page holds just one row.
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 6, 10000));
        Anchor.scrollToEnd(orders);   // the short page was the last one
        Phone.waitFor(() -> false, 300);
        assertEquals(6, Phone.rows(orders));

        ViewGroup tabs = (ViewGroup) ((TabLayout) wallet.findViewById(R.id.tl_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Both tabs show five rows, so the count alone cannot tell the new page from the old one.
        // The first row's status tells them apart, because the second tab holds no finished
        // orders.
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 5
                && !"订单已完成".equals(Phone.text(Phone.row(orders, 0), R.id.tv_order_status)), 10000));
        Set<String> states = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            states.add(Phone.text(Phone.row(orders, i), R.id.tv_order_status));
        }
        // The five rows use exactly these two wordings, and each of them appears at least once.
        assertEquals(Set.of("买家确认收货后，订单完成", "订单已失效"), states);

        tabs.getChildAt(0).performClick();
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 5
                && "订单已完成".equals(Phone.text(Phone.row(orders, 0), R.id.tv_order_status)), 10000));
        Anchor.scrollToEnd(orders);
        // A second page loads again after coming back, so the end-of-list state reached earlier in
        // this tab was reset by the switch.
        assertTrue(Phone.waitFor(() -> Phone.rows(orders) == 6, 10000));
    }
}
