/*
 * Checks how the room and replay screens behave at their limits: a room that is not live, the same
 * account entering the room elsewhere, and a replay played past its end. The room tests open
 * WatchLiveTest.watch and read the close panel, while the replay test drives the seek bar listener
 * directly and reads the player shadow.
 */
package com.drarano.kuaigou.live;

import android.app.Activity;
import android.widget.SeekBar;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.util.PrefsStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import phone.ShadowPlayerView;

import static com.drarano.kuaigou.Phone.text;
import static com.drarano.kuaigou.live.WatchLiveTest.playing;
import static com.drarano.kuaigou.live.WatchLiveTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the room and replay screens rest on: a room that is not live, a second login, a replay's end. */
public class RoomRulesTest extends AppTest {

    @Test
    public void aRoomThatIsNotLiveShowsTheEndPanelWithTheRoomsTotals() throws Exception {
        JsonObject details = Room.details(null, 1005);
        Activity room = watch(1005);
        assertTrue(Phone.waitFor(() -> room.findViewById(R.id.close_layout).isShown(), 10000));
        assertEquals("厨房达人", text(room, R.id.close_nick));
        // The close panel's totals must match the server's details for the room, and the screen
        // stays open rather than finishing.
        assertEquals(details.get("totalViewers").getAsString(), text(room, R.id.close_person));
        assertEquals(details.get("vlike").getAsString(), text(room, R.id.close_like));
        assertFalse(room.isFinishing());
        assertFalse(playing(room));
    }

    @Test
    public void theSameAccountJoiningElsewhereClosesTheRoomHere() throws Exception {
        Session.signIn(Room.newPhone());
        LoginResponse me = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        Activity room = watch(1011);
        assertTrue(Phone.waitFor(() -> playing(room) && text(room, R.id.live_watch_num).endsWith("观看"), 10000));
        // A room member is created with the signed-in user's own id and nick, as if the account
        // joined from another device.
        Room.Member elsewhere = new Room.Member(1011, me.getId(), "101", me.getNick_name());
        elsewhere.await(1001);
        assertTrue(Phone.waitFor(() -> "您的账号已经在其他设备登录，如果不是您的操作，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(room.findViewById(R.id.close_layout).isShown());
        // The close panel is still hidden when the toast shows, and it must appear within the next
        // 2000 ms.
        Phone.run(2000);
        assertTrue(room.findViewById(R.id.close_layout).isShown());
        assertFalse(playing(room));
        elsewhere.leave();
    }

    @Test
    public void aReplayThatHasEndedPlaysAgainFromTheStart() throws Exception {
        Activity screen = WatchPlayBackTest.replay(null, 1010).get();
        ShadowPlayerView player = WatchPlayBackTest.player(screen);
        Phone.run(500);
        assertEquals(ShadowPlayerView.PLAYING, player.getState());
        SeekBar seek = screen.findViewById(R.id.screenSeekBar);
        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        // Seeking to 1000 below the bar's maximum and then running 2000 ms carries the replay past
        // its end.
        seek.setProgress(seek.getMax() - 1000);
        drag.onStopTrackingTouch(seek);
        Phone.run(2000);

        screen.findViewById(R.id.iv_play).performClick();
        Phone.run(500);
        assertEquals(ShadowPlayerView.PLAYING, player.getState());
        int position = ((nativeInterface.playerView) screen.findViewById(R.id.playerview)).getCurrentTime();
        // After the play tap the position must be under 1000, so the replay restarted from zero
        // rather than from the seek point.
        assertTrue(position < 1000);
    }
}
