// Stand-in for the native player behind nativeInterface.playerView (FraunhoferAAC, rtmp, FFMPEG,
// playercorejni), as a Robolectric shadow: a device stand-in, not project code. It skips the
// System.loadLibrary block and plays a URL as the native player reports it, through
// playerView.JNI_Callback: 52 buffering, 51 media info, 53 prepared, 54 playing, then 55 at the end
// of a VOD. The media is opened as a player would: an http(s) HLS playlist on a reachable host (see
// LocalNetwork) is read for its length (the #EXTINF durations; without #EXT-X-ENDLIST it is live),
// rtmp and other bodies play as live streams of unknown length. An unreachable host gives 25
// (network timeout) after LocalNetwork.TIMEOUT_MS, an HTTP error or a URL that names no stream 24
// (no play object). Position runs on the clock (SystemClock) while playing; pause, resume, seek,
// mute and scale change its state. Nothing is decoded or drawn.
package phone;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.seldenex.pangu.player.bean.MNPlayerConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nativeInterface.playerView;

@Implements(value = playerView.class, isInAndroidSdk = false)
public class ShadowPlayerView extends ShadowTextureView {

    public static final int IDLE = 0, OPENING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;

    /** Picture size reported when the media names none. */
    private static final int DEFAULT_WIDTH = 640, DEFAULT_HEIGHT = 480;
    private static final int STEP_MS = 100;
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");

