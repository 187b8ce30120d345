/*
 * Plays back a recorded broadcast from the LiveDetailsResponse passed in the starting Intent, with
 * a play/pause toggle, a seek bar and time labels, while it rotates the broadcast's goods, offers
 * a follow button and a timed follow dialog, and sends likes. initData runs setup in a fixed
 * order: player listener, Alibc params, status bar, seek bar, details (which starts the stream),
 * animations, then the repeating goods and follow runnables. progressHandler polls the player
 * every 200 ms while playing and also shows the follow dialog. The player listener, click handlers
 * and lifecycle callbacks share isPlaying, playFinished and resumeAfterPause, and follow state
 * lives in liveDetails' isfollow plus canShowFollow.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.util.AlibcOpener;
import com.drarano.kuaigou.util.DurationFormatter;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.event.WatchLoginEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.GoodNoBean;
import com.drarano.kuaigou.model.http.bean.LikeBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.BrowseGoodsResp;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.drarano.kuaigou.widget.PeriscopeLayout;
import com.drarano.kuaigou.widget.WatchGoodsShowPopWindow;
import com.vondear.rxtools.s;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import nativeInterface.playerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchPlayBackActivity extends BaseActivity {


    @BindView(R.id.playerviewcontainner)
    playerView mPlayView;
    @BindView(R.id.start_live_gif)
    ImageView start_live_gif;
    @BindView(R.id.watch_bottom_layout)
    RelativeLayout watch_bottom_layout;
    @BindView(R.id.add_follow)
    TextView add_follow;
    private AlibcTaokeParams taokeParams = null;
    private AlibcShowParams showParams;
    private Map<String, String> extraParams;
    private LiveDetailsResponse liveDetails;
    /**
     * Message code that tells progressHandler to show the follow dialog; it is kept apart from
     * code 0, which drives progress polling on the same handler.
     */
    private final int MSG_SHOW_FOLLOW = 5001;
    @BindView(R.id.live_goods_table_layout)
    RelativeLayout live_goods_table_layout;
    @BindView(R.id.dialog_live_person)
    TextView dialog_live_person;
    @BindView(R.id.dialog_live_follow)
    TextView dialog_live_follow;
    @BindView(R.id.dialog_live_ike)
    TextView dialog_live_ike;
    @BindView(R.id.dialog_live_nick)
    TextView dialog_live_nick;
    @BindView(R.id.watch_like)
    ImageView watch_like;
    @BindView(R.id.dialog_live_head)
    ImageView dialog_live_head;
    @BindView(R.id.live_headImg)
    ImageView live_headImg;
    @BindView(R.id.dialog_live_close)
    ImageView dialog_live_close;
    @BindView(R.id.dialog_follow_layout)
    RelativeLayout dialog_follow_layout;
    @BindView(R.id.dialog_clickable)
    RelativeLayout dialog_clickable;
    @BindView(R.id.live_close)
    ImageView live_close;
    @BindView(R.id.heartview)
    PeriscopeLayout heartBubbleView;
    @BindView(R.id.popLayout)
    RelativeLayout popLayout;
    @BindView(R.id.live_goods_show)
    LinearLayout live_goods_show;
    @BindView(R.id.live_show_goods_head)
    RoundedImageView live_show_goods_head;
    @BindView(R.id.live_show_goods_name)
    TextView live_show_goods_name;
    @BindView(R.id.live_show_goods_price)
    TextView live_show_goods_price;
    private ScaleAnimation likeAnim;
    private ScaleAnimation followHideAnim;
    private AnimationSet goodsShowAnim;
    /**
     * True only while the anchor is unfollowed and the follow dialog may still appear; it is set
     * by loadLiveDetails and onActivityResult, and cleared once the dialog shows or a follow
     * succeeds.
     */
    private boolean canShowFollow = false;
    /**
     * Set after the first successful like request, after which later taps only animate and send no
     * request.
     */
    private boolean hasLiked = false;
    private WatchGoodsShowPopWindow goodsPopWindow;
    /**
     * Request code for PersonalActivity, whose result tells whether the viewer changed the follow
     * state there.
     */
    private final int REQUEST_FOLLOW = 10001;
    private AnimationDrawable gifAnim;
    @BindView(R.id.pause_layout)
    ImageView pause_layout;
    @BindView(R.id.live_compere_name)
    TextView live_compere_name;
    @BindView(R.id.goods_num)
    TextView goods_num;
    private Gson gson = new Gson();
    /**
     * True between onResume and onStop, so the follow dialog is only raised while the screen is
     * shown.
     */
    private boolean isVisible = false;

    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.screen_seek_bar)
    SeekBar screenSeekBar;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_duration_time)
    TextView tv_duration_time;
    /**
     * Zero means the length has not been read from the player yet; the first poll fills it in and
     * sets the seek bar maximum once.
     */
    private int duration = 0;
    private int currentPosition = 0;
    private boolean playFinished = false;
    private boolean isPlaying = false;
    /**
     * Set by an onPause not caused by back, so the next onResume restarts the stream at the saved
     * position.
     */
    private boolean resumeAfterPause = false;
    /**
     * Registers the user id as a one-element push tag set; type picks the PushTagManager action,
     * such as ACTION_ADD after a follow.
     */
    private void setPushAlias(int userId ,int type){
        Set<String> tags = new LinkedHashSet<>();
        tags.add(String.valueOf(userId));
        PushTagManager.getInstance()
                .handleAction(this, PushTagManager.sequence, new TagAliasBean(type, tags));

    }
    /**
     * Main-thread handler with two jobs: code 0 re-posts itself every 200 ms to refresh progress,
     * and MSG_SHOW_FOLLOW fills and shows the follow dialog.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // 首次获取时长
                    if (duration == 0) {
                        // Read only once, since duration stays non-zero afterwards; the seek bar
                        // max then uses the same units as getCurrentTime.
                        duration = mPlayView.getDuration();
                        tv_duration_time.setText(DurationFormatter.formatDuration(Long.valueOf(duration)));
                        screenSeekBar.setMax(duration);
                    }

                    // 更新当前播放位置
                    currentPosition = mPlayView.getCurrentTime() + 300;
                    screenSeekBar.setProgress(currentPosition);
                    tv_current_time.setText(DurationFormatter.formatDuration(Long.valueOf(currentPosition)));

                    // 循环检测是否播放结束
                    if (mPlayView.getCurrentTime() < mPlayView.getDuration()) {
                        progressHandler.sendEmptyMessageDelayed(0, 200);
                    }
                    break;

                case MSG_SHOW_FOLLOW:
                    dialog_follow_layout.setVisibility(View.VISIBLE);
                    // The dialog repeats the anchor's round avatar, counts and nickname from
                    // liveDetails, so liveDetails must already be loaded when this message
                    // arrives.
                    Glide.with(activity).load(liveDetails.getHead_img())
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(activity, 2, activity.getResources().getColor(R.color.white))}).
                            placeholder(R.drawable.ic_defaultheadimage).error(R.drawable.ic_defaultheadimage).crossFade().into(dialog_live_head);
                    dialog_live_ike.setText("" + liveDetails.getFscount());
                    dialog_live_person.setText("" + liveDetails.getFcount());
                    dialog_live_nick.setText(liveDetails.getNick_name());
                    // Clearing the flag makes the dialog show only once, even though
                    // followRunnable keeps firing every 5 seconds.
                    canShowFollow = false;
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {

        // Layout that holds every view bound by the BindView fields above.
        return R.layout.activity_watch_playback;
    }

    /**
     * Placeholder only until loadLiveDetails replaces it with the broadcast's over_play_url, which
     * may be empty, in which case no playback starts.
     */
    private String playUrl = "http://media.example/hls/stream/playback.m3u8";
    @Override
    protected void initViews() {
        // 注入依赖
        buildComponent().inject(this);
    }
    /**
     * Flips between paused and playing according to isPlaying; the pause overlay shows while
     * paused and hides on resume.
     */
    private void togglePlay() {
        if (isPlaying) {
            pause_layout.setVisibility(View.VISIBLE);
            pausePlayback();
        } else {
            pause_layout.setVisibility(View.GONE);
            resumePlayback();
        }
    }
    /**
     * Used when playback completes: it stops polling and shows the paused icon but does not call
     * pause on the player, which has already ended.
     */
    private void stopProgressUpdates() {
        progressHandler.removeMessages(0);
        iv_play.setImageResource(R.drawable.ic_replay_pause);
        isPlaying = false;
    }

    /**
     * Removing pending code-0 messages stops the progress loop so the seek bar stays frozen while
     * paused.
     */
    private void pausePlayback() {
        mPlayView.pause();
        isPlaying = false;
        iv_play.setImageResource(R.drawable.ic_replay_pause);
        progressHandler.removeMessages(0);
    }

    /**
     * After a completed playback the player cannot resume, so the stream is restarted from playUrl
     * at 0; otherwise the paused player resumes where it stopped.
     */
    private void resumePlayback() {
        if (playFinished) {
            // 如果播放完毕，从头开始播放
            mPlayView.start(playUrl, 0, 0);
            playFinished = false;
        } else {
            // 继续播放
            mPlayView.resume();
        }
        isPlaying = true;
        iv_play.setImageResource(R.drawable.ic_broadcast);
        // Restarts the 200 ms progress loop that pausePlayback or stopProgressUpdates cancelled.
        progressHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * Starts the polling loop without touching player state or icons; callers set isPlaying
     * themselves.
     */
    private void startProgressUpdates() {
        progressHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * Registers the status callback that drives the loading animation, error toasts, the start of
     * progress polling and completion handling.
     */
    private void initPlayer() {
        mPlayView.setScaleType(2);

        mPlayView.setPlayListener(new playerView.NetPlayListener() {
            @Override
            public void onPlay(int status) {
                String str;
                // Statuses 1, 23 and 24 hide the loading animation, and 1 and 24 also toast; 25
                // and 52 show it while waiting for data; the rest are only logged.
                switch (status) {
                    case 1:
                        start_live_gif.setVisibility(View.GONE);
                        com.vondear.rxtools.view.RxToast.d("您的手机空间不足，无法播放~");
                        str = "playVideoView.内存不足";
                        break;

                    case 2:
                        str = "playVideoView.没有数据处理器";
                        break;

                    case 23:
                        start_live_gif.setVisibility(View.GONE);
                        str = "playVideoView.数据格式错误";
                        break;

                    case 24:
                        start_live_gif.setVisibility(View.GONE);
                        com.vondear.rxtools.view.RxToast.d("已经被外星人偷走了，请看其它内容~");
                        str = "playVideoView.无法播放对象";
                        break;

                    case 25:
                        start_live_gif.setVisibility(View.VISIBLE);
                        str = "playVideoView.网络超时";
                        break;

                    case 51:
                        str = "playVideoView.媒体信息通知消息";
                        break;

                    case 52:
                        start_live_gif.setVisibility(View.VISIBLE);
                        str = "playVideoView.开始缓冲数据";
                        break;

                    case 53:
                        str = "playVideoView.即将开始播放";
                        break;

                    // On playback start the loading animation hides, isPlaying turns true and
                    // polling begins; the early return skips the shared log line below.
                    case 54:
                        Log.w("WatchPlayBackActivity", "playVideoView.开始播放");
                        start_live_gif.setVisibility(View.GONE);
                        isPlaying = true;
                        startProgressUpdates();
                        return;

                    // Completion sets playFinished so the next togglePlay restarts from 0 instead
                    // of resuming.
                    case 55:
                        Log.w("WatchPlayBackActivity", "playVideoView.播放完成");
                        playFinished = true;
                        stopProgressUpdates();
                        return;

                    case 56:
                        str = "playVideoView.--------VPC_PLAY_BUFFER 缓冲数据";
                        break;

                    // Any status not listed is ignored without logging.
                    default:
                        return;
                }

                Log.w("WatchPlayBackActivity", str);

            }

        });

    }

    /**
     * Dragging pauses player and polling, and releasing seeks to the chosen progress and resumes,
     * so the polling loop never overwrites the thumb mid-drag.
     */
    private void initSeekBar() {
        screenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and handler updates, so the current-time label always
                // matches the bar.
                tv_current_time.setText(DurationFormatter.formatDuration(Long.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                iv_play.setImageResource(R.drawable.ic_replay_pause);
                start_live_gif.setVisibility(View.VISIBLE);
                mPlayView.pause();
                progressHandler.removeMessages(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                pause_layout.setVisibility(View.GONE);
                // Progress shares units with getDuration because the bar max was set from it in
                // the polling handler.
                mPlayView.seekTo(seekBar.getProgress());
                iv_play.setImageResource(R.drawable.ic_broadcast);
                mPlayView.resume();
                isPlaying = true;
                startProgressUpdates();
            }
        });


    }

    /**
     * Order matters: initAlibcParams must run before loadLiveDetails, which writes
     * taokeParams.pid; initAnimations must run before showNextGoods, which starts goodsShowAnim;
     * and liveDetails must be loaded before the popup and follow checks below.
     */
    @Override
    protected void initData() {
        // Registration lets onMainEvent receive WatchLoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        com.vondear.rxtools.d_2.a(activity);
        initPlayer();
        initAlibcParams();
        setStatusBarTransparent();
        initSeekBar();
        loadLiveDetails();
        initAnimations();
        showNextGoods();
        start_live_gif.setImageResource(R.drawable.animation);
        gifAnim = (AnimationDrawable) start_live_gif.getDrawable();
        gifAnim.start();
        // Built after loadLiveDetails so the popup gets the loaded details rather than null.
        goodsPopWindow = new WatchGoodsShowPopWindow(activity, this, liveDetails);
        watch_like.setAnimation(likeAnim);
        // The goods card rotates every 6 seconds after the first card shown immediately above.
        goodsHandler.postDelayed(goodsRunnable, 6000);
        // The follow dialog loop only starts for an unfollowed anchor, first after 60 seconds and
        // then every 5 seconds through followRunnable.
        if (liveDetails.getIsfollow() == 0) {
            followHandler.postDelayed(followRunnable, 60000);
        }
        // The bottom bar is hidden while the goods popup is open and restored here when it closes.
        goodsPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                watch_bottom_layout.setVisibility(View.VISIBLE);
            }
        });
        // When the viewer is the anchor, the follow button and dialog are turned off and the
        // avatar no longer opens the profile.
        if ((liveDetails.getUid() + "").equals(PrefsStore.getUserId())) {
            add_follow.setVisibility(View.GONE);
            canShowFollow = false;
            live_headImg.setClickable(false);
        }

    }

    /**
     * 设置状态栏背景状态
     */
    protected void setStatusBarTransparent() {
        // On Lollipop and later the content draws under a transparent status bar; on KitKat only
        // the translucent status flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * Used for the browse, follow and like requests; no value is set to it anywhere in this class.
     */
    RetrofitHelper retrofitHelper;


    /**
     * Reports that the viewer opened a goods item; the response and failures are ignored.
     */
    private void submitBrowseRecord(String goodNo) {
        retrofitHelper.submitBrowseGoodsRecord(new GoodNoBean(goodNo)).enqueue(new ResponseCallback<BrowseGoodsResp>() {
            @Override
            public void onSuccess(BrowseGoodsResp data, String msg) {
                handleResult(data, msg);
            }

            @Override
            protected void onFailed(String error) {

            }

            public void handleResult(BrowseGoodsResp result, String msg) {

            }
        });
    }

    /**
     * Sends a follow request; on success it marks the anchor followed, hides the follow button and
     * dialog, adds a push tag for the anchor and stops the follow dialog loop.
     */
    private void followAnchor(final int userId) {
        UserIdBean bean = new UserIdBean(userId);

        retrofitHelper.addFollow(bean).enqueue(new ResponseCallback<BaseResponse>() {
            public void handleResult(BaseResponse result, String msg) {
                liveDetails.setIsfollow(1);
                add_follow.setVisibility(View.GONE);
                canShowFollow = false;
                dialog_live_follow.setText("已关注");
                setPushAlias(userId, PushTagManager.ACTION_ADD);
                dialog_clickable.setVisibility(View.GONE);
                // followHideAnim's end listener sets the dialog to GONE, so the shrink animation
                // is what actually hides it.
                dialog_follow_layout.startAnimation(followHideAnim);
                followHandler.removeCallbacks(followRunnable);
            }

            @Override
            protected void onFailed(String error) {
                // A failure message equal to the already-followed text is treated as a follow; any
                // other failure is taken as a login need and opens LoginActivity.
                if (error.equals("已关注")) {
                    canShowFollow = false;
                    liveDetails.setIsfollow(1);
                    dialog_clickable.setVisibility(View.GONE);
                    followHandler.removeCallbacks(followRunnable);
                } else {
                    // Marks that login was started from this screen; onResume clears it again.
                    PrefsStore.saveBoolean("watch_login", true);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onSuccess(BaseResponse data, String msg) {
                handleResult(data, msg);
            }
        });
    }

    /**
     * 加载直播详情
     */
    private void loadLiveDetails() {
        // Throws if the Intent has no extras or the key is missing; every later use of liveDetails
        // depends on this value.
        liveDetails = (LiveDetailsResponse) getIntent().getExtras().getSerializable("LiveDetailsResponse");

        Glide.with(activity).load(liveDetails.getHead_img())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(activity, 2, activity.getResources().getColor(R.color.white))}).
                placeholder(R.drawable.ic_defaultheadimage).error(R.drawable.ic_defaultheadimage).crossFade().into(live_headImg);
        live_compere_name.setText(liveDetails.getNick_name());
        goods_num.setText("" + liveDetails.getGoods().size());
        // Playback starts only when a non-empty replay URL exists, and onResume checks the same
        // condition before polling.
        playUrl = liveDetails.getOver_play_url();
        if (!TextUtils.isEmpty(playUrl)) {
            mPlayView.start(playUrl, 0, 0);
        }
        // Requires taokeParams, which initAlibcParams creates earlier in initData.
        taokeParams.pid = liveDetails.getTgwId();
        if (liveDetails.getIsfollow() == 0) {
            add_follow.setVisibility(View.VISIBLE);
            canShowFollow = true;
        }
    }

    /**
     * Index of the goods card shown, which is also the item opened when the card is tapped.
     */
    int goodsIndex = 0;

    Handler goodsHandler=new Handler();

    /**
     * Re-posts itself every 6 seconds; the guard skips UI work once the activity is finishing, and
     * onDestroy removes the callback.
     */
    Runnable goodsRunnable=new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                showNextGoods();
            }

            goodsHandler.postDelayed(this, 6000);
        }
    };

    Handler followHandler=new Handler();
    /**
     * Every 5 seconds, if the dialog is still allowed and the screen is visible, asks
     * progressHandler to show it and resets the button text to the follow label.
     */
    Runnable followRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (canShowFollow && isVisible) {
                    Message message = new Message();
                    message.what = MSG_SHOW_FOLLOW;
                    progressHandler.sendMessage(message);
                    dialog_live_follow.setText("+关注");
                }
            }
            followHandler.postDelayed(this, 5000);
        }
    };
    /**
     * Advances before showing, wrapping past the end: with 3 goods the index goes 0 to 1, 2, then
     * back to 0; with 1 good it stays 0. An empty list leaves the card hidden.
     */
    private void showNextGoods() {
        if (liveDetails != null) {
            if (liveDetails.getGoods().size() == 0) {
                return;
            }
            live_goods_show.setVisibility(View.VISIBLE);
            goodsIndex++;
            if (goodsIndex > liveDetails.getGoods().size() - 1) {
                goodsIndex = 0;
            }
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Glide.with(activity).load(liveDetails.getGoods().get(goodsIndex).getGood_img())
                        .asBitmap().centerCrop().placeholder(R.color.gray_line).thumbnail(0.5f).into(live_show_goods_head);
                live_show_goods_name.setText(liveDetails.getGoods().get(goodsIndex).getGood_name());
                live_show_goods_price.setText("￥" + liveDetails.getGoods().get(goodsIndex).getGood_price());
                live_goods_show.startAnimation(goodsShowAnim);
            }
        }
    }

    /**
     * 初始化打开百川的参数
     */
    private void initAlibcParams() {
        // Empty ids here; loadLiveDetails later sets pid from the broadcast's tgw id.
        taokeParams = new AlibcTaokeParams("", "", "");

        showParams = new AlibcShowParams(OpenType.Native);
        // Pages open natively, and when the native app is missing the download flow is chosen
        // instead.
        showParams.setBackUrl("alisdk://");
        // Native 下找不到手淘时跳转到下载
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        extraParams = new HashMap<String, String>();
        extraParams.put("isv_code", "appisvcode");
        extraParams.put("alibaba", "阿里巴巴");// 自定义参数部分

    }

    /**
     * After the anchor profile returns, the follow button and dialog are reset from followChange:
     * true means followed and both are hidden, false means isfollow ends at 0 and both may show
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOLLOW && resultCode == RESULT_OK) {
            boolean followChange = data.getBooleanExtra("followChange", false);
            if (followChange) {
                liveDetails.setIsfollow(1);
                add_follow.setVisibility(View.GONE);
                canShowFollow = false;
            } else {
                liveDetails.setIsfollow(1);
                add_follow.setVisibility(View.VISIBLE);
                liveDetails.setIsfollow(0);
                canShowFollow = true;
            }
        }
    }

    /**
     * Lets onPause tell a back-press exit, which should not save progress or show the pause
     * overlay, from other pauses.
     */
    private boolean isBackPressed = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isBackPressed = true;
    }

    /**
     * One handler for all tappable views, dispatched by view id.
     */
    @OnClick({R.id.playerviewcontainner, R.id.iv_play, R.id.live_goods_table_layout,
            R.id.live_close, R.id.add_follow, R.id.dialog_live_close, R.id.dialog_live_follow, R
                    .id.live_goods_show, R.id.watch_like, R.id.live_headImg, R.id.dialog_clickable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playerviewcontainner:
                togglePlay();
                break;

            case R.id.watch_like:
                heartBubbleView.addHeart();
                watch_like.startAnimation(likeAnim);
                // The heart and icon animation play on every tap, but no request is sent when
                // s.a(2000) returns true or a like has already succeeded.
                if (s.a(2000) || hasLiked) {
                    return;
                }
                LikeBean bean = new LikeBean();
                bean.setMastId("" + liveDetails.getUid());
                retrofitHelper.videoLike(bean).enqueue(new ResponseCallback<AnchorsBean>() {
                    @Override
                    public void onSuccess(AnchorsBean data, String msg) {
                        handleResult(data, msg);
                    }

                    @Override
                    protected void onFailed(String error) {

                    }

                    public void handleResult(AnchorsBean result, String msg) {
                        hasLiked = true;
                    }
                });

                break;
            case R.id.dialog_clickable:
                break;
            case R.id.add_follow:
                if (s.a(2000)) {
                    return;
                }
                // Returns when the anchor is already followed and the dialog is not allowed;
                // otherwise it requests a follow.
                if (liveDetails.getIsfollow() != 0 && !canShowFollow) {
                    return;
                }
                followAnchor(liveDetails.getUid());
                break;
            case R.id.dialog_live_follow:
                if (s.a(2000) || liveDetails.getIsfollow() != 0) {
                    return;
                }
                followAnchor(liveDetails.getUid());
                break;
            case R.id.dialog_live_close:
                dialog_clickable.setVisibility(View.GONE);
                dialog_follow_layout.startAnimation(followHideAnim);
                break;
            case R.id.live_close:
                // Routing through onBackPressed sets isBackPressed, so the following onPause skips
                // saving progress.
                onBackPressed();
                break;
            case R.id.live_goods_show:
                if (s.a(2000)) {
                    return;
                }
                // Goods of type 3 open their url in WebActivity; others open the coupon url when
                // present, else the detail page by goods number. Either way a browse record is
                // sent.
                if (liveDetails.getGoods().get(goodsIndex).getGood_type() == 3) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", liveDetails.getGoods().get(goodsIndex).getGood_url());
                    activity.startActivity(intent);
                } else {
                    if (liveDetails.getGoods().get(goodsIndex).getGood_coupon_url() == null || "".equals(liveDetails.getGoods().get(goodsIndex).getGood_coupon_url())) {
                        String goodNo = String.valueOf(liveDetails.getGoods().get(goodsIndex).getGood_no());
                        AlibcOpener.openDetail(this, new AlibcDetailPage(goodNo), showParams, taokeParams, extraParams);//打开一个商品详情页面
                    } else {
                        AlibcOpener.openUrl(this, liveDetails.getGoods().get(goodsIndex).getGood_coupon_url(), showParams, taokeParams, extraParams);
                    }
                }
                submitBrowseRecord(liveDetails.getGoods().get(goodsIndex).getGood_no());
                break;
            case R.id.live_goods_table_layout:
                // Opens the goods popup only once, hiding the bottom bar until its dismiss
                // listener brings it back.
                if (!goodsPopWindow.isShowing()) {
                    goodsPopWindow.showAtLocation(popLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    watch_bottom_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.live_headImg:
                Intent intentAnchor = new Intent(activity, PersonalActivity.class);
                intentAnchor.putExtra("id", liveDetails.getUid());
                intentAnchor.putExtra("live", true);
                intentAnchor.putExtra("isStillFollow", liveDetails.getIsfollow() != 0);
                // The result comes back in onActivityResult under REQUEST_FOLLOW.
                startActivityForResult(intentAnchor, REQUEST_FOLLOW);
                break;
            case R.id.iv_play:
                togglePlay();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player, unregisters from EventBus and clears all three handlers so no
        // delayed runnable touches views after destroy.
        super.onDestroy();
        if (mPlayView != null) {
            mPlayView.release(true);
        }
        EventBus.getDefault().unregister(this);
        progressHandler.removeCallbacksAndMessages(null);
        goodsHandler.removeCallbacks(goodsRunnable);
        followHandler.removeCallbacks(followRunnable);
    }

    /**
     * Retries the follow when a WatchLoginEvent arrives, unless the anchor is already followed, in
     * which case only the button is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(WatchLoginEvent event) {
        if (liveDetails.getIsfollow() != 0) {
            add_follow.setVisibility(View.GONE);
            return;
        }
        followAnchor(liveDetails.getUid());
    }

    @Override
    protected void onPause() {
        // Playback always pauses; progress is saved and the overlay shown only when the pause did
        // not come from back.
        super.onPause();
        isPlaying = false;
        mPlayView.pause();

        // 如果不是返回键触发的onPause，则显示播放暂停布局
        if (!isBackPressed) {
            pause_layout.setVisibility(View.VISIBLE);
            iv_play.setImageResource(R.drawable.ic_replay_pause);
            // 保存播放进度
            PrefsStore.saveInt("playTime", mPlayView.getCurrentTime());
            resumeAfterPause = true;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        PrefsStore.saveBoolean("watch_login", false);
        // Polling restarts on every resume when a URL exists, even if the player is still paused.
        if (!TextUtils.isEmpty(playUrl)) {
            startProgressUpdates();
        }
        // After an onPause that saved "playTime", the stream is restarted from playUrl and then
        // seeked to that saved position.
        if (!isPlaying && resumeAfterPause && !TextUtils.isEmpty(playUrl)) {
            // The stream is started again from playUrl and seeked to the saved playTime, with the
            // seek bar set first so the UI matches.
            resumeAfterPause = false;
            isPlaying = !isPlaying;
            currentPosition = PrefsStore.getInt2("playTime", 0);
            screenSeekBar.setProgress(currentPosition);
            pause_layout.setVisibility(View.GONE);
            iv_play.setImageResource(R.drawable.ic_broadcast);
            mPlayView.start(playUrl, 0, 0);
            mPlayView.seekTo(currentPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops followRunnable from raising the dialog while the screen is hidden.
        isVisible = false;
    }

    /**
     * Builds the three reusable animations; it must run before any of them is started by a tap,
     * the goods rotation or a follow.
     */
    public void initAnimations() {
        likeAnim = new ScaleAnimation(1,
                1.2f,
                1,
                1.2f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        // Grows the like icon to 1.2x over 100 ms and shrinks back once, so one tap takes 200 ms.
        likeAnim.setDuration(100);
        likeAnim.setRepeatCount(1);
        likeAnim.setRepeatMode(Animation.REVERSE);
        likeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The icon swaps to the filled heart at the peak, between the grow and shrink
                // halves.
                watch_like.setImageResource(R.drawable.ic_heart);
            }
        });


        // The set is reused if it already exists, so each call adds another scale animation to it.
        if (goodsShowAnim == null)
            goodsShowAnim = new AnimationSet(true);
        // Grows the goods card from 0.1x to full size over 500 ms, anchored near its bottom-left
        // corner (pivot at 10% width, 100% height).
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.1f,
                1.0f,
                0.1f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.1f,
                Animation.RELATIVE_TO_SELF,
                1.0f);
        scaleAnimation.setDuration(500);
        goodsShowAnim.addAnimation(scaleAnimation);
        goodsShowAnim.setInterpolator(new LinearInterpolator());
        goodsShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Shrinks the follow dialog from 1.1x to nothing over 400 ms around its center, playing
        // once.
        followHideAnim = new ScaleAnimation(1.1f,
                0f,
                1.1f,
                0f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        followHideAnim.setDuration(400);
        followHideAnim.setRepeatCount(0);
        followHideAnim.setRepeatMode(Animation.INFINITE);
        followHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding on end keeps the dialog from reappearing at full size once the animation
                // releases its transform.
                dialog_follow_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
