/*
 * Checks the profile screen that a new phone reaches after signing in. The avatar comes from the
 * camera or the album, is cropped and is uploaded, and then the nickname is submitted. After that
 * the main screen opens, and the stored login and the server hold the same avatar and nickname.
 * The camera and crop screens never run on their own: the test pulls each request for a result off
 * the shadows, writes or answers in their place and hands the result back to the profile screen.
 */
package com.drarano.kuaigou.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.PerfectInfoActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Completing the profile after the first sign-in (PerfectInfoActivity): avatar, upload, nickname, 100031. */
public class PerfectInfoTest extends AppTest {

    @Before
    public void permissionsGranted() {
        // Both permissions are granted up front, so taking or picking a picture does not stop at a
        // permission request.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The avatar is shown (Glide was handed the view) once the upload has answered. */
    private static boolean avatarShown(Activity perfect) {
        return ((ImageView) perfect.findViewById(R.id.iv_edit_data_iv_myhead)).getTag() != null;
    }

    @Test
    public void newUserTakesAnAvatarPhotoAndANicknameAndGoesOnToTheMainScreen() throws Exception {
        String phone = Account.newPhone();
        Activity perfect = Session.signIn(phone);
        // A phone that has never signed in before lands on the profile screen rather than the main
        // screen.
        assertTrue(perfect instanceof PerfectInfoActivity);

        tap(perfect.findViewById(R.id.iv_edit_data_iv_myhead));
        Account.tapSheet("拍照上传");
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(perfect).getNextStartedActivityForResult();
        // The start is also taken out of the application's queue, so the queue holds only what the
        // app starts after this point.
        Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Account.writePicture((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera writes to the EXTRA_OUTPUT Uri and hands back no data, so the screen gets
        // RESULT_OK with a null intent. The screen then asks for the crop, which the next line
        // answers.
        Shadows.shadowOf(perfect).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Account.answerWithStartedScreen(perfect);
        assertTrue(Phone.waitFor(() -> avatarShown(perfect), 10000));

        EditText nick = perfect.findViewById(R.id.et_nickname);
        nick.setText("一二三四五六七八九十甲乙丙丁戊己庚");
        // Seventeen characters are typed and fifteen are kept, because the field cuts the nickname
        // at fifteen.
        assertEquals("一二三四五六七八九十甲乙丙丁戊", nick.getText().toString());
        tap(perfect.findViewById(R.id.tv_go_OnClick));
        assertTrue(Phone.waitFor(perfect::isFinishing, 10000));
        assertTrue(Phone.follow() instanceof MainActivtiy);

        LoginResponse stored = Account.stored();
        assertEquals("一二三四五六七八九十甲乙丙丁戊", stored.getNick_name());
        assertTrue(stored.getHead_img().startsWith("http://localhost:8360/images/"));
        JsonObject held = Backend.user(PrefsStore.getToken());
        assertEquals(stored.getHead_img(), held.get("head_img").getAsString());
        assertEquals(stored.getNick_name(), held.get("nick_name").getAsString());
        HttpURLConnection picture = (HttpURLConnection) new URL(stored.getHead_img()).openConnection();
        try (InputStream in = picture.getInputStream()) {
            assertEquals(200, picture.getResponseCode());
            // A body of more than 100 bytes shows that real picture data was uploaded, not an
            // empty file.
            assertTrue("the cropped picture was uploaded", in.readAllBytes().length > 100);
        }
    }

    @Test
    public void albumPictureIsCroppedSquareBeforeUpload() throws Exception {
        Session.signIn(Account.newPhone());
        Activity perfect = Phone.top();
        tap(perfect.findViewById(R.id.iv_edit_data_iv_myhead));
        Account.tapSheet("手机相册上传");
        ShadowActivity.IntentForResult album = Shadows.shadowOf(perfect).getNextStartedActivityForResult();
        Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(app().getCacheDir(), "picked.png");
        Account.writePicture(Uri.fromFile(picked));
        Shadows.shadowOf(perfect).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The request is peeked at, not taken, so that answerWithStartedScreen below still finds
        // the crop request and runs it.
        Intent crop = Shadows.shadowOf(perfect).peekNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        // Both aspect extras equal 1, so the crop is square.
        assertEquals(1f, crop.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0);
        assertEquals(1f, crop.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0), 0);
        Account.answerWithStartedScreen(perfect);
        assertTrue(Phone.waitFor(() -> avatarShown(perfect), 10000));
    }

    @Test
    public void submittingNeedsAnUploadedAvatar() throws Exception {
        Session.signIn(Account.newPhone());
        Activity perfect = Phone.top();
        ((EditText) perfect.findViewById(R.id.et_nickname)).setText("小鱼");
        tap(perfect.findViewById(R.id.tv_go_OnClick));
        // The refusal shows as a toast right after the tap. After that, 100 ms of looper time must
        // bring neither a finish nor a new screen.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        Phone.run(100);
        assertFalse(perfect.isFinishing());
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
    }
}
