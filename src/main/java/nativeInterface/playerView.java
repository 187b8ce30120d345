/*
 * A TextureView that plays a video URI through one of two back ends chosen by mVideoType: native
 * methods from the libraries loaded by the static block, or an Android MediaPlayer. Public calls
 * such as start, load, pause, resume, seekTo and stop branch on isDraranoVideoType and keep
 * mCurrentState and mTargetState in step with the chosen back end. The view is its own
 * SurfaceTextureListener, so the Surface built from its texture is handed to the native side or
 * the MediaPlayer when it appears and released when it goes away. Native state codes arrive
 * through JNI_Callback, are queued on mHandler and handled in handleMessage, while MediaPlayer
 * events call the NetPlayListener directly with the same numeric codes.
 */
package nativeInterface;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.seldenex.pangu.R;
import com.seldenex.pangu.player.bean.MNPlayerConstants;
import com.seldenex.pangu.player.utils.MNCommonHandler;
import com.seldenex.pangu.player.utils.MNLogUtil;

import java.io.IOException;

public class playerView extends TextureView implements TextureView.SurfaceTextureListener, MNCommonHandler.HandlerCallBack {

    public static final String TAG = "playerView";

    /**
     * Last URI given to start; the MediaPlayer path reads it in startPlayWithPrepare and in
     * onSurfaceTextureAvailable to create a player once a surface exists.
     */
    private String mUri;

     private Context mContext = null;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Offset in milliseconds that onPrepared applies on the MediaPlayer path; seekTo sets it back
     * to 0 once a seek has run directly.
     */
    private int mSeekWhenPrepared;
    /**
     * Audio session of the first MediaPlayer, 0 until one is created; later players built in
     * createMediaPlayer reuse it.
     */
    private int mAudioSession;


    /**
     * mCurrentState holds the state reached and mTargetState the state asked for, so onPrepared
     * and onSurfaceTextureAvailable can begin playback that was requested before the player or
     * surface was ready.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;

    MNCommonHandler mHandler;

    private MediaPlayer mMediaPlayer = null;

    /**
     * Back end used when no playertype attribute is given; initView and setPlayerType may replace
     * it.
     */
    private MNPlayerConstants.PlayerType mVideoType = MNPlayerConstants.PlayerType.Player_DRARANO;

    public int mInstance;

    /**
     * Scale mode passed to the native calls and read by updateTextureViewSize, which acts only on
     * 1 and 2; any other value leaves the identity matrix.
     */
    public int mSacleType = 2;
    public Surface mSurface = null;

    /**
     * Guards onCreateMWPlayer so nativeOnCreate runs once; release clears it, so the next surface
     * or setPlayerType call runs it again.
     */
    private boolean hasCallNativeOnCreate = false;

    public playerView(Context context) {
        this(context, null);
    }

    public playerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public playerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public playerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Reads the playertype attribute as an index into PlayerType.values(), so the XML value must
     * be an ordinal inside the enum or the lookup throws. A value of -1 means the attribute was
     * absent: the default type stays, and onCreateMWPlayer is left to the first surface callback.
     * The listener is registered last, so surface callbacks see the resolved type.
     */
    private void initView(Context context, AttributeSet attrs) {

        int playerType = -1;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerType);
        if (typedArray != null) {
            playerType = typedArray.getInt(R.styleable.PlayerType_playertype, -1);
            typedArray.recycle();
        }
        mContext = context;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;

        // Built with this view as its callback, so messages posted by JNI_Callback come back to
        // handleMessage.
        mHandler = new MNCommonHandler(this);

        if (playerType != -1) {
            mVideoType = MNPlayerConstants.PlayerType.values()[playerType];
            if (isDraranoVideoType()) {
                MNLogUtil.i(TAG, "自研播放器");
                onCreateMWPlayer();
            }
        } else {
            MNLogUtil.i(TAG, "不确定播放器");
        }

