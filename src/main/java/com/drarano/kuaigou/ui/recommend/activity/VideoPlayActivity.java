/*
 * Shows a vertical, page-by-page feed of short videos, opening at the item chosen on the previous
 * screen. initData reads the video list and start index from the intent, builds the animations,
 * list and page listener, and creates the goods pop-up. On the first layout and on each page
 * selection, setupPage binds the visible item's views into shared fields and setupPlayer starts
 * that page's video. Leaving a page stops its video, like taps post to the server and update the
 * shared list in place, and lifecycle callbacks save and resume the playback position.
 */
package com.drarano.kuaigou.ui.recommend.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.GoodNoBean;
import com.drarano.kuaigou.model.http.bean.User300021RequestBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BrowseGoodsResp;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.recommend.event.RecommendEvent;
import com.drarano.kuaigou.ui.recommend.adapter.RecommendBannerAdapter;
import com.drarano.kuaigou.ui.recommend.adapter.RecommentVideoAdapter;
import com.drarano.kuaigou.widget.RecommentPopWindow;
import com.drarano.kuaigou.widget.viewpager.OnViewPagerListener;
import com.drarano.kuaigou.widget.viewpager.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.library.VerticalBannerView;
import com.vondear.rxtools.k;
import com.vondear.rxtools.s;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 短视频播放
 */
public class VideoPlayActivity extends BaseActivity{

    private ArrayList<String> pendingNames = new ArrayList<>();
    private ArrayList<String> pendingUrls = new ArrayList<>();
    private int currentPosition = -1;
    private boolean autoPlay = true;
    /**
     * Set true once initData has finished wiring the screen.
     */
    private boolean loaded = false;
    private int refreshCount = 1;
    /**
     * Index of the page whose video setupPlayer last started; -1 means none yet, so the first
     * setupPlayer call always starts playback. sendLike and the like animation's repeat listener
     * both read items at this index.
     */
    private int currentIndex = -1;
    /**
     * Lets onLayoutComplete set up the start page only once; every later page goes through
     * onPageSelected.
     */
    public boolean firstLayout = true;
    /**
     * Video list from the intent, passed to the adapter; sendLike changes each entry's flowId and
     * vlike in place.
     */
    private List<User300011Response> items = new ArrayList<>();

    @Inject
    RetrofitHelper retrofitHelper;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecommentPopWindow popWindow;

    /**
     * Views of the page most recently passed to setupPage; each selection reassigns them, so
     * listeners and lifecycle callbacks act on that page.
     */
    VideoView videoView;
    ImageView playView;
    ImageView anchorImage;
    ImageView likeView;
    VerticalBannerView bannerView;//商品轮播
    View animLine;
    /**
     * Read by onResume, which restarts the video only when this is true.
     */
    boolean playing;//视频是否处于播放状态
    boolean started = true;

    ScaleAnimation lineAnimation;
    ScaleAnimation likeAnimation;

    private RecommentVideoAdapter videoAdapter;
    private ViewPagerLayoutManager layoutManager;

    private int startPosition;
    /**
     * Filled in onPause and used by onResume to seek back.
     */
    private int pausePosition;//视频播放被中断时记录的播放位置
    /**
     * Goods of the current page, shared by the pop-up and the banner adapter.
     */
    List<User300011Response.GoodsBean> goodsList;//上货商品数据

    @Override
    protected int getLayoutId () {
        return R.layout.fragment_recommend;
    }


    @Override
    protected void initViews () {
        // Fills retrofitHelper, which initRecyclerView hands to the adapter and sendLike uses for
        // requests.
        buildComponent().inject(this);
    }


    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        setStatusBarTransparent();// 状态栏透明
        refreshLayout.b(false);
        refreshLayout.a(false);
        // Must come before initRecyclerView, because the adapter and the scroll use items and
        // startPosition.
        readIntentExtras();

        // lineAnimation has to exist before setupPage attaches it to the loading line.
        initAnimations();

        initRecyclerView();
        setPageListener();

