/*
 * Exercises the profile editor: the nickname through NickActivity started for a result, and the
 * sex and avatar through bottom sheets. Each test signs in with Session and then reads the
 * server's record with Backend.user on the current token. Started-for-result screens are not run
 * on their own, so the tests build NickActivity or answer the album request by hand and feed the
 * results back with receiveResult. Leaving by back or by the title bar saves the changes, while
 * leaving with no changes returns at once.
 */
package com.drarano.kuaigou.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.SettingDetailsActivity;
import com.drarano.kuaigou.ui.user.activity.NickActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Editing the profile (SettingDetailsActivity with NickActivity), saved through 100031 only when something changed. */
public class SettingDetailsTest extends AppTest {

    /** The title bar's right-hand action ("保存"). */
    private static void tapTitleAction(Activity activity) {
        // Child 2 of the title bar is the right-hand action. Child 0 is the left-hand back action,
        // used in the avatar test.
        tap(((ViewGroup) activity.findViewById(R.id.title)).getChildAt(2));
    }

    @Test
    public void nicknameFromItsScreenAndSexFromTheSheetAreSavedOnLeaving() throws Exception {
        String phone = Account.newPhone();
        Session.signIn(phone);
        Activity main = Phone.openApp();
        tap(main.findViewById(R.id.main_tab_mine));
        Phone.run(0);
        tap(main.findViewById(R.id.iv_mine_setting));
        Activity settings = Phone.follow();
        tap(settings.findViewById(R.id.tv_settings_person));
        Activity details = Phone.follow();
        assertTrue(details instanceof SettingDetailsActivity);
        // The default nickname is "用户" plus the phone's last four digits: substring(7) of
        // "13900000007" gives "0007". The sex label shows "男" by default.
        assertEquals("用户" + phone.substring(7), text(details, R.id.tv_settings_nick));
        assertEquals("男", text(details, R.id.tv_settings_sex));

        tap(details.findViewById(R.id.fl_settings_nick));
        // The for-result start is also queued on the application. Taking it off that queue keeps a
        // later Phone.follow from opening it.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(details).getNextStartedActivityForResult();
        Shadows.shadowOf(app()).getNextStartedActivity();
        // Built by hand from the recorded intent, because Robolectric does not run a screen that
        // was started for a result.
        Activity nick = Robolectric.buildActivity(NickActivity.class, asked.intent).setup().get();
        assertEquals("用户" + phone.substring(7), text(nick, R.id.et_nick));
        ((EditText) nick.findViewById(R.id.et_nick)).setText("晚风");
        tapTitleAction(nick);
        assertTrue(nick.isFinishing());
        // NickActivity answers with result code 31. The test hands that code and the result intent
        // back to details itself.
        assertEquals(31, Shadows.shadowOf(nick).getResultCode());
        Shadows.shadowOf(details).receiveResult(asked.intent, 31, Shadows.shadowOf(nick).getResultIntent());
        assertEquals("晚风", text(details, R.id.tv_settings_nick));

        tap(details.findViewById(R.id.fl_settings_sex));
        // Picking "女" shows up here and is saved as sex 2, as the server and stored-account checks
        // below show.
        Account.tapSheet("女");
        assertEquals("女", text(details, R.id.tv_settings_sex));

        // The save is sent on back, and the screen finishes only after that, so the test waits for
        // finishing before reading the server's record.
        details.onBackPressed();
        assertTrue(Phone.waitFor(details::isFinishing, 10000));
        JsonObject held = Backend.user(PrefsStore.getToken());
        assertEquals("晚风", held.get("nick_name").getAsString());
        assertEquals(2, held.get("sex").getAsInt());
        assertEquals("晚风", Account.stored().getNick_name());
        assertEquals("2", Account.stored().getSex());
    }

    @Test
    public void leavingUnchangedSendsNothing() throws Exception {
        Session.signIn(Account.newPhone());
        Activity details = Phone.start(new Intent(app(), SettingDetailsActivity.class));
        // the server's copy changes meanwhile: a save would send the stored nickname back
        Backend.post("100031", PrefsStore.getToken(), "{\"nickName\":\"别处改的\"}");
        // Nothing changed, so the screen finishes at once. The second wait always times out; it
        // only lets one second pass so that any stray save could land before the server's copy is
        // checked.
        details.onBackPressed();
        assertTrue("leaves at once", details.isFinishing());
        assertFalse(Phone.waitFor(() -> false, 1000));
        assertEquals("别处改的", Backend.user(PrefsStore.getToken()).get("nick_name").getAsString());
    }

    @Test
    public void albumAvatarIsUploadedAndSavedFromTheTitleBar() throws Exception {
        // Granting storage and camera up front lets the head sheet open the album without a
        // permission prompt.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Session.signIn(Account.newPhone());
        Activity details = Phone.start(new Intent(app(), SettingDetailsActivity.class));
        tap(details.findViewById(R.id.fl_settings_head));
        Account.tapSheet("手机相册上传");
        // As with the nickname, the album request is read as a for-result start, and the same
        // start is removed from the application's queue.
        ShadowActivity.IntentForResult album = Shadows.shadowOf(details).getNextStartedActivityForResult();
        Shadows.shadowOf(app()).getNextStartedActivity();
        File picked = new File(app().getCacheDir(), "album.png");
        // Writes a picture at the file URI that the album result then hands back.
        Account.writePicture(Uri.fromFile(picked));
        Shadows.shadowOf(details).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picture is uploaded behind a loading dialog, which closes once the upload is
        // answered.
        Account.answerWithStartedScreen(details);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue("upload answered", Phone.waitFor(() -> !loading.isShowing(), 10000));

        // The title bar's left action leaves the screen. The stored head image is a URL under the
        // local backend's images path, and the server's record is polled until it holds the same
        // URL.
        tap(((ViewGroup) details.findViewById(R.id.title)).getChildAt(0));
        assertTrue(details.isFinishing());
        String head = Account.stored().getHead_img();
        assertTrue(head, head.startsWith("http://localhost:8360/images/"));
        assertTrue(Phone.waitFor(() -> {
            try {
                return head.equals(Backend.user(PrefsStore.getToken()).get("head_img").getAsString());
            } catch (Exception e) {
                // Backend.user may throw while the record is being polled; that counts as not yet
                // saved, and the wait keeps trying.
                return false;
            }
        }, 10000));
    }

    @Test
    public void nicknameScreenCutsAtFifteenAndRefusesAnEmptyName() {
        Activity nick = Phone.start(new Intent(app(), NickActivity.class).putExtra("nick", "晚风"));
        EditText field = nick.findViewById(R.id.et_nick);
        // Seventeen characters are typed and only the first fifteen are kept.
        field.setText("一二三四五六七八九十甲乙丙丁戊己庚");
        assertEquals("一二三四五六七八九十甲乙丙丁戊", field.getText().toString());

        tap(nick.findViewById(R.id.iv_nick_del));
        assertEquals("", field.getText().toString());
        tapTitleAction(nick);
        // The toast uses its own layout, so its text is read from the TextViewInfo view rather
        // than through getTextOfLatestToast.
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("昵称不能为空", shown.getText().toString());
        assertFalse(nick.isFinishing());
        // No result is set, so the calling screen receives nothing.
        assertNull(Shadows.shadowOf(nick).getResultIntent());
    }
}
