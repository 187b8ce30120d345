/*
 * Signs in, writes an 8×8 red PNG to the cache dir, asks RetrofitHelper for an upload token, posts
 * the picture with that token in a multipart form, then downloads show_url and compares bytes. The
 * order matters: the token is requested after sign-in, and the form carries the token just
 * obtained.
 */
package com.drarano.kuaigou.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.callback.DraranoModel;
import com.drarano.kuaigou.model.http.response.UploadResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;

/** The picture upload the profile and certification screens do: an upload token (500021), then the multipart form. */
public class ImageUploadTest extends AppTest {

    @Test
    public void pictureUploadedWithAFreshTokenIsServedBackFromItsShowUrl() throws Exception {
        Session.signIn("13730000103");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless and ignores the quality value; the bytes written to the file become
            // the reference.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        RetrofitHelper helper = App.getComponent().provideRetrofitHelper();
        String token = helper.getToken().execute().body().getData().getToken();
        // The form carries the fresh token next to the file part, named with the file's own name.
        MultipartBody form = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("images_type", "user_img")
                .addFormDataPart("images_file", png.getName(), RequestBody.create(MediaType.parse("image/*"), png))
                .build();
        DraranoModel<UploadResponse> reply = helper.uploadImageFile(form).execute().body();

        try (InputStream in = new URL(reply.getData().getShow_url()).openStream()) {
            // Compared with the file on disk rather than the Bitmap, so any re-encoding by the
            // server fails the test.
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }
}
