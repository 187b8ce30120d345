/*
 * Uses Session.signIn to reach a signed-in state and checks it from two sides: what PrefsStore
 * holds, and that a server call through RetrofitHelper is answered for that same user. The second
 * test stores a token the server does not accept. It then opens the mine tab of MainActivtiy to
 * make a call, and waits for the app to clear the session and open LoginActivity.
 */
package com.drarano.kuaigou.core;

import android.app.Activity;
import android.content.Intent;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.http.bean.UserDetailsBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.UserLogDetailsResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stored session (PrefsStore), its token in the header of every call, and its end when the server refuses it. */
public class SessionTest extends AppTest {

    @Test
    public void signInStoresTheSessionWhoseTokenTellsTheServerWhoCalls() throws Exception {
        Session.signIn("13730000101");
        // The stored LoginResponse object and the separate user id and token keys must agree with
        // each other.
        LoginResponse stored = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        assertEquals("13730000101", stored.getUser_name());
        assertEquals(PrefsStore.getUserId(), stored.getId());
        assertEquals(PrefsStore.getToken(), stored.getToken());
        assertFalse(stored.getToken().isEmpty());

        BaseModel<UserLogDetailsResponse> reply = App.getComponent().provideRetrofitHelper()
                .getLogUserDetail(new UserDetailsBean(stored.getId())).execute().body();
        assertEquals("DELIVRD", reply.getMc());
        assertEquals("13730000101", reply.getData().getUser_name());
    }

    @Test
    public void refusedTokenSignsTheUserOutAndOpensTheSignInScreen() throws Exception {
        Session.signIn("13730000102");
        // Only the token is replaced; the user id and stored object stay until the refusal clears
        // them.
        PrefsStore.setToken("token-the-server-no-longer-knows");
        Activity main = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivtiy.class));
        main.findViewById(R.id.main_tab_mine).performClick();

        // Clearing follows a network reply, so this polls for up to 10 s.
        assertTrue(Phone.waitFor(() -> !PrefsStore.isLogin(), 10000));
        assertTrue(Phone.follow() instanceof LoginActivity);
        // Sign-out leaves token and user id as empty strings, not null, and removes the stored
        // LoginResponse.
        assertEquals("", PrefsStore.getToken());
        assertEquals("", PrefsStore.getUserId());
        assertNull(PrefsStore.loadObject(LoginResponse.class));
    }
}
