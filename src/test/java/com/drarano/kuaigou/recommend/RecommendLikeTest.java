/*
 * Checks the like toggle on a feed page against what the server reports afterwards, read back
 * through Feed.video with the same token, and what happens when the token is rejected or missing.
 * Each test signs in a fresh phone from Feed.newPhone, so that user starts out liking nothing.
 * Phone.forgetLastTap is called before every like tap.
 */
package com.drarano.kuaigou.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Liking and unliking the feed's video (300021), and the sign-in it needs. */
public class RecommendLikeTest extends AppTest {

    /**
     * Turns the like icon into the drawable resource id it was created from, so it can be compared
     * with R.drawable ids.
     */
    private static int icon(View page) {
        return Shadows.shadowOf(((ImageView) page.findViewById(R.id.iv_recommend_dz)).getDrawable()).getCreatedFromResId();
    }

    private static TextView count(View page) {
        return page.findViewById(R.id.tv_recommend_dz_number);
    }

    @Test
    public void likingAndUnlikingChangeIconCountColourAndTheServersCount() throws Exception {
        Session.signIn(Feed.newPhone());
        String token = PrefsStore.getToken();
        MainActivtiy main = Phone.openApp();
        RecyclerView list = Feed.list(main);
        Feed.swipeTo(list, 1);
        View page = Feed.page(list);
        // Read with the user's token, so index 1 of the first page of ten is the video the feed
        // was swiped to.
        long id = Feed.videos(token, 1, 10, "").get(1).getAsJsonObject().get("id").getAsLong();
        // The server's count before any tap: the first tap must show likes + 1, the second likes
        // again.
        int likes = Feed.video(token, id).get("vlike").getAsInt();
        assertEquals(String.valueOf(likes), count(page).getText().toString());
        assertEquals(R.drawable.ic_recommend_dianzan, icon(page));

        Phone.forgetLastTap();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        // The request is asynchronous, so the count is polled for up to 10 s; the icon and colour
        // are checked after a further 700 ms.
        assertTrue(Phone.waitFor(() -> count(page).getText().toString().equals(String.valueOf(likes + 1)), 10000));
        Phone.run(700);
        assertEquals(R.drawable.ic_recommend_dianzan_1, icon(page));
        // The text colour is compared as an ARGB int.
        assertEquals(0xFFFE2141, count(page).getCurrentTextColor());
        JsonObject liked = Feed.video(token, id);
        // flowId 1 marks that this user likes the video, and vlike is the server's total, now one
        // higher.
        assertEquals(1, liked.get("flowId").getAsInt());
        assertEquals(likes + 1, liked.get("vlike").getAsInt());

        Phone.forgetLastTap();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        assertTrue(Phone.waitFor(() -> count(page).getText().toString().equals(String.valueOf(likes)), 10000));
        Phone.run(700);
        assertEquals(R.drawable.ic_recommend_dianzan, icon(page));
        assertEquals(0xFFFFFFFF, count(page).getCurrentTextColor());
        JsonObject unliked = Feed.video(token, id);
        // After the unlike both server fields are back: flowId 0 and vlike equal to the starting
        // count.
        assertEquals(0, unliked.get("flowId").getAsInt());
        assertEquals(likes, unliked.get("vlike").getAsInt());
    }

    @Test
    public void anExpiredSessionOrASignedOutUserIsSentToSignIn() throws Exception {
        Session.signIn(Feed.newPhone());
        // The stored token is replaced by one the server rejects, while the app still counts as
        // signed in.
        PrefsStore.setToken("token-the-server-no-longer-knows");
        MainActivtiy main = Phone.openApp();
        View page = Feed.page(Feed.list(main));
        int likes = Integer.parseInt(count(page).getText().toString());
        assertTrue(PrefsStore.isLogin());

        Phone.forgetLastTap();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        // A rejected like clears the sign-in: the expiry toast, an empty stored token,
        // LoginActivity started and the count left unchanged.
        assertTrue(Phone.waitFor(() -> !PrefsStore.isLogin(), 10000));
        assertEquals("登录账号已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsStore.getToken());
        assertTrue(Phone.follow() instanceof LoginActivity);
        assertEquals(String.valueOf(likes), count(page).getText().toString());

        // now signed out: the next like sends the user to sign in again
        Phone.forgetLastTap();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        // Signed out, the tap starts LoginActivity straight away; the wait polls until some
        // activity has been started.
        assertTrue(Phone.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsStore.isLogin());
    }
}
