// Stand-in for the native push libraries behind nativeInterface.CameraPreviewInterface (openh264,
// FraunhoferAAC, rtmp, FFMPEG, videoLive), as a Robolectric shadow: a device stand-in, not project
// code. It skips the System.loadLibrary block and does what the device does for each native the Java
// code calls: it keeps the stream settings, captures from the camera named in nativeSetup through
// org.webrtc.VideoCapturerAndroid (and calls doStartPreview once the camera is open), and connects
// the RTMP push: a reachable URL (see LocalNetwork) answers JNI_Callback(1) (connected), any other
// answers JNI_Callback(2) (connect timeout) after LocalNetwork.TIMEOUT_MS. Nothing is encoded.
package phone;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.seldenex.pangu.player.bean.MNPushStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.webrtc.VideoCapturerAndroid;

import java.util.LinkedHashMap;
import java.util.Map;

import nativeInterface.CameraPreviewInterface;

@Implements(value = CameraPreviewInterface.class, isInAndroidSdk = false)
public class ShadowCameraPreviewInterface {

    @RealObject
    private CameraPreviewInterface realInterface;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean instanceCreated;
    private int appearanceLevel;
    private int audioMute;
    private Surface surface;
    private int width, height, frameRate, bitrate;
    private int sampleRate, channels;
    private String deviceName;
    private int orientation;
    private int cameraPos;
    private VideoCapturerAndroid capturer;
    private String pushUrl;
    private boolean pushing;
    private boolean connected;
    private final Map<Integer, float[]> marks = new LinkedHashMap<>();
    private int nextMarkId = 0;

    private final Runnable connect = new Runnable() {
        @Override
        public void run() {
            connected = LocalNetwork.reaches(pushUrl);
            realInterface.JNI_Callback(connected ? MNPushStatus.LIVEPUSH_CONNECT_OK : MNPushStatus.LIVEPUSH_CONNECT_TIMEOUT,
                    System.currentTimeMillis(), "");
        }
    };

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean initializeAndroidGlobals(Object context) {
        return true;
    }

    @Implementation
    protected int nativeCreateInstance(ConnectivityManager connectionMonitor) {
        instanceCreated = true;
        return 0;
    }

    @Implementation
    protected void nativeReleaseInstance() {
        releaseStream();
        instanceCreated = false;
        surface = null;
        marks.clear();
    }

    @Implementation
    protected void nativeSetAppearanceLevel(int level) {
        appearanceLevel = level;
    }

    @Implementation
    protected void nativeSetAudioMute(int audioMuteStatus) {
        audioMute = audioMuteStatus;
    }

    @Implementation
    protected void nativeSetSurface(Surface surface) {
        this.surface = surface;
    }

    @Implementation
    protected int nativeCreateVideoStream(int width, int height, int frameRate, int biterate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = biterate;
        return 0;
    }

    @Implementation
    protected int nativeCreateAudioStream(int sampleRate, int channels, int bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        return 0;
    }

    @Implementation
    protected void nativeSetup(String deviceName, int orientation) {
        this.deviceName = deviceName;
        this.orientation = orientation;
    }

    @Implementation
    protected void nativeSetCameraPos(int pos) {
        cameraPos = pos;
    }

    /**
     * Opens the camera named in nativeSetup; doStartPreview follows on the main thread once it is
     * open, and again after each camera switch.
     */
    @Implementation
    protected VideoCapturerAndroid nativeGetCaptureObject() {
        if (capturer == null && deviceName != null) {
            capturer = VideoCapturerAndroid.create(deviceName, new VideoCapturerAndroid.CameraEventsHandler() {
                @Override
                public void onCameraOpened(int cameraId) {
                    realInterface.doStartPreview();
                }
            });
            if (capturer != null) {
                capturer.startCapture();
            }
        }
        return capturer;
    }

    @Implementation
    protected void nativeStart(String url, int orientation) {
        pushUrl = url;
        this.orientation = orientation;
        pushing = true;
        connected = false;
        handler.removeCallbacks(connect);
        handler.postDelayed(connect, LocalNetwork.reaches(url) ? LocalNetwork.CONNECT_MS : LocalNetwork.TIMEOUT_MS);
    }

    @Implementation
    protected void nativeStop() {
        handler.removeCallbacks(connect);
        pushing = false;
        connected = false;
    }

    @Implementation
    protected void nativeReleaseStream() {
        releaseStream();
    }

    /**
     * In kbps: the encoder produces the stream bitrate while pushing, and the uplink carries all
     * of it once connected and nothing before.
     */
    @Implementation
    protected int nativeGetUploadSpeed() {
        return connected ? bitrate : 0;
    }

    @Implementation
    protected int nativeGetESSpeed() {
        return pushing ? bitrate : 0;
    }

    @Implementation
    protected int nativeAddMark(int width, int height, int data_length, byte[] data, float[] vertex) {
        int id = nextMarkId++;
        marks.put(id, vertex);
        return id;
    }

    @Implementation
    protected void nativeRemoveMark(int id) {
        marks.remove(id);
    }

    @Implementation
    protected void nativeChangeMark(int width, int height, int data_length, byte[] data, float[] vertex, int id) {
        if (marks.containsKey(id)) {
            marks.put(id, vertex);
        }
    }

    private void releaseStream() {
        nativeStop();
        if (capturer != null) {
            capturer.stopCapture();
            capturer = null;
        }
        deviceName = null;
        width = height = frameRate = bitrate = 0;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isInstanceCreated() {
        return instanceCreated;
    }

    public VideoCapturerAndroid getCapturer() {
        return capturer;
    }

    public int getCameraPos() {
        return cameraPos;
    }

    public int getAppearanceLevel() {
        return appearanceLevel;
    }

    public int getAudioMute() {
        return audioMute;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getMarkCount() {
        return marks.size();
    }
}
