/*
 * Takes a new user through real-name certification: from the settings screen to the status screen,
 * then to the form, where a name, an id number and a front and a back photo are entered. Each
 * photo goes through a picker dialog, a permission, a camera or album request and a crop screen,
 * using PNG files the test writes itself. The form's submit must reach the server, whose user
 * record is then read back. A second test has a bad id number refused before anything is sent, and
 * a third opens the status screen for each of its types.
 */
package com.drarano.kuaigou.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.SettingActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationEditActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CertificationTest extends AppTest {

    /** A real small PNG, as a camera or the gallery hands back. */
    private static void png(OutputStream out) throws Exception {
        // An 80 by 60 image, left half one colour and right half another, so the file is a valid
        // PNG with real content.
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, x < 40 ? 0x3366cc : 0xffcc00);
            }
        }
        ImageIO.write(image, "png", out);
        // The stream is closed here, so callers hand over a stream they do not use again.
        out.close();
    }

    /** The screen's next request for a result whose action is the given one. */
    private static Intent asked(Activity activity, String action) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Consumes started intents in order until one has the action, so intents started before it
        // are dropped; if none matches, the result is an AssertionError.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError("nothing asked for " + action);
    }

    /** The picked picture goes through the crop screen (the uCrop stand-in), whose answer returns to the form. */
    private static void crop(Activity form) {
        Intent request = Shadows.shadowOf(form).getNextStartedActivity();
        Activity cropper = Phone.start(request);
        ShadowActivity result = Shadows.shadowOf(cropper);
        // The crop screen must have finished with RESULT_OK as soon as it starts, and its result
        // is passed back to the form with receiveResult.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Shadows.shadowOf(form).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    private static void pickFrom(Activity form, int photo, String source) {
        // Runs pending work before the photo click, then taps the dialog entry whose text is
        // source.
        Phone.run(0);
        form.findViewById(photo).performClick();
        Phone.tap(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source));
    }

    @Test
    public void aNewUserSubmitsNameIdAndBothPhotosAndSeesTheReviewState() throws Exception {
        Session.signIn(Api.newPhone());
        Activity setting = Screens.openMineEntry(R.id.iv_mine_setting);
        assertTrue(setting instanceof SettingActivity);
        // Waits for the settings state text to load before certification is opened.
        assertTrue(Phone.waitFor(() -> !Phone.text(setting, R.id.tv_settings_state).isEmpty(), 10000));
        setting.findViewById(R.id.fl_settings_cert).performClick();
        Activity status = Phone.follow();
        assertEquals("实名认证", Phone.text(status, R.id.tv_cert_start));
        status.findViewById(R.id.tv_cert_start).performClick();
        Activity form = Phone.follow();
        assertTrue(form instanceof CertificationEditActivity);

        ((EditText) form.findViewById(R.id.et_cert_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_cert_id)).setText("11010519491231002X");
        // the front photo from the camera
        pickFrom(form, R.id.iv_cert_front, "拍照上传");
        Screens.allow(form, Manifest.permission.CAMERA);
        Intent camera = asked(form, MediaStore.ACTION_IMAGE_CAPTURE);
        // The picture is written to the EXTRA_OUTPUT URI that the form put in the camera request,
        // so the OK result needs no data intent.
        png(form.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        Shadows.shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        crop(form);
        // the back photo from the album
        pickFrom(form, R.id.iv_cert_back, "手机相册上传");
        Screens.allow(form, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent album = asked(form, Intent.ACTION_PICK);
        // The album picture is a file in the cache dir, returned as the result's data URI.
        File picked = new File(form.getCacheDir(), "picked.png");
        png(new java.io.FileOutputStream(picked));
        Shadows.shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(form);

        Phone.run(0);
        form.findViewById(R.id.tv_cer_comit).performClick();
        // Submitting is done once the form starts its next screen, which is the status screen in
        // review.
        assertTrue(Phone.waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null, 10000));
        Activity review = Phone.follow();
        assertTrue(review instanceof CertificationActivity);
        assertTrue(form.isFinishing());
        assertEquals("确认", Phone.text(review, R.id.tv_cert_start));
        assertEquals(review.getString(R.string.cert_content_verifying), Phone.text(review, R.id.tv_cert_content));

        JsonObject me = Backend.user(PrefsStore.getToken());
        // The server holds sub_status 0, the name and number as typed, and two different uploaded
        // image URLs.
        assertEquals(0, me.get("sub_status").getAsInt());
        assertEquals("王小明", me.get("name").getAsString());
        assertEquals("11010519491231002X", me.get("card_no").getAsString());
        assertTrue(me.get("card_img1").getAsString().startsWith("http://localhost:8360/images/user_img_"));
        assertTrue(me.get("card_img2").getAsString().startsWith("http://localhost:8360/images/user_img_"));
        assertFalse(me.get("card_img1").getAsString().equals(me.get("card_img2").getAsString()));
    }

    @Test
    public void aWrongIdNumberIsRefusedBeforeAnythingIsSent() throws Exception {
        Session.signIn(Api.newPhone());
        // The permission is granted up front, so each album pick goes straight to the request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = Phone.start(new Intent(RuntimeEnvironment.getApplication(), CertificationEditActivity.class));
        for (int photo : new int[]{R.id.iv_cert_front, R.id.iv_cert_back}) {
            pickFrom(form, photo, "手机相册上传");
            // Each photo gets its own file, named from its view id.
            File picked = new File(form.getCacheDir(), photo + ".png");
            png(new java.io.FileOutputStream(picked));
            Shadows.shadowOf(form).receiveResult(asked(form, Intent.ACTION_PICK), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picked)));
            crop(form);
        }
        ((EditText) form.findViewById(R.id.et_cert_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_cert_id)).setText("110105194912310021");

        Phone.run(0);
        form.findViewById(R.id.tv_cer_comit).performClick();
        assertEquals("请输入正确格式的身份证号码", Phone.toast());
        // Waits 500 ms, so a late submission would have had time to finish the form.
        Phone.waitFor(() -> false, 500);
        assertFalse(form.isFinishing());
        // The new user's sub_status stays 3 on the server, so nothing was submitted.
        assertEquals(3, Backend.post("100071", PrefsStore.getToken(), "{}").getAsJsonObject("data").get("sub_status").getAsInt());
    }

    @Test
    public void theStatusScreenShowsEachStateWithItsButton() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class);
        // Type 0 shows the review text; its button finishes the screen and starts nothing.
        Activity review = Phone.start(new Intent(open).putExtra("type", 0));
        assertEquals(review.getString(R.string.cert_content_verifying), Phone.text(review, R.id.tv_cert_content));
        review.findViewById(R.id.tv_cert_start).performClick();
        assertTrue(review.isFinishing());
        assertEquals(null, Shadows.shadowOf(review).getNextStartedActivity());

        Activity passed = Phone.start(new Intent(open).putExtra("type", 1));
        assertEquals(passed.getString(R.string.cert_content_succeful), Phone.text(passed, R.id.tv_cert_content));
        // Type 1 shows the passed text, with no button.
        assertFalse(passed.findViewById(R.id.tv_cert_start).isShown());

        Activity refused = Phone.start(new Intent(open).putExtra("type", 2).putExtra("content", "照片不清晰"));
        assertTrue(refused.findViewById(R.id.tv_cert_title).isShown());
        // Type 2 shows the content extra after a fixed prefix; its button opens the form carrying
        // the same reason, while this screen finishes.
        assertEquals("原因 ：照片不清晰", Phone.text(refused, R.id.tv_cert_content));
        assertEquals("重新提交", Phone.text(refused, R.id.tv_cert_start));
        Phone.run(0);
        refused.findViewById(R.id.tv_cert_start).performClick();
        Activity form = Phone.follow();
        assertTrue(form instanceof CertificationEditActivity);
        assertEquals("原因 ：照片不清晰", Phone.text(form, R.id.tv_cert_tips));
        assertTrue(refused.isFinishing());
    }
}
