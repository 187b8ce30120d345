/*
 * Plays the live stream of the room whose ID arrives in the launching Intent, and lays the room UI
 * fragment, a timed follow prompt and an offline end card over it. initData registers with
 * EventBus and calls loadLiveDetails, which fetches the room details. When live_status is 1 it
 * starts the player and adds RoomFragment; when it is 0, or the request fails, exitLive either
 * shows the end card or tears the screen down. Player status callbacks switch the loading GIF and,
 * once playback starts, begin one-second progress and buffer polling in messageHandler. A second
 * handler reposts heartbeatRunnable, which asks messageHandler to show the follow prompt while the
 * screen is resumed and the prompt is still enabled.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.ui.live.listener.OnActionListener;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.util.SocketManager;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.event.MsgEvent;
import com.drarano.kuaigou.model.event.WatchLoginEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.RoomHeartBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.live.fragment.RoomFragment;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.recommend.event.OffsetBox;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.vondear.rxtools.s;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import nativeInterface.playerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RoomFragment reports the end of the room through closeLive, handled below.
 */
public class WatchLiveActivity extends BaseActivity implements RoomFragment.CloseLiveListener {
//   看直播界面
    @BindView(R.id.playerview)
    nativeInterface.playerView playerview;    //播放控件
    @BindView(R.id.pause)
    Button pause;//暂停
    @BindView(R.id.start)
    Button start;//开始
    @BindView(R.id.timeshift)
    Button timeshift;//时移
    @BindView(R.id.mute)
    Button mute;//静音
    @BindView(R.id.scale)
    Button scale;//画面缩放控制
    @BindView(R.id.view_fragment)
    FrameLayout view_fragment;

    @BindView(R.id.dialog_live_head)
    ImageView dialog_live_head;
    @BindView(R.id.dialog_live_nick)
    TextView dialog_live_nick;
    @BindView(R.id.dialog_live_follow)
    TextView dialog_live_follow;    //关注
    @BindView(R.id.dialog_live_ike)
    TextView dialog_live_ike;
    @BindView(R.id.dialog_live_person)
    TextView dialog_live_person;
    @BindView(R.id.dialog_live_close)
    ImageView dialog_live_close;
    @BindView(R.id.dialog_follow_layout)
    RelativeLayout dialog_follow_layout;
    @BindView(R.id.dialog_clickable)
    RelativeLayout dialog_clickable;
    @BindView(R.id.close_live)
    ImageView close_live;//关闭
    @BindView(R.id.close_head_Image)
    ImageView close_head_Image;//头像
    @BindView(R.id.close_nick)
    TextView close_nick;//昵称
    @BindView(R.id.close_background)
    ImageView close_background;//背景
    @BindView(R.id.close_add_follow)
    ImageView close_add_follow;
    @BindView(R.id.close_person)
    TextView close_person;
    @BindView(R.id.close_like)
    TextView close_like;
    @BindView(R.id.close_layout)
    ConstraintLayout close_layout;
    /**
     * Message code for showing the follow prompt; only heartbeatRunnable posts it.
     */
    private final int MSG_REFRESH = 5001;
    @BindView(R.id.seekbar_progress)
    SeekBar seekbar_progress;

    /**
     * Gate for the follow prompt. It is cleared once the prompt has been filled in, by
     * showOfflineView, or by setHeartbeatEnabled(false); only setHeartbeatEnabled(true) opens it
     * again.
     */
    private boolean heartbeatEnabled = true;
    @BindView(R.id.seekbar_buffer)
    SeekBar seekbar_buffer;
    @BindView(R.id.start_live_gif)
    ImageView start_live_gif;

    @Inject
    RetrofitHelper retrofitHelper;

    public RetrofitHelper getRetrofitHelper() {
        return retrofitHelper;
    }

    /**
     * Filled from the "WatchID" Intent extra in loadLiveDetails and sent as the room key of the
     * details request.
     */
    private String watchId = "";
    private ScaleAnimation scaleAnimation;
    private AnimationDrawable loadingAnimation;
    /**
     * Set after a successful follow or when roomHeartBean reports a follow. It stops the prompt in
     * MSG_REFRESH and keeps close_add_follow hidden on the end card.
     */
    private boolean isFollowed = false;

