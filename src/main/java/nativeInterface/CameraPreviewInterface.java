/*
 * Connects an Android camera preview to native libraries that encode and push a live stream. It
 * also sends native events, touch gestures and push-speed checks back to the UI through one
 * handler. A caller gets the singleton from getInstance, passes a pusher to setMWLivePusher, and
 * then calls init. init creates the native instance and writes a chosen preview size into the
 * pusher's config. CreateAndSetup then builds the native video and audio streams and takes the
 * native capturer, which the preview, flash, focus, zoom and switch calls act on. start and the
 * pause/resume pair drive native start and stop, and doDestroy and uninit tear everything down and
 * clear the singleton.
 */
package nativeInterface;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.seldenex.pangu.player.listener.IMNLivePushListener;
import com.seldenex.pangu.player.listener.IMNLivePushSpeedListener;
import com.seldenex.pangu.player.utils.MNCommonHandler;
import com.seldenex.pangu.player.utils.MNLivePusher;
import com.seldenex.pangu.player.utils.MNNetworkUtils;
import com.seldenex.pangu.player.utils.MNUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.webrtc.VideoCapturerAndroid;

/**
 * Implements Runnable so that switchCamera can hand this object to the capturer as the step to run
 * once a switch is done; run then commits the new camera index.
 */
public class CameraPreviewInterface implements Runnable {

    static {
        // Runs once, when the class is first used, so the native methods below are bound before
        // any instance exists; the codec, streaming and FFmpeg libraries load ahead of the main
        // live library.
        System.loadLibrary("openh264");  //h264编码库
        System.loadLibrary("FraunhoferAAC"); // aac 编码库
        System.loadLibrary("rtmp");   //网络推流底层库
        System.loadLibrary("FFMPEG"); //ffmpeg 编解码库
        System.loadLibrary("videoLive"); //直播前端主库
    }

    /**
     * These codes sit far above the small info codes 1, 2 and 4 that JNI_Callback forwards, so
     * both kinds can share the same handler without clashing.
     */
    static public final int SHOW_FOCUS_VIEW = 0x1001;
    static public final int HIDE_FOCUS_VIEW = 0x1002;
    static public final int MSG_CHECK_PUSH_SPEED = 0x1003;

    /**
     * Called by init with the application context, not the caller's context, before the native
     * instance is created.
     */
    static public native boolean initializeAndroidGlobals(Object context);

    private static final String TAG = "CameraPreviewInterface";
    private static CameraPreviewInterface mInterface;
    public boolean isPreviewing = false;
    public int id = 0;
    /**
     * Set by switchCamera only when the next camera index differs from the current one; a
     * single-camera device leaves it false.
     */
    boolean swit = false;
    /**
     * Index computed by switchCamera; it is copied into id only in run, after the capturer reports
     * that the switch is done.
     */
    private int new_id;
    /**
     * Starts true and is flipped on each switch, assuming two cameras that alternate; uninit
     * resets it. Flash and tap-to-focus act only while it is true.
     */
    boolean isBackCamera = true;
    private View mFocusView;
    /**
     * Raw screen X positions from one single-finger gesture; the swipe distance is upX minus
     * downX, taken on finger-up.
     */
    private int deltaX = 0;
    private int downX = 0;
    private int upX = 0;
    private OnStartPreviewListener onStartPreviewListener;
    private MNLivePusher.OnClearScreenListener onClearScreenListener;
    /**
     * Current clear-screen state; a swipe only changes it in the matching direction, so two right
     * swipes in a row do not hide twice.
     */
    private boolean isHidden = false;
    /**
     * Swipe threshold in pixels, set in init as 120dp; at a density of 3 this is 360px.
     */
    private int criticalValue = 0;
    private int mInstance;

