/*
 * Runs the anchor's live-broadcast screen. The user sets a title, a category and at least one
 * goods item. Starting calls createLive, sends the returned live id to getRTMP, starts the pusher
 * on the returned stream URL and adds a RoomFragment that gets the room details as JSON. Ending
 * goes through endLive, which either builds a summary from a room heartbeat bean or asks the
 * server to close the room, then shows the close summary. The flags liveStarted, starting, closing
 * and screenWasOff are shared by click handlers, network callbacks, pusher events, screen
 * callbacks and lifecycle methods, and decide which of them acts. Back, the close buttons and
 * onDestroy each release the camera surface and destroy and null the pusher, so startPush rebuilds
 * it on its next use.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldenex.pangu.player.bean.MNLivePushConfig;
import com.seldenex.pangu.player.listener.IMNLivePushListener;
import com.seldenex.pangu.player.listener.IMNLivePushSpeedListener;
import com.seldenex.pangu.player.utils.MNLivePusher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.RTMPBean;
import com.drarano.kuaigou.model.http.bean.RoomHeartBean;
import com.drarano.kuaigou.model.http.bean.StartLiveBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.CloseLiveRoomResponse;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.RTMPResponse;
import com.drarano.kuaigou.model.http.response.StartLiveResponse;
import com.drarano.kuaigou.ui.live.fragment.RoomFragment;
import com.drarano.kuaigou.ui.live.listener.OnActionListener;
import com.drarano.kuaigou.util.DurationFormatter;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.ScreenObserver;
import com.drarano.kuaigou.util.SocketManager;
import com.vondear.rxtools.r;

import java.util.ArrayList;
import java.util.List;

import nativeInterface.CameraSurfaceView;

/**
 * Implements the pusher's info and speed listeners so the pusher reports to onInfo and
 * onPushSpeedLevel, and RoomFragment.CloseLiveListener so the room fragment can end the live
 * through closeLive.
 */
