/*
 * Checks the "Me" tab: user details loaded fresh from the server, the unread badge, entries shown
 * only to anchors, and redirects to sign-in when the session is missing or expired. Each test
 * opens the main screen with Phone.openApp and clicks the tab. It then either waits up to 10000 ms
 * for the asynchronous load or reads the started activity from the Robolectric shadow.
 */
package com.drarano.kuaigou.mine;

import android.app.Activity;
import android.content.Intent;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.user.activity.HeadDetailsAcitivity;
import com.drarano.kuaigou.ui.user.activity.WalletActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.jpush.android.service.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends AppTest {

    @Test
    public void mineTabShowsTheServersDetailsAndTheUnreadBadge() throws Exception {
        String phone = Api.newPhone();
        Session.signIn(phone);
        // the server changes after sign-in: the tab must show 100091's answer, not the stored sign-in reply
        String token = PrefsStore.getToken();
        Backend.follow(token, 1002);
        // Posts a new nickname and avatar with request 100031 after sign-in, so only a fresh fetch
        // can show them.
        Backend.post("100031", token, "{\"nickName\":\"米娅\",\"headImg\":\"http://localhost:8360/images/avatar_1002.png\"}");
        // 150 unread is more than the badge prints.
        PrefsStore.setUnread(150);

        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(Phone.waitFor(() -> "米娅".equals(Phone.text(main, R.id.tv_mine_nick)), 10000));
        // The follow count of 1 comes from the follow made above.
        assertEquals("1", Phone.text(main, R.id.tv_mine_follow));
        assertEquals("0", Phone.text(main, R.id.tv_mine_fans));
        assertTrue(main.findViewById(R.id.tv_msg_unread).isShown());
        // Counts over 99 are printed as "99+".
        assertEquals("99+", Phone.text(main, R.id.tv_msg_unread));
        // A plain user gets no wallet or rebate entries, and the empty block shows instead.
        assertFalse(main.findViewById(R.id.tv_mine_wallet).isShown());
        assertFalse(main.findViewById(R.id.tv_mine_rebate).isShown());
        assertTrue(main.findViewById(R.id.ll_mine_empty).isShown());

        // a pushed message for this user: the badge follows the stored unread count (PointEvent)
        PushDelivery.deliver(main, "公告", "欢迎", "{\"type\":1,\"time\":\"2024-05-01 10:00:00\"}");
        Phone.run(0);
        // The badge reads 1, not 151: after the push, both the stored count and the badge match
        // this user's one unread message.
        assertEquals("1", Phone.text(main, R.id.tv_msg_unread));
        assertEquals(1, PrefsStore.getUnread());

        main.findViewById(R.id.iv_mine_head).performClick();
        Activity head = Phone.follow();
        assertTrue(head instanceof HeadDetailsAcitivity);
        // The head screen receives the avatar address set on the server after sign-in, not the one
        // from sign-in.
        assertEquals("http://localhost:8360/images/avatar_1002.png", head.getIntent().getStringExtra("HeadImg"));
    }

    @Test
    public void anAnchorSeesWalletAndRebateEntries() throws Exception {
        // A fixed anchor account; the wallet and rebate entries are shown only to anchors.
        Session.signIn("13800000015");
        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(Phone.waitFor(() -> "书香小店".equals(Phone.text(main, R.id.tv_mine_nick)), 10000));
        assertTrue(main.findViewById(R.id.tv_mine_wallet).isShown());
        assertTrue(main.findViewById(R.id.tv_mine_rebate).isShown());
        assertFalse(main.findViewById(R.id.ll_mine_empty).isShown());
        main.findViewById(R.id.tv_mine_wallet).performClick();
        assertEquals(WalletActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserWhoPicksTheTabIsSentToSignIn() {
        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The switch to the tab is refused, so the recommend tab stays selected.
        assertTrue(main.findViewById(R.id.main_tab_recommend).isSelected());
    }

    @Test
    public void anExpiredSessionFoundByTheTabSendsTheUserToSignIn() throws Exception {
        Session.signIn(Api.newPhone());
        Activity main = Phone.openApp();
        // The token is invalidated after the app opens, so only the tab's own request can find
        // that the session expired.
        PrefsStore.setToken("expired");
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(Phone.waitFor(() -> !PrefsStore.isLogin(), 10000));
        // Runs the looper once more so the start of the sign-in screen is queued after the session
        // is cleared.
        Phone.run(0);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