    /**
     * True from onResume until onStop, so the prompt is queued only while the screen can be seen.
     */
    private boolean isResumed = false;
    /**
     * Starts as an empty bean so its getters can be called before the details arrive. onResume
     * calls start with whatever URL this bean holds at that moment.
     */
    private LiveDetailsResponse liveDetails = new LiveDetailsResponse();

    /**
     * dialog_live_close hides the click catcher and shrinks the prompt, and the animation's end
     * listener then hides it. dialog_clickable and close_layout get a listener that does nothing,
     * which makes them clickable so taps on them do not reach the views below.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_live_follow:// 关注视频关注按钮
                    followAnchor(liveDetails.getUid());
                    break;
                case R.id.dialog_live_close:// 点击了关闭按钮
                    dialog_clickable.setVisibility(View.GONE);
                    dialog_follow_layout.startAnimation(scaleAnimation);

                    break;
                case R.id.dialog_clickable:// 点击界面了
                    break;

            }
        }
    };
    /**
     * Set by startProgressUpdates (status 54) or onRestart, and cleared in onPause. It guards the
     * pause and start buttons and decides whether loadLiveDetails resumes the player or starts it.
     */
    private boolean isPlaying = false;
    private final int MSG_PROGRESS = 1;//当前播放进度
    private final int MSG_BUFFER = 2;//当前缓冲进度
    private final int PROGRESS_INTERVAL_MS = 1000;
    /**
     * Created on the main thread while the activity is built, so every message below runs on the
     * UI thread.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // After a follow, MSG_REFRESH does nothing.
                    if (isFollowed) break;
                    // While the end card is shown, the prompt stays hidden.
                    if (close_layout.getVisibility() == View.VISIBLE) {
                        dialog_follow_layout.setVisibility(View.GONE);
                        return;
                    }
                    //正在关注房间就不显示提示关注框
                    if (roomFragment != null) {
                        // The prompt is shown only while roomFragment.isFollowButtonHidden()
                        // returns false. The avatar and counts below are still filled in either
                        // way.
                        if (!roomFragment.isFollowButtonHidden()) {
                            dialog_follow_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    Glide.with(activity)
                            .load(liveDetails.getHead_img())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new GlideCircleTransform(activity, 2, activity.getResources().getColor(R.color.white)))
                            .placeholder(R.drawable.ic_defaultheadimage)
                            .error(R.drawable.ic_defaultheadimage)
                            .crossFade()
                            .into(dialog_live_head);
                    dialog_live_ike.setText(liveDetails.getFscount() + "");
                    dialog_live_person.setText(liveDetails.getFcount() + "");
                    dialog_live_nick.setText(liveDetails.getNick_name());
                    // Fills the prompt once per enable. heartbeatRunnable keeps rescheduling
                    // itself, but it stops posting because heartbeatEnabled is now false.
                    heartbeatEnabled = false;
                    break;
                // Polls again every second until the current time reaches the duration. If
                // getDuration() returns 0, the first tick sets the progress and posts nothing
                // more.
                case MSG_PROGRESS:
                    seekbar_progress.setProgress(playerview.getCurrentTime());
                    if (playerview.getCurrentTime() < playerview.getDuration()) {
                        messageHandler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
                    }
                    break;
                // Buffer polling stops once the percentage reaches 100.
                case MSG_BUFFER:
                    seekbar_buffer.setProgress(playerview.getBufferPercentage());
                    if (playerview.getBufferPercentage() < 100) {
                        messageHandler.sendEmptyMessageDelayed(MSG_BUFFER, PROGRESS_INTERVAL_MS);
                    }
                    Log.i("WatchLiveActivity", "playerview.getBufTime=" + playerview.getBufTime());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Next scale mode, taken modulo 3 before use. Starting at 2, taps apply 2, 0, 1, 2, and so on.
     */
    int scaleMode = 2;
    private boolean isMuted = false;

