/*
 * Robolectric tests of withdrawing from the wallet, run against the backend that Backend.post also
 * queries. walletAndCash opens the wallet, waits until the withdrawable label has left its zero
 * text, and follows the withdraw button to the cash screen, which each test then drives. The first
 * test withdraws 10.00 and follows the lowered balance through the detail screen, the cash screen,
 * the wallet and the server. The other two change the receiving account and open the withdrawal
 * records. Balances carry over between tests, so the first test reads its starting balance from
 * the screen.
 */
package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.user.activity.AccountActivity;
import com.drarano.kuaigou.ui.user.activity.CashActivity;
import com.drarano.kuaigou.ui.user.activity.CashDetailActivity;
import com.drarano.kuaigou.ui.user.activity.CashRecordActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CashTest extends AppTest {

    /** Opens the anchor's wallet and taps 提取 once the balances are in. */
    static Activity[] walletAndCash(String phone) throws Exception {
        Activity wallet = Anchor.open(phone, R.id.tv_mine_wallet);
        // The label holds the zero text until the balances arrive, so any other text means they
        // have loaded; the wait's result is not checked, so a timeout only shows in the later
        // assertions.
        Phone.waitFor(() -> !Phone.text(wallet, R.id.tv_extractable).equals("(可提取返利: 0.00)"), 10000);
        wallet.findViewById(R.id.tv_withdraw).performClick();
        Activity cash = Phone.follow();
        assertTrue(cash instanceof CashActivity);
        return new Activity[]{wallet, cash};
    }

    @Test
    public void withdrawingOpensTheDetailAndHandsTheLowerBalanceBackToTheWallet() throws Exception {
        Activity[] screens = walletAndCash(Anchor.XIAOTANG);
        Activity wallet = screens[0];
        Activity cash = screens[1];
        String shown = Phone.text(wallet, R.id.tv_extractable);
        // Cuts the number out of a label such as "(可提取返利: 25.30)": it starts two characters after
        // the colon, past the colon and the space, and stops before the closing parenthesis,
        // giving 25.30.
        BigDecimal before = new BigDecimal(shown.substring(shown.indexOf(':') + 2, shown.length() - 1));
        // The cash screen shows the same amount as bare digits, so the parsed value printed with
        // toPlainString must match it exactly, scale included.
        assertEquals(before.toPlainString(), Phone.text(cash, R.id.tv_balance));
        String account = Phone.text(cash, R.id.tv_rec_account);
        assertTrue(account, account.contains("*"));
        assertEquals("支付宝", Phone.text(cash, R.id.tv_rec_type));
        assertEquals("温馨提示：单次提现金额不低于10.00元", Phone.text(cash, R.id.tv_rule));

        EditText amount = cash.findViewById(R.id.et_balance_min);
        // Typing 10.005 must leave 10.00 in the field, so the field keeps at most two decimals.
        Anchor.type(amount, "10.005");
        assertEquals("10.00", amount.getText().toString());
        Anchor.tapGuarded(cash.findViewById(R.id.tv_cahs_onclick));
        // The emptied amount field marks the end of the request; only after that is the started
        // detail screen followed.
        assertTrue(Phone.waitFor(() -> amount.getText().length() == 0, 10000));
        Activity detail = Phone.follow();
        assertTrue(detail instanceof CashDetailActivity);
        assertEquals("预计成功", Phone.text(detail, R.id.tv_deal_status));
        assertEquals("10.00", Phone.text(detail, R.id.tv_balance));
        assertEquals(account, Phone.text(detail, R.id.rec_account));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_failure).getVisibility());
        // Worked example: a starting balance of 25.30 must read 15.30 on the cash screen once
        // 10.00 has been withdrawn.
        String lowered = before.subtract(BigDecimal.TEN).toPlainString();
        assertEquals(lowered, Phone.text(cash, R.id.tv_balance));

        Phone.tap(detail.findViewById(R.id.tv_title_right));
        assertTrue(detail.isFinishing());
        Phone.tap(cash.findViewById(R.id.iv_title_back));
        ShadowActivity shadowCash = Shadows.shadowOf(cash);
        // Robolectric does not hand a finished activity's result to its caller on its own, so the
        // cash screen's result code and intent are passed to the wallet here. receiveResult looks
        // up the request by this intent, so the intent must equal the one the wallet started.
        Shadows.shadowOf(wallet).receiveResult(new Intent(wallet, CashActivity.class),
                shadowCash.getResultCode(), shadowCash.getResultIntent());
        assertEquals("(可提取返利: " + lowered + ")", Phone.text(wallet, R.id.tv_extractable));
        // The new balance is checked on the server as well: the request 101011 with an empty JSON
        // body returns data.balance.
        assertEquals(lowered, Backend.post("101011", PrefsStore.getToken(), "{}").getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void theReceivingAccountSetOnTheAccountScreenIsShownOnReturn() throws Exception {
        Activity cash = walletAndCash(Anchor.XIAOTANG)[1];
        Phone.tap(cash.findViewById(R.id.tv_rec_account));
        // The intent is only peeked, so it stays queued for Phone.follow; it is kept as the
        // request key for receiveResult further down.
        Intent asked = Shadows.shadowOf(cash).peekNextStartedActivityForResult().intent;
        Activity account = Phone.follow();
        assertTrue(account instanceof AccountActivity);
        // 10000000 + nextInt(89999999) falls in 10000000..99999998, so the number always has 11
        // digits, e.g. 13912345678. A fresh number each run keeps the server check from passing on
        // a value left by an earlier run.
        String number = "139" + (10000000 + new Random().nextInt(89999999));
        ((EditText) account.findViewById(R.id.et_username)).setText(number);
        ((EditText) account.findViewById(R.id.et_name)).setText("张小糖");
        Phone.tap(account.findViewById(R.id.tv_onclick));
        assertTrue(Phone.waitFor(account::isFinishing, 10000));

        ShadowActivity shadowAccount = Shadows.shadowOf(account);
        Shadows.shadowOf(cash).receiveResult(asked, shadowAccount.getResultCode(), shadowAccount.getResultIntent());
        // The mask keeps the first three and the last three of the 11 digits: 13912345678 shows as
        // 139*****678.
        assertEquals(number.substring(0, 3) + "*****" + number.substring(8), Phone.text(cash, R.id.tv_rec_account));
        // Only the first character of the name is replaced, by a single asterisk.
        assertEquals("*小糖", Phone.text(cash, R.id.tv_rec_name));
        assertEquals(number, Backend.post("101011", PrefsStore.getToken(), "{}").getAsJsonObject("data").get("rec_account").getAsString());
    }

    @Test
    public void withdrawalRecordsListTheAnchorsWithdrawalsAndOpenTheirDetail() throws Exception {
        Activity cash = walletAndCash(Anchor.XIAOTANG)[1];
        Phone.tap(cash.findViewById(R.id.cash_record));
        Activity records = Phone.follow();
        assertTrue(records instanceof CashRecordActivity);
        android.support.v7.widget.RecyclerView list = records.findViewById(R.id.record_recylerView);
        // At least two rows are needed because the row read below is the second from the end.
        assertTrue(Phone.waitFor(() -> Phone.rows(list) >= 2, 10000));
        assertEquals(View.GONE, records.findViewById(R.id.tv_no_data).getVisibility());
        View row = Phone.row(list, Phone.rows(list) - 2);   // the seed's next-to-oldest withdrawal was refused
        assertEquals("提取失败", Phone.text(row, R.id.tv_record_status));
        assertEquals("提取20.00元", Phone.text(row, R.id.tv_record_balance));
        row.performClick();
        Activity detail = Phone.follow();
        assertTrue(detail instanceof CashDetailActivity);
        assertEquals("提取失败", Phone.text(detail, R.id.tv_deal_status));
        // The detail adds the refusal reason after the failed status and a colon.
        assertEquals("提取失败:收款账户姓名不符", Phone.text(detail, R.id.tv_failure));
    }
}