public class LaunchLiveActivity extends BaseActivity implements IMNLivePushListener,
                                                                IMNLivePushSpeedListener,
                                                                RoomFragment.CloseLiveListener {
    /**
     * Preview surface handed to the pusher in initPusher; each teardown path releases it before
     * destroying the pusher.
     */
    @BindView(R.id.cameraSurfaceview)
    CameraSurfaceView cameraSurfaceview;
    @BindView(R.id.close_background)
    ImageView close_background;
    @BindView(R.id.close_live_back)
    TextView close_live_back;
    /**
     * Its visibility marks that the close summary is on screen; onBackPressed then finishes
     * instead of asking to stop the live.
     */
    @BindView(R.id.close_live_layout)
    ConstraintLayout close_live_layout;
    @BindView(R.id.close_live_time)
    TextView close_live_time;
    @BindView(R.id.close_live_watch_numAll)
    TextView close_live_watch_numAll;
    @BindView(R.id.launch_live)
    RelativeLayout launch_live;
    @BindView(R.id.launch_live_beauty)
    LinearLayout launch_live_beauty;
    @BindView(R.id.launch_live_camera)
    LinearLayout launch_live_camera;
    @BindView(R.id.launch_live_close)
    LinearLayout launch_live_close;
    @BindView(R.id.live_class)
    TextView live_class;
    @BindView(R.id.live_title)
    EditText live_title;
    @BindView(R.id.livesurface_container)
    RelativeLayout livesurface_container;
    @BindView(R.id.setting_goods)
    TextView setting_goods;
    @BindView(R.id.startLive)
    TextView startLive;
    /**
     * Loading animation, shown while a start request is in flight and hidden on each result or
     * failure of that request.
     */
    @BindView(R.id.start_live_gif)
    ImageView start_live_gif;
    @BindView(R.id.view_fragment)
    FrameLayout view_fragment;
    RetrofitHelper retrofitHelper;
    private static String logTag = "zhibo";
    /**
     * Set true when stream details arrive and again when the pusher reports info code 1, and
     * cleared in showCloseLiveResult; it decides whether back asks for confirmation, whether
     * screen-off pauses the stream and whether onRestart restarts pushing.
     */
    private boolean liveStarted = false;
    private LoginResponse loginResponse;
    private boolean pushFlagUnused = false;
    private GoodsClassifyResponse classifyResponse;
    /**
     * Replaced as a whole when the goods list screen returns; starting needs at least one entry,
     * and its numbers, types and JSON form are sent to createLive and to the room fragment.
     */
    private List<LiveGoodsDetailResponse> anchorGoods = new ArrayList<>();
    /**
     * Filled with chat address, room number and robot count from the stream details response, then
     * serialized into the room fragment's arguments.
     */
    private LiveDetailsResponse liveDetails = new LiveDetailsResponse();
    /**
     * Stops repeated start taps from sending more than one createLive request; failure paths clear
     * it, but a successful start leaves it set.
     */
    private boolean starting = false;
    private RoomFragment roomFragment;
    private com.vondear.rxtools.view.dialog.d_2 stopLiveDialog; // 退出对话框
    private com.vondear.rxtools.view.dialog.c_2 loadingDialog;
    private AnimationDrawable loadingAnimation;
    private MNLivePusher pusher;

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view;
     * any exception from the input method manager is printed and ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
               (InputMethodManager) activity.getApplicationContext().getSystemService("input_method");
            try {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the room fragment and destroys the SocketManager singleton before showing the
     * summary. Clearing liveStarted here lets a later back press finish the screen instead of
     * showing the stop dialog.
     */
    private void showCloseLiveResult(CloseLiveRoomResponse response) {
        removeRoomFragment();
        SocketManager.getInstance().destroy();
        liveStarted = false;
        close_live_layout.setVisibility(View.VISIBLE);
        String time = DurationFormatter.formatDuration(response.getLiveTime());
        close_live_time.setText(time);
        close_live_watch_numAll.setText(response.getTotalViewers());
        // The summary background is the signed-in user's head image from the login data loaded in
        // initData, drawn through a Glide transformation.
        Glide.with(activity).load(loginResponse.getHead_img())
           .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
           .crossFade()
           .bitmapTransform(new com.bumptech.glide.load.Transformation[] {
              new c.a.b.a.a_2(activity, 8, 4) })
           .into(close_background);
    }

    private void setScreenCleared(boolean cleared) {
    }

    /**
     * Re-entrancy guard for endLive. It is set on entry and cleared when the close request returns
     * or fails, and while it is set onInfo ignores connection timeouts.
     */
    private boolean closing = false;

    /**
     * Two paths. With a heartbeat bean it builds the summary locally from total_views and a live
     * time, tears down and shows the summary without calling the server. Without a bean it calls
     * closeLiveRoom and either restarts the live (recreate) or shows the server's summary.
     */
    private void endLive(final boolean recreate, final RoomHeartBean itemBean) {
        if(closing) {
            return;
        }
        closing = true;
        // The live time is the difference between r.a() and liveStartTime, which rtmpCallback
        // stamped from r.a() when pushing began; only the heartbeat branch uses it.
        final long liveTime = r.a() - liveStartTime;
        if(itemBean != null) {
            CloseLiveRoomResponse responseObj = new CloseLiveRoomResponse();
            responseObj.setLiveTime(liveTime);
            responseObj.setTotalViewers(itemBean.getTotal_views() + "");

            if(screenStateMonitor.isRegistered()) {
                screenStateMonitor.unregisterScreenReceiver();
            }

            if(cameraSurfaceview != null) {
                cameraSurfaceview.release();
            }

            if(pusher != null) {
                pusher.destory();
                pusher = null;
            }

            showCloseLiveResult(responseObj);
        } else {
            retrofitHelper.closeLiveRoom().enqueue(new ResponseCallback() {

                public void handleCloseResponse(CloseLiveRoomResponse response, String msg) {
                    hideKeyboard(activity);

                    // Recreate path, reached from startLiveRequest's failure handler. The old live
                    // is now closed, so the same title and goods are sent again and no summary is
                    // shown.
                    if(recreate) {
                        start_live_gif.setVisibility(View.VISIBLE);
                        startLiveRequest();
                        closing = false;
                        return;
                    }

                    closing = false;

                    showCloseLiveResult(response);
                }

                @Override
                public void onSuccess(Object object, String msg) {
                    handleCloseResponse((CloseLiveRoomResponse)object, msg);
                }

                @Override
                protected void onFailed(String msg) {
                    com.vondear.rxtools.view.RxToast.a(activity, msg, 1);
                    closing = false;
                }
            });
        }
    }

    /**
     * Builds the push config from pushConfigType and three flags: beauty 1 or 0, mute 1 or 0, and
     * orientation 90 when portrait or 0 otherwise. The flags are read only here, so a change to
     * them reaches the stream only when the pusher is rebuilt, except beauty, which toggleBeauty
     * also sets on the live pusher.
     */
    private void initPusher() {
        MNLivePushConfig config =
           MNLivePushConfig.getMNLivePushConfig(this.pushConfigType)
              .setAppearanceLevel(beautyEnabled ? 1 : 0)
              .setAudioMute(this.audioMuted ? 1 : 0)
              .setPicOrientation(portraitOrientation ? 90 : 0);
        pusher = new MNLivePusher(this);
        pusher.setMNLivePushConfig(config)
           .setIMNLivePushListener(this)
           .setIMNLivePushSpeedListener(this)
           .setSurfaceView(cameraSurfaceview)
           .setUseDefaultTouchFunc(true)
           .setFocusView(null)
           .setOnClearScreenListener(new MNLivePusher.OnClearScreenListener() {

               @Override
               public void onClearScreen(boolean cleared) {
                   setScreenCleared(cleared);
               }
           });
        // init runs last, after the config, listeners and surface view have been handed to the
        // pusher.
        pusher.init();
    }

    /**
     * Starts the loading animation, which requires R.drawable.animation to be an AnimationDrawable
     * for the cast to succeed, then builds the loading and stop-live dialogs.
     */
    private void initDialogs() {
        start_live_gif.setImageResource(R.drawable.animation);
        loadingAnimation = (AnimationDrawable)start_live_gif.getDrawable();
        loadingAnimation.start();

        loadingDialog = new com.vondear.rxtools.view.dialog.c_2(activity);

        stopLiveDialog = new com.vondear.rxtools.view.dialog.d_2(activity);
        stopLiveDialog.a().setVisibility(View.GONE);
        stopLiveDialog.a("是否结束当前直播");
        // Confirming tears down the screen receiver, camera surface and pusher first, then
        // endLive(false, null) asks the server to close the room and shows its summary.
        stopLiveDialog.c().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopLiveDialog.dismiss();

                if(screenStateMonitor.isRegistered()) {
                    screenStateMonitor.unregisterScreenReceiver();
                }

                if(cameraSurfaceview != null) {
                    cameraSurfaceview.release();
                }

                if(pusher != null) {
                    pusher.destory();
                    pusher = null;
                }
                endLive(false, null);
            }
        });

        // The other button only dismisses, so the live keeps running.
        stopLiveDialog.d().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopLiveDialog.dismiss();
            }
        });

    }

    /**
     * Sends the title and the chosen goods as two parallel lists that pair up by index. For
     * example, goods numbered 11 and 12 with types 1 and 2 give ["11","12"] and ["1","2"]. On
     * success with a live id the chain goes on to getRTMP with rtmpCallback.
     */
    private void startLiveRequest() {
        List<String> goodsStrings = new ArrayList<>();
        List<String> goodsTypes = new ArrayList<>();
        for(int i = 0; i < anchorGoods.size(); i ++) {
            goodsStrings.add(String.valueOf(anchorGoods.get(i).getGood_no()));
            goodsTypes.add(String.valueOf(anchorGoods.get(i).getGood_type()));
        }

        StartLiveBean bean =
           new StartLiveBean(live_title.getText().toString(), goodsStrings, goodsTypes, null);
        retrofitHelper.createLive(bean).enqueue(new ResponseCallback() {
            public void handleStartLiveResponse(StartLiveResponse response, String msg) {
                // Without a live id no stream request is made, so the start button is re-enabled.
                if(response.getLiveId() != null) {
                    RTMPBean rtmpBean = new RTMPBean(response.getLiveId());
                    retrofitHelper.getRTMP(rtmpBean).enqueue(rtmpCallback);
                } else {
                    starting = false;
                    start_live_gif.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Object object, String msg) {
                handleStartLiveResponse((StartLiveResponse)object, msg);
            }

            @Override
            protected void onFailed(String msg) {
                // Only this one server message is shown as a toast; other failure messages are
                // dropped without being shown.
                if("您已违规，无法发起直播~".equals(msg)) {
                    com.vondear.rxtools.view.RxToast.a(activity, msg, 1);
                }

                starting = false;

                // 服务端提示已有直播时，先关闭再重新发起
                if("请先关闭直播".equals(msg)) {
                    // starting was cleared just above, and endLive's recreate branch calls
                    // startLiveRequest directly, so the retry bypasses the start-button guard.
                    endLive(true, null);
                }

                // Hidden even when a retry is pending; the close response shows it again before
                // the create request is re-sent.
                start_live_gif.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds at most one room fragment. It hides the setup panel and passes a JSON snapshot of
     * liveDetails and anchorGoods taken at this moment, so later changes to them do not reach the
     * fragment.
     */
    private void showRoomFragment() {
        if(roomFragment != null) {
            return;
        }

        launch_live.setVisibility(View.GONE);
        view_fragment.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        String liveDetailsJson = gson.toJson(liveDetails);
        Bundle bundle = new Bundle();
        bundle.putString("startRoom", liveDetailsJson);
        bundle.putString("anchorGoods", gson.toJson(anchorGoods));
        bundle.putString("usertype", "100");
        roomFragment = new RoomFragment();
        roomFragment.setRoomListener(roomFragmentListener);
        roomFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.view_fragment, roomFragment);
        fragmentTransaction.commit();
    }

    /**
     * Detaches the listener before removal; clearing the field lets showRoomFragment add a fresh
     * fragment next time.
     */
    private void removeRoomFragment() {
        if(roomFragment != null) {
            roomFragment.setRoomListener(null);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(roomFragment);
            fragmentTransaction.commit();
            if(roomFragment != null) {
                roomFragment = null;
            }
        }
    }

    /**
     * A disconnect ends the live locally from the heartbeat bean. Any other close request behaves
     * like back, which shows the stop dialog while live.
     */
    @Override
    public void closeLive(RoomHeartBean itemBean, boolean isDisconect) {
        Log.i("haha", "26.callCloseLive isDisconect=" + isDisconect);
        if(isDisconect) {
            endLive(false, itemBean);
        } else {
            onBackPressed();
        }
    }

    /**
     * Push settings read only by initPusher; beautyEnabled is also flipped by toggleBeauty.
     */
    private int pushConfigType = 2;
    private boolean beautyEnabled = false;
    private boolean flagUnused = false;
    private boolean audioMuted = false;
    private boolean portraitOrientation = true;

    /**
     * Rebuilds the pusher when a teardown path has nulled it. Called from rtmpCallback, the
     * delayed message 20000 and onRestart's delayed runnable, all with streamUrl.
     */
    public void startPush(String streamUrl) {
        if(pusher == null) {
            initPusher();
        }
        pusher.start(streamUrl);
    }

    /**
     * Throttles the timeout toast to at most one per 5000 ms window.
     */
    private boolean canShowTimeoutToast = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_live;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    /**
     * Loads the login data that showCloseLiveResult later needs for the background image. It also
     * creates the screen observer, which back, the close buttons, the stop dialog, endLive and
     * onDestroy call isRegistered on without a null check, so it must exist before any of them
     * runs.
     */
    @Override
    protected void initData() {
        com.vondear.rxtools.d_2.a(activity);
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);

        live_class.setOnClickListener(clickListener);
        setting_goods.setOnClickListener(clickListener);
        startLive.setOnClickListener(clickListener);
        launch_live_beauty.setOnClickListener(clickListener);
        launch_live_camera.setOnClickListener(clickListener);
        launch_live_close.setOnClickListener(clickListener);
        close_live_back.setOnClickListener(clickListener);

        screenStateMonitor = new ScreenObserver(getApplicationContext());
        screenStateMonitor.start(screenStateListener);

        setTransparentStatusBar();
        initDialogs();
        initPusher();
    }

    // 透明化状态栏
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }
    }

    /**
     * Request 1000 returns a category, and a null result keeps the old label. Request 1002
     * replaces anchorGoods from the returned JSON and shows the count, so 3 goods give
     * "您已经设置了3件推荐商品".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    classifyResponse = (GoodsClassifyResponse)data.getSerializableExtra("live_choose_classfification_type");
                    if(classifyResponse == null) {
                        return;
                    }
                    live_class.setText(classifyResponse.getCate_name());
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    String goods = data.getStringExtra("live_goods_list_type");
                    Gson gson = new Gson();
                    anchorGoods = gson.fromJson(goods,
                                                new TypeToken<List<LiveGoodsDetailResponse>>() {}.getType());
                    setting_goods.setText("您已经设置了" + anchorGoods.size() + "件推荐商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A single shared callback for getRTMP. On success it copies the stream URL, chat address,
     * room number and robot count, starts pushing, adds the room fragment and stamps
     * liveStartTime. starting stays set, so further start taps send no requests.
     */
    private ResponseCallback rtmpCallback = new ResponseCallback() {

        public void handleRtmp(RTMPResponse response, String msg) {
            streamUrl = response.getStmurl();
            liveDetails.getChartIpPort().setChartIp(response.getChatIp());
            liveDetails.getChartIpPort().setChartPort(response.getChatPort());
            liveDetails.setRoomNum(response.getRoomId());
            liveDetails.setRobotNum(response.getRobotNum());
            startPush(streamUrl);
            // Must come after the liveDetails setters, because showRoomFragment serializes
            // liveDetails when it runs.
            showRoomFragment();
            start_live_gif.setVisibility(View.GONE);
            liveStarted = true;
            liveStartTime = r.a();
        }

        @Override
        public void onSuccess(Object object, String msg) {
            handleRtmp((RTMPResponse)object, msg);
        }

        // On failure it shows the message and re-enables the start button; the created live is not
        // closed here.
        @Override
        protected void onFailed(String msg) {
            com.vondear.rxtools.view.RxToast.a(activity, msg, 1);
            start_live_gif.setVisibility(View.GONE);
            starting = false;

        }
    };
    /**
     * Kept so the restart paths in onRestart and the handler can push to the same URL again.
     */
    private String streamUrl = "";
    private long liveStartTime = 0;

    /**
     * Set on screen-off and cleared at the end of onRestart; while set, onRestart leaves resuming
     * to onScreenOn.
     */
    private boolean screenWasOff = false;

    /**
     * While live and before the summary shows, back only opens the stop dialog. Otherwise it tears
     * down and finishes; after showCloseLiveResult liveStarted is false, so back finishes.
     */
    @Override
    public void onBackPressed() {
        //正在直播
        if(liveStarted && close_live_layout.getVisibility() != View.VISIBLE) {
            if(!stopLiveDialog.isShowing()) {
                stopLiveDialog.show();
            }
            return;
        }

        if(screenStateMonitor.isRegistered()) {
            screenStateMonitor.unregisterScreenReceiver();
        }

        if(cameraSurfaceview != null) {
            cameraSurfaceview.release();
        }

        if(pusher != null) {
            pusher.destory();
            pusher = null;
        }

        finish();
    }

    /**
     * Removes any pending restart message so the handler cannot call startPush, which would
     * rebuild the pusher after destruction. Teardown repeats here because finishing through other
     * paths may already have destroyed and nulled the pusher.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.removeMessages(20000);

        if(screenStateMonitor.isRegistered()) {
            screenStateMonitor.unregisterScreenReceiver();
        }

        if(cameraSurfaceview != null) {
            cameraSurfaceview.release();
        }

        if(pusher != null) {
            pusher.destory();
            pusher = null;
        }
    }

    /**
     * Code 2, logged as a connection timeout, shows a throttled toast unless the activity is
     * destroyed or closing. Code 1 marks the live as started and dismisses the loading dialog, and
     * codes 3 and 4 are only logged. Timeouts at 0 s, 2 s and 6 s toast at 0 s, stay silent at 2
     * s, and toast again at 6 s because the flag resets at 5 s.
     */
    @Override
    public void onInfo(int infoCode) {
        Log.i(logTag, "onInfo=" + infoCode);
        switch (infoCode) {
            case 2:
                if(activity.isDestroyed() || closing) {
                    return;
                }
                Log.i(logTag, "NOTIFY_CONNECT_TIMEOUT");
                if(canShowTimeoutToast) {
                    canShowTimeoutToast = false;
                    Toast.makeText( activity, "网络异常，推流失败", Toast.LENGTH_SHORT).show();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canShowTimeoutToast = true;
                        }
                    }, 5000);
                }
                break;
            case 4:
                Log.d(logTag, "NOTIFY_SEND_PENDING");
                break;
            case 1:
                liveStarted = true;
                loadingDialog.dismiss();
                Log.i(logTag, "开始直播");
                break;
            case 3:
                Log.d(logTag, "推流成功");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPushSpeedLevel(int i) {
        Log.i(logTag, "onPushSpeedLevel=" + i);
    }

    /**
     * What 20000 restarts pushing to streamUrl. onRestart sends it with a 2000 ms delay and
     * onDestroy removes it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20000: {
                    startPush(streamUrl);
                }
                    break;
            }
        }
    };

    private ScreenObserver screenStateMonitor;

    /**
     * Screen-off always sets screenWasOff but pauses only during a live. Screen-on resumes the
     * pusher when the screen had gone off.
     */
    private ScreenObserver.Callback screenStateListener = new ScreenObserver.Callback() {
        @Override
        public void onScreenOn() {
            Log.e(logTag, "onScreenOn");
            // 亮屏后恢复灭屏时暂停的推流
            if(screenWasOff) {
                pusher.resumeLiveStream();
            }
        }

        @Override
        public void onScreenOff() {
            Log.e(logTag, "onScreenOff");
            screenWasOff = true;
            if(liveStarted) {
                pusher.pauseLiveStream();
            }
        }

        @Override
        public void onUserPresent() {
            Log.e(logTag, "onUserPresent");
        }
    };

    /**
     * When the camera surface is null, the existing pusher is re-initialized and pushing restarts
     * after 1000 ms through a separate Handler; otherwise the restart goes through uiHandler
     * message 20000 after 2000 ms.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 未灭屏且正在直播时，回到前台后恢复推流
        if(!screenWasOff && liveStarted) {
            if(cameraSurfaceview == null) {
                if(pusher == null) {
                    return;
                }
                pusher.init();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startPush(streamUrl);
                    }
                }, 1000);
            } else {
                uiHandler.sendEmptyMessageDelayed(20000, 2000);
            }
        }
        // 灭屏后的推流已由亮屏恢复，下次回到前台照常恢复
        screenWasOff = false;
    }

    /**
     * No-op listener given to the room fragment, and taken back when the fragment is removed.
     */
    private OnActionListener roomFragmentListener = new OnActionListener() {
        @Override
        public void onAction() {

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 切换美颜模式
    public void toggleBeauty() {
        beautyEnabled = !beautyEnabled;
        pusher.setAppearanceLevel(beautyEnabled ? 1 : 0);
    }

    //切换摄像头
    public void switchCamera2() {
        pusher.switchCamera(new MNLivePusher.SwitchCameraListener() {
            @Override
            public void switchCamera() {

            }

            @Override
            public void doAfterSwitch(boolean front) {

            }

            @Override
            public void onPostSwitchCamera(boolean front) {

            }
        });
    }

    /**
     * One listener serves every setup button, dispatched by view id. The two close buttons tear
     * down and finish the same way.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.close_live_back:
                    if(screenStateMonitor.isRegistered()) {
                        screenStateMonitor.unregisterScreenReceiver();
                    }

                    if(cameraSurfaceview != null) {
                        cameraSurfaceview.release();
                    }

                    if(pusher != null) {
                        pusher.destory();
                        pusher = null;
                    }

                    finish();
                    break;
                case R.id.launch_live_close:

                    if(screenStateMonitor.isRegistered()) {
                        screenStateMonitor.unregisterScreenReceiver();
                    }

                    if(cameraSurfaceview != null) {
                        cameraSurfaceview.release();
                    }

                    if(pusher != null) {
                        pusher.destory();
                        pusher = null;
                    }

                    finish();
                    break;
                case R.id.launch_live_camera:
                    switchCamera2();
                    break;
                case R.id.launch_live_beauty:
                    toggleBeauty();
                    break;
                case R.id.live_class:
                    intent = new Intent(activity, ChooseClassificationActivity.class);
                    // The default category is stored in the field, so it is also passed to the
                    // goods list screen afterwards.
                    if(classifyResponse == null) {
                        classifyResponse = new GoodsClassifyResponse();
                        classifyResponse.setCate_name("全部");
                    }
                    intent.putExtra("live_choose_classfification_type", classifyResponse);
                    startActivityForResult(intent, 1000);
                    break;
                case R.id.setting_goods:
                    intent = new Intent(activity, GoodsListActivity.class);
                    // Sends the current goods as JSON so the list screen starts from them; the
                    // category may still be null if none was chosen.
                    intent.putExtra("live_goods_list_type", new Gson().toJson(anchorGoods));
                    intent.putExtra("live_choose_classfification_type", classifyResponse);
                    startActivityForResult(intent, 1002);
                    break;
                case R.id.startLive:
                    // The first branch asks for a title. Otherwise at least one goods item is
                    // required, and the animation shows even when a request is already in flight,
                    // which starting keeps to one.
                    if(com.vondear.rxtools.g.a(live_title.getText().toString())) {
                        com.vondear.rxtools.view.RxToast.a(activity, "给您的直播加个标题吧~", 1);
                    }else if (anchorGoods.size() >= 1) {
                        start_live_gif.setVisibility(View.VISIBLE);
                        if(!starting) {
                            starting = true;
                            startLiveRequest();
                        }
                    } else {
                        com.vondear.rxtools.view.RxToast.a(activity, "至少选择一个商品哦", 1);
                    }
                    break;
            }
        }
    };
}
