/*
 * Runs a vertically paged, full-screen video feed in which each video carries a list of goods.
 * Pages of 10 videos are fetched into videoList, which the adapter renders. Pager callbacks decide
 * when showVideo binds the visible item to shared view fields (videoView, likeIcon, bannerView,
 * playIcon) and when stopVideoAt stops a released page. Pull-down, the reload button and EventBus
 * events all feed back into loadVideos or the goods popup, coordinated by refreshing (replace or
 * append), needReload (show a page after the next layout), pageNo, currentPosition and
 * selectedPosition. Lifecycle callbacks save, seek, pause and resume the current video, and
 * onDestroyView unregisters from EventBus.
 */
package com.drarano.kuaigou.ui.recommend.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.GoodNoBean;
import com.drarano.kuaigou.model.http.bean.User300011RequestBean;
import com.drarano.kuaigou.model.http.bean.User300021RequestBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BrowseGoodsResp;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.model.http.response.User300011Response.GoodsBean;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.ui.recommend.adapter.RecommendBannerAdapter;
import com.drarano.kuaigou.ui.recommend.adapter.RecommentVideoAdapter;
import com.drarano.kuaigou.ui.recommend.event.LoadMoreEvent;
import com.drarano.kuaigou.ui.recommend.event.ReloadEvent;
import com.drarano.kuaigou.ui.recommend.event.ShowPopWindowEvent;
import com.drarano.kuaigou.util.AlibcOpener;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.CustomHeader;
import com.drarano.kuaigou.widget.RecommentPopWindow;
import com.drarano.kuaigou.widget.viewpager.OnViewPagerListener;
import com.drarano.kuaigou.widget.viewpager.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.d_2;
import com.taobao.library.VerticalBannerView;
import com.vondear.rxtools.b_2;
import com.vondear.rxtools.k;
import com.vondear.rxtools.s;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ================================================
 * 推荐Fragment
 * ================================================
 */
public class RecommandFragment extends BaseFragment {

