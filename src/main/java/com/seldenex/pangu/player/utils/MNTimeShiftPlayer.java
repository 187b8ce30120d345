/*
 * Drives two player views, one for the live stream and one for the time-shifted ("record") stream,
 * inside RelativeLayouts the caller supplies, and fetches what they need through three background
 * requests. Each request runs on its own thread and reports back through onRequestListenerSuc or
 * onRequestListenerFail with a reqCode: 1 is live info, 2 is the clock offset and 3 is the
 * time-shift address. Each result is posted to the main looper, where a parse method updates the
 * shared fields. getTimeShiftInfoWithLiveID must succeed before
 * startTimeShiftRecordWithParentView, because it supplies mTimeshiftM3u8Url, and the live-info
 * reply itself starts the clock-offset request. releaseTimeShift detaches every listener and sets
 * mReleased, so replies that arrive later are dropped.
 */
package com.seldenex.pangu.player.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldenex.pangu.player.bean.MNLiveInfo;
import com.seldenex.pangu.player.bean.MNPlayerConstants;
import com.seldenex.pangu.player.bean.MNRequestConstants;
import com.seldenex.pangu.player.bean.MNTimeShiftBean;
import com.seldenex.pangu.player.bean.MNVerifyTimeBean;
import com.seldenex.pangu.player.listener.IMNOnGetLiveInfoListener;
import com.seldenex.pangu.player.listener.IMNOnRequestListener;
import com.seldenex.pangu.player.listener.IMNStartRecordTimeShiftListener;
import com.seldenex.pangu.player.listener.IMNTimeShiftPlayerListener;

import nativeInterface.playerView;

/**
 * 监控时移播放器
 */
public class MNTimeShiftPlayer implements IMNOnRequestListener {
    private static final String TAG = "MNTimeShiftPlayer";

    /**
     * 是否是测试环境
     */
    public static boolean ISTEST = false;

    /**
     * 直播流播放地址
     */
    public String mLiveUrl;
    /**
     * Taken from a successful time-shift reply and appended as sectionId to every later time-shift
     * request.
     */
    private String mSectionID;
    /**
     * 请求时间差时的本地时间
     */
    private long t1;
    /**
     * 直播id
     */
    private String mLiveID;
    /**
     * 时移 m3u8Url 用于获取时移播放地址的参数
     */
    private String mTimeshiftM3u8Url;
    /**
     * 通知开播时间
     */
    private long mNotifyBeginTime;
    /**
     * 本地时间与服务器时间的差值
     */
    private long mDelta;
    /**
     * 是否得到正确的时移时间
     */
    private boolean mIsGetShiftTime;
    /**
     * 时移播放地址
     */
    private String mTimeShitPlayUrl;
    /**
     * Receives failures for reqCode 1 and 2, and one success carrying the begin time converted to
     * the local clock; it is read when each posted runnable runs, not when the reply arrives.
     */
    private IMNOnGetLiveInfoListener mIMNOnGetLiveInfoListener;
    /**
     * Set only by releaseTimeShift and never reset, so after release both reply callbacks return
     * before posting anything.
     */
    private boolean mReleased = false;
    private RelativeLayout mParentViewLive;
    private RelativeLayout mParentViewRecord;
    public playerView mPlayer_View_Live;
    private playerView mPlayer_View_Record;
    /**
     * Read when a record view is created and by isRecordPlaying; changing it does not alter a view
     * that already exists.
     */
    private MNPlayerConstants.PlayerType recordPlayerType = MNPlayerConstants.PlayerType.Player_DRARANO;
    public boolean enableForceChangeRecordPlayerType = true;
    private IMNTimeShiftPlayerListener mIMNTimeShiftPlayerListener;
    private Context mContext;
    /**
     * Both scale types are applied only when a new view is built, so setting them afterwards does
     * not touch the current views.
     */
    private int mScaleType_Live = 2;
    private int mScaleType_Record = 2;
    /**
     * The three thread fields are kept so that starting a new request of the same kind can first
     * clear the previous thread's listener.
     */
    private GetInfoThread mGetInfoThread;
    private GetTimeDeviationThread mGetTimeDeviation;
    private GetTimeShiftThread mGetTimeShiftThread;
    private IMNStartRecordTimeShiftListener mStartRecordListener;
    /**
     * Becomes true on the first non-null offset reply and stays true; mDelta is meaningful only
     * once this is set.
     */
    private boolean misDelta;
    private playerView mPlayerLive;
    private playerView mMonPlayerViewLive;
    private playerView mMonPlayerViewRecord;
    /**
     * Bound to the main looper so every reply is handled on the UI thread; releaseTimeShift sets
     * it to null, after which runUIThread drops posts.
     */
    private Handler mHandler;