    @RealObject
    private playerView realView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean created;
    private Surface surface;
    private String url;
    private int state = IDLE;
    private boolean autoPlay;
    private boolean live;
    private int duration;
    private int videoWidth, videoHeight;
    private int basePos;
    private long startedAt;
    private int pendingSeek = -1;
    private int volume = 1;
    private int scaleType;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            basePos = duration;
            state = COMPLETED;
            realView.JNI_Callback(MNPlayerConstants.VPC_PLAY_FINISH);
        }
    };

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void nativeOnCreate(ConnectivityManager cm) {
        created = true;
    }

    @Implementation
    protected void nativeSetSurface(Surface surface) {
        this.surface = surface;
    }

    @Implementation
    protected void nativeSurfaceChanged(Surface surface) {
        this.surface = surface;
    }

    @Implementation
    protected void nativePlayerStart(String fileUrl, int offsetTime, int timeout, int scaleType) {
        open(fileUrl, offsetTime, scaleType, true);
    }

    /**
     * Opens and prepares without starting; resume starts it.
     */
    @Implementation
    protected void nativePlayerLoad(String filePath, int offsetTime, int timeout, int scaleType) {
        open(filePath, offsetTime, scaleType, false);
    }

    @Implementation
    protected void nativePlayerStop() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        url = null;
        live = false;
        duration = 0;
        basePos = 0;
        pendingSeek = -1;
    }

    @Implementation
    protected void nativePlayerPause(int i) {
        if (state == PLAYING) {
            basePos = position();
            handler.removeCallbacks(complete);
            state = PAUSED;
        } else if (state == OPENING || state == PREPARED) {
            autoPlay = false;
        }
    }

    @Implementation
    protected void nativePlayerResume() {
        if (state == PAUSED || (state == PREPARED && !autoPlay)) {
            play();
        } else if (state == OPENING) {
            autoPlay = true;
        }
    }

    /**
     * In ms. A live stream cannot seek; before the media is open the position is kept for it.
     */
    @Implementation
    protected void nativePlayerSeek(int msec) {
        if (state == OPENING) {
            pendingSeek = msec;
        } else if (!live && (state == PREPARED || state == PLAYING || state == PAUSED || state == COMPLETED)) {
            basePos = Math.max(0, Math.min(msec, duration));
            if (state == COMPLETED) {
                state = PAUSED;
            }
            if (state == PLAYING) {
                play();
            }
        }
    }

    /**
     * The argument is the volume: 0 is silent.
     */
    @Implementation
    protected int nativePlayerMute(int isMute) {
        volume = isMute;
        return 0;
    }

    @Implementation
    protected int nativePlayerVideoScale(int scaletype) {
        scaleType = scaletype;
        return 0;
    }

    /**
     * Buffered time ahead of the position, in ms: all the rest of an open VOD.
     */
    @Implementation
    protected int nativePlayerGetBufTime() {
        return isOpen() && !live ? duration - position() : 0;
    }

    @Implementation
    protected int nativePlayerGetPlayPos() {
        return position();
    }

    @Implementation
    protected int nativePlayerGetLength() {
        return isOpen() ? duration : 0;
    }

    @Implementation
    protected int nativeGetVideoWidth() {
        return videoWidth;
    }

    @Implementation
    protected int nativeGetVideoHeight() {
        return videoHeight;
    }

    private void open(final String fileUrl, int offsetTime, int scaleType, boolean autoPlay) {
        nativePlayerStop();
        this.url = fileUrl;
        this.scaleType = scaleType;
        this.autoPlay = autoPlay;
        basePos = Math.max(0, offsetTime);
        videoWidth = videoHeight = 0;
        state = OPENING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                probe(fileUrl);
            }
        });
    }

    /**
     * Reads the media and reports its opening step by step, STEP_MS apart.
     */
    private void probe(String fileUrl) {
        String scheme = LocalNetwork.scheme(fileUrl);
        String path = Uri.parse(fileUrl).getPath();
        if (scheme.isEmpty() || path == null || path.length() <= 1) {
            fail(MNPlayerConstants.VPC_NO_PLAY_OBJECT, STEP_MS);
            return;
        }
        realView.JNI_Callback(MNPlayerConstants.VPC_START_BUFFER_DATA);
        if (!LocalNetwork.reaches(fileUrl)) {
            fail(MNPlayerConstants.VPC_NET_TIME_OUT, LocalNetwork.TIMEOUT_MS);
            return;
        }
        int width = DEFAULT_WIDTH, height = DEFAULT_HEIGHT;
        int length = 0;
        boolean isLive = true;
        if (scheme.equals("http") || scheme.equals("https")) {
            String body;
            try {
                body = read(fileUrl);
            } catch (IOException e) {
                fail(MNPlayerConstants.VPC_NET_TIME_OUT, STEP_MS);
                return;
            }
            if (body == null) {
                fail(MNPlayerConstants.VPC_NO_PLAY_OBJECT, STEP_MS);
                return;
            }
            if (body.startsWith("#EXTM3U") && body.contains("#EXT-X-STREAM-INF")) {
                // A master playlist: the first variant is played.
                Matcher m = RESOLUTION.matcher(body);
                if (m.find()) {
                    width = Integer.parseInt(m.group(1));
                    height = Integer.parseInt(m.group(2));
                }
                String variant = firstUri(body);
                try {
                    body = variant == null ? null : read(new URL(new URL(fileUrl), variant).toString());
                } catch (IOException e) {
                    fail(MNPlayerConstants.VPC_NET_TIME_OUT, STEP_MS);
                    return;
                }
                if (body == null) {
                    fail(MNPlayerConstants.VPC_NO_PLAY_OBJECT, STEP_MS);
                    return;
                }
            }
            if (body.startsWith("#EXTM3U")) {
                double seconds = 0;
                for (String line : body.split("\n")) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF:")) {
                        String value = line.substring("#EXTINF:".length());
                        int comma = value.indexOf(',');
                        seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                    }
                }
                isLive = !body.contains("#EXT-X-ENDLIST");
                length = isLive ? 0 : (int) Math.round(seconds * 1000);
            }
        }
        final int w = width, h = height, len = length;
        final boolean l = isLive;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoWidth = w;
                videoHeight = h;
                realView.JNI_Callback(MNPlayerConstants.VPC_NOTIFY_MEDIA_INFO);
            }
        }, STEP_MS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                live = l;
                duration = len;
                state = PREPARED;
                if (pendingSeek >= 0) {
                    basePos = pendingSeek;
                    pendingSeek = -1;
                }
                basePos = live ? 0 : Math.max(0, Math.min(basePos, duration));
                realView.JNI_Callback(MNPlayerConstants.VPC_PRE_PLAY);
            }
        }, 2 * STEP_MS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoPlay) {
                    play();
                    realView.JNI_Callback(MNPlayerConstants.VPC_START_PLAY);
                }
            }
        }, 3 * STEP_MS);
    }

    private void fail(final int code, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                state = IDLE;
                realView.JNI_Callback(code);
            }
        }, delay);
    }

    private void play() {
        handler.removeCallbacks(complete);
        startedAt = SystemClock.uptimeMillis();
        state = PLAYING;
        if (!live) {
            handler.postDelayed(complete, duration - basePos);
        }
    }

    private boolean isOpen() {
        return state == PREPARED || state == PLAYING || state == PAUSED || state == COMPLETED;
    }

    private int position() {
        if (state != PLAYING) {
            return basePos;
        }
        long pos = basePos + SystemClock.uptimeMillis() - startedAt;
        return (int) (live ? pos : Math.min(pos, duration));
    }

    /**
     * The body of a 200 answer, or null for any other status.
     */
    private static String read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(LocalNetwork.TIMEOUT_MS);
        connection.setReadTimeout(LocalNetwork.TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                int n;
                // Enough for a playlist; media bodies are only sniffed.
                while (out.size() < 1 << 20 && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    private static String firstUri(String playlist) {
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                return line;
            }
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public boolean isLive() {
        return live;
    }

    public int getVolume() {
        return volume;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isCreated() {
        return created;
    }

    public Surface getSurface() {
        return surface;
    }
}