        popWindow = new RecommentPopWindow(this,this);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        loaded = true;
    }

    public void initAnimations(){
        // Stretches the line horizontally from 10% to 80% of its width about its centre (pivot
        // type 1 is relative to self, pivot x 0.5, y 1), restarting every 300 ms; a repeat count
        // of -1 makes it loop until removed.
        lineAnimation = new ScaleAnimation(0.1f, 0.8f, 1f, 1f, 1, 0.5f, 1, 1f);
        lineAnimation.setDuration(300);
        lineAnimation.setRepeatCount(-1);
        lineAnimation.setRepeatMode(Animation.RESTART);

        // Grows the like icon by 30% about its centre in 300 ms, then the one reversed repeat
        // shrinks it back, 600 ms in total.
        likeAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, 1, 0.5f, 1, 0.5f);
        likeAnimation.setDuration(300);
        likeAnimation.setRepeatCount(1);
        likeAnimation.setRepeatMode(Animation.REVERSE);
        likeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The repeat fires at the peak of the pop, after sendLike has stored the new
                // flowId, so the icon switches to the new state while it is enlarged.
                if (items.get(currentIndex).getFlowId() == 0) {
                    likeView.setImageResource(R.drawable.ic_recommend_dianzan);
                } else {
                    //已经点过赞
                    likeView.setImageResource(R.drawable.ic_recommend_dianzan_1);
                }
            }
        });
    }
    /**
     * 根据传过来的位置拿出数据item
     */
    private void readIntentExtras() {
        // Expects a serializable list under "User300011Response" and an int under "position"
        // whenever extras exist; without extras, items stays empty and startPosition stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            List<User300011Response> videos = (List<User300011Response>) extras.getSerializable("User300011Response");
            items.addAll(videos);
            startPosition = extras.getInt("position");
        }
    }


    /**
     * 初始化视频播放的RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL);
        videoAdapter = new RecommentVideoAdapter(this, items, retrofitHelper);
        mRecyclerView.setLayoutManager(layoutManager);
        //跳到指定位置的item
        scrollToItem(layoutManager, mRecyclerView, startPosition);
        mRecyclerView.setAdapter(videoAdapter);
    }

    /**
     * 设置滑动监听,控制播放暂停
     */
    private void setPageListener() {
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onLayoutComplete() {
                //完成布局,初始化页面并播放视频
                Log.e("VideoPlayActivity", "onLayoutComplete");
                if(firstLayout){
                    // 进入播放
                    firstLayout = false;
                    // The page and the player are set up here rather than in initData, because the
                    // item views exist only once layout completes.
                    setupPage(startPosition);
                    setupPlayer(startPosition);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                //释放当前页...动画和停止播放视频
                Log.e("VideoPlayActivity", "释放位置:" + position + " 下一页:" + isNext);
                // When moving forward, the outgoing page is taken as the first attached child;
                // when moving back, as the second, below the incoming page.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releasePage(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("VideoPlayActivity", "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                setupPage(position);
                setupPlayer(position);
            }
        });
    }

    /**
     * 初始化动态布局
     * @param position position
     */
    private void setupPage(int position) {
        // Assumes the selected page is then the first attached child. If nothing is laid out, it
        // returns before any shared field is reassigned.
        View itemView = mRecyclerView.getChildAt(0);

        // 获取当前播放的verticalBannerView 初始化数据
        if (itemView == null) {
            return;
        }

        // 获取当前视频的上货商品
        goodsList = items.get(position).getGoods();

        // 设置数据
        popWindow.setRecyclerAdapterData(goodsList);

        //初始化bannerview
        RecommendBannerAdapter adapter = new RecommendBannerAdapter(activity, goodsList,this);

        bannerView = itemView.findViewById(R.id.recommend_banner);

        // 占位view
        View heightView = itemView.findViewById(R.id.height_view);
        // The item layout is shared, so its placeholder and search icon are hidden on this screen.
        heightView.setVisibility(View.GONE);
        ImageView ivSearch = itemView.findViewById(R.id.iv_recommend_search);

        // Opens the goods pop-up at the bottom of the content view, but only if it is not already
        // showing.
        RelativeLayout rlNumberOnClick = itemView.findViewById(R.id.rl_number_onclick);
        rlNumberOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    if (!popWindow.isShowing()) {
                        popWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        });

        ivSearch.setVisibility(View.GONE);
        //返回按钮
        ImageView ivBack = itemView.findViewById(R.id.iv_back);
        animLine = itemView.findViewById(R.id.animtion_line);
        animLine.setAnimation(lineAnimation);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An exception from the banner adapter is caught and logged, so the remaining views of the
        // page still get wired.
        try {
            bannerView.setAdapter(adapter);
        } catch (Exception excep) {
            k.b("VerticalBannerAdapter:" + excep.toString());
        }

        //转播间号点击事件
        RelativeLayout roomContainer = itemView.findViewById(R.id.room_container);
        // Toggles the same way as the play icon. It reads videoView and playView when tapped, so
        // it always acts on the page set up last: pausing shows the play icon, starting hides it.
        roomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    Log.e("VideoPlayActivity", "isPlaying:" + videoView.isPlaying());
                    playView.animate().alpha(1f).start();
                    videoView.pause();
                    playing = false;
                } else {
                    Log.e("VideoPlayActivity", "isPlaying:" + videoView.isPlaying());
                    playView.animate().alpha(0f).start();
                    videoView.start();
                    playing = true;
                }
            }
        });

        // 开始播放
        bannerView.start();

        anchorImage = itemView.findViewById(R.id.anchor_img);

        // 喜欢
        likeView = itemView.findViewById(R.id.iv_recommend_dz);
        if (items.get(position).getFlowId() == 0) {
            // 还没有点过赞
            likeView.setImageResource(R.drawable.ic_recommend_dianzan);
        } else {
            //已经点过赞
            likeView.setImageResource(R.drawable.ic_recommend_dianzan_1);
        }

        // 赞的数量
        TextView likeCount = itemView.findViewById(R.id.tv_recommend_dz_number);
        // Concatenating with "" turns the int count into text.
        likeCount.setText("" + items.get(position).getVlike());
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.a(1000)) {
                    return;
                }

                // flowId 0 sends "1" to like, any other value sends "0" to unlike. position is the
                // index this page was set up with.
                if (items.get(position).getFlowId() == 0) {
                    sendLike(items.get(position).getId(), "1", likeCount, likeView);
                } else {
                    sendLike(items.get(position).getId(), "0", likeCount, likeView);
                }
            }
        });
        // Assigned after the listeners above are created; they read these fields only when tapped,
        // so the order is safe.
        videoView = itemView.findViewById(R.id.video_view);
        playView = itemView.findViewById(R.id.img_play);
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    Log.e("VideoPlayActivity", "isPlaying:" + videoView.isPlaying());
                    playView.animate().alpha(1f).start();
                    videoView.pause();
                    playing = false;
                } else {
                    Log.e("VideoPlayActivity", "isPlaying:" + videoView.isPlaying());
                    playView.animate().alpha(0f).start();
                    videoView.start();
                    playing = true;
                }
            }
        });
    }

    private void sendLike(long id, final String flowId, final TextView likeCount, final ImageView likeView) {
        // Captures the page index at tap time, so a response that arrives after the user pages
        // away still updates the item that was tapped.
        final int index = currentIndex;
        retrofitHelper.like(new User300021RequestBean(flowId, String.valueOf(id))).
                enqueue(new retrofit2.Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // Only the "DELIVRD" code counts as success. Otherwise, including a failed
                        // request, the count and icon stay as they were.
                        if (response.body() != null && "DELIVRD".equals(response.body().mc)){
                            likeView.startAnimation(likeAnimation);
                            // flowId is only ever "0" or "1" here, so the parse cannot fail.
                            // Example: flowId "1" with vlike 5 shows and stores 6; "0" with 5
                            // gives 4.
                            items.get(index).setFlowId(Integer.valueOf(flowId));
                            int like = items.get(index).getVlike();
                            if ("0".equals(flowId)) {
                                likeCount.setText(--like + "");
                            } else {
                                likeCount.setText(++like + "");
                            }
                            items.get(index).setVlike(like);
                            videoAdapter.setVideosQuietly(items);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {

                    }
                });
    }

    /**
     * 开始播放
     * @param position
     */
    private void setupPlayer(int position) {
        final MediaPlayer[] playerHolder = new MediaPlayer[1];
        // Starts playback only when the page changes, so selecting the same page again does not
        // restart its video; the -1 start value makes the first call always start.
        if (currentIndex != position) {
            videoView.start();
            currentIndex = position;
        }
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                playerHolder[0] = mp;
                Log.e("VideoPlayActivity", "onInfo");
                // A buffering-start event shows the looping loading line; any other info event
                // removes the animation and hides the line.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // 卡顿 加载太慢
                    animLine.setVisibility(View.VISIBLE);
                    animLine.setAnimation(lineAnimation);
                } else {
                    animLine.setAnimation(null);
                    animLine.setVisibility(View.INVISIBLE);
                }

                // Every info event marks the video as playing and fades out the cover image over
                // 200 ms.
                playing = true;
                anchorImage.animate().alpha(0).setDuration(200).start();

                return false;
            }
        });

        // 播放准备ok
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e("VideoPlayActivity", "onPrepared");
                // Looping means a video never completes while its page is shown.
                mp.setLooping(true);
            }
        });

        // 播放错误
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });

    }

    /**
     * 释放页面
     * @param index index
     */
    private void releasePage(int index) {

        // Looks the views up again in the outgoing child instead of using the shared fields, which
        // may already point at the incoming page.
        View itemView = mRecyclerView.getChildAt(index);
        ImageView anchorImage = itemView.findViewById(R.id.anchor_img);
        ImageView likeView = itemView.findViewById(R.id.iv_recommend_dz);
        ImageView playView = itemView.findViewById(R.id.img_play);
        VideoView videoView = itemView.findViewById(R.id.video_view);
        videoView.stopPlayback();

        // Restores the cover and hides the play icon, so the page looks unstarted if the user
        // scrolls back to it.
        anchorImage.animate().alpha(1f).start();
        playView.animate().alpha(0f).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields stay null if no page was ever set up, hence the checks.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (bannerView != null) {
            bannerView.stop();
        }

        EventBus.getDefault().unregister(this);
    }

    public void scrollToItem(LinearLayoutManager layoutManager, RecyclerView recyclerView, int targetPosition) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Example: visible items 2 to 4 and target 3 give child index 1; if its top is at 800 px,
        // scrollBy(0, 800) brings it to the top. A target equal to the first visible item, or
        // outside the range, goes through scrollToPosition.
        if (targetPosition <= firstItem || targetPosition > lastItem) {
            //目标位置不在可见范围内时,直接滚动到该位置
            recyclerView.scrollToPosition(targetPosition);
        } else {
            //偏移量 = 目标View距顶部的距离
            final int move = recyclerView.getChildAt(targetPosition - firstItem).getTop() ;
            recyclerView.scrollBy(0, move);
        }
    }

    /**
     * Sends the good number from the event to the server as a browsing record; neither the result
     * nor a failure changes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(JumpEvent event) {
        // 平台浏览商品记录
        retrofitHelper.submitBrowseGoodsRecord(new GoodNoBean(event.getGood_no()))
                .enqueue(new ResponseCallback<BrowseGoodsResp>() {
                    @Override
                    protected void onFailed (String message) {

                    }

                    @Override
                    public void onSuccess (BrowseGoodsResp data, String statusCode) {
                        handleResponse(data, statusCode);
                    }

                    public void handleResponse (BrowseGoodsResp data, String statusCode) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(RecommendEvent event) {
        // Counts how many RecommendEvent posts have arrived.
        refreshCount ++;
    }

    /**
     * EventBus方式更新商品列表
     * @param goodsBeans 商品列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(List<User300011Response.GoodsBean> goodsBeans) {
        // Replaces the goods shown in the pop-up with the list posted on the bus.
        popWindow.setRecyclerAdapterData(goodsBeans);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Saved here so onResume can seek back to it.
            pausePosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A video the user paused stays paused; one that was playing resumes from the saved
        // position.
        if(playing){
            videoView.seekTo(pausePosition);
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (anchorImage != null) {
            // Shows the cover again while the screen is hidden. playing is left as it is, so
            // onResume can restart the video.
            anchorImage.animate().alpha(1).setDuration(200).start();
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    protected void setStatusBarTransparent() {
        // From Lollipop on, content is laid out behind a fully transparent status bar; on KitKat
        // the translucent flag is used instead; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }
}
