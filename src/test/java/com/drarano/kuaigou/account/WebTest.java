/*
 * Checks that WebActivity loads the right page and takes its title into the title bar: the bundled
 * agreement opened from both sign-in screens, and a goods page opened by its URL. Pages are not
 * rendered, so showsPage checks the last loaded URL and then calls the installed chrome client's
 * onReceivedTitle itself. The expected title is read from each page's own title element.
 */
package com.drarano.kuaigou.account;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.drarano.kuaigou.Phone.tap;
import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.account.Account.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The web page screen: the bundled user agreement, and a goods page by its URL, with the page's title. */
public class WebTest extends AppTest {

    private static final String AGREEMENT = "file:///android_asset/UserAgreement.html";

    /**
     * Reads the whole stream as UTF-8 and returns the text between the tags, skipping the 7
     * characters of "<title>". If either tag is missing, indexOf gives -1, and substring throws or
     * cuts the wrong span.
     */
    private static String title(InputStream page) throws Exception {
        // The stream is passed in already open, and try-with-resources closes it here.
        try (InputStream in = page) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    /** Checks the page the web view was given, then lets the page report its title as the web view does. */
    private static void showsPage(Activity web, String url, String pageTitle) {
        assertTrue(web instanceof WebActivity);
        WebView view = web.findViewById(R.id.web);
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        // The page is never rendered, so the title report is made through the activity's chrome
        // client, and the title bar must follow it.
        Shadows.shadowOf(view).getWebChromeClient().onReceivedTitle(view, pageTitle);
        assertEquals(pageTitle, text(web, R.id.tv_title));
    }

    @Test
    public void bothSignInScreensShowTheBundledUserAgreement() throws Exception {
        // The expected title comes from the asset itself, so the check on the screen does not
        // depend on a copied string.
        String pageTitle = title(app().getAssets().open("UserAgreement.html"));
        assertEquals("用户协议", pageTitle);

        Activity login = Phone.start(new Intent(app(), LoginActivity.class));
        tap(login.findViewById(R.id.tv_user_agreement));
        Activity web = Phone.follow();
        showsPage(web, AGREEMENT, pageTitle);
        // Back finishes only the web screen. LoginActivity stays open for the second path through
        // the phone sign-in screen.
        tap(web.findViewById(R.id.iv_title_back));
        assertTrue(web.isFinishing());

        tap(login.findViewById(R.id.phone_login));
        Activity byPhone = Phone.follow();
        tap(byPhone.findViewById(R.id.tv_user_agreement));
        showsPage(Phone.follow(), AGREEMENT, pageTitle);
    }

    @Test
    public void goodsPageOpensByItsUrl() throws Exception {
        String url = null;
        // Request 300011 asks for page 1 of 20 videos and scans every video's goods for good_type
        // 3. The last match wins, and if none is found, assertNotNull fails.
        for (JsonElement video : Backend.post("300011", null, "{\"curPage\":\"1\",\"pageSize\":\"20\"}").getAsJsonArray("data")) {
            for (JsonElement good : video.getAsJsonObject().getAsJsonArray("goods")) {
                if (good.getAsJsonObject().get("good_type").getAsInt() == 3) {
                    url = good.getAsJsonObject().get("good_url").getAsString();
                }
            }
        }
        assertNotNull("a goods item with its own page", url);
        Activity web = Phone.start(new Intent(app(), WebActivity.class).putExtra("url", url));
        // The expected title is fetched from the goods URL itself, so the server must be reachable
        // from the test.
        showsPage(web, url, title(new URL(url).openStream()));
    }
}