    /**
     * Built eagerly. removeRoomFragment sets it to null, after which the null checks in
     * messageHandler, followAnchor and onMainEvent skip it.
     */
    private RoomFragment roomFragment = new RoomFragment();
    private OnActionListener roomFragmentListener = new OnActionListener() {
        @Override
        public void onAction() {

        }
    };
    /**
     * Replaced by closeLive. Its follow flag is read by followAnchor and showOfflineView.
     */
    private RoomHeartBean roomHeartBean = new RoomHeartBean();

    /**
     * Does nothing when no view has focus. Any exception from the input method manager is only
     * printed.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * If roomHeartBean already reports a follow, only isFollowed is set and no request is sent. On
     * success it records the follow in both flags, hides the follow controls here and in the
     * fragment, and adds the uid as a push tag.
     */
    private void followAnchor(final int uid) {
        if (roomHeartBean.getIsFollow() != 0) {
            isFollowed = true;
            return;
        }

        UserIdBean userIdBean = new UserIdBean(uid);
        retrofitHelper.addFollow(userIdBean).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data, String msg) {
                isFollowed = true;
                roomHeartBean.setIsFollow(1);
                close_add_follow.setVisibility(View.GONE);
                dialog_live_follow.setText("已关注");
                dialog_follow_layout.setVisibility(View.GONE);
                // After removeRoomFragment this branch is skipped, so the shrink animation does
                // not run then.
                if (roomFragment != null) {
                    roomFragment.getAddFollow().setVisibility(View.GONE);
                    dialog_follow_layout.startAnimation(scaleAnimation);
                }
                Set<String> set = new LinkedHashSet<>();
                set.add(String.valueOf(uid));
                // The tag set holds just this anchor's uid, as text.
                PushTagManager.getInstance().handleAction(WatchLiveActivity.this, PushTagManager.sequence, new TagAliasBean(PushTagManager.ACTION_ADD, set));
                dialog_clickable.setVisibility(View.GONE);
            }