    private String mLiveURL;
    private CameraSurfaceView mSurfaceView;
    private Context mContext;
    private MNLivePusher.SwitchCameraListener mSwitchCameraListener;
    private MNLivePusher mMWLivePusher;
    private IMNLivePushListener mIMNLivePushListener;
    /**
     * Forwards native info codes 1, 2 and 4 to the push listener and also drives the focus
     * indicator and speed polling. It ignores every message while no pusher is set, which includes
     * any time after uninit.
     */
    private MNCommonHandler.HandlerCallBack mHandlerCallBack = new MNCommonHandler.HandlerCallBack() {
        @Override
        public void handleMessage(Message msg) {
            if (mMWLivePusher == null) {
                return;
            }
            Log.i(TAG, "onInfo.what=" + msg.what);
            switch (msg.what
            ) {
                case 1:
                    if (mIMNLivePushListener != null) {
                        mIMNLivePushListener.onInfo(1);
                    }
                    break;
                case 2:
                    if (mIMNLivePushListener != null) {
                        mIMNLivePushListener.onInfo(2);
                    }
                    break;
                case 4:
                    if (mIMNLivePushListener != null) {
                        mIMNLivePushListener.onInfo(4);
                    }
                    break;
                case SHOW_FOCUS_VIEW:
                    if (mFocusView != null) {
                        // The object is a copy made with MotionEvent.obtain in
                        // handleFocusMetering, because the original event is recycled once touch
                        // dispatch returns.
                        MotionEvent event = (MotionEvent) msg.obj;
                        // Moves the view up and left by 25dp from the tap point, which centres it
                        // on the tap if the view is 50dp square.
                        mFocusView.setX(event.getX() - MNUtils.dip2px(mContext, 25));
                        mFocusView.setY(event.getY() - MNUtils.dip2px(mContext, 25));
                        mFocusView.setVisibility(View.VISIBLE);
                    }
                    break;
                case HIDE_FOCUS_VIEW:
                    if (mFocusView != null) {
                        mFocusView.setVisibility(View.GONE);
                    }
                    break;
                case MSG_CHECK_PUSH_SPEED:
                    if (mSpeedListener != null) {
                        mSpeedListener.onPushSpeedLevel(getCurrentPushSpeed());
                        // Posts itself again every 1000 ms; clearing the speed listener stops the
                        // loop at the next tick, and uninit drops any pending tick.
                        handler.sendEmptyMessageDelayed(MSG_CHECK_PUSH_SPEED, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Created in init and cleared in uninit; the focus, speed-polling and resume paths post to it,
     * so they expect init to have run first.
     */
    private MNCommonHandler handler = null;
    private CameraPreviewInterface() {

    }

    /**
     * Creates the single instance lazily; uninit sets mInterface back to null, so the next call
     * builds a new object with default state.
     */
    public synchronized static CameraPreviewInterface getInstance() {
        if (mInterface == null) {
            synchronized (CameraPreviewInterface.class) {
                if (mInterface == null) {
                    mInterface = new CameraPreviewInterface();
                }
            }
        }
        return mInterface;
    }
    /**
     * Comma-joined "WxH" sizes from getCameraSupportedSize or the setter; while it is empty,
     * getPictureSize does not filter sizes at all.
     */
    private String mSupportCamearSizes = "";
    /**
     * Speeds from the last banded check; getCurrentPushSpeed compares new readings with them to
     * tell a stalled push from a slow one.
     */
    private int mLastUploadSpeed = 0;
    private int mLastESSpeed = 0;
    private int mCurrentPushSpeed = 3;
    private IMNLivePushSpeedListener mSpeedListener;
    /**
     * Filled only from the camera that onPrepared opens briefly; later camera work reads
     * parameters from the capturer's camera instead.
     */
    private Camera.Parameters cameraParameters;
    private Camera mCamera = null;

    /**
     * Native capturer object taken in CreateAndSetup; flash, focus, zoom, preview and switch all
     * do nothing while it is null.
     */
    private VideoCapturerAndroid capturer;

    /**
     * Requires the pusher config, with width and height already set by onPrepared. The audio
     * stream is fixed at 44100 Hz and 2 channels. The device name is looked up by id, so id must
     * be a valid camera index here.
     */
    public void CreateAndSetup() {
        if (mMWLivePusher != null && mMWLivePusher.getMWLivePushConfig() != null) {
            //创建视频流
            nativeCreateVideoStream(mMWLivePusher.getMWLivePushConfig().getWidth(), mMWLivePusher.getMWLivePushConfig().getHeight(), mMWLivePusher.getMWLivePushConfig().fps, mMWLivePusher.getMWLivePushConfig().kbps);
            //创建音频流
            nativeCreateAudioStream(44100, 2, 64);
            //设置摄影机
            nativeSetup(VideoCapturerAndroid.getDeviceNames()[id], mMWLivePusher.getMWLivePushConfig().getPicOrientation());
            // Tells the native side which camera is active once the capturer exists, applying the
            // per-model mapping in setCameraPos.
            setCameraPos();
            capturer = nativeGetCaptureObject();
        } else {
            Log.e(TAG, "CreateAndSetup mMWLivePushConfig uninit");
            return;
        }

    }

    /**
     * Entry point called from native code by name. Only what is forwarded to the handler;
     * timestamp and consistent are logged nowhere and not passed on. After uninit the message is
     * dropped.
     */
    public void JNI_Callback(int what, long timestamp, String consistent) {
        Log.e("LIVEMSG", "start返回信息--->" + what);
        Message msg = new Message();
        msg.what = what;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public native int nativeInterVideoSubmitRequest(String interRequsetparam);

    /**
     * setMWLivePusher must come first, because the appearance-level step reads the pusher's
     * config. onPrepared runs after the native instance is created and stores the chosen preview
     * size into that config, which CreateAndSetup reads later.
     */
    public CameraPreviewInterface init(Context context) {
        mContext = context;
        criticalValue = MNUtils.dip2px(context, 120);
        handler = new MNCommonHandler(mHandlerCallBack);

        initializeAndroidGlobals(mContext.getApplicationContext());
        nativeCreateInstance(((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)));
        onPrepared();
        nativeSetAppearanceLevel(mMWLivePusher.getMWLivePushConfig().getAppearanceLevel());
        return this;
    }

    /**
     * Returns "" when camera permission is missing or the device has fewer than two cameras.
     * Otherwise it opens and releases each camera in turn. It keeps only sizes near 4:3 to 16:9
     * that both camera 0 and camera 1 support. Camera 0 is read first, so its set is complete by
     * the time camera 1 is checked. The result has a trailing comma, for example
     * "1280x720,640x480,". Cameras beyond index 1 are opened but add nothing.
     */
    public static String getCameraSupportedSize(Context context) {

        if (PermissionChecker.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
            //没有权限
            return "";
        }

        int cameraNum = Camera.getNumberOfCameras();
        Set<String> frontSize = new HashSet<>();
        List<String> usufulSizes = new ArrayList<>();
        if (cameraNum < 2) {
            return "";
        }
        for (int i = 0; i < cameraNum; i++) {
            Camera camera = Camera.open(i);
            Camera.Parameters params = camera.getParameters();
            List<Camera.Size> list = params.getSupportedPreviewSizes();
            for (int j = 0; j < list.size(); j++) {
                //宽高比
                double ratio = list.get(j).width * 1.0 / list.get(j).height;

                // The strict 1.3 to 1.8 band keeps 4:3 (1.333) and 16:9 (1.778), such as 1280x720,
                // but drops 352x288 (1.222) and 2:1 sizes.
                if (ratio > 1.3 && ratio < 1.8) {

                    String size = list.get(j).width + "x" + list.get(j).height;
                    if (0 == i) {
                        frontSize.add(size);

                    } else if (1 == i) {
                        if (frontSize.contains(size)) {

                            usufulSizes.add(size);

                        }
                    }

                }

                Log.e("CommonUtils", "SupportedPreviewSizes : " + i + "," + list.get(j).width + "x" + list.get(j).height);

            }
            Log.d("CommonUtils", "\n");
            camera.release();
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String size :
                usufulSizes) {
            stringBuffer.append(size + ",");
            Log.w("CommonUtils", "useful size:" + size);
        }

        return stringBuffer.toString();
    }

    /**
     * Opens camera id only long enough to read its preview sizes. It picks the one closest to
     * preW×preH, writes that width and height into the config, and releases the camera so the
     * capturer can open it later. Any exception is only logged and leaves the config as it was.
     */
    public void onPrepared() {
        if (mMWLivePusher != null && mMWLivePusher.getMWLivePushConfig() != null) {
            Log.i(TAG, "预设宽度=" + mMWLivePusher.getMWLivePushConfig().preW + ",预设高度=" + mMWLivePusher.getMWLivePushConfig().preH + ",帧率=" + mMWLivePusher.getMWLivePushConfig().fps + ",比特率=" + mMWLivePusher.getMWLivePushConfig().kbps);
        } else {
            Log.e(TAG, "MNLivePushConfig uninit,please init config");
            return;
        }
        try {
            // The probe runs at most once per instance, and it is skipped entirely if
            // setSupportCamearSizes supplied a list.
            if (TextUtils.isEmpty(mSupportCamearSizes)) {
                mSupportCamearSizes = getCameraSupportedSize(mContext);
            }

            Log.d(TAG, "savedCameraSizes:" + mSupportCamearSizes);

            mCamera = Camera.open(id);
            cameraParameters = mCamera.getParameters();

            //选择预览尺寸
            Camera.Size psize = getPictureSize(cameraParameters, mMWLivePusher.getMWLivePushConfig().preW, mMWLivePusher.getMWLivePushConfig().preH);

            mMWLivePusher.getMWLivePushConfig().setWidth(psize.width);
            mMWLivePusher.getMWLivePushConfig().setHeight(psize.height);
            if (mCamera != null) {
                mCamera.release();
            }
        } catch (Exception e) {
            Log.e(TAG, "onPrepared.e=" + e.toString());
        }
    }

    /**
     * Stops the native push and releases the streams but keeps the native instance, unlike
     * doDestroy.
     */
    public void unPrepared() {
        isPreviewing = false;
        nativeStop();
        nativeReleaseStream();
    }

    /**
     * Works only on the back camera with a live capturer. It sets torch or off, and reapplies
     * continuous-video focus if supported, because both go back in one setParameters call.
     */
    public void openLight(boolean isOpen) {

        if (capturer == null || capturer.getCamera() == null) {
            return;
        }
        if (!isBackCamera) {
            return;
        }
        Camera.Parameters cameraParameters = capturer.getCamera().getParameters();
        cameraParameters.setFlashMode(isOpen ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        capturer.getCamera().setParameters(cameraParameters);
    }

    /**
     * Picks the supported preview size whose pixel count is nearest to w*h. Only sizes found, by
     * substring search, in mSupportCamearSizes are considered when that list is non-empty. For
     * example, with a request of 1280x720 (921600 px) and a choice of 960x540 (diff 403200) or
     * 1920x1080 (diff 1152000), it picks 960x540. The strict < keeps the first size on a tie.
     */
    private Camera.Size getPictureSize(Camera.Parameters pm, int w, int h) {
        int coff = w * h;
        int best = Integer.MAX_VALUE;
        Camera.Size bestSize = null;
        List<Camera.Size> list = pm.getSupportedPreviewSizes();

        for (Camera.Size size : list) {
            String cameraInfo = size.width + "x" + size.height;
            if (TextUtils.isEmpty(mSupportCamearSizes) || (!TextUtils.isEmpty(mSupportCamearSizes) && mSupportCamearSizes.contains(cameraInfo))) {
                int diff = Math.abs(coff - size.width * size.height);
                if (diff < best) {
                    best = diff;
                    bestSize = size;
                }
            }
        }

        Log.d(TAG, "bestSize.width:" + bestSize.width);
        Log.d(TAG, "bestSize.height:" + bestSize.height);
        return bestSize;
    }

    public native void nativeOnDestroy();

    /**
     * Uses the capturer's camera. It prefers continuous-picture focus, then auto, forces the flash
     * off, starts the preview and marks it as running. The start listener is told on every call,
     * but the switch listener only once, because it is cleared right after, so doAfterSwitch fires
     * only for the first preview after a switch.
     */
    public void doStartPreview() {
        Log.i(TAG, "doStartPreview...");

        if (capturer.getCamera() != null) {
            Camera.Parameters cameraParameters = capturer.getCamera().getParameters();
            List<String> focusMode = cameraParameters.getSupportedFocusModes();

            if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            //强制设置关闭闪光灯
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            capturer.getCamera().setParameters(cameraParameters);
            capturer.getCamera().startPreview();
            isPreviewing = true;
            if (onStartPreviewListener != null) {

                onStartPreviewListener.onStartPreview();

            }
            if (mSwitchCameraListener != null) {
                mSwitchCameraListener.doAfterSwitch(isBackCamera);
                mSwitchCameraListener = null;
            }

            Log.d(TAG, "最终设置:PreviewSize--With = " + cameraParameters.getPreviewSize().width
                    + "height = " + cameraParameters.getPreviewSize().height);
            Log.d(TAG, "最终设置:PictureSize--With = " + cameraParameters.getPictureSize().width
                    + "height = " + cameraParameters.getPictureSize().height);
        }
    }

    public native void nativeSetAppearanceLevel(int level);

    public native void nativeSetAudioMute(int audioMuteStatus);

    //获取背景音乐播放的状态
    public native int nativeGetBackgroundMusicStatus();

    public native int nativeGetUploadSpeed();

    public native int nativeGetESSpeed();

    //编码速度过快：1  ；编码速度和上传速度基本平衡：2；编码速度有点慢：3；编码速度非常慢：4
    public int getCurrentPushSpeed() {
        int uploadSpeed = nativeGetUploadSpeed();
        int esSpeed = nativeGetESSpeed();
        if (uploadSpeed == 0 && esSpeed == 0) {   //还未初始化好
            mCurrentPushSpeed = 0;
        } else if (uploadSpeed == mLastUploadSpeed && esSpeed == mLastESSpeed && !MNNetworkUtils.isNetworkAvailable(mContext)) {  //没有网络
            mCurrentPushSpeed = -1;
        } else {
            handlePushSpeed(uploadSpeed, esSpeed);
        }
        return mCurrentPushSpeed;
    }

    /**
     * Bands by upload speed as a fraction of encode speed. For esSpeed 90: an upload of 90 or more
     * gives 4, 60 to 89 gives 3, 30 to 59 gives 2, and below 30 gives 1. Only this branch saves
     * the readings that the next no-network test compares against.
     */
    private void handlePushSpeed(int uploadSpeed, int esSpeed) {
        if (uploadSpeed >= esSpeed) {
            mCurrentPushSpeed = 4;
        } else if (uploadSpeed < esSpeed && uploadSpeed >= (esSpeed * 2.0 / 3)) {
            mCurrentPushSpeed = 3;
        } else if (uploadSpeed < (esSpeed * 2.0 / 3) && uploadSpeed >= (esSpeed * 1.0 / 3)) {
            mCurrentPushSpeed = 2;
        } else if (uploadSpeed < (esSpeed * 1.0 / 3)) {
            mCurrentPushSpeed = 1;
        }
        mLastUploadSpeed = uploadSpeed;
        mLastESSpeed = esSpeed;
    }

    public native void nativeSetup(String deviceName, int orientation);

    public native void nativeStart(String url, int orientation);

    public native void nativeStop();

    public native void nativeOnResume();

    public native void nativeOnPause();

    public native void nativeOnCreate();

    public native void nativeSetSurface(Surface surface);

    public native void nativeSetReverb(float reverb);

    public native void nativeSetPitch(int pitch);

    public native int nativeGetPitch();

    public native float nativeGetReverb();

    /**
     * Returns a handle that the other player calls take as their id argument.
     */
    public native long nativeStartPlay(String url, Surface surface);

    public native void nativeStopPlay(long id);

    public native void nativeSetPlayerSurface(long id, Surface surface);

    public native int nativeGetBackgroundMusicTime();

    public native int nativeGetBackgroundMusicLength();

    public native float nativeGetMixerBGMParamater();

    public native float nativeGetMixerVoiceParamater();

    public native void nativeSetMixerParamaters(float videoBGMGain, float voiceGain);

    public native void nativeStartBackgroundMusic(String path, int iscircle, String filter);

    public native void nativeStopBackgroundMusic();

    public native void nativeSetCameraPos(int pos);

    public native void nativeReleaseStream();

    public native int nativeCreateVideoStream(int width, int height, int frameRate, int biterate);

    public native int nativeCreateAudioStream(int sampleRate, int channels, int bitsPerSample);

    public native int nativeCreateInstance(ConnectivityManager connectionMonitor);

    public native void nativeReleaseInstance();

    public native void nativeSetBackgroundMusicEffect(int effect);

    public native int nativeGetBackgroundMusicEffect();

    /**
     * Its result is stored in capturer by CreateAndSetup.
     */
    public native VideoCapturerAndroid nativeGetCaptureObject();

    public boolean isBackCamera() {
        return isBackCamera;
    }

    /**
     * Resets id to the first camera and runs uninit, which clears the Java state and the
     * singleton. It then tears down the native side in order: detach the surface, stop the push,
     * release the streams and release the instance. The native calls do not depend on the cleared
     * context.
     */
    public void doDestroy() {
        isPreviewing = false;
        id = 0;
        uninit();

        nativeSetSurface(null);
        nativeStop();
        nativeReleaseStream();
        nativeReleaseInstance();
    }

    /**
     * 设置推送速度变化监听器
     */
    public void setIMNLivePushSpeedListener(IMNLivePushSpeedListener listener) {
        this.mSpeedListener = listener;
    }

    /**
     * Ids returned by nativeAddMark, kept so that removeAllMark can remove each one from the
     * native side.
     */
    private List<Integer> marks = new ArrayList<Integer>();

    /**
     * Passes the Mark's fields to native and records the returned id; createMark only builds a
     * Mark, so this call is what makes it appear.
     */
    public int addMark(Mark mark) {
        int markId = nativeAddMark(mark.markWidth, mark.markHeight, mark.data_length, mark.data,
                mark.vertex);
        marks.add(markId);
        return markId;
    }

    public void removeMark(int index) {
        // Boxing the id makes this remove by value; remove(int) would treat it as a list position.
        marks.remove(Integer.valueOf(index));
        nativeRemoveMark(index);
    }

    /**
     * Replaces the image and quad of an existing mark; the id list is left as is, because the id
     * does not change.
     */
    public void changeMark(int index, Mark mark) {
        nativeChangeMark(mark.markWidth, mark.markHeight, mark.data_length, mark.data,
                mark.vertex, index);
    }

    public void removeAllMark() {
        // Iterates over a copy, because removeMark removes from marks, and changing the list while
        // iterating it would throw ConcurrentModificationException.
        List<Integer> ids = new ArrayList<Integer>(marks);
        for (Integer markId : ids) {
            removeMark(markId);
        }
    }

    /**
     * Returns null while no pusher is set. It copies the bitmap's pixels into a byte array sized
     * at four bytes per pixel. It then builds an eight-value quad in the [-1,1] range, scaled so
     * that screen coordinates line up with the video's aspect ratio. The Mark keeps the unscaled
     * bitmap size; scale affects only the vertices.
     */
    public Mark createMark(int left, int top, int screenWidth, int screenHeight, Bitmap bitmap, float scale) {

        if (mMWLivePusher == null) {
            return null;
        }

        int btHeight = bitmap.getHeight();
        int btWidth = bitmap.getWidth();

        ByteBuffer buffer = ByteBuffer.allocate(btWidth * btHeight * 4);
        bitmap.copyPixelsToBuffer(buffer);
        buffer.flip();

        byte[] data = buffer.array();

        float[] vertex = new float[8];

        Log.e(TAG, "createMark viewWidth = " + screenWidth + " viewHeight = " + screenHeight + " btWidth = " + btWidth + " btHeight = " + btHeight);

        float ratioVideo;

        // For a 1280x720 config, a portrait screen gives ratioVideo 720/1280 = 0.5625 and a
        // landscape screen gives 1280/720 ≈ 1.778.
        if (screenHeight > screenWidth) {

            ratioVideo = mMWLivePusher.getMWLivePushConfig().getHeight() * 1.0f / mMWLivePusher.getMWLivePushConfig().getWidth();

        } else {

            ratioVideo = mMWLivePusher.getMWLivePushConfig().getWidth() * 1.0f / mMWLivePusher.getMWLivePushConfig().getHeight();

        }

        int sw, sh;

        //将screen的大小向video尺寸统一
        sw = (int) (screenHeight * ratioVideo);
        sh = (int) (screenWidth / ratioVideo);

        if (sw < screenWidth) {
            sh = screenHeight;
        } else {
            sw = screenWidth;
        }

        float widthScaling = screenHeight * 1.0f / sh;
        float heightScaling = screenWidth * 1.0f / sw;

        float ratio = ratioVideo;


        Log.e(TAG, "ratio = " + ratio + " sw = " + sw + " sh = " + sh + " widthScaling = " + widthScaling + " heightScaling = " + heightScaling);

        // The int cast truncates the scaled position to a whole pixel before it is used in the
        // quad.
        float curLeft = (int) (left * widthScaling);
        float curTop = (int) (top * heightScaling);

        //[-1,1]的坐标映射
        vertex[0] = 1.0f * 2 * curLeft / screenWidth / widthScaling - 1.0f;
        vertex[1] = -(1.0f * 2 * (curTop + scale * btHeight) / screenHeight / heightScaling - 1.0f);

        vertex[2] = 1.0f * 2 * (curLeft + scale * btWidth) / screenWidth / widthScaling - 1.0f;
        vertex[3] = -(1.0f * 2 * (curTop + scale * btHeight) / screenHeight / heightScaling - 1.0f);

        vertex[4] = 1.0f * 2 * curLeft / screenWidth / widthScaling - 1.0f;
        vertex[5] = -(1.0f * 2 * curTop / screenHeight / heightScaling - 1.0f);

        vertex[6] = 1.0f * 2 * (curLeft + scale * btWidth) / screenWidth / widthScaling - 1.0f;
        vertex[7] = -(1.0f * 2 * curTop / screenHeight / heightScaling - 1.0f);

        Mark mark = new Mark(curLeft, curTop, bitmap.getWidth(), bitmap.getHeight(), data,
                data.length, vertex);

        Log.i(TAG, "mark = " + mark.toString());
        Log.i(TAG, "vertex = " + Arrays.toString(vertex));

        return mark;
    }

    public native int nativeAddMark(int width, int height, int data_length, byte[] data,
                                    float[] vertex);

    public native void nativeRemoveMark(int id);

    public native void nativeChangeMark(int width, int height, int data_length, byte[] data,
                                        float[] vertex, int id);

    /**
     * Cleared by any multi-touch event; the next single-finger up then resets it instead of
     * focusing, so lifting after a pinch does not trigger focus.
     */
    private boolean isOnePointer = true;

    /**
     * Clears the Java-side references, detaches the touch listener and removes every mark through
     * native. Pending handler messages are dropped, which stops speed polling, delayed focus hides
     * and a pending resume. It does not stop the native push; doDestroy does that. Afterwards the
     * null context turns the context-guarded setters into no-ops.
     */
    public void uninit() {
        mContext = null;
        capturer = null;
        isPreviewing = false;

        if (mSurfaceView != null) {
            mSurfaceView.release();
            mSurfaceView.setOnTouchListener(null);
        }

        removeAllMark();

        mSurfaceView = null;
        mFocusView = null;
        onClearScreenListener = null;
        isBackCamera = true;
        // The next getInstance builds a fresh object; a caller still holding this one keeps its
        // cleared state.
        mInterface = null;
        onClearScreenListener = null;

        cameraOnTouchListener = null;
        mIMNLivePushListener = null;
        cameraParameters = null;
        if (mCamera != null) {
            mCamera.release();
        }
        mCamera = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        mMWLivePusher = null;
    }

    /**
     * A preset list in the "WxH," form of getCameraSupportedSize lets onPrepared skip opening
     * every camera.
     */
    public CameraPreviewInterface setSupportCamearSizes(String mSupportCamearSizes) {
        this.mSupportCamearSizes = mSupportCamearSizes;
        return this;
    }

    public CameraPreviewInterface setFocusView(View mFocusView) {
        this.mFocusView = mFocusView;
        return this;
    }

    public void setOnClearScreenListener(MNLivePusher.OnClearScreenListener onClearScreenListener) {
        this.onClearScreenListener = onClearScreenListener;
    }

    public void setIMNLivePushListener(IMNLivePushListener listener) {
        this.mIMNLivePushListener = listener;
    }

    /**
     * Finger spacing at the previous multi-touch event; each move compares against it and then
     * replaces it.
     */
    private float oldDist = 1f;

    private boolean useDefaultTouchFunc = false;

    /**
     * Attaches the listener if the surface view is already set; setSurfaceView attaches it too if
     * this flag came first, so either order works. Passing false does not detach an existing
     * listener.
     */
    public CameraPreviewInterface setUseDefaultTouchFunc(boolean useDefaultTouchFunc) {
        this.useDefaultTouchFunc = useDefaultTouchFunc;
        if (useDefaultTouchFunc && mSurfaceView != null) {
            mSurfaceView.setOnTouchListener(cameraOnTouchListener);
        }
        return this;
    }

    /**
     * One finger: on down it records the raw X; on up, a swipe of at least the threshold toggles
     * the clear-screen state (right hides, left shows), and anything shorter is a tap that
     * triggers focus. Two or more fingers: each move zooms one step toward the pinch direction. It
     * returns true to consume the events, so that the matching up events arrive.
     */
    private View.OnTouchListener cameraOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (capturer == null) return false;

            if (capturer.getCamera() == null) return false;

            if (event.getPointerCount() == 1) {
                // 处理单点触控
                Log.e(TAG, "event.getPointerCount():" + event.getPointerCount());
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        Log.i(TAG, "downX:" + downX);
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = (int) event.getRawX();
                        deltaX = upX - downX;
                        Log.i(TAG, "deltaX:" + deltaX);
                        Log.d(TAG, "criticalValue:" + criticalValue);
                        //横向滑动超过阈值时切换清屏状态
                        if (onClearScreenListener != null && Math.abs(deltaX) >= criticalValue) {
                            // With a 360px threshold, a 400px right swipe hides only when the
                            // screen is shown, and a 400px left swipe shows only when it is
                            // hidden.
                            if (!isHidden && deltaX > criticalValue) {
                                onClearScreenListener.onClearScreen(true);
                                isHidden = true;
                            } else if (isHidden && deltaX < -criticalValue) {
                                onClearScreenListener.onClearScreen(false);
                                isHidden = false;
                            }
                            // Any swipe past the threshold ends here even when the state does not
                            // change, so a long swipe never triggers focus.
                            break;
                        }
                        if (isOnePointer) {
                            handleFocusMetering(event);
                        } else {
                            isOnePointer = true;
                        }
                        break;
                }
            } else {
                // 处理多点触控
                isOnePointer = false;
                // Masking removes the pointer index that ACTION_POINTER_DOWN carries in its upper
                // bits; without it, the case would not match for a second finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = MNUtils.getFingerSpacing(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newDist = MNUtils.getFingerSpacing(event);
                        // One zoom step per move event, however much the spacing changed.
                        if (newDist > oldDist) {
                            handleZoom(true);
                        } else if (newDist < oldDist) {
                            handleZoom(false);
                        }
                        oldDist = newDist;
                        break;
                }
            }
            return true;
        }
    };

    /**
     * On the back camera it focuses on the tap area at scale 1 and meters on an area at 1.5. It
     * shows the focus view at once and hides it when autofocus reports back: 500 ms later when id
     * is 1, otherwise straight away. On the front camera it just shows the view and hides it after
     * 1000 ms. Exceptions are swallowed.
     */
    private void handleFocusMetering(MotionEvent event) {

        if (capturer == null) return;

        if (capturer.getCamera() == null) return;

        try {
            if (isBackCamera) {

                int surfaceWidth = mSurfaceView.getWidth();
                int surfaceHeight = mSurfaceView.getHeight();

                Rect focusRect = MNUtils.calculateTapArea(event.getX(), event.getY(), 1f, surfaceWidth, surfaceHeight);
                Rect meteringRect = MNUtils.calculateTapArea(event.getX(), event.getY(), 1.5f, surfaceWidth, surfaceHeight);

                handleFocusing(focusRect, meteringRect, new MNLivePusher.OnAutoFocus() {
                    @Override
                    public void onAutoFocus(boolean success) {
                        if (id == 1) {
                            handler.sendEmptyMessageDelayed(HIDE_FOCUS_VIEW, 500);
                        } else {
                            handler.sendEmptyMessage(HIDE_FOCUS_VIEW);
                        }

                    }
                });

                Message msg = Message.obtain();
                msg.what = SHOW_FOCUS_VIEW;
                // A copy is posted because the handler reads the event later, after the original
                // has been recycled.
                msg.obj = MotionEvent.obtain(event);
                handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = SHOW_FOCUS_VIEW;
                msg.obj = MotionEvent.obtain(event);
                handler.sendMessage(msg);
                handler.sendEmptyMessageDelayed(HIDE_FOCUS_VIEW, 1000);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Acts only on the back camera. Any running autofocus is cancelled first so the new areas take
     * effect. The area weight 800 lies within Camera.Area's 1 to 1000 range. If setParameters
     * rejects a value, autofocus is not started and the callback reports failure.
     */
    public void handleFocusing(Rect focusArea, Rect meteringArea, final MNLivePusher.OnAutoFocus callback) {


        if (capturer == null) return;

        if (capturer.getCamera() == null) return;

        try {
            Camera.Parameters params;
            Camera camera = capturer.getCamera();
            if (isBackCamera) {
                camera.cancelAutoFocus();

                params = camera.getParameters();

                //是否支持对焦区域
                if (params.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    focusAreas.add(new Camera.Area(focusArea, 800));
                    params.setFocusAreas(focusAreas);
                } else {
                    Log.i(TAG, "focus areas not supported");
                }

                //是否支持测光区域
                if (params.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                    meteringAreas.add(new Camera.Area(meteringArea, 800));
                    params.setMeteringAreas(meteringAreas);
                } else {
                    Log.i(TAG, "metering areas not supported");
                }
                params.getFocusMode();

                params.getSupportedFocusModes();
                if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }


                camera.setParameters(params);

                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (callback != null) {
                            callback.onAutoFocus(success);
                        }
                        Log.d(TAG, "success:" + success);
                    }
                });
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onAutoFocus(false);
            }
        }
    }

    /**
     * Moves zoom by one step, clamped to 0..getMaxZoom; at a limit it writes the unchanged value
     * back.
     */
    public void handleZoom(boolean isZoomIn) {

        if (capturer == null || capturer.getCamera() == null) {
            Log.i(TAG, "handleZoom->capturer == null || capturer.getCamera() == null");
            return;
        }

        Camera camera = capturer.getCamera();
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            if (isZoomIn && zoom < maxZoom) {
                zoom++;
            } else if (!isZoomIn && zoom > 0) {
                zoom--;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        } else {
            Log.i(TAG, "zoom not supported");
        }
    }

    /**
     * The next index is (id + 1) modulo the camera count: with 2 cameras, 0 goes to 1 and 1 goes
     * to 0. With one camera, or with a null listener, nothing happens. Order: the listener's
     * switchCamera, the isBackCamera flip, onPostSwitchCamera, then the capturer switch with this
     * object as completion, which leads to run updating id. The listener is kept so doStartPreview
     * can call doAfterSwitch once.
     */
    public void switchCamera(MNLivePusher.SwitchCameraListener listener) {
        swit = false;

        new_id = (id + 1) % Camera.getNumberOfCameras();
        if (id != new_id) {
            swit = true;
        }

        if (swit && listener != null) {
            this.mSwitchCameraListener = listener;
            listener.switchCamera();
            isBackCamera = !isBackCamera;
            listener.onPostSwitchCamera(isBackCamera);
            if (capturer != null) {
                capturer.switchCamera(this);
            }
        }
    }

    /**
     * Reads the live flash mode from the capturer's camera; it is false when there is no capturer
     * or camera.
     */
    public boolean isLightOpen() {

        if (capturer == null || capturer.getCamera() == null) {
            return false;
        }

        String mode = capturer.getCamera().getParameters().getFlashMode();

        if (Camera.Parameters.FLASH_MODE_TORCH.equals(mode)) {
            return true;
        }
        return false;
    }

    /**
     * Saves the URL for resumeLiveStream. It stops any running push first, so calling it again
     * restarts the push. It then resends the camera position. Speed polling is restarted 1000 ms
     * later, and any pending poll is removed first so that two loops never run.
     */
    public void start(String url) {
        Log.i("CameraPreviewInterface", "start被调用");
        mLiveURL = url;
        if (mMWLivePusher != null && mMWLivePusher.getMWLivePushConfig() != null) {
            nativeStop();
            nativeStart(url, mMWLivePusher.getMWLivePushConfig().getPicOrientation());
            setCameraPos();
            if (mSpeedListener != null) {
                handler.removeMessages(MSG_CHECK_PUSH_SPEED);
                handler.sendEmptyMessageDelayed(MSG_CHECK_PUSH_SPEED, 1000);
            }
        } else {
            Log.e(TAG, "start mMWLivePusher == null");
        }
    }

    public void setMWLivePusher(MNLivePusher pusher) {
        this.mMWLivePusher = pusher;
    }

    /**
     * For one device model, the front camera (id 1) is reported to native as position 0, and id is
     * restored to 1 straight after.
     */
    public void setCameraPos() {
        if (Build.MODEL.equals("Lenovo A516") && id == 1) {
            id = 0;//该机型前置摄像头按0号位置设置
            nativeSetCameraPos(id);
            id = 1;
        } else {
            nativeSetCameraPos(id);
        }
    }

    private boolean isPausedLiveStream = false;

    /**
     * Hides the preview and stops and releases the native streams while keeping the instance; the
     * flag is what allows resumeLiveStream to act.
     */
    public void pauseLiveStream() {
        isPausedLiveStream = true;
        mSurfaceView.setVisibility(View.GONE);
        nativeStop();
        nativeReleaseStream();
    }

    /**
     * Acts only after a pause, with a saved URL and a pusher. It shows the view, reapplies the
     * appearance level and restarts the push through start after 1000 ms. The flag is cleared at
     * once, so a second call before the delay does nothing, and uninit cancels the pending start.
     */
    public void resumeLiveStream() {
        if (!isPausedLiveStream || mMWLivePusher == null || TextUtils.isEmpty(mLiveURL)) return;
        mSurfaceView.setVisibility(View.VISIBLE);
        nativeSetAppearanceLevel(mMWLivePusher.getMWLivePushConfig().getAppearanceLevel());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start(mLiveURL);
            }
        }, 1000);
        isPausedLiveStream = false;
    }

    /**
     * Like the guarded calls below, it does nothing before init or after uninit, when mContext is
     * null.
     */
    public void setAppearanceLevel(int level) {
        if (mContext == null) {
            return;
        }
        nativeSetAppearanceLevel(level);
    }

    public void setAudioMute(int audioMuteStatus) {
        if (mContext == null) {
            return;
        }
        nativeSetAudioMute(audioMuteStatus);
    }

    public void setSurfaceView(CameraSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        if (useDefaultTouchFunc && mSurfaceView != null) {
            mSurfaceView.setOnTouchListener(cameraOnTouchListener);
        }
    }

    public void setSurface(Surface surface) {
        if (mContext == null) {
            return;
        }
        nativeSetSurface(surface);
    }

    public void releaseInstance() {
        if (mContext == null) {
            return;
        }
        nativeReleaseInstance();
    }

    /**
     * Runs when the capturer finishes a switch; commits new_id as the active camera and tells
     * native the new position.
     */
    @Override
    public void run() {
        id = new_id;
        setCameraPos();
    }

    public void setOnStartPreviewListener(OnStartPreviewListener onStartPreviewListener) {

        this.onStartPreviewListener = onStartPreviewListener;

    }

    /**
     * Called from doStartPreview each time the capturer's preview starts.
     */
    public interface OnStartPreviewListener {

        void onStartPreview();

    }
}
