/*
 * Robolectric tests of the wallet's cash-out screen and its side screens, for the seed anchors
 * XIAOTANG and YICHU; YICHU has no receiving account and no withdrawals. Each test opens the cash
 * screen as the second element of CashTest.walletAndCash. It types with Anchor.type so input
 * filters see each key, and taps send through Anchor.tapGuarded to wait out the fast-click guard.
 * The checks cover which toast appears and that nothing starts or changes when a rule stops the
 * request.
 */
package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.user.activity.AccountActivity;
import com.drarano.kuaigou.ui.user.activity.CashRecordActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CashRulesTest extends AppTest {

    @Test
    public void anAmountTheServerRefusesShowsItsMessageAndChangesNothing() throws Exception {
        Activity cash = CashTest.walletAndCash(Anchor.XIAOTANG)[1];
        String balance = Phone.text(cash, R.id.tv_balance);
        EditText amount = cash.findViewById(R.id.et_balance_min);
        // 5 passes the field's own checks but is below the server's minimum, so the refusal comes
        // back as a toast after a request. The balance, the field text and started activities must
        // stay as they were.
        Anchor.type(amount, "5");
        Anchor.tapGuarded(cash.findViewById(R.id.tv_cahs_onclick));
        assertTrue(Phone.waitFor(() -> "提取金额不能少于10.00元".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(Shadows.shadowOf(cash).getNextStartedActivity());
        assertEquals(balance, Phone.text(cash, R.id.tv_balance));
        assertEquals("5", amount.getText().toString());
    }

    @Test
    public void anEmptyAmountIsNotSent() throws Exception {
        Activity cash = CashTest.walletAndCash(Anchor.XIAOTANG)[1];
        Anchor.tapGuarded(cash.findViewById(R.id.tv_cahs_onclick));
        // The toast is there without polling, so an empty amount is refused on the device before
        // any request. The 300 ms wait gives a stray launch time to appear.
        assertEquals("提取金额不能为空", ShadowToast.getTextOfLatestToast());
        Phone.waitFor(() -> false, 300);
        assertNull(Shadows.shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void anAnchorWithoutAReceivingAccountIsToldToSetOne() throws Exception {
        Activity cash = CashTest.walletAndCash(Anchor.YICHU)[1];
        // A set account shows masked with asterisks, so no asterisk means this anchor has none.
        assertFalse(Phone.text(cash, R.id.tv_rec_account).contains("*"));
        Anchor.type(cash.findViewById(R.id.et_balance_min), "10");
        Anchor.tapGuarded(cash.findViewById(R.id.tv_cahs_onclick));
        assertEquals("收款账户不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAmountTakesOnePointAndTwoDecimalsAndALeadingPointBecomesZeroPoint() throws Exception {
        Activity cash = CashTest.walletAndCash(Anchor.XIAOTANG)[1];
        EditText amount = cash.findViewById(R.id.et_balance_min);
        // Keys trace as: the leading point becomes 0., then 5 gives 0.5, the second point is
        // dropped, 5 gives 0.55, and a third decimal is dropped.
        Anchor.type(amount, ".5.55");
        assertEquals("0.55", amount.getText().toString());
    }

    @Test
    public void theAccountScreenAsksForTheAccountAndTheNameBeforeSending() throws Exception {
        Activity cash = CashTest.walletAndCash(Anchor.XIAOTANG)[1];
        Phone.tap(cash.findViewById(R.id.tv_rec_account));
        Activity account = Phone.follow();
        assertTrue(account instanceof AccountActivity);
        // Each empty field gets its own toast, account before name. With only the account filled,
        // the name toast shows and the screen stays open.
        Phone.tap(account.findViewById(R.id.tv_onclick));
        assertEquals("请输入收款账户~", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.et_username)).setText("13900000000");
        Phone.tap(account.findViewById(R.id.tv_onclick));
        assertEquals("请输入姓名~", ShadowToast.getTextOfLatestToast());
        Phone.waitFor(() -> false, 300);
        assertFalse(account.isFinishing());
    }

    @Test
    public void anAnchorWithoutWithdrawalsSeesTheEmptyText() throws Exception {
        Activity cash = CashTest.walletAndCash(Anchor.YICHU)[1];
        Phone.tap(cash.findViewById(R.id.cash_record));
        Activity records = Phone.follow();
        assertTrue(records instanceof CashRecordActivity);
        // Polled because the empty text appears only after the record request returns with no
        // rows.
        assertTrue(Phone.waitFor(() -> records.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, Phone.rows((RecyclerView) records.findViewById(R.id.record_recylerView)));
    }
}
