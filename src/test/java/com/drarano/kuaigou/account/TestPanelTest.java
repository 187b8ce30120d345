/*
 * Presses each button of the API panel while signed in and checks the reply text it shows. The
 * code button is checked through the server's SMS record, the renew button through a toast and the
 * user record, and the jump buttons through the screen each one starts. press seeds the content
 * view with WAITING and waits for any change, so an empty reply still counts as an answer. The
 * goods buttons are pressed last, after switching the session to an anchor account.
 */
package com.drarano.kuaigou.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The developer's API panel (TestActivity), declared in the manifest and started by its class name. */
public class TestPanelTest extends AppTest {

    /**
     * A marker that no reply shows, so replacing it even with "" marks the reply as arrived.
     */
    private static final String WAITING = "…";

    /** Presses the button and returns what the panel then shows of the server's reply. */
    private static String press(Activity panel, int button) {
        TextView content = panel.findViewById(R.id.tv_test_content);
        content.setText(WAITING);
        tap(panel.findViewById(button));
        // contentEquals compares the view's CharSequence directly, without turning it into a
        // String first.
        assertTrue(Phone.waitFor(() -> !WAITING.contentEquals(content.getText()), 10000));
        return content.getText().toString();
    }

    @Test
    public void eachButtonSendsItsCallAndShowsTheReplyAndTheJumpButtonsOpenTheirScreens() throws Exception {
        Session.signIn(Account.newPhone());
        Activity panel = Phone.start(new Intent().setClassName(app(), "com.drarano.kuaigou.ui.main.activity.TestActivity"));

        assertEquals("", press(panel, R.id.tv_test_verify));
        assertEquals("用户不存在", press(panel, R.id.btn_test_user_details));
        assertEquals("0", press(panel, R.id.btn_test_user_log_details));
        assertEquals("", press(panel, R.id.btn_test_follow));
        assertEquals("", press(panel, R.id.btn_test_fans));
        assertEquals("直播已关闭", press(panel, R.id.btn_test_close));

        // The code before the press may be null if none was ever sent. The wait ends once that
        // fixed number has a code that differs from it.
        String before = Session.smsCode("13000000001");
        tap(panel.findViewById(R.id.btn_test_code));
        assertTrue(Phone.waitFor(() -> {
            String code = Session.smsCode("13000000001");
            return code != null && !code.equals(before);
        }, 10000));

        tap(panel.findViewById(R.id.btn_test_renew));
        assertTrue(Phone.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The renew button saves the nickname "TestNick" for the signed-in user.
        assertEquals("TestNick", Backend.user(PrefsStore.getToken()).get("nick_name").getAsString());

        tap(panel.findViewById(R.id.btn_test_jump_main));
        assertTrue(Phone.follow() instanceof MainActivtiy);
        // The jump_setting button opens MessageActivity.
        tap(panel.findViewById(R.id.btn_test_jump_setting));
        assertTrue(Phone.follow() instanceof MessageActivity);

        // the goods buttons read an anchor's catalogue: the first category, then the anchor's goods in it
        PrefsStore.setLogin(false);
        // The same panel stays open while the session changes, so the next presses use the
        // anchor's token.
        Session.signIn("13800000004");
        assertEquals("", press(panel, R.id.btn_test_goods));
        assertEquals("", press(panel, R.id.btn_test_anchor));
        assertFalse(panel.isFinishing());
    }
}
