/*
 * Plays replays through WatchPlayBackActivity, opened the way the lists open it: the server's room
 * details are parsed into a LiveDetailsResponse and put in the bundle. replay returns the
 * ActivityController after setup, so tests can step the lifecycle, and player reads the shadow of
 * the playerview. The tests check play, pause, seek and resume against the player's state and
 * position. They also check a signed-in viewer's like, follow and goods tap against the server.
 */
package com.drarano.kuaigou.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.util.DurationFormatter;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import cn.jpush.android.service.PushDelivery;
import phone.ShadowPlayerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watching a replay, opened with the LiveDetailsResponse bundle the lists send. */
public class WatchPlayBackTest extends AppTest {

    static ActivityController<WatchPlayBackActivity> replay(String token, long anchor) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveDetailsResponse",
                new Gson().fromJson(Room.details(token, anchor), LiveDetailsResponse.class));
        return Robolectric.buildActivity(WatchPlayBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchPlayBackActivity.class).putExtras(bundle)).setup();
    }

    static ShadowPlayerView player(Activity activity) {
        return Shadow.extract(activity.findViewById(R.id.playerview));
    }

    @Test
    public void theReplayPlaysPausesSeeksAndResumesWhereItWasLeft() throws Exception {
        ActivityController<WatchPlayBackActivity> controller = replay(null, 1012);
        Activity screen = controller.get();
        ShadowPlayerView player = player(screen);
        assertTrue(Phone.waitFor(() -> player.getState() == ShadowPlayerView.PLAYING, 10000));
        assertEquals(Room.details(null, 1012).get("over_play_url").getAsString(), player.getUrl());
        Phone.run(1000);
        // The duration text must equal the formatter's output for 55 minutes, which is 3 300 000
        // ms.
        assertEquals(DurationFormatter.formatDuration((long) 55 * 60_000),
                ((TextView) screen.findViewById(R.id.tv_duration_time)).getText().toString());

        screen.findViewById(R.id.iv_play).performClick();
        // The first play tap pauses and shows pause_layout, and the second tap resumes.
        assertEquals(ShadowPlayerView.PAUSED, player.getState());
        assertTrue(screen.findViewById(R.id.pause_layout).isShown());
        Phone.run(100);
        screen.findViewById(R.id.iv_play).performClick();
        assertEquals(ShadowPlayerView.PLAYING, player.getState());

        SeekBar seek = screen.findViewById(R.id.screenSeekBar);
        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(600_000);
        drag.onStopTrackingTouch(seek);
        assertEquals(ShadowPlayerView.PLAYING, player.getState());
        Phone.run(2000);
        int position = ((nativeInterface.playerView) screen.findViewById(R.id.playerview)).getCurrentTime();
        // After 2000 ms of play from progress 600 000, the position must lie between 602 000 and
        // 603 000.
        assertTrue(position >= 602_000 && position < 603_000);

        controller.pause().stop();
        // Stopping stores the position under the playTime pref, and it must be at least 601 000.
        int kept = PrefsStore.getInt2("playTime", 0);
        assertTrue(kept >= 601_000);
        Phone.run(5000);
        controller.restart().start().resume();
        Phone.run(500);
        assertEquals(ShadowPlayerView.PLAYING, player.getState());
        int resumed = ((nativeInterface.playerView) screen.findViewById(R.id.playerview)).getCurrentTime();
        // The 5000 ms spent stopped must not count: resuming lands within 500 ms after the stored
        // position.
        assertTrue(resumed >= kept && resumed <= kept + 500);
    }

    @Test
    public void aSignedInViewerLikesFollowsAndOpensTheGoodsOfAReplay() throws Exception {
        Session.signIn(Room.newPhone());
        String token = ((LoginResponse) PrefsStore.loadObject(LoginResponse.class)).getToken();
        int likes = Room.details(null, 1012).get("vlike").getAsInt();
        Activity screen = replay(token, 1012).get();
        assertTrue(Phone.waitFor(() -> player(screen).getState() == ShadowPlayerView.PLAYING, 10000));

        WatchLiveTest.tap(screen.findViewById(R.id.watch_like));
        // Room.details throws a checked exception that the lambda cannot throw, so a failed fetch
        // counts as not yet and the poll goes on.
        assertTrue(Phone.waitFor(() -> {
            try {
                // The like counts on the server exactly once, as vlike one above the figure read
                // before the screen opened.
                return Room.details(null, 1012).get("vlike").getAsInt() == likes + 1;
            } catch (Exception e) {
                return false;
            }
        }, 10000));

        WatchLiveTest.tap(screen.findViewById(R.id.add_follow));
        assertTrue(Phone.waitFor(() -> !screen.findViewById(R.id.add_follow).isShown(), 10000));
        assertEquals(1, Room.details(token, 1012).get("isfollow").getAsInt());
        // Following from the replay also adds the anchor's id as a push tag.
        assertTrue(PushDelivery.tags(screen).contains("1012"));

        JsonObject first = Room.details(null, 1012).getAsJsonArray("goods").get(0).getAsJsonObject();
        Phone.run(12000); // the carousel comes round to the first goods, a web page (type 3)
        assertEquals(first.get("good_name").getAsString(), ((TextView) screen.findViewById(R.id.live_show_goods_name)).getText().toString());
        WatchLiveTest.tap(screen.findViewById(R.id.live_goods_show));
        // The tap opens WebActivity with the goods' good_url, and the replay stays open.
        Intent web = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(first.get("good_url").getAsString(), web.getStringExtra("url"));
        assertFalse(screen.isFinishing());
    }
}