        setSurfaceTextureListener(this);
    }

    /**
     * isInPlaybackState counts PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as ready, and
     * ERROR, IDLE and PREPARING as not ready.
     */
    public final static int STATE_ERROR = -1;
    public final static int STATE_IDLE = 0;
    public final static int STATE_PREPARING = 1;
    public final static int STATE_PREPARED = 2;
    public final static int STATE_PLAYING = 3;
    public final static int STATE_PAUSED = 4;
    public final static int STATE_PLAYBACK_COMPLETED = 5;


    /**
     * One-time native set-up: hands the connectivity service to native code, then routes the
     * hardware volume keys to the music stream when the context is an Activity.
     */
    private void onCreateMWPlayer() {
        if (hasCallNativeOnCreate)
            return;
        hasCallNativeOnCreate = true;


        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        nativeOnCreate(cm);
        if (mContext instanceof Activity) {
            ((Activity)mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    private void setDestroyed(boolean isDestroyed) {
        this.isDestroyed = isDestroyed;
    }


    /**
     * Lets a caller take over sizing: returning true from onSizeChanged skips
     * updateTextureViewSize.
     */
    public interface OnVideoSizeChangedListener{
        boolean onSizeChanged(int width , int height );
    }
    OnVideoSizeChangedListener sizeListener = null;
    /**
     * MediaPlayer path only; stores the new video size and, unless sizeListener consumes it,
     * rescales the view.
     */
    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            MNLogUtil.i(TAG, "onVideoSizeChanged.mVideoWidth=" + mVideoWidth + ",mVideoHeight=" + height);
            mVideoWidth = width;
            mVideoHeight = height;
            if (sizeListener!=null){
                if(sizeListener.onSizeChanged(mVideoWidth,mVideoHeight))
                    return ;
            }
            updateTextureViewSize();
        }
    };

    public void setSizeListener(OnVideoSizeChangedListener onSizeChangedListener){
        sizeListener = onSizeChangedListener;
    }
    /**
     * Emits code 53 before reading the size, then applies any pending seek. Playback starts only
     * if start was already requested; otherwise the player stays PREPARED.
     */
    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mediaPlayer) {
            mCurrentState = STATE_PREPARED;
            if (playListener != null) {
                playListener.onPlay(53);
            }

            mVideoWidth = mediaPlayer.getVideoWidth();
            mVideoHeight = mediaPlayer.getVideoHeight();

            int seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    /**
     * Marks both states completed and forwards code 55, the same number that native completion
     * sends.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mCurrentState = STATE_PLAYBACK_COMPLETED;
                    mTargetState = STATE_PLAYBACK_COMPLETED;
                    if (playListener != null) {
                        playListener.onPlay(55);
                    }
                }
            };

    /**
     * Maps buffering start and end to codes 52 and 54. Returning true marks every info event as
     * handled, including those that are not forwarded.
     */
    private MediaPlayer.OnInfoListener mInfoListener =
            new MediaPlayer.OnInfoListener() {
                public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
                    if (null != playListener) {
                        switch (arg1) {
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                playListener.onPlay(52);
                                break;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                playListener.onPlay(54);
                                break;
                        }
                    }
                    return true;
                }
            };

    /**
     * Sets both states to ERROR and reports code 24; returning true means MediaPlayer does not go
     * on to call the completion listener.
     */
    private MediaPlayer.OnErrorListener mErrorListener =
            new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
                    MNLogUtil.d(TAG, "Error: " + framework_err + "," + impl_err);

                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;

                    if (playListener != null) {
                        playListener.onPlay(24);
                    }

                    return true;
                }
            };

    /**
     * Last percent from onBufferingUpdate, 0 to 100; getBufTime scales the duration by it, and
     * createMediaPlayer resets it to 0.
     */
    private int mCurrentBufferPercentage = 0;

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new MediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    MNLogUtil.i(TAG, "getBufferPercentage.mCurrentBufferPercentage="
                            + mCurrentBufferPercentage + ",dur=" + getDuration());

                    mCurrentBufferPercentage = percent;
                    if (playListener != null) {
                        playListener.onPlay(56);
                    }
                }
            };

    /**
     * If the player is not ready yet, only the target is recorded, and onPrepared calls this again
     * once preparation ends. Code 54 is sent here because the MediaPlayer path has no native
     * callback to announce that playback began.
     */
    private void start() {
        MNLogUtil.i(TAG, "start()");
        if (isInPlaybackState()) {
            MNLogUtil.i(TAG, "start2()");
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (playListener != null) {
                playListener.onPlay(54);
            }
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * The native path has no query, so it relies on mCurrentState as kept by handleMessage, start,
     * pause and resume; the MediaPlayer path asks the player itself.
     */
    public boolean isPlaying() {
        boolean ret = false;
        if (isDraranoVideoType()) {
            ret = (mCurrentState == STATE_PLAYING);
        } else {
            ret = isInPlaybackState() && mMediaPlayer != null
                    && mMediaPlayer.isPlaying();
        }
        return ret;
    }

    private boolean isInPlaybackState() {
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    /**
     * Native back end only; a null path is ignored. isDestroyed must be false before the native
     * calls so that JNI_Callback forwards the codes this load produces.
     */
    public void load(String filePath, int offsetTime, int timeout) {
        if (isDraranoVideoType()) {
            if(filePath==null){
                return ;
            }

            // 暂停手机上的其他音乐播放
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            mContext.sendBroadcast(intent);
            // Stops any current native stream and keeps the surface, so native codes after a
            // load reach the listener.
            isDestroyed = false;
            nativePlayerStop();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            nativePlayerLoad(filePath, offsetTime, timeout, mSacleType);
        } else {
            MNLogUtil.e(TAG, "system player not support load!!!");
        }
    }

    /**
     * Scales the texture around its centre, since TextureView stretches content to the view
     * bounds. Example with a 1080x1920 view and a 1920x1080 video: x1=1.78 exceeds y1=0.5625. Mode
     * 2 sets the x scale to x2*1920/1080, about 1.78*1.78=3.16, which fills the height and crops
     * the width. Mode 1 sets the y scale to y2*1080/1920, about 0.5625*0.5625=0.32, which fits the
     * width with bars above and below. Zero sizes return early, before any division.
     */
    private void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth == 0
                || viewHeight == 0
                ||mVideoWidth ==0
                ||mVideoHeight ==0
                ) {
            return;
        }
        int xPoint = (int) (viewWidth / 2);
        int yPoint = (int) (viewHeight / 2);
        Matrix matrix = new Matrix();
        int e =  mVideoWidth / mVideoHeight;
        float x1 = mVideoWidth / viewWidth;
        float y1 = mVideoHeight / viewHeight;
        float y2 = viewWidth / mVideoWidth;
        float x2 = viewHeight / mVideoHeight ;
        switch (mSacleType){
            case 1:
                if(x1 > y1){
                    matrix.setScale(1, y2 * mVideoHeight / viewHeight, xPoint, yPoint);
                }else {
                    matrix.setScale(x2 * mVideoWidth / viewWidth, 1, xPoint, yPoint);
                }
                break;
            case 2:
                if(x1 > y1){
                    matrix.setScale(x2 * mVideoWidth / viewWidth, 1, xPoint, yPoint);
                }else {
                    matrix.setScale(1, y2 * mVideoHeight / viewHeight, xPoint, yPoint);
                }
                break;
            default:
                break;
        }
        setTransform(matrix);
    }

    /**
     * Passes 500 as the third argument of the full overload.
     */
    public void start(String uri, int offsetTime){
        start(uri, offsetTime, 500);
    }


    /**
     * A null uri is logged and ignored. The native path stops any earlier stream before starting
     * and stays PREPARING until code 54 arrives. The MediaPlayer path saves the offset for
     * onPrepared and creates a player now only if a surface exists; otherwise
     * onSurfaceTextureAvailable creates it later.
     */
    public void start(String uri, final int offsetTime, int screenType){
        MNLogUtil.i(TAG, "start: offsetTime=" + offsetTime + ",isDraranoVideoType()=" + isDraranoVideoType());
        if(uri == null){
            MNLogUtil.e(TAG,"start.uri==null");
            return;
        }
        mUri = uri;
        isDestroyed = false;
        if (isDraranoVideoType()) {
            MNLogUtil.i(TAG, "start.mSurface=" + mSurface);

            nativePlayerStop();
            nativePlayerStart(uri, offsetTime, screenType, mSacleType);

            mCurrentState = STATE_PREPARING;
            mTargetState = STATE_PLAYING;

        } else {
            mSeekWhenPrepared = offsetTime;
            mTargetState = STATE_PLAYING;
            if (mSurface != null) {
                createMediaPlayer();
            }
        }
    }

    /**
     * Releases any earlier player first, without reset, which also gives up audio focus, and then
     * requests focus again. Listeners are attached before startPlayWithPrepare so the prepare
     * callbacks find them. Any exception goes through mErrorListener and is reported as code 24.
     */
    private void createMediaPlayer() {
        MNLogUtil.i(TAG, "createMediaPlayer");
        release(false);

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        try {
            mMediaPlayer = new MediaPlayer();
            if (mAudioSession != 0) {
                mMediaPlayer.setAudioSessionId(mAudioSession);
            } else {
                mAudioSession = mMediaPlayer.getAudioSessionId();
            }
            mCurrentBufferPercentage = 0;

            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mMediaPlayer.setScreenOnWhilePlaying(true);

            startPlayWithPrepare();
        } catch (Exception e) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Needs a player, a non-empty URI and a surface; if any is missing it does nothing and the
     * caller's state stays. prepareAsync returns at once and onPrepared carries on later. An
     * IOException from setDataSource is reported through mErrorListener.
     */
    private void startPlayWithPrepare() {
        MNLogUtil.i(TAG, "startPlayWithPrepare");
        if (mMediaPlayer != null && !TextUtils.isEmpty(mUri) && mSurface != null) {
            try {
                mMediaPlayer.setDataSource(mContext, Uri.parse(mUri));
                if (mSurface != null) {
                    mMediaPlayer.setSurface(mSurface);
                }

                mMediaPlayer.prepareAsync();

                mCurrentState = STATE_PREPARING;
                mTargetState = STATE_PLAYING;
            } catch (IOException e) {
                e.printStackTrace();
                mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Milliseconds; the MediaPlayer path returns 0 until the player is ready.
     */
    private int getCurrentPosition() {

        if (isDraranoVideoType()) {
            return nativePlayerGetPlayPos();
        }

        if (isInPlaybackState() && mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Stores the mode and applies it at once, either through native code or by rescaling and
     * redrawing the texture.
     */
    public void setVideoScale(int scale){
        mSacleType = scale;
        if (isDraranoVideoType()) {
            nativePlayerVideoScale(scale);
        }else {
            updateTextureViewSize();
            invalidate();
        }

    }
    /**
     * Only stores the mode; it takes effect on the next start, load, surface event or size change.
     */
    public void setScaleType(int scale) {
        mSacleType = scale;
    }

    /**
     * Native bindings, resolved from the libraries loaded in the static block.
     */
    public native void nativePlayerStart(String fileUrl, int offsetTime, int timeout, int scaleType);
    public native void nativePlayerLoad(String filePath, int offsetTime, int timeout, int scaleType);

    public native void nativePlayerPause(int i);

    public native void nativePlayerStop();

    public native void nativePlayerResume();

    public native void nativePlayerSeek(int msec);

    public native int nativePlayerMute(int isMute);

    public native int nativePlayerVideoMirror(int isMirror);

    public native int nativePlayerVideoScale(int scaletype);

    public native int nativePlayerGetBufTime();

    public native int nativePlayerGetPlayPos();

    public native int nativePlayerGetLength();

    public native void nativeOnCreate(ConnectivityManager cm);

    public native void nativeOnResume();

    public native void nativeOnPause();

    public native void nativeOnDelete();


    public native int nativeGetVideoWidth();

    public native int nativeGetVideoHeight();

    public native void nativeSetSurface(Surface surface);

    public native void nativeSurfaceChanged(Surface surface);

    /**
     * Entry point for native state codes. While isDestroyed is true, as release leaves it, codes
     * are dropped. Otherwise each code is queued on mHandler, so handleMessage processes it
     * instead of the calling thread.
     */
    public void JNI_Callback(int play_state) {
        MNLogUtil.e(TAG, "play_state:" + play_state);
        MNLogUtil.e(TAG, "isDestroyed:" + isDestroyed);
        if(!isDestroyed&&mHandler!=null) {
            Message msg = new Message();
            msg.what = play_state;
            MNLogUtil.d(TAG, "JNI_Callback::" + play_state);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MNLogUtil.i(TAG, "onSizeChanged.w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
    }

    private AudioManager mAudioManager = null;

    /**
     * Updates state for native codes: 1, 2, 23, 24 and 25 set only mCurrentState to ERROR; 53 sets
     * PREPARED; 54 sets both states to PLAYING; 51 reads the native video size. Every code, known
     * or not, is then passed to playListener.
     */
    @Override
    public void handleMessage(Message message) {
        MNLogUtil.i(TAG, "handleMessage=" + message.what);
        String ret = null;
        switch (message.what) {
            case 1: {
                ret = "内存不足";
                mCurrentState = STATE_ERROR;
            }
            break;
            case 2: {
                ret = "没有数据处理器.";
                mCurrentState = STATE_ERROR;
            }
            break;
            case 52: {
                ret = "开始缓冲数据...";
            }
            break;
            case 53: {
                ret = "即将开始播放.";

                mCurrentState = STATE_PREPARED;
            }
            break;
            case 54: {
                ret = "开始播放";
                mCurrentState = STATE_PLAYING;
                mTargetState = STATE_PLAYING;
            }
            break;
            case 56: {
                ret = "播放过程中缓冲数据.";
            }
            break;
            case 51: {
                ret = "媒体信息通知消息.";

                mVideoWidth = nativeGetVideoWidth();
                mVideoHeight = nativeGetVideoHeight();
            }
            break;

            case 23: {
                ret = "数据格式错误.";
                mCurrentState = STATE_ERROR;
            }
            break;
            case 24: {
                ret = "无播放对象.";
                mCurrentState = STATE_ERROR;
            }
            break;
            case 55: {
                ret = "播放完成.";
                mCurrentState = STATE_PLAYBACK_COMPLETED;
                mTargetState = STATE_PLAYBACK_COMPLETED;

                // stop() then sets both states to IDLE, so after this message getCurPlayerState
                // reports IDLE rather than PLAYBACK_COMPLETED.
                stop();
            }
            break;
            case 25: {
                ret = "网络超时.";
                mCurrentState = STATE_ERROR;
            }
            break;
            default: {
                break;
            }
        }

        // unknown codes are not logged but still forwarded to the listener
        if (ret != null) {
            MNLogUtil.e(TAG,ret);
        }
        if (playListener != null) {
            playListener.onPlay(message.what);
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Each texture gets a new Surface wrapper; onSurfaceTextureDestroyed releases it.
        mSurface = new Surface(surfaceTexture);
        MNLogUtil.i(TAG, "onSurfaceTextureAvailable.mSurface=" + mSurface);

        // Native path: make sure nativeOnCreate has run, hand over the surface and reapply the
        // scale mode. MediaPlayer path: attach to a live player, or create one if start was
        // requested before any surface existed.
        if (isDraranoVideoType()) {
            onCreateMWPlayer();

            nativeSetSurface(mSurface);
            setVideoScale(mSacleType);
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }

            if (!TextUtils.isEmpty(mUri)) {
                if (mTargetState == STATE_PLAYING) {
                    if (!isPlaying()) {
                        createMediaPlayer();
                    }
                }
            }
        }
    }

    /**
     * Native code receives the surface again after a resize; on the MediaPlayer path, sizeListener
     * may claim the new size and skip the rescale.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (isDraranoVideoType()) {
            MNLogUtil.i(TAG, "onSurfaceTextureSizeChanged--0.width=" + width + ",height=" + height
                    + ",mTargetState=" + mTargetState);
            nativeSurfaceChanged(mSurface);
            setVideoScale(mSacleType);
        } else {
            MNLogUtil.i(TAG, "onSurfaceTextureSizeChanged--1.width=" + width + ",height=" + height
                    + ",mTargetState=" + mTargetState);
            if (sizeListener == null || !sizeListener.onSizeChanged(width, height)) {
                updateTextureViewSize();
            }
            invalidate();

        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        MNLogUtil.i(TAG, "onSurfaceTextureDestroyed");
        // Runs before the Surface is released, so neither back end still draws into it.
        release(true);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private boolean isDestroyed = false;
    /**
     * The native path ignores cleartargetstate: it clears hasCallNativeOnCreate, blocks further
     * callbacks, stops playback and detaches the surface. The MediaPlayer path resets only when
     * cleartargetstate is true, then releases the player and gives up audio focus; with no player,
     * nothing changes.
     */
    public void release(boolean cleartargetstate) {
        if (isDraranoVideoType()) {

            hasCallNativeOnCreate = false;

            setDestroyed(true);
            nativePlayerStop();

            nativeSetSurface(null);

            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        } else {

            if (mMediaPlayer != null) {

                if (cleartargetstate) {
                    mMediaPlayer.reset();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;

                mCurrentState = STATE_IDLE;
                mTargetState = STATE_IDLE;

                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(null);
                    mAudioManager = null;
                }
            }
        }

    }

    /**
     * May be null; every call site checks before forwarding a code.
     */
    private NetPlayListener playListener;

    /**
     * Unlike release, the native path leaves the surface and isDestroyed unchanged, so later
     * callbacks still arrive. The MediaPlayer path frees the player, so playing again needs start
     * to create a new one.
     */
    public void stop(){

        if (isDraranoVideoType()) {
            nativePlayerStop();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;

                mCurrentState = STATE_IDLE;
                mTargetState = STATE_IDLE;

                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(null);
                }

            }
        }

    }

    /**
     * Native pause sets PAUSED without checking the state; the MediaPlayer path changes state only
     * if the player is playing. The target is set either way, so a later onPrepared will not start
     * playback.
     */
    public void pause(){

        if (isDraranoVideoType()) {
            nativePlayerPause(0);
            mCurrentState = STATE_PAUSED;
        } else {
            if (isInPlaybackState()) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mCurrentState = STATE_PAUSED;
                }
            }
        }

        mTargetState = STATE_PAUSED;
    }

    /**
     * As with pause, the MediaPlayer path does nothing until the player is ready, but the PLAYING
     * target makes onPrepared start it.
     */
    public void resume(){

        if (isDraranoVideoType()) {
            nativePlayerResume();
            mCurrentState = STATE_PLAYING;
        } else {
            if (isInPlaybackState()) {
                mMediaPlayer.start();
                mCurrentState = STATE_PLAYING;
            }
        }

        mTargetState = STATE_PLAYING;
    }

    /**
     * On the MediaPlayer path a seek before preparation is stored: seekTo(5000) while PREPARING
     * leaves mSeekWhenPrepared at 5000 for onPrepared. A direct seek clears it to 0.
     */
    public void seekTo(int msec){
        if (isDraranoVideoType()) {
            nativePlayerSeek(msec);
        } else {
            if (isInPlaybackState()) {
                mMediaPlayer.seekTo(msec);
                msec = 0;
            }

            mSeekWhenPrepared = msec;
        }

    }

    /**
     * The native path casts to int, so 0.5 becomes 0; the MediaPlayer path sets both channels to
     * vol, a gain from 0.0 to 1.0.
     */
    public void setMute(float vol){
        if (isDraranoVideoType()) {
            nativePlayerMute((int) vol);
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(vol, vol);
            }
        }
    }

    public void setPlayListener(NetPlayListener playListener){
        this.playListener = playListener;
    }

    public interface NetPlayListener{
        void onPlay(int message);
    }

    /**
     * Milliseconds, from getCurrentPosition.
     */
    public int getCurrentTime(){
        return getCurrentPosition();
    }

    /**
     * Returns -1 on the MediaPlayer path until the player is ready.
     */
    public int getDuration(){
        if (isDraranoVideoType()) {
            return nativePlayerGetLength();
        } else {
            if (isInPlaybackState()) {
                return mMediaPlayer.getDuration();
            } else {
                return -1;
            }
        }
    }

    /**
     * MediaPlayer path: buffered milliseconds from the percentage, so 40 percent of 200000 ms
     * gives 80000; returns 0 without a player or a duration.
     */
    public int getBufTime() {
        if (isDraranoVideoType()) {
            return nativePlayerGetBufTime();
        } else {
            if (mMediaPlayer != null && getDuration() > 0) {
                return (int) ((mCurrentBufferPercentage / 100.0f) * getDuration());
            } else {
                return 0;
            }
        }
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    public MNPlayerConstants.PlayerType getPlayerType() {
        return mVideoType;
    }

    public int getCurPlayerState() {
        return mCurrentState;
    }

    /**
     * Native path: (buffered + played) divided by the total, so (20000 + 30000) / 100000 gives 50.
     * Ratios above 0.99444 round up to 100, and a zero duration returns 0 before dividing.
     */
    public int getBufferPercentage() {

        if (isDraranoVideoType()) {
            if (getDuration() == 0) return 0;
            double t = (double) (getBufTime() + getCurrentPosition()) / getDuration();
            if (t > 0.99444)
                t = 1.0;
            int per = (int) (t * 100);
            if (getDuration() == 0) per = 0;
            return per;
        } else {
            if (mMediaPlayer != null) {
                return mCurrentBufferPercentage;
            } else {
                return 0;
            }

        }
    }

    /**
     * Choosing the native type triggers the one-time native set-up; switching away releases
     * nothing.
     */
    public void setPlayerType(MNPlayerConstants.PlayerType playerType) {
        mVideoType = playerType;
        if (isDraranoVideoType()) {
            onCreateMWPlayer();
        }
    }

    private boolean isDraranoVideoType() {
        return (mVideoType == MNPlayerConstants.PlayerType.Player_DRARANO);
    }
    static {
          System.loadLibrary("FraunhoferAAC");
        System.loadLibrary("rtmp");
          System.loadLibrary("FFMPEG");

        System.loadLibrary("playercorejni");
    }
}