    /**
     * The Context is kept for building player views on later start calls and is cleared by
     * releaseTimeShift.
     */
    public MNTimeShiftPlayer(Context mContext) {
        MNLogUtil.i(TAG, "SDK.version=1.0.4");
        this.mContext = mContext;
        mReleased = false;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 是否获取到本地时间与服务器时间的差值
     */
    public boolean hasDelta() {
        return misDelta;
    }

    /**
     * 获取本地时间与服务器时间的差值
     */
    public long getDelta() {
        // Offset of the server clock from the local clock in milliseconds: local time plus this
        // value approximates server time.
        return mDelta;
    }

    /**
     * 直播流播放地址
     */
    public String getLiveUrl() {
        return mLiveUrl;
    }

    /**
     * 获取服务器通知开播时间；
     */
    public long getNotifyBeginTime() {
        return mNotifyBeginTime;
    }

    /**
     * 获取时移视频的播放地址
     */
    public String getTimeShitPlayUrl() {
        return mTimeShitPlayUrl;
    }

    public String getTimeshiftM3u8Url() {
        return mTimeshiftM3u8Url;
    }

    /**
     * 获取时移信息，获取成功后直接调接口获取时间差和通知开播时间
     *
     * @param liveID 直播 ID
     */
    public void getTimeShiftInfoWithLiveID(String liveID, IMNOnGetLiveInfoListener listener) {
        // A live URL kept from another live room would otherwise win over this room's play_url.
        if (mLiveID != null && !mLiveID.equals(liveID)) {
            mLiveUrl = null;
        }
        this.mLiveID = liveID;
        this.mIMNOnGetLiveInfoListener = listener;
        // Clears the listener of the previous info thread before replacing it, so that thread's
        // reply is meant to go nowhere; the thread passes the field to the request when its run
        // begins.
        if (mGetInfoThread != null) {
            mGetInfoThread.setListener(null);
        }
        mGetInfoThread = new GetInfoThread(liveID, this);
        mGetInfoThread.start();
    }

    @Override
    public void onRequestListenerFail(final int reqCode, final String error, final String errorcode) {
        MNLogUtil.e(TAG, "onRequestListenerFail：reqCode=" + reqCode + ",errorcode=" + errorcode + ",error=" + error);
        if (mReleased) {
            return;
        }
        runUIThread(new Runnable() {
            @Override
            public void run() {
                switch (reqCode) {
                    case 1:
                        MNLogUtil.e(TAG, "请求直播信息失败：" + errorcode + ",error=" + error);
                        if (mIMNOnGetLiveInfoListener != null) {
                            mIMNOnGetLiveInfoListener.onGetLiveInfoFail("1", errorcode, "获取直播间信息失败:" + error);
                        }
                        break;
                    case 2:
                        MNLogUtil.e(TAG, "获取时间差失败：" + errorcode + ",error=" + error);
                        if (mIMNOnGetLiveInfoListener != null) {
                            mIMNOnGetLiveInfoListener.onGetLiveInfoFail("2", errorcode, "获取直播间信息失败:" + error);
                        }
                        break;
                    case 3:
                        if (mStartRecordListener != null) {
                            mStartRecordListener.onStartTimeShiftFail(errorcode, "获取时移视频失败:" + error);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public <T> void onRequestListenerSuc(final int reqCode, final T result) {
        MNLogUtil.e(TAG, "onRequestListenerSuc：" + reqCode);
        if (mReleased) {
            return;
        }
        runUIThread(new Runnable() {
            @Override
            public void run() {
                switch (reqCode) {
                    case 1:
                        MNLiveInfo info = (MNLiveInfo) result;
                        parseLiveInfo(info);
                        break;
                    case 2:
                        MNVerifyTimeBean timeBean = (MNVerifyTimeBean) result;
                        parseTimeDeviation(timeBean);
                        break;
                    case 3:
                        try {
                            MNTimeShiftBean bean = (MNTimeShiftBean) result;
                            parseTimeShift(bean);
                        } catch (Exception e) {
                            MNLogUtil.e(TAG, "时移信息异常");
                            if (mStartRecordListener != null) {
                                mStartRecordListener.onStartTimeShiftFail("-1", "获取时移视频失败");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 解析直播数据
     */
    private void parseLiveInfo(MNLiveInfo info) {
        mTimeshiftM3u8Url = info.data.timeshiftM3u8Url;
        if (0 == info.data.timeshift_time) {
            mIsGetShiftTime = false;
            mNotifyBeginTime = info.data.notifyBeginTime;
            MNLogUtil.i(TAG, "错误时间");
        } else {
            mIsGetShiftTime = true;
            mNotifyBeginTime = info.data.timeshift_time;
            MNLogUtil.i(TAG, "正确时间");
        }
        // A live URL already passed to startTimeShiftLiveWithParentView, or kept from an earlier
        // reply for the same live ID, wins over the one from the server.
        if (TextUtils.isEmpty(mLiveUrl)) {
            mLiveUrl = info.data.play_url;
        }
        getTimeDeviation();
    }

    /**
     * 得到时间差回调
     */
    private void parseTimeDeviation(MNVerifyTimeBean timeBean) {
        // t4 is taken when the reply is handled on the main thread, so posting delay counts as
        // network time. Example: t1=1000, t2=1600, t3=1610, t4=1200 gives (600 + 410) / 2 = 505,
        // so the server is about 505 ms ahead and a server begin time of 10000 is reported as
        // 9495.
        long t4 = System.currentTimeMillis();
        // A null reply leaves mDelta and misDelta unchanged and the listener is not called.
        if (timeBean != null) {
            misDelta = true;
            mDelta = (timeBean.t2 - t1 + timeBean.t3 - t4) / 2;
            if (mIMNOnGetLiveInfoListener != null) {
                mIMNOnGetLiveInfoListener.onGetLiveInfoSuc(mNotifyBeginTime - mDelta);
            }
        }
    }

    /**
     * Makes one blocking offset request on its own thread; the reply goes to whatever listener the
     * field holds when run starts.
     */
    private static class GetTimeDeviationThread extends Thread {
        public IMNOnRequestListener listener;

        public GetTimeDeviationThread(IMNOnRequestListener l) {
            listener = l;
        }

        @Override
        public void run() {
            MNNetBusiness.getInstance().getTimeDeviation(MNVerifyTimeBean.class, listener);
        }

        public void setListener(IMNOnRequestListener listener) {
            this.listener = listener;
        }

    }

    /**
     * 获取时间戳
     */
    private void getTimeDeviation() {
        // t1 is recorded just before the thread starts and serves as the local send time in the
        // offset formula of parseTimeDeviation.
        if (mGetTimeDeviation != null) {
            mGetTimeDeviation.setListener(null);
        }
        t1 = System.currentTimeMillis();
        mGetTimeDeviation = new GetTimeDeviationThread(this);
        mGetTimeDeviation.start();
    }

    /**
     * Makes one blocking live-info request for the given ID on its own thread.
     */
    private static class GetInfoThread extends Thread {
        private String liveId;
        public IMNOnRequestListener listener;

        public GetInfoThread(String liveId, IMNOnRequestListener l) {
            this.listener = l;
            this.liveId = liveId;
        }

        @Override
        public void run() {
            MNNetBusiness.getInstance().getLiveInfo(MNLiveInfo.class, listener, liveId);
        }

        public void setListener(IMNOnRequestListener listener) {
            this.listener = listener;
        }

    }

    /**
     * Unlike the other two threads, this one hands the request a relay that reads the volatile
     * listener field on each callback, so setListener(null) from the main thread drops a reply
     * even after the request is under way.
     */
    private static class GetTimeShiftThread extends Thread {
        private String url;
        public volatile IMNOnRequestListener listener;

        public GetTimeShiftThread(String url, IMNOnRequestListener l) {
            this.url = url;
            this.listener = l;
        }

        @Override
        public void run() {
            MNNetBusiness.getInstance().getTimeShiftThread(MNTimeShiftBean.class, url, new IMNOnRequestListener() {
                @Override
                public void onRequestListenerFail(int reqCode, String error, String errorcode) {
                    IMNOnRequestListener l = listener;
                    if (l != null) {
                        l.onRequestListenerFail(reqCode, error, errorcode);
                    }
                }

                @Override
                public <T> void onRequestListenerSuc(int reqCode, T result) {
                    IMNOnRequestListener l = listener;
                    if (l != null) {
                        l.onRequestListenerSuc(reqCode, result);
                    }
                }
            });
        }

        public void setListener(IMNOnRequestListener listener) {
            this.listener = listener;
        }

    }

    /**
     * 解析时移信息
     */
    private void parseTimeShift(MNTimeShiftBean b) {
        if (b != null) {
            if ("0".equals(b.code)) {
                if (!mIsGetShiftTime) {
                    if (0 != b.startTime) {
                        mIsGetShiftTime = true;
                        mNotifyBeginTime = b.startTime * 1000L;
                        mSectionID = b.sectionId;
                        mTimeShitPlayUrl = b.uri;
                        if (mStartRecordListener != null) {
                            mStartRecordListener.updateLiveTime(mNotifyBeginTime - mDelta);
                        }
                    }
                }
                // Stored on every success, not only inside the branch above, so the next request
                // carries this section and playback uses the newest URI.
                mSectionID = b.sectionId;
                mTimeShitPlayUrl = b.uri;
                if (mStartRecordListener != null) {
                    mStartRecordListener.onStartTimeShiftSuc();
                }
                MNLogUtil.e(TAG, "当前recordPlayerType=" + recordPlayerType);
                {
                    // Does nothing unless a record view exists and the URI is non-empty.
                    startRecord();
                }
            } else if ("-1".equals(b.code)) {
                if (mStartRecordListener == null) {
                    return;
                }
                mStartRecordListener.onStartTimeShiftFail("-1", "获取时移视频失败:请求时移时参数错误");
            } else if ("-2".equals(b.code)) {
                if (mStartRecordListener == null) {
                    return;
                }
                mStartRecordListener.onStartTimeShiftFail("-2", "获取时移视频失败:时移流已结束");
            } else if ("-3".equals(b.code)) {
                if (mStartRecordListener == null) {
                    return;
                }
                mStartRecordListener.onStartTimeShiftFail("-3", "获取时移视频失败:开始时间超出流的第一个时间戳");
            } else if ("-4".equals(b.code)) {
                if (mStartRecordListener == null) {
                    return;
                }
                mStartRecordListener.onStartTimeShiftFail("-4", "获取时移视频失败:开始时间超出流的最后一个时间戳");
            } else {
                if (mStartRecordListener == null) {
                    return;
                }
                mStartRecordListener.onStartTimeShiftFail("-1", "获取时移视频失败:unknown error");
            }
        }
    }

    /**
     * 播放直播
     */
    public void startLive() {
        // Plays mLiveUrl as it stands, which is null when neither the caller nor a live-info reply
        // has set it.
        if (null != mPlayer_View_Live) {
            mPlayer_View_Live.start(mLiveUrl, 0, 500);
        }
    }

    /**
     * 暂停直播
     */
    public void pauseLive() {
        if (null != mPlayer_View_Live) {
            mPlayer_View_Live.pause();
        }
    }

    /**
     * 回复直播播放器
     */
    public void resumeLive() {
        if (null != mPlayer_View_Live) {
            mPlayer_View_Live.resume();
        }
    }

    /**
     * 停止直播播放
     */
    public void stopLive() {
        if (null != mPlayer_View_Live) {
            mPlayer_View_Live.stop();
        }
    }

    /**
     * 从指定地址开始播放时移
     *
     * @param url 播放时移流的播放地址
     */
    public void startRecord(String url, int startPos, int streamType) {
        // A no-op until startTimeShiftRecordWithParentView has created the record view.
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.start(url, startPos, streamType);
        }
    }

    /**
     * 自动播放时移
     */
    public void startRecord() {
        if (null != mPlayer_View_Record && !TextUtils.isEmpty(mTimeShitPlayUrl)) {
            startRecord(mTimeShitPlayUrl, 0, 500);
        }
    }

    /**
     * 暂停时移
     */
    public void pauseRecord() {
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.pause();
        }
    }

    /**
     * 恢复时移
     */
    public void resumeRecord() {
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.resume();
        }
    }

    /**
     * 停止时移
     */
    public void stopRecord() {
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.stop();
        }
    }

    /**
     * 获取直播播放器cur_playstate状态
     */
    public int getCurPlayStateLive() {
        // Returns 0 when no live view has been created.
        if (null != mPlayer_View_Live) {
            return mPlayer_View_Live.getCurPlayerState();
        }
        return 0;
    }

    /**
     * 获取时移播放器cur_playstate状态
     */
    public int getCurPlayStateRecord() {
        if (null != mPlayer_View_Record) {
            return mPlayer_View_Record.getCurPlayerState();
        }
        return 0;
    }

    /**
     * 是否在播放时移
     */
    public boolean isRecordPlaying() {
        // This reports false whenever the configured record type is Player_DRARANO, without
        // asking the view. The check uses the current setting, which can differ from the type the
        // existing view was created with.
        if (recordPlayerType == MNPlayerConstants.PlayerType.Player_DRARANO) {
            return false;
        } else {
            return null != mPlayer_View_Record && mPlayer_View_Record.isPlaying();
        }
    }

    /**
     * 是否在播放直播
     */
    public boolean isLivePlaying() {
        if (null != mPlayer_View_Live) {
            // For a live view of type Player_DRARANO this always reports false.
            if (mPlayer_View_Live.getPlayerType() == MNPlayerConstants.PlayerType.Player_DRARANO) {
                return false;
            } else {
                return mPlayer_View_Live.isPlaying();
            }
        }
        return false;
    }

    /**
     * @param mute 是否静音
     */
    public void muteLive(boolean mute) {
        if (null != mPlayer_View_Live) {
            // true passes 1.0f and false passes 0f; how the view treats that value is up to
            // playerView.
            mPlayer_View_Live.setMute(mute ? 1.0f : 0f);
        }
    }

    public void muteRecord(boolean mute) {
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.setMute(mute ? 1.0f : 0f);
        }
    }

    public AudioManager getRecordAudioManager() {
        // Returns null until a record view exists.
        if (null != mPlayer_View_Record) {
            return mPlayer_View_Record.getAudioManager();
        }
        return null;
    }

    /**
     * 在父布局中播放直播
     *
     * @param parentView RelativeLayout父布局
     */
    public void startTimeShiftLiveWithParentView(RelativeLayout parentView, String url) {
        // The URL is stored first, and parseLiveInfo keeps any non-empty mLiveUrl, so this address
        // wins over the server's play_url. Only the previous parent is searched, and only for its
        // first playerView child. A different parent releases and removes the old view and builds
        // a new one. The same parent reuses the existing view and only restarts playback.
        this.mLiveUrl = url;

        //查找父视图中子视图类型为playerView的位置
        int flag = -1;
        if (null != mParentViewLive) {
            for (int i = 0; i < mParentViewLive.getChildCount(); i++) {
                if (mParentViewLive.getChildAt(i) instanceof playerView) {
                    flag = i;
                    break;
                }
            }
        }
        if (flag != -1 && mParentViewLive != parentView) { //找到playerView，清除
            mPlayer_View_Live.release(false);
            mPlayer_View_Live = null;
            mParentViewLive.removeViewAt(flag);
            mParentViewLive = null;
            flag = -1;
        }
        mParentViewLive = parentView;
        if (flag == -1) { //没有找到，添加视图
            mPlayer_View_Live = new playerView(mContext);
            // The live view always uses Player_DRARANO, which is why isLivePlaying reports false
            // for it.
            mPlayer_View_Live.setPlayerType(MNPlayerConstants.PlayerType.Player_DRARANO);
            mPlayer_View_Live.setScaleType(mScaleType_Live);
            mPlayer_View_Live.setPlayListener(new playerView.NetPlayListener() {
                @Override
                public void onPlay(int event) {
                    if (mIMNTimeShiftPlayerListener != null) {
                        // The second argument tags the event source: 0 for the live view, 1 for
                        // the record view.
                        mIMNTimeShiftPlayerListener.onPlay(event, 0);
                    }
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPlayer_View_Live.setLayoutParams(params);
            // Index 0 puts the player beneath the parent's existing children.
            mParentViewLive.addView(mPlayer_View_Live, 0);
        }
        startLive();
    }

    /**
     * 根据父布局解析播放时移
     *
     * @param parentView         RelativeLayout父布局
     * @param startTime          时移开始时间
     * @param startRecordListener start record callback
     */
    public void startTimeShiftRecordWithParentView(RelativeLayout parentView, String startTime, IMNStartRecordTimeShiftListener startRecordListener) {
        //m3u8Url ==null 可能解析失败
        this.mStartRecordListener = startRecordListener;
        // The listener is stored before this check, so the "-1" failure is delivered on the
        // calling thread whenever no live-info reply has yet supplied the stream ID.
        if (TextUtils.isEmpty(mTimeshiftM3u8Url)) {
            if (mStartRecordListener != null) {
                mStartRecordListener.onStartTimeShiftFail("-1", "获取时移失败：mTimeshiftM3u8Url==null");
            }
            return;
        }

        //查找父视图中子视图类型为playerView的位置
        int flag = -1;
        if (null != mParentViewRecord) {
            for (int i = 0; i < mParentViewRecord.getChildCount(); i++) {
                if (mParentViewRecord.getChildAt(i) instanceof playerView) {
                    flag = i;
                    break;
                }
            }
        }
        if (flag != -1 && mParentViewRecord != parentView) { //找到playerView，清除
            mPlayer_View_Record.release(false);
            mPlayer_View_Record = null;
            mParentViewRecord.removeViewAt(flag);
            mParentViewRecord = null;
            flag = -1;
        }
        mParentViewRecord = parentView;
        if (flag == -1) { //没有找到，添加视图
            mPlayer_View_Record = new playerView(mContext);
            // The type is fixed when the view is created; a later setRecordPlayerType applies only
            // to the next view this method builds.
            mPlayer_View_Record.setPlayerType(recordPlayerType);
            mPlayer_View_Record.setScaleType(mScaleType_Record);
            mPlayer_View_Record.setPlayListener(new playerView.NetPlayListener() {
                @Override
                public void onPlay(int event) {
                    if (mIMNTimeShiftPlayerListener != null) {
                        mIMNTimeShiftPlayerListener.onPlay(event, 1);
                    }
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mPlayer_View_Record.setLayoutParams(params);
            mParentViewRecord.addView(mPlayer_View_Record, 0);
        }

        // Detaching the previous time-shift thread means only the newest request can reach
        // parseTimeShift and start playback.
        if (mGetTimeShiftThread != null) {
            mGetTimeShiftThread.setListener(null);
        }
        // startTime is appended as given, without encoding. Example: streamId "abc", startTime
        // "60" and a known section "s1" give "...?streamId=abc&startTime=60&sectionId=s1".
        String getTimeShiftUrl = MNRequestConstants.GET_TIME_SHIFT_PLAY_URL + "?streamId=" + mTimeshiftM3u8Url + "&startTime=" + startTime;
        if (!TextUtils.isEmpty(mSectionID)) {
            getTimeShiftUrl += "&sectionId=" + mSectionID;
        }
        mGetTimeShiftThread = new GetTimeShiftThread(getTimeShiftUrl, this);
        mGetTimeShiftThread.start();
    }

    /**
     * 设置时移播放器listener
     *
     * @param l 回调
     */
    public void setTimeShiftPlayerListener(IMNTimeShiftPlayerListener l) {
        // Both views' play listeners read this field when each event fires, so it can be set
        // before or after the views exist.
        mIMNTimeShiftPlayerListener = l;
    }

    /**
     * 释放播放器对象
     */
    public void releaseTimeShift() {
        // Pending callbacks are removed before the handler is nulled, so reply runnables already
        // queued never run. Views are released with true here, unlike the false used when a view
        // moves to a new parent.
        mContext = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.release(true);
        }
        if (null != mPlayer_View_Live) {
            mPlayer_View_Live.release(true);
        }
        // mContext and mHandler are already null at this point and mReleased is never cleared, so
        // this object is not meant to start new playback after release.
        mReleased = true;

        //释放 回调
        mIMNTimeShiftPlayerListener = null;
        //释放网络请求的listener
        mIMNOnGetLiveInfoListener = null;
        mStartRecordListener = null;
        // Each live request thread is detached so a late reply has no listener, and the shared
        // network singleton is released last.
        if (mGetInfoThread != null) {
            mGetInfoThread.setListener(null);
        }
        if (mGetTimeDeviation != null) {
            mGetTimeDeviation.setListener(null);
        }
        if (null != mGetTimeShiftThread) {
            mGetTimeShiftThread.setListener(null);
        }

        MNNetBusiness.getInstance().release();
    }

    /**
     * 设置获取直播信息的回调
     */
    public void setOnGetLiveInfoListener(IMNOnGetLiveInfoListener listener) {
        // Replaces the listener that getTimeShiftInfoWithLiveID also sets; the most recent of the
        // two calls decides who is notified.
        this.mIMNOnGetLiveInfoListener = listener;
    }

    /**
     * 设置直播画面填充类型
     *
     * @param liveStreamScaleType 填充类型
     **/
    public void setLiveVideoScale(int liveStreamScaleType) {
        this.mScaleType_Live = liveStreamScaleType;
    }

    /**
     * 设置时移画面填充类型
     *
     * @param recordStreamScaleType 填充类型
     **/
    public void setRecordVideoScale(int recordStreamScaleType) {
        this.mScaleType_Record = recordStreamScaleType;
    }

    /**
     * 设置时移Player类型
     *
     * @param playerType see MNPlayerConstants.PlayerType
     **/
    public void setRecordPlayerType(MNPlayerConstants.PlayerType playerType) {
        // Takes effect at once for isRecordPlaying, but for playback only when the next record
        // view is created.
        this.recordPlayerType = playerType;
    }

    private boolean recordPlayerIsTexture() {
        return recordPlayerType == MNPlayerConstants.PlayerType.Player_TEXTURE;
    }

    /**
     * @param visibility View.VISIBLE, View.GONE or View.INVISIBLE
     */
    public void setPlayerLiveVisible(int visibility) {
        if (null != mPlayer_View_Live) {
            mPlayer_View_Live.setVisibility(visibility);
        }
    }

    /**
     * @param visibility View.VISIBLE, View.GONE or View.INVISIBLE
     */
    public void setPlayerRecordVisible(int visibility) {
        if (null != mPlayer_View_Record) {
            mPlayer_View_Record.setVisibility(visibility);
        }
    }

    /**
     * 执行{@link Runnable},放在主线程 不能阻塞线程
     */
    private void runUIThread(Runnable action) {
        // Reads the field once into a local, so a request thread either posts to a live handler or
        // drops the action after release has nulled the field.
        Handler handler = mHandler;
        if (handler != null) {
            handler.post(action);
        }
    }
}
