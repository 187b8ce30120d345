/*
 * Checks the update flow at three depths. The first test runs the full path: MainActivtiy's
 * version check, VersionDialog, ApkUpdater's download and the installer intent. The second drives
 * ApkUpdater alone against a local HttpServer that sends no length. The third exercises the forced
 * dialog built by DialogUtil. Downloads are compared through entries(), and versionDialog() polls
 * ShadowDialog for an offer. The first test depends on order: it dismisses one offer, then starts
 * MainActivtiy again to get a second one.
 */
package com.drarano.kuaigou.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.http.bean.User500031RequestBean;
import com.drarano.kuaigou.model.http.response.VersionResponse;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.ApkUpdater;
import com.drarano.kuaigou.util.DialogUtil;
import com.drarano.kuaigou.widget.VersionDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update (version check on the main screen, update dialog, APK download, installer). */
public class AppUpdateTest extends AppTest {

    @Test
    public void newerVersionIsOfferedCanBeDismissedAndWhenAcceptedIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The expected version and remark come from the same version API the screen calls, with
        // request value 2.
        VersionResponse server = App.getComponent().provideRetrofitHelper()
                .getVersion(new User500031RequestBean(2)).execute().body().getData();
        File apk = new File(app.getExternalFilesDir(null), "ostar.apk");
        // A three-byte ostar.apk is planted first so the check can be seen deleting it.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});

        Activity main = Phone.start(new Intent(app, MainActivtiy.class));
        // Null excludes nothing, so any VersionDialog that is showing is taken.
        VersionDialog offer = versionDialog(null);
        assertFalse("the check removes the package of an earlier update", apk.exists());
        assertEquals("发现新版本V" + server.getVersion() + "\n" + server.getRemark(),
                ((TextView) offer.findViewById(R.id.remark)).getText().toString());
        // Cancel on this non-forced offer closes only the dialog; the activity keeps running.
        offer.findViewById(R.id.tv_cancle_update).performClick();
        assertFalse(offer.isShowing());
        assertFalse(main.isFinishing());

        Activity again = Phone.start(new Intent(app, MainActivtiy.class));
        // The first dialog is excluded so that the dismissed offer can never be taken for the new
        // one.
        VersionDialog second = versionDialog(offer);
        // Granted before tapping update, because the assertions below expect the download to start
        // from this tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        second.findViewById(R.id.tv_update).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(second.isShowing());
        // A one-slot array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent it returns, so the one seen in the passing poll must be stored.
        Intent[] install = new Intent[1];
        assertTrue(Phone.waitFor(() -> (install[0] = shadowOf(again).getNextStartedActivity()) != null, 10000));

        // Once the installer intent is out, the progress dialog reads 100 and 100% and has been
        // closed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progressview)).getText().toString());
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package is handed over as a content URI of the app's FileProvider, with read
        // permission granted, not as a file path.
        Uri uri = install[0].getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.drarano.kuaigou.fileprovider", uri.getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream served = new URL(server.getDownUrl()).openStream();
             InputStream installed = app.getContentResolver().openInputStream(uri)) {
            // Compared entry by entry rather than as raw bytes; see entries().
            assertEquals(entries(served), entries(installed));
        }
        assertTrue("the package is kept in the app's own folder, not on shared storage", apk.exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ostar.apk").exists());
    }

    @Test
    public void aDownloadServedWithoutItsLengthIsStillHandedToTheInstaller() throws Exception {
        // 48 ASCII characters repeated 1000 times gives 48,000 bytes.
        byte[] served = "a package sent in chunks, with no Content-Length".repeat(1000).getBytes();
        // Port 0 binds any free loopback port; the actual port is read back when building the URL.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/app.apk", ex -> {
            // A response length of 0 makes HttpServer use chunked transfer, so the client never
            // learns the total size in advance.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(served);
            ex.close();
        });
        chunked.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Dialog offer = new Dialog(activity);
            // ApkUpdater is driven directly, with a bare Activity and a plain Dialog standing in
            // as the offer.
            new ApkUpdater(activity, offer).startDownload("http://127.0.0.1:" + chunked.getAddress().getPort() + "/app.apk");
            Dialog progress = ShadowDialog.getLatestDialog();
            Intent[] install = new Intent[1];
            assertTrue(Phone.waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000));
            assertFalse(progress.isShowing());
            try (InputStream installed = activity.getContentResolver().openInputStream(install[0].getData())) {
                // Here no entry comparison is needed: the bytes must match exactly.
                assertArrayEquals(served, installed.readAllBytes());
            }
        } finally {
            // stop(0) in finally frees the port even when an assertion fails.
            chunked.stop(0);
        }
    }

    /** The package's entries and their bytes (the stand-in stamps each download with the time, so not the raw bytes). */
    private static Map<String, String> entries(InputStream apk) throws Exception {
        // Base64 turns each entry's bytes into a String, so Map.equals compares contents; byte
        // arrays would compare by identity.
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(apk)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), Base64.getEncoder().encodeToString(zip.readAllBytes()));
            }
        }
        // Two streams that yield no entries would produce equal empty maps, so at least one entry
        // is required.
        assertFalse(entries.isEmpty());
        return entries;
    }

    /** The forced path stops short of refusing through the app's handler: that ends the process (System.exit). */
    @Test
    public void forcedUpdateHasNoWayOutAndTheBackKeyIsARefusalNotASkip() {
        // The listener only records calls. This keeps the app's handler, and its process exit, out
        // of the test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        VersionDialog dialog = DialogUtil.createVersionDialog(activity, false, "1.1.0", "必须更新", true,
                new VersionDialog.OnUpdateClickLister() {
                    @Override
                    public void cancle() {
                        calls.add("cancle");
                    }

                    @Override
                    public void confirm() {
                        calls.add("confirm");
                    }
                });
        dialog.show();
        // The forced form offers no cancel button at all.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancle_update).getVisibility());

        // Back must reach the listener as a single cancle while the dialog stays up. Phone.run(0)
        // lets any posted work run before the check.
        dialog.onBackPressed();
        Phone.run(0);
        assertTrue("the back key does not skip a forced update", dialog.isShowing());
        assertEquals(List.of("cancle"), calls);
    }

    /**
     * Polls up to 10 s for a showing VersionDialog other than notThis; when several match, the
     * last one in getShownDialogs wins. Fails with "no update offered" if none appears.
     */
    private static VersionDialog versionDialog(Dialog notThis) {
        VersionDialog[] found = new VersionDialog[1];
        Phone.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof VersionDialog && d != notThis && d.isShowing()) {
                    found[0] = (VersionDialog) d;
                }
            }
            return found[0] != null;
        }, 10000);
        assertNotNull("no update offered", found[0]);
        return found[0];
    }
}
