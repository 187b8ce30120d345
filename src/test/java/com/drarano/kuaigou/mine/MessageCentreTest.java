/*
 * Exercises the message centre, which groups pushed custom messages by category and shows an
 * unread badge on each row plus a total badge on the "Me" tab. Screens.push delivers a message and
 * runs the main looper, so each message is already stored for the signed-in phone when InfoQuery
 * or PrefsStore.getUnread is checked. The tests then open the centre and either swipe a row's menu
 * open to delete a category or open a category to read it. After each step they compare the row
 * badges, the stored unread total and the tab badge.
 */
package com.drarano.kuaigou.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.db.greendao.dbaccess.InfoQuery;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.SysActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageCentreTest extends AppTest {

    /**
     * Two type-1 messages with different times land in the same system row, and the later one is
     * expected as that row's preview.
     */
    static final String SYS = "{\"type\":1,\"time\":\"2024-05-01 10:00:00\"}";
    static final String SYS_LATER = "{\"type\":1,\"time\":\"2024-05-02 10:00:00\"}";
    /**
     * A type-3 certification message with status "2", which MessageListTest reuses as the refused
     * result.
     */
    static final String REFUSED = "{\"type\":3,\"status\":\"2\",\"time\":\"2024-05-03 10:00:00\"}";

    /**
     * Builds a type-2 live reminder whose userId names the anchor whose room a tap on it should
     * open.
     */
    static String reminder(long anchor) {
        return "{\"type\":2,\"userId\":" + anchor + ",\"time\":\"2024-05-04 10:00:00\"}";
    }

    /**
     * Returns the badge text only while the badge is visible, so a hidden badge reads as ""
     * instead of its last text.
     */
    private static String unreadOf(View row) {
        View unread = row.findViewById(R.id.tv_msg_unread);
        return unread.isShown() ? Phone.text(row, R.id.tv_msg_unread) : "";
    }

    @Test
    public void pushedMessagesReachTheCentreWhereACategoryIsDeletedOrOpenedAndRead() throws Exception {
        String phone = Api.newPhone();
        Session.signIn(phone);
        Screens.push("公告", "第一条", SYS);
        Screens.push("公告", "第二条", SYS_LATER);
        Screens.push("认证结果", "认证未通过", REFUSED);
        assertEquals(2, InfoQuery.countUnreadSysInfos(phone));
        assertEquals(1, InfoQuery.countUnreadAuthInfos(phone));

        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The tab badge sums every category: 2 unread system messages plus 1 certification message
        // give "3".
        assertTrue(Phone.waitFor(() -> "3".equals(Phone.text(main, R.id.tv_msg_unread)), 10000));
        main.findViewById(R.id.iv_mine_message).performClick();
        Activity centre = Phone.follow();
        assertTrue(centre instanceof MessageActivity);
        SwipeMenuRecyclerView rows = centre.findViewById(R.id.rv_msg_list);
        // Runs pending main-looper work so the list has laid out its rows before they are counted.
        Phone.run(0);
        assertEquals(2, rows.getChildCount());
        View system = Screens.row(rows, "系统消息");
        assertNotNull(Phone.find(system, "第二条"));
        assertEquals("2", unreadOf(system));
        assertEquals("1", unreadOf(Screens.row(rows, "实名认证")));

        // a reminder arriving while the centre is open adds its row (MsgEvent) and raises the badge (PointEvent)
        Screens.push("开播提醒", "零食铺子开播了", reminder(1003));
        assertEquals(3, rows.getChildCount());
        assertEquals("1", unreadOf(Screens.row(rows, "开播提醒")));
        // The tab badge rises from 3 to 4 while the centre is open, without the tab being
        // reopened.
        assertEquals("4", Phone.text(main, R.id.tv_msg_unread));

        // swipe the reminders away and confirm
        View reminders = Screens.row(rows, "开播提醒");
        // getChildAdapterPosition maps the row view to the adapter position that
        // smoothOpenRightMenu expects.
        rows.smoothOpenRightMenu(rows.getChildAdapterPosition(reminders));
        // Advances the clock 1000 ms so the menu's open animation can run.
        Phone.run(1000);
        reminders.computeScroll(); // what the next frame's drawing does: the menu slides fully open
        Phone.tap(Phone.find(reminders, "删除"));
        // Deleting asks for confirmation first; the dialog is the latest one that Robolectric
        // recorded.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Phone.find(confirm.getWindow().getDecorView(), "确定").performClick();
        Phone.run(0);
        assertEquals(2, rows.getChildCount());
        assertNull(Screens.row(rows, "开播提醒"));
        assertTrue(InfoQuery.queryAnchorInfos(phone).isEmpty());
        // Deleting the reminder category removes its one unread message, so the total drops from 4
        // to 3.
        assertEquals(3, PrefsStore.getUnread());
        assertEquals("3", Phone.text(main, R.id.tv_msg_unread));

        // opening the system messages marks them read
        Phone.tap(Phone.find(rows, "系统消息"));
        Activity list = Phone.follow();
        assertTrue(list instanceof SysActivity);
        assertTrue(Screens.shows(list, "第一条"));
        assertTrue(Screens.shows(list, "第二条"));
        assertEquals(0, InfoQuery.countUnreadSysInfos(phone));
        // Reading the two system messages leaves only the certification message unread: 3 - 2 = 1.
        assertEquals(1, PrefsStore.getUnread());
        assertEquals("1", Phone.text(main, R.id.tv_msg_unread));
    }

    @Test
    public void deletingACategoryAfterReadingAnotherLeavesTheRightTotal() throws Exception {
        Session.signIn(Api.newPhone());
        Screens.push("公告", "第一条", SYS);
        Screens.push("开播提醒", "零食铺子开播了", reminder(1003));
        Activity centre = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        SwipeMenuRecyclerView rows = centre.findViewById(R.id.rv_msg_list);
        Phone.tap(Phone.find(rows, "系统消息"));
        // Finishing the system list returns to the centre, whose rows are used again below.
        Phone.follow().finish();
        // Reading the one system message leaves only the reminder unread.
        assertEquals(1, PrefsStore.getUnread());

        View reminders = Screens.row(rows, "开播提醒");
        rows.smoothOpenRightMenu(rows.getChildAdapterPosition(reminders));
        Phone.run(1000);
        reminders.computeScroll();
        Phone.tap(Phone.find(reminders, "删除"));
        Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Phone.run(0);
        // Deleting the reminder must take the total from 1 to 0, not subtract from the earlier
        // total of 2.
        assertEquals(0, PrefsStore.getUnread());
    }

    @Test
    public void anotherUsersMessagesStayOutOfTheCentre() throws Exception {
        Session.signIn(Api.newPhone());
        Screens.push("公告", "第一条", SYS);
        PrefsStore.clearAll(); // signed out
        Session.signIn(Api.newPhone());
        Activity centre = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        // The second account sees the empty view, because messages are stored per phone and this
        // account has none.
        assertTrue(centre.findViewById(R.id.tv_msg_empty).isShown());
        assertEquals(0, PrefsStore.getUnread());
    }
}
