package com.drarano.kuaigou.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drarano.kuaigou.Backend;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.live.activity.GoodsListActivity;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.SocketManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import nativeInterface.CameraPreviewInterface;
import phone.ShadowCameraPreviewInterface;

/**
 * Test helper: the anchor's broadcast screen as the app opens it, the phone's push stand-in behind it, and the
 * clean-up that leaves the anchor's room closed on the server whatever a test did.
 */
final class Broadcaster {
    /** 衣橱日记 (1004): certified anchor, offline, 36 goods. */
    static final String YICHU = "13800000004";
    /** 违规主播 (1006): banned anchor. */
    static final String BANNED = "13800000006";

    private static ActivityController<LaunchLiveActivity> controller;

    private Broadcaster() {
    }

    /** Signs the anchor in and opens LaunchLiveActivity as MainActivtiy and SysActivity do (no extras). */
    static LaunchLiveActivity open(String phone) throws Exception {
        Session.signIn(phone);
        controller = Robolectric.buildActivity(LaunchLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchLiveActivity.class)).setup();
        Phone.run(100); // the preview surface comes up
        return controller.get();
    }

    static ActivityController<LaunchLiveActivity> controller() {
        return controller;
    }

    /** The device's push library behind the pusher (valid while the pusher lives). */
    static ShadowCameraPreviewInterface device() {
        return Shadow.extract(CameraPreviewInterface.getInstance());
    }

    /** The first n goods of the signed-in anchor's catalogue (400021), as the goods pickers hand them back. */
    static String goods(int n) throws Exception {
        JsonArray all = Backend.post("400021", PrefsStore.getToken(), "{\"curPage\":1,\"pageSize\":20}").getAsJsonArray("data");
        JsonArray some = new JsonArray();
        for (int i = 0; i < n; i++) {
            some.add(all.get(i));
        }
        return some.toString();
    }

    /** Gives the screen a title and n goods as the pickers return them. */
    static void prepare(LaunchLiveActivity live, String title, String goodsJson) {
        ((EditText) live.findViewById(R.id.live_title)).setText(title);
        live.findViewById(R.id.setting_goods).performClick();
        Intent asked;
        do {
            asked = Shadows.shadowOf(live).getNextStartedActivityForResult().intent;
        } while (!GoodsListActivity.class.getName().equals(asked.getComponent().getClassName()));
        Shadows.shadowOf(live).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("live_goods_list_type", goodsJson));
    }

    /** Title, two goods, 开始直播; returns once the anchor's room shows and the push is connected. */
    static void goLive(LaunchLiveActivity live) throws Exception {
        prepare(live, "今晚上新", goods(2));
        live.findViewById(R.id.startLive).performClick();
        if (!Phone.waitFor(() -> live.findViewById(R.id.view_fragment).getVisibility() == View.VISIBLE, 10000)) {
            throw new AssertionError("the room did not open:\n" + Phone.describe(live));
        }
        Phone.run(500); // the push connects
    }

    /** The anchor's room as the server holds it (200041, room details). */
    static JsonObject room(long anchorId) throws Exception {
        return Backend.post("200041", null, "{\"masterID\":" + anchorId + "}").getAsJsonObject("data");
    }

    /** Leaves the anchor's room closed: the chat left, the screen destroyed, the room ended on the server. */
    static void cleanUp() throws Exception {
        SocketManager.getInstance().destroy();
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        controller = null;
        String token = PrefsStore.getToken();
        if (token != null && !token.isEmpty()) {
            Backend.post("200031", token, "{}");
        }
    }
}