            @Override
            protected void onFailed(String msg) {
                // Only the exact failure text "请登录~", while PrefsStore reports no login, opens
                // LoginActivity. Every other failure is ignored.
                if("请登录~".equals(msg)){
                    if(!PrefsStore.isLogin()){
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void loadLiveDetails() {
        //加载live_status：0.不在直播,1.正在直播中
        start_live_gif.setImageResource(R.drawable.animation);
        // The cast needs R.drawable.animation to be an AnimationDrawable; any other drawable type
        // throws here.
        loadingAnimation = (AnimationDrawable) start_live_gif.getDrawable();
        loadingAnimation.start();
        watchId = getIntent().getStringExtra("WatchID");
        AnchorsBean AnchorsDetailsbean = new AnchorsBean(watchId);
        retrofitHelper.getLiveDetailsInfo(AnchorsDetailsbean)
                .enqueue(new ResponseCallback<LiveDetailsResponse>() {
                    @Override
                    public void onSuccess(LiveDetailsResponse response, String msg) {
                        liveDetails = response;
                        if (liveDetails.getIsfollow() != 0) {
                            close_add_follow.setVisibility(View.GONE);
                        }
                        // A live_status other than 0 or 1 leaves the screen as it is, with the
                        // loading animation still running.
                        if (response.getLive_status() == 0) {
                            //不在直播
                            exitLive();
                        } else if (response.getLive_status() == 1) {
                            //正在直播中,播放直播
                            if (isPlaying) {
                                //已在播放则恢复播放
                                playerview.resume();
                            } else {
                                //刚进来
                                start_live_gif.setVisibility(View.VISIBLE);
                                // Uses the same arguments as onRestart; onResume passes 300 as the
                                // third argument instead.
                                playerview.start(liveDetails.getMoblie_play_url(),0, 500);
                                showRoomFragment();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // The failed response is not stored, so exitLive chooses its branch from
                        // the live_status of the bean held so far.
                        exitLive();
                    }
                });
        // Listeners are attached right away, before the response arrives.
        dialog_live_follow.setOnClickListener(clickListener);
        dialog_live_close.setOnClickListener(clickListener);
        dialog_clickable.setOnClickListener(clickListener);
        close_layout.setOnClickListener(clickListener);
    }

    /**
     * Shrinks the prompt from 1.1x to nothing around its centre in 400 ms, played once.
     */
    private void initScaleAnimation() {
        //缩放动画
        scaleAnimation = new ScaleAnimation(1.1f, 0,
                1.1f, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(400);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.INFINITE);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Without this the view would snap back to full size when the animation ends,
                // because no fill-after is set.
                dialog_follow_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * On Lollipop and later the layout extends under a transparent status bar; on KitKat the
     * translucent-status flag is added to the window attributes instead.
     */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_live;
    }

    @Override
    protected void initViews() {
        // retrofitHelper is injected here, and loadLiveDetails in initData uses it, so that call
        // depends on initViews running first.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        //注册事件
        EventBus.getDefault().register(this);
        com.vondear.rxtools.d_2.a(activity);
        loadLiveDetails();
        initScaleAnimation();
        initPlayerListeners();
        setupStatusBar();
    }

    /**
     * Codes 52 and 25 show the loading GIF, and 54 hides it and starts progress polling. Codes 55,
     * 24, 1, 23 and 2 hide it; 24 and 1 also show a toast. Any code not listed returns without
     * logging. Callbacks that arrive while the activity is finishing or destroyed are dropped.
     */
    private void initPlayerListeners() {
        /**
         * 				1.存储空间不足无法播放对象
         * 				2.没有数据处理器
         * 				23.数据格式错误
         * 				24.无法播放对象
         * 				25.网络超时
         * 				51.媒体信息通知消息
         * 				55.播放完成
         * 				56.--------VPC_PLAY_BUFFER 缓冲数据
         */
        playerview.setScaleType(2);
        playerview.setPlayListener(new playerView.NetPlayListener() {
            @Override
            public void onPlay(final int status) {
                if (activity != null && !activity.isFinishing()) {
                    if (activity.isDestroyed()) return;
                    String log = "";
                    switch (status) {
                        case 56:
                            log = "playVideoView.--------VPC_PLAY_BUFFER 缓冲数据";
                            break;
                        case 52:
                            Log.w("WatchLiveActivity", "playVideoView.开始缓冲数据");
                            start_live_gif.setVisibility(View.VISIBLE);
                            return;
                        case 55:
                            start_live_gif.setVisibility(View.GONE);
                            log = "playVideoView.播放完成";
                            break;
                        case 54:
                            Log.w("WatchLiveActivity", "playVideoView.开始播放");
                            start_live_gif.setVisibility(View.GONE);
                            //更新播放进度
                            startProgressUpdates();
                            return;
                        case 24:
                            start_live_gif.setVisibility(View.GONE);
                            com.vondear.rxtools.view.RxToast.d("已经被外星人偷走了，请看其它内容~");
                            log = "playVideoView.无法播放对象";
                            break;
                        case 1:
                            start_live_gif.setVisibility(View.GONE);
                            com.vondear.rxtools.view.RxToast.d("存储空间不足无法播放对象");
                            log = "playVideoView.内存不足";
                            break;
                        case 23:
                            start_live_gif.setVisibility(View.GONE);
                            log = "playVideoView.数据格式错误";
                            break;
                        case 25:
                            start_live_gif.setVisibility(View.VISIBLE);
                            log = "playVideoView.网络超时";
                            break;
                        case 2:
                            start_live_gif.setVisibility(View.GONE);
                            log = "playVideoView.没有数据处理器";
                            break;
                        case 51:
                            log = "playVideoView.媒体信息通知消息";
                            break;
                        case 53:
                            log = "playVideoView.即将开始播放";
                            break;
                        default:
                            return;

                    }
                    Log.w("WatchLiveActivity", log);
                }
            }
        });

        seekbar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released. The progress units are those of
                // getCurrentTime, since the max is set from getDuration.
                playerview.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * Sets the maxima and starts polling only when the player is not already marked as playing. It
     * sets isPlaying in every case, so repeated status 54 events do not start duplicate loops;
     * after onPause clears the flag, the next 54 starts polling again.
     */
    private void startProgressUpdates() {
        if (!isPlaying && playerview != null && seekbar_progress != null) {
            //更新seekbar_progress最大进度
            int duration = playerview.getDuration();
            seekbar_progress.setMax(duration);
            seekbar_buffer.setMax(100);
            messageHandler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
            messageHandler.sendEmptyMessageDelayed(MSG_BUFFER, PROGRESS_INTERVAL_MS);
        }
        isPlaying = true;
    }
    /**
     * MsgEvent is received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MsgEvent msgEvent) {
    }

    private void showRoomFragment() {
        String startRoom;
        Gson gson = new Gson();
        // Serialized before the user-type change below, so the fragment receives the original
        // user_type; the 1→101 and 2→100 change affects only the bean kept here.
        startRoom = gson.toJson(liveDetails);
        Bundle bundle = new Bundle();

        //调整用户类型
        if (liveDetails.getUser_type() == 1) {
            liveDetails.setUser_type(101);
        } else if (liveDetails.getUser_type() == 2) {
            liveDetails.setUser_type(100);
        }

        bundle.putSerializable("startRoom", startRoom);
        roomFragment.setRoomListener(roomFragmentListener);
        roomFragment.setArguments(bundle);

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.view_fragment, roomFragment);
        beginTransaction.commit();
        start_live_gif.setVisibility(View.GONE);

        // When not followed, the first prompt check runs 60 s after the room opens.
        if (liveDetails.getIsfollow() == 0) {
            handler.postDelayed(heartbeatRunnable, 60000);
        }
    }

    /**
     * Runs heartbeatRunnable on the main looper.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself every 5 s without condition, until exitLive's offline branch,
     * setHeartbeatEnabled(false) or onDestroy removes it.
     */
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {//判断是可以有屏幕提示关注
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (heartbeatEnabled && isResumed) {
                    android.os.Message message = new android.os.Message();
                    message.what = MSG_REFRESH;
                    messageHandler.sendMessage(message);
                    // Resets the label each time a prompt is queued, so an earlier "已关注" is
                    // replaced.
                    dialog_live_follow.setText("+关注");
                }
            }
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * A room that is not live gets the end card, has the prompt timer stopped, and posts OffsetBox
     * with the anchor uid. Any other status tears down the fragment, player, polling and socket,
     * and finishes.
     */
    private void exitLive() {
        if (liveDetails.getLive_status() == 0) {
            showOfflineView();
            handler.removeCallbacks(heartbeatRunnable);
            EventBus.getDefault().post(new OffsetBox(liveDetails.getUid()));
        } else {
            removeRoomFragment();
            hideSoftInput(activity);
            playerview.release(true);
            messageHandler.removeCallbacksAndMessages(null);
            SocketManager.getInstance().destroy();
            finish();
        }
    }

    /**
     * isLive true shows the end card over the stopped stream; false takes the normal back path.
     */
    @Override
    public void closeLive(RoomHeartBean roomHeartBean, boolean isLive) {
        this.roomHeartBean = roomHeartBean;
        if (this.roomHeartBean.getIsFollow() == 1) {
            isFollowed = true;
            close_add_follow.setVisibility(View.GONE);
        }
        if (isLive) {
            showOfflineView();
        } else {
            onBackPressed();
        }
    }

    /**
     * Resets the follow flag to 0 whatever the argument, so the next followAnchor sends a request.
     */
    public void setHeartbeatEnabled(boolean heartbeatEnabled) {
        this.heartbeatEnabled = heartbeatEnabled;
        roomHeartBean.setIsFollow(0);
        if (!this.heartbeatEnabled) {
            handler.removeCallbacks(heartbeatRunnable);
        }
    }

    /**
     * Stops playback and the socket but does not finish. The end card stays up, and the next back
     * press finishes because close_layout is then visible.
     */
    private void showOfflineView() {
        if (roomHeartBean.getIsFollow() != 0) {
            close_add_follow.setVisibility(View.GONE);

        }
        heartbeatEnabled = false;
        dialog_follow_layout.setVisibility(View.GONE);
        Glide.with(activity)
                .load(liveDetails.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(activity, 2, activity.getResources().getColor(R.color.white)))
                .placeholder(R.drawable.ic_defaultheadimage)
                .error(R.drawable.ic_defaultheadimage)
                .crossFade()
                .into(close_head_Image);


        // The same head image is loaded into the background through the transformation given here.
        Glide.with(activity)
                .load(liveDetails.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new Transformation[]{new c.a.b.a.a_2(activity, 8, 4)})
                .crossFade()
                .into(close_background);

        close_nick.setText(liveDetails.getNick_name());
        // A room that was already offline on entry shows its totals from the details; otherwise
        // the last heartbeat totals are used.
        if (liveDetails.getLive_status() == 0) {
            close_person.setText(liveDetails.getTotalViewers() + "");
            close_like.setText(liveDetails.getVlike() + "");
        } else {
            close_person.setText(roomHeartBean.getTotal_views() + "");
            close_like.setText(roomHeartBean.getV_like() + "");
        }
        close_layout.setVisibility(View.VISIBLE);
        if (isFollowed) close_add_follow.setVisibility(View.GONE);
        removeRoomFragment();
        hideSoftInput(activity);
        playerview.release(true);
        messageHandler.removeCallbacksAndMessages(null);
        SocketManager.getInstance().destroy();
    }

    /**
     * Detaches the listener before removal and then nulls the field, so later calls do nothing.
     */
    private void removeRoomFragment() {
        if (roomFragment != null) {
            roomFragment.setRoomListener(null);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.remove(roomFragment);
            beginTransaction.commit();
            if (roomFragment != null) {
                roomFragment = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the end card up everything is already released, so a plain finish is enough.
        if (close_layout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            exitLive();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops heartbeatRunnable from queueing the prompt while the screen is hidden.
        isResumed = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        playerview.setVisibility(View.GONE);
        playerview.setVisibility(View.VISIBLE);
        // Restarts only when onPause cleared isPlaying, which it always does, and marks playing at
        // once. onResume then calls start again right after.
        if (!isPlaying) {
            isPlaying = true;
            playerview.start(liveDetails.getMoblie_play_url(), 0, 500);
            Log.e("播放器", "onRestart + start");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        playerview.setVisibility(View.VISIBLE);
        hideSoftInput(activity);
        // Starts the player on every resume, including the first one before the details have
        // arrived.
        playerview.start(liveDetails.getMoblie_play_url(), 0, 300);
        PrefsStore.saveBoolean("watch_login", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying) {
            Log.e("播放器状态", "onPause + pause");
            playerview.pause();
        }
        // Cleared even when not playing, so the next status 54 or onRestart starts progress
        // handling again.
        isPlaying = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerview != null) {
            // Releases the player even when exitLive or showOfflineView has already done so, for
            // paths such as close_live that finish directly.
            playerview.release(true);
        }

        EventBus.getDefault().unregister(this);
        messageHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(heartbeatRunnable);
    }

    /**
     * After a login event, reconnects the socket, rejoins the room, then hides the fragment's
     * follow button or follows the anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(WatchLoginEvent msg) {
        if (roomFragment != null) {
            SocketManager.getInstance().destroy();
            roomFragment.joinRoom();
            if (liveDetails.getIsfollow() != 0) {
                roomFragment.add_follow.setVisibility(View.GONE);
            } else {
                roomFragment.followUser(liveDetails.getUid());
            }
        }
    }

    @OnClick({R.id.start, R.id.pause, R.id.timeshift, R.id.mute, R.id.scale, R.id.close_live, R.id.close_add_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pause: { //暂停
                if (isPlaying) {
                    playerview.pause();

                }
                break;
            }
            case R.id.close_add_follow: {
                // The follow request is sent only when s.a(2000) returns false.
                if (!s.a(2000)) {
                    followAnchor(liveDetails.getUid());
                }
                break;
            }
            case R.id.start: { //开始
                if (isPlaying) {
                    playerview.resume();
                }
                break;
            }
            case R.id.timeshift: { //时移
                break;
            }
            case R.id.mute: { //静音
                isMuted = !isMuted;
                // setMute receives 0 while isMuted is true and 1 otherwise.
                playerview.setMute(isMuted ? 0 : 1);
                break;
            }
            case R.id.scale: {//屏幕等比缩放控制
                scaleMode = scaleMode % 3;
                playerview.setVideoScale(scaleMode);
                scaleMode++;
                break;
            }
            case R.id.close_live: {// 点击了关闭按钮
                // Finishes without exitLive's teardown; onDestroy releases the player and stops
                // the handlers.
                finish();
                break;
            }
            default:
                break;
        }

    }
}
