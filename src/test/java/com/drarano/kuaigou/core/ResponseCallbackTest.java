/*
 * Feeds ResponseCallback replies in two ways and records each outcome as a string in outcomes. One
 * way is a real getUserDetails call; the other calls onResponse and onFailure directly with
 * hand-built BaseModel envelopes. A LogoutWatcher is registered on the default EventBus before
 * each test and unregistered after. It collects LogoutEvents in logouts, so tests can check which
 * replies end the session.
 */
package com.drarano.kuaigou.core;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.event.LogoutEvent;
import com.drarano.kuaigou.model.http.bean.UserDetailsBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.UserDetailsResponse;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reply envelope {mc, ms, data}: DELIVRD to onSuccess, the rest to onFailed with the server's or the code's text. */
public class ResponseCallbackTest extends AppTest {

    /**
     * Filled by the recorder() callbacks; JUnit makes a fresh instance per test, so both lists
     * start empty.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final List<Object> logouts = new ArrayList<>();

    /**
     * Inner class so its subscriber can add to this test instance's logouts.
     */
    public class LogoutWatcher {
        @Subscribe
        public void onLogout(LogoutEvent event) {
            logouts.add(event);
        }
    }

    private final LogoutWatcher watcher = new LogoutWatcher();

    @Before
    public void watchLogouts() {
        EventBus.getDefault().register(watcher);
    }

    /**
     * The default EventBus is shared process-wide; unregistering keeps this watcher from counting
     * events of later tests.
     */
    @After
    public void stopWatching() {
        EventBus.getDefault().unregister(watcher);
    }

    /**
     * Success records the nick name and ms; failure records the text it was given.
     */
    private ResponseCallback<UserDetailsResponse> recorder() {
        return new ResponseCallback<UserDetailsResponse>() {
            @Override
            public void onSuccess(UserDetailsResponse data, String ms) {
                outcomes.add("success " + data.getNick_name() + " ms=" + ms);
            }

            @Override
            protected void onFailed(String e) {
                outcomes.add("failed " + e);
            }
        };
    }

    @Test
    public void deliveredReplyGoesToOnSuccessWithItsDataAndMessage() {
        App.getComponent().provideRetrofitHelper().getUserDetails(new UserDetailsBean("1001")).enqueue(recorder());
        assertTrue(Phone.waitFor(() -> !outcomes.isEmpty(), 10000));
        // Nothing after ms= means onSuccess got an empty message; a null would print as ms=null.
        assertEquals(List.of("success 小糖 ms="), outcomes);
    }

    @Test
    public void refusedReplyWithAMessageShowsTheServersMessage() {
        // User id 999999 is unknown to the server, which answers with a refusal and its own
        // message.
        App.getComponent().provideRetrofitHelper().getUserDetails(new UserDetailsBean("999999")).enqueue(recorder());
        assertTrue(Phone.waitFor(() -> !outcomes.isEmpty(), 10000));
        assertEquals(List.of("failed 用户不存在"), outcomes);
        assertTrue(logouts.isEmpty());
    }

    @Test
    public void refusalWithoutAMessageIsToldByItsCodeAndOnlyMwc0003SignsOut() {
        ResponseCallback<UserDetailsResponse> callback = recorder();
        // Null Call arguments suffice for these direct calls. Empty and null ms both fall back to
        // a text chosen by mc. An unknown code gets a generic text with the code appended, and a
        // parse failure reports no_data.
        callback.onResponse(null, Response.success(envelope("MWC:0005", "")));
        callback.onResponse(null, Response.success(envelope("MWC:0007", null)));
        callback.onResponse(null, Response.success(envelope("MWC:0042", "")));
        callback.onFailure(null, new JsonSyntaxException("Expected BEGIN_OBJECT"));
        // Checked before the MWC:0003 reply, proving none of the earlier refusals signed out.
        assertTrue(logouts.isEmpty());
        callback.onResponse(null, Response.success(envelope("MWC:0003", "")));

        assertEquals(List.of("failed 直播未关闭", "failed 主播被禁播", "failed 未知异常MWC:0042", "failed no_data",
                "failed 请登录~"), outcomes);
        assertEquals(1, logouts.size());
    }

    /**
     * Only mc and ms are set; data stays null.
     */
    private static BaseModel<UserDetailsResponse> envelope(String mc, String ms) {
        BaseModel<UserDetailsResponse> model = new BaseModel<>();
        model.mc = mc;
        model.ms = ms;
        return model;
    }
}