    /**
     * Assigned by the injection in initData. It serves every network call here and is also handed
     * to the adapter.
     */
    RetrofitHelper retrofitHelper;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_reload)
    TextView tv_reload;

    private RecommentVideoAdapter videoAdapter;
    private ViewPagerLayoutManager layoutManager;

    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> idList = new ArrayList<>();

    // 标识上个index
    private int lastIndex = -1;

    private boolean firstLoad = true;

    // 暂停时记录的播放进度
    private int playPosition;

    // 公共Toast
    private Toast toast = null;

    // 当前视频的播放路径
    private String videoPath = null;

    // 优惠商品条目List
    List<GoodsBean> goodsList;

    // 下拉刷新
    boolean refreshing = false;
    // 当前页数
    private int pageNo = 1;

    /**
     * Index in videoList of the page whose video showVideo last started; -1 means none, so the
     * next showVideo call always starts playback. likeVideo and the zoom animation use it to find
     * the item to update.
     */
    private int selectedPosition = -1;

    // 当前选中页位置
    private int currentPosition = 0;

    /**
     * Raised by every load path and cleared by onLayoutComplete, which then shows the page at
     * currentPosition once the new data has been laid out.
     */
    public boolean needReload = true;

    private int unusedIndex = -1;

    private boolean loadFlag = true;

    // 单个视频
    VideoView videoView;
    // 视频封面图
    ImageView anchorImage;
    // 优惠商品条目
    VerticalBannerView bannerView;
    // 横向动画线
    View animationLine;
    // 缩放动画播放器
    ScaleAnimation zoomAnimation;
    // 横向动画播放器
    ScaleAnimation lineAnimation;
    // 点赞图标
    ImageView likeIcon;
    // 点赞数量
    TextView likeCount;
    // RecommentPopWindow
    private RecommentPopWindow popWindow;

    /**
     * Accumulates all fetched pages in order; pager positions index it directly, and the same list
     * is given to the adapter.
     */
    private List<User300011Response> videoList = new ArrayList<>();


    // title 栏目商品条目
    TextView goodsName;
    // 商品图片
    ImageView goodsImage;
    // 特卖/优惠Icon
    TextView noCouponText;
    // 特卖/优惠 价格
    TextView goodsPrice;

    // 优惠Title
    LinearLayout couponLayout;
    // 优惠券内容
    TextView couponText;
    // 跳转到第三方购买
    TextView buyButton;

    // 播放中
    boolean playing = false;

    // 阿里百川交易参数配置项
    private AlibcShowParams showParams;
    private Map<String, String> openParams;

    /**
     * Goods index consumed by pageHandler. Each message binds goodsList at this index and then
     * advances it, so successive messages walk the goods from 0 upward.
     */
    int delayCount = 0;

    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bindGoodsItem(delayCount);
            delayCount ++;
            super.handleMessage(msg);
        }
    };

    /**
     * Last value passed to onHiddenChanged; onResume will not restart playback while this is true.
     */
    boolean hidden = false;

    /// ============ Fragment 内部处理 ============= ///
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;

        if (videoView == null)
            return;

        Log.e(tag, " onHiddenChanged");
        // Hiding always pauses. Showing again restarts only when playIcon is fully transparent,
        // meaning the user had not paused by tapping, since a tap-pause raises playIcon's alpha to
        // 1.
        if (hidden) {
            videoView.pause();
            Log.e(tag, " mVideoView.pause()");
        }
        else {
            if(playIcon.getAlpha() == 0)
                videoView.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        // These show and open parameters are shared by both Alibc purchase paths in bindGoodsItem.
        showParams = new AlibcShowParams(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        openParams = new HashMap<>();
        openParams.put("isv_code", "appisvcode");
        openParams.put("alibaba", "阿里巴巴");
        // The order matters here. initAnimations creates the animations that showVideo attaches,
        // and initAdapter creates the layoutManager that initListeners registers on.
        initAnimations();
        // 配置列表适配器
        initAdapter();
        // 配置页面各项监听器
        initListeners();
        // 配置 SmartRefreshLayout
        initRefresh();

        // 配置商品弹出window
        popWindow = new RecommentPopWindow(getContext(), activity);
        // Restores the bottom tab that was hidden when ShowPopWindowEvent showed the popup.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复显示tab页
                ((MainActivtiy)getActivity()).main_bottom.setVisibility(View.VISIBLE);
            }
        });
        // Marks the first load as a refresh, so the response replaces the list and attaches the
        // adapter; the adapter is set on the RecyclerView only in that branch.
        refreshing = true;
        loadVideos();
    }

    @Override
    protected void initData() {
        buildComponent().injectRecommandFragment(this);
    }

    /**
     * The click handler sends status "1" to like and "0" to unlike. On a DELIVRD reply, flowId
     * becomes the parsed status (1 or 0) and vlike moves by one; for example, 12 becomes 13 when
     * liking and 11 when unliking. The update goes to the item at selectedPosition, not to the
     * item found by vid.
     */
    private void likeVideo(long vid, final String status, final TextView likeCount, final ImageView likeIcon) {
        retrofitHelper.like(new User300021RequestBean(status, String.valueOf(vid))).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // A null body is ignored, with no toast and no state change.
                if(response.body()==null){
                    return;
                }
                // The session-expiry code clears all stored prefs, marks the user logged out,
                // resets first_enter_app and opens LoginActivity.
                if("MWC:0003".equals(response.body().getMc())){
                    RxToast.d("登录账号已过期");
                    PrefsStore.clearAll();
                    PrefsStore.setLogin(false);
                    PrefsStore.saveBoolean("first_enter_app",false);
                    b_2.a(activity, LoginActivity.class);
                    return;
                }
                if ("DELIVRD".equals(response.body().mc)) {
                    // selectedPosition can have been reset to -1 by a refresh, or the list
                    // shortened, while the request was in flight.
                    if (selectedPosition < 0 || selectedPosition >= videoList.size()) {
                        return;
                    }
                    // The zoom animation's repeat callback runs about 300 ms later and reads the
                    // flowId set just below, so the icon swaps to the new state at the peak of the
                    // zoom.
                    likeIcon.startAnimation(zoomAnimation);
                    videoList.get(selectedPosition).setFlowId(Integer.valueOf(status));
                    int like = videoList.get(selectedPosition).getVlike();
                    likeCount.setText(("0".equals(status) ? --like : ++like) + "");
                    videoList.get(selectedPosition).setVlike(like);

                    // Pushes the changed counts into the adapter through its quiet setter.
                    videoAdapter.setVideosQuietly(videoList);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Log.e(tag, t.toString());
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // 添加下拉刷新监听
        refreshLayout.a(new d_2() {
            @Override
            public void a_(h refreshlayout) {
                // Resets paging to the same state as ReloadEvent, so the response replaces the
                // list and page 0 is shown after layout.
                needReload = true;
                refreshing = true;
                // 页码回到第一页
                pageNo = 1;
                currentPosition = 0;
                selectedPosition = -1;
                loadVideos();
            }
        });
        // 设置 RefreshHeader
        refreshLayout.a(new CustomHeader(getActivity()));
        refreshLayout.a(false);
        refreshLayout.c(false);
        refreshLayout.d(true);
        refreshLayout.e(true);
        // 设置主题颜色
        refreshLayout.b(new int[]{R.color.white});
        refreshLayout.c(0.7f);
        refreshLayout.f(true);
    }

    private void loadVideos() {
        // Requests page pageNo with a page size of 10 and an empty third field.
        retrofitHelper.getVideoDetails(new User300011RequestBean(String.valueOf(pageNo), "10", "")).enqueue(new Callback<BaseModel<List<User300011Response>>>() {
            @Override
            public void onFailure(Call<BaseModel<List<User300011Response>>> call, Throwable t) {
                // The first load or a pull-down that failed offers the reload button.
                tv_reload.setVisibility(refreshing ? View.VISIBLE : View.GONE);
                if (refreshing) {
                    refreshLayout.g();
                    refreshing = false;
                }
                // Every failure shows the network toast, whether it came from a refresh or a
                // load-more.
                Toast.makeText(activity,getResources().getString(R.string.network_no),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<BaseModel<List<User300011Response>>> call, Response<BaseModel<List<User300011Response>>> response) {
                // On a null body the refreshing flag keeps its value, so a later successful
                // response still replaces the list.
                if(response.body()==null){
                    return;
                }
                if("MWC:0003".equals(response.body().getMc())){
                    RxToast.d("登录账号已过期");
                    PrefsStore.clearAll();
                    PrefsStore.setLogin(false);
                    PrefsStore.saveBoolean("first_enter_app",false);
                    b_2.a(activity, LoginActivity.class);
                    return;
                }
                // data is dereferenced right below, so the response must carry a non-null list.
                List<User300011Response> data = response.body().data;

                k.b(RecommandFragment.this.tag, data.toString());
                // Refresh path: clear, refill and re-attach the adapter. Re-attaching relays out
                // the list from scratch, which lets onLayoutComplete show currentPosition.
                if (refreshing) {
                    refreshLayout.g();
                    videoList.clear();
                    refreshing = false;

                    videoList.addAll(data);
                    videoAdapter.setVideosQuietly(videoList);
                    mRecyclerView.setAdapter(videoAdapter);
                } else {
                    videoList.addAll(data);
                    videoAdapter.setVideos(videoList);
                }
                // 如果没有获取到视频地址
                if (videoList.size() == 0) {
                    tv_reload.setVisibility(View.VISIBLE);
                } else {
                    tv_reload.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {
        layoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL);
        videoAdapter = new RecommentVideoAdapter(getActivity(), videoList, retrofitHelper);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initListeners() {
        // All three callbacks feed showVideo or stopVideoAt; currentPosition always tracks the
        // last selected page.
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onLayoutComplete() {
                Log.e(tag, "onLayoutComplete");
                // Consumes the flag once, so ordinary relayouts during scrolling do not rebind the
                // page.
                if(needReload){
                    needReload = false;
                    showVideo(currentPosition);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(tag, "释放位置:" + position + " 下一页:" + isNext);
                int index = 0;
                // Chooses which attached child to stop: child 0 when moving forward, child 1 when
                // moving back.
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                stopVideoAt(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(tag, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                currentPosition = position;
                // Reaching the bottom again on the page that is already playing does nothing, so
                // the video is not restarted.
                if (isBottom && selectedPosition == position) {
                    return;
                }

                // 加载下一页数据
                if (videoList.size() - 2 == position) {
                    EventBus.getDefault().post(new LoadMoreEvent());
                    return;
                }
                showVideo(position);
            }
        });
        // 重新加载数据
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as a pull-down refresh, except pageNo and the positions are left as they
                // were.
                refreshing = true;
                needReload = true;
                tv_reload.setVisibility(View.GONE);
                loadVideos();
            }
        });
    }

    /**
     * Fire-and-forget browse record; both callbacks ignore the outcome.
     */
    private void submitBrowseRecord(String good_no){
        retrofitHelper.submitBrowseGoodsRecord(new GoodNoBean(good_no)).enqueue(new ResponseCallback<BrowseGoodsResp>() {
            @Override
            protected void onFailed(String msg) {

            }

            @Override
            public void onSuccess(BrowseGoodsResp result, String msg) {

            }
        });
    }

    /**
     * Always binds RecyclerView child 0 as the visible page, whatever the position; position only
     * indexes videoList. It returns early when nothing is laid out.
     */
    private void showVideo(int position) {
        View itemView = mRecyclerView.getChildAt(0);

        if (itemView == null) {
            return;
        }

        // An out-of-range position posts a full reload from page one and returns. videoPath and goodsList then
        // keep their previous values.
        try{
            videoPath = videoList.get(position).getVpath();
            goodsList = videoList.get(position).getGoods();
        }catch (IndexOutOfBoundsException e){
            EventBus.getDefault().post(new ReloadEvent());
            return;
        }

        // The goods popup always reflects the video being shown.
        popWindow.setRecyclerAdapterData(goodsList);

        RelativeLayout room = (RelativeLayout) itemView.findViewById(R.id.room_container);

        // 先把透明层显示出来
        View heightView = itemView.findViewById(R.id.height_view);
        // 设置播放视频的横向动画线
        animationLine = itemView.findViewById(R.id.animtion_line);
        animationLine.setAnimation(lineAnimation);

        heightView.setVisibility(View.VISIBLE);

        // 文字滚动收集
        bannerView = (VerticalBannerView) itemView.findViewById(R.id.recommend_banner);

        ImageView recommend_search = (ImageView) itemView.findViewById(R.id.iv_recommend_search);
        RelativeLayout rl_number = (RelativeLayout) itemView.findViewById(R.id.rl_number_onclick);
        // Tapping the goods count goes through EventBus to the ShowPopWindowEvent handler in this
        // fragment.
        rl_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowPopWindowEvent());
            }
        });

        // 视频封面图
        anchorImage = (ImageView) itemView.findViewById(R.id.anchor_img);
        // 点赞图标
        likeIcon = (ImageView) itemView.findViewById(R.id.iv_recommend_dz);
        // 点赞数
        likeCount = (TextView) itemView.findViewById(R.id.tv_recommend_dz_number);

        // A non-zero flowId marks the video as liked, shown with the red text and the filled icon.
        if(videoList.get(position).getFlowId() != 0) {
            likeIcon.setImageResource(R.drawable.ic_recommend_dianzan_1);
            likeCount.setTextColor(0xFFFE2141);
        }else {
            likeIcon.setImageResource(R.drawable.ic_recommend_dianzan);
            likeCount.setTextColor(0xFFFFFFFF);
        }

        // 当前视频
        videoView = (VideoView) itemView.findViewById(R.id.video_view);

        // 暂停状态标识
        playIcon = (ImageView) itemView.findViewById(R.id.img_play);

        final MediaPlayer[] mp1 = new MediaPlayer[1];

        // Starts playback only when the page changed, so a repeat call for the same position does
        // not restart the video.
        if (selectedPosition != position) {
            videoView.start();
            selectedPosition = position;
        }

        // 点赞数
        likeCount.setText("" + videoList.get(position).getVlike());

        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(s.a(1000)){
                    return;
                }
                // The decision is read at click time, so after a successful like the next tap
                // sends an unlike.
                if(videoList.get(position).getFlowId() == 0) {
                    likeVideo(videoList.get(position).getId(), "1", likeCount, likeIcon);
                } else {
                    likeVideo(videoList.get(position).getId(), "0", likeCount, likeIcon);
                }
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mp1[0] = mp;
                // Only a buffering start shows the moving line; any other info event hides it.
                // Every info event also marks playback as running and fades out the cover image.
                if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
                {
                    animationLine.setVisibility(View.VISIBLE);
                    animationLine.setAnimation(lineAnimation);
                }
                else
                {
                    animationLine.setAnimation(null);
                    animationLine.setVisibility(View.INVISIBLE);
                }

                Log.e(tag, "onInfo");
                playing = true;
                anchorImage.animate().alpha(0).setDuration(200).start();
                return false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(tag, "onPrepared");
                // 视频可以播放了，背景颜色恢复正常（透明）
                videoView.setBackgroundColor(Color.TRANSPARENT);
                // Loops the video and clears the placeholder background once the media is ready.
                mp.setLooping(true);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoPath(videoPath);
                videoView.start();
            }
        });

        // 播放异常
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own; the toast appears only when AppConfig.enabled.
                videoView.stopPlayback();
                if(AppConfig.enabled)
                    RxToast.d("已经被外星人偷走了，请查看其它内容");
                animationLine.setAnimation(null);
                animationLine.setVisibility(View.INVISIBLE);
                return true;
            }
        });

        // 播放事件
        room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击屏幕暂停/播放
                if (videoView.isPlaying()) {
                    Log.e(tag, "isPlaying:" + videoView.isPlaying());
                    playIcon.animate().alpha(1f).start();
                    videoView.pause();
                    playing = false;
                } else {
                    Log.e(tag, "isPlaying:" + videoView.isPlaying());
                    playIcon.animate().alpha(0f).start();
                    videoView.start();
                    playing = true;
                }
            }
        });

        try {
            // The banner is set up only when goods exist. A null goodsList or any failure inside
            // the adapter is caught and passed to k.b, so binding of the search button below still
            // runs.
            if(goodsList.size() != 0) {
                RecommendBannerAdapter adapter = new RecommendBannerAdapter(activity, goodsList, (MainActivtiy) activity);
                bannerView.setAdapter(adapter);
                bannerView.start();
            }
        } catch (Exception e) {
            k.b("VerticalBannerAdapter:" + e.toString());
        }

        // Passes a bundle with TYPE set to VIDEO along with SearchActivity.class to b_2.a.
        recommend_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "VIDEO");
                b_2.a(activity, SearchActivity.class, bundle);
            }
        });
    }

    /**
     * Fills the goods views from goodsList at currentCount. A non-empty coupon shows the coupon
     * layout; otherwise the no-coupon text is shown. A purely numeric coupon such as 5 becomes
     * ¥5券, with the span from 1 to 2 rendered in two sizes; any other coupon text is shown
     * unchanged.
     */
    private void bindGoodsItem(int currentCount){
        final GoodsBean goods = goodsList.get(currentCount);

        if(!TextUtils.isEmpty(goods.getGood_coupon())){
            couponLayout.setVisibility(View.VISIBLE);
            noCouponText.setVisibility(View.GONE);
        }else{
            couponLayout.setVisibility(View.GONE);
            noCouponText.setVisibility(View.VISIBLE);
        }

        if(CouponTextUtils.isDigits(goods.getGood_coupon())){
            String net = "\u00a5"+goods.getGood_coupon()+"券";
            couponText.setText(CouponTextUtils.createTwoSizeText(activity, net,  1, 2, activity.getResources().getDimensionPixelSize(R.dimen.x54), activity.getResources().getDimensionPixelSize(R.dimen.x30)));
        }else{
            couponText.setText(goods.getGood_coupon());
        }
        noCouponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阿里云百川淘宝商品
                String url = goods.getGood_url();
                // Type 3 goods open good_url in WebActivity and return before the browse record is
                // sent. All other types open the same URL through AlibcOpener and are then
                // recorded.
                if(goods.getGood_type() == 3){
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url",goods.getGood_url());
                    activity.startActivity(intent);
                    return;
                }else{
                    AlibcOpener.openUrl(activity, url, showParams, null, openParams);
                }
                submitBrowseRecord(goods.getGood_no());
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text click, the buy button records the browse for type 3 as well, and
                // for other types it opens the coupon URL instead of good_url.
                if(goods.getGood_type() == 3){
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url",goods.getGood_url());
                    activity.startActivity(intent);
                }else{
                    AlibcOpener.openUrl(activity, goods.getGood_coupon_url(), showParams, null, openParams);
                }
                submitBrowseRecord(goods.getGood_no());
            }
        });

        // Glide rejects a destroyed activity, so the image load is skipped when the activity is
        // gone.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(goods.getGood_img())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .bitmapTransform(new Transformation[]{new c.a.b.a.b_2(activity, 35, 0, c.a.b.a.b_2.a_2.LEFT)})
                    .crossFade().into(goodsImage);
        }
        goodsName.setText(goods.getGood_name());
        goodsPrice.setText("\u00a5 "+goods.getGood_price());
    }

    /**
     * Stops the video on the released child and restores its cover, with the pause icon hidden, so
     * the page looks fresh when it is returned to. bannerView refers to the last page bound by
     * showVideo, so that banner is the one stopped.
     */
    private void stopVideoAt(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }

        ImageView anchor = (ImageView) itemView.findViewById(R.id.anchor_img);
        ImageView likeIcon = (ImageView) itemView.findViewById(R.id.iv_recommend_dz);
        ImageView mPlay = (ImageView) itemView.findViewById(R.id.img_play);
        VideoView video = (VideoView) itemView.findViewById(R.id.video_view);

        video.stopPlayback();

        anchor.animate().alpha(1f).start();
        mPlay.animate().alpha(0f).start();
        bannerView.stop();
    }

    public void initAnimations()
    {
        // Horizontally scales the line from 10% to 80% of its width around its centre, pivoting on
        // the bottom edge, restarting every 300 ms for as long as it is attached.
        lineAnimation = new ScaleAnimation(0.1f,0.8f,1f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1f);
        lineAnimation.setDuration(300);
        lineAnimation.setRepeatCount(Animation.INFINITE);
        lineAnimation.setRepeatMode(Animation.RESTART);

        // Grows the like icon to 130% around its centre over 300 ms, then repeats once in reverse,
        // for 600 ms in total.
        zoomAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画持续时间
        zoomAnimation.setDuration(300);

        zoomAnimation.setRepeatCount(1);

        zoomAnimation.setRepeatMode(Animation.REVERSE);

        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Runs at the peak of the zoom and sets the icon from the flowId that likeVideo
                // has already updated.
                if(videoList.get(selectedPosition).getFlowId() == 0) {
                    likeIcon.setImageResource(R.drawable.ic_recommend_dianzan);
                    likeCount.setTextColor(0xFFFFFFFF);
                }else {
                    likeIcon.setImageResource(R.drawable.ic_recommend_dianzan_1);
                    likeCount.setTextColor(0xFFFE2141);
                }
            }
        });
    }

    // 接收商品跳转事件，提交浏览记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(JumpEvent event){

        // Records a browse for the good_no carried by the event; the result is ignored.
        retrofitHelper.submitBrowseGoodsRecord(new GoodNoBean(event.getGood_no())).enqueue(new ResponseCallback<BrowseGoodsResp>() {
            @Override
            protected void onFailed(String msg) {

            }

            @Override
            public void onSuccess(BrowseGoodsResp result, String msg) {

            }
        });
    }

    /**
     * 显示商品列表弹窗
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(ShowPopWindowEvent event){
        if(popWindow != null)
        {
            // Shows the popup only if it is not already showing, anchored at the bottom of
            // rootView, and hides the bottom tab until onDismiss restores it.
            if(!popWindow.isShowing())
            {
                popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // 隐藏底部tab页
                ((MainActivtiy)getActivity()).main_bottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 加载下一页视频
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(LoadMoreEvent event){
        // refreshing stays false here, so the response is appended to videoList instead of
        // replacing it.
        pageNo++;
        needReload = true;
        loadVideos();
    }

    /**
     * 重置到第一页并重新加载视频
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(ReloadEvent event){
        // Full reset to page one, as after a pull-down. showVideo posts this when its position
        // falls outside videoList.
        needReload = true;
        refreshing = true;
        pageNo = 1;
        currentPosition = 0;
        selectedPosition = -1;
        loadVideos();
    }

    /**
     * 更新弹窗中的商品列表
     * @param list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(List<User300011Response.GoodsBean> list){
        // Replaces the popup's goods with the posted list. popWindow is created in initViews,
        // after registration, so an event arriving before that point finds it null.
        popWindow.setRecyclerAdapterData(list);
    }

    // 暂停状态图标
    ImageView playIcon;
    boolean initFlag = true;

    @Override
    public void onResume() {
        super.onResume();
        // Seeks back to the position saved in onPause before any restart below.
        if (videoView != null) {
            // Seeks back to the position saved in onPause().
            videoView.seekTo(playPosition);
        }

        // Resumes only if the video was playing before the pause, AppConfig.enabled is set and the
        // fragment is not hidden.
        if(playing && AppConfig.enabled && !hidden)
            videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Saves the playback position so that onResume() can seek back to it.
            playPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (videoView == null)
            return;

        // playing is left unchanged, so onResume can restart the video afterwards.
        videoView.pause();
    }

    @Override
    public void onDestroyView() {
        // Releases the player and banner, dismisses any open popup, and ends the EventBus
        // registration made in initViews.
        super.onDestroyView();
        if (videoView != null) {
            videoView.stopPlayback();
        }

        if(bannerView!=null){
            bannerView.stop();
        }
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
