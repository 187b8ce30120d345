/*
 * Drives a search screen with two modes chosen by the TYPE extra: in VIDEO mode typed keywords
 * query video details into a two-column grid, otherwise they query live rooms and anchors shown on
 * two pager pages. Text changes are debounced through searchHandler, which runs the search one
 * second after the last change and records the keyword in lastKeyword. Responses fill shared lists
 * and adapters and swap the history panel for the result panel. Search history is kept in a
 * database table through HisTagBeanDao, loaded into hisTags, added to by saveHisTag, trimmed or
 * cleared by the user and reloaded by refreshHisTags. Tapping a hot or history tag fills the
 * search box, which starts the same debounced search, and tapping a room or anchor fetches live
 * details to pick the page to open.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.bean.HisTagBean;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.db.greendao.HisTagBeanDao;
import com.drarano.kuaigou.model.db.greendao.dbaccess.DaoManager;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.SearchAnchorsBean;
import com.drarano.kuaigou.model.http.bean.User300011RequestBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.KeyWordResponse;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.model.http.response.SearchAnchorsResponse;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.adapter.HisTagAdapter;
import com.drarano.kuaigou.ui.main.adapter.KeyWordAdapter;
import com.drarano.kuaigou.ui.main.adapter.LiveUserAdapter;
import com.drarano.kuaigou.ui.main.adapter.SearchLiveBaseAdapter;
import com.drarano.kuaigou.ui.main.adapter.VideoListAdapter;
import com.drarano.kuaigou.ui.recommend.event.LimitBox;
import com.drarano.kuaigou.ui.recommend.event.StringBox;
import com.drarano.kuaigou.ui.recommend.event.UnusedMarkerI;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.widget.NoSlideViewpager;
import com.drarano.kuaigou.widget.SpacesItemDecoration;
import com.vondear.rxtools.b_2;
import com.vondear.rxtools.g;
import com.vondear.rxtools.k;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear_et)
    ImageView iv_clear_et;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.xVideoRecyclerView)
    XRecyclerView xVideoRecyclerView;
    @BindView(R.id.ll_video_show)
    RelativeLayout ll_video_show;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NoSlideViewpager viewpager;
    @BindView(R.id.hisFlowLayout)
    TagFlowLayout hisFlowLayout;
    @BindView(R.id.hotFlowLayout)
    TagFlowLayout hotFlowLayout;
    @BindView(R.id.ll_serach)
    LinearLayout ll_serach;
    @BindView(R.id.ll_searchResult)
    LinearLayout ll_searchResult;
    private List<User300011Response> videoList = new ArrayList<>();
    /**
     * True means the next video response starts a new result set, so searchVideos clears videoList
     * before appending; it is set just before each debounced video search and reset by the first
     * response that arrives.
     */
    private boolean videoSearchPending = false;
    private VideoListAdapter videoAdapter;

    /**
     * Holds history rows in the reverse of the database query order; tag clicks, duplicate checks
     * in saveHisTag and the trim-from-index deletion all index into this list, so it must match
     * what the layout shows.
     */
    private List<HisTagBean> hisTags;
    private List<KeyWordResponse> keyWords;
    private KeyWordAdapter hotTagAdapter;
    private HisTagAdapter hisTagAdapter;
    private HisTagBeanDao hisTagDao;


    private SearchPagerAdapter pagerAdapter;
    private List<View> pageViews;
    /**
     * 主播间
     */
    private XRecyclerView liveRecyclerView;
    private SearchLiveBaseAdapter liveAdapter;
    private ArrayList<LiveUserResponse> lives;
    private TextView liveNoData;
    /**
     * 关注主播
     */
    private TextView anchorNoData;
    private XRecyclerView anchorRecyclerView;
    private LiveUserAdapter anchorAdapter;
    private ArrayList<SearchAnchorsResponse.AnchorsBean> anchors;

    private Context mContext;
    /**
     * Sent as the page argument of every video request; only read in searchVideos.
     */
    private int videoPage = 1;
    private String[] tabTitles = new String[]{"主播间", "主播"};
    /**
     * "VIDEO" switches the screen to video search; any other value, including the empty default
     * when no extras arrive, uses the room and anchor search.
     */
    String searchType = "";

    LayoutInflater inflater;

    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach;
    }

    @Override
    protected void initViews() {
        // Runs the component injection for this activity through buildComponent.
        buildComponent().inject(this);

    }

    @Override
    protected void initData() {
        mContext = this;
        // Registration lets the @Subscribe handlers below receive events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchType = extras.getString("TYPE");
            // Only VIDEO mode builds the grid, so videoAdapter stays null in the other mode and
            // searchVideos is reached only when searchType is "VIDEO".
            if ("VIDEO".equals(searchType)) {
                search_text.setHint("搜索推荐");
                initVideoList();
            }
        }
        // The keyboard is opened after a 500 ms delay.
        search_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                CouponTextUtils.toggleKeyboard(search_text, true);
            }
        }, 500);
        inflater = LayoutInflater.from(mContext);

        // keyWords must exist before initHotTags hands it to both tag adapters, and initViewPager
        // must run before any search, because searchKeyword fills lives and anchors created there.
        keyWords = new ArrayList<>();
        initViewPager();
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only whitespace counts as empty, so "  " takes the else branch and shows the
                // history panel.
                if (s != null && s.toString().trim().length() > 0) {
                    iv_clear_et.setVisibility(View.VISIBLE);
                    String keyword = s.toString().trim();
                    // Debounce: any pending search message is dropped and a new one is queued 1000
                    // ms later, so typing "a" then "ab" within a second searches only for "ab",
                    // one second after the last change.
                    if (searchHandler.hasMessages(10000)) {
                        searchHandler.removeMessages(10000);
                    }
                    Message message = Message.obtain();
                    message.what = 10000;
                    message.obj = keyword;
                    searchHandler.sendMessageDelayed(message, 1000);
                } else {
                    iv_clear_et.setVisibility(View.GONE);
                    if ("VIDEO".equals(searchType)) {
                        showVideoResult(true);
                    } else {
                        showSearchResult(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key does not start a query itself, since the debounced text watcher
                // already does; it only hides the keyboard, stores a non-empty keyword in history
                // and returns true so the action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    CouponTextUtils.toggleKeyboard(search_text, false);
                    if (!TextUtils.isEmpty(search_text.getText().toString().trim())) {
                        saveHisTag(search_text.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });

        initHotTags();
        initHisTags();
    }

    /**
     * Fetches live details for the given id and opens a page by live_status: 0 from the room list
     * opens playback, 1 opens the live view, and 0 or 2 from the anchor list opens the personal
     * page for a result; any other combination opens nothing.
     */
    private void openLiveRoom(final String id, final boolean fromAnchor) {
        AnchorsBean anchorsBean = new AnchorsBean(id);

        retrofitHelper.getLiveDetailsInfo(anchorsBean).enqueue(new ResponseCallback<LiveDetailsResponse>() {
            @Override
            protected void onFailed(String msg) {
                RxToast.a(mContext, msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(LiveDetailsResponse data, String msg) {
                Intent intent = new Intent();
                // WatchID is put before branching, so both the live and personal intents carry it;
                // the playback branch passes its data through the bundle instead.
                intent.putExtra("WatchID", String.valueOf(data.getUid()));
                if (data.getLive_status() == 0 && !fromAnchor) {
                    //回播
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LiveDetailsResponse", data);
                    try {
                        b_2.a(mContext, WatchPlayBackActivity.class, bundle);
                    } catch (Exception e) {
                        e.toString();
                    }
                } else if (data.getLive_status() == 1) {
                    //直播
                    intent.setClass(mContext, WatchLiveActivity.class);
                    startActivity(intent);
                } else if ((data.getLive_status() == 0 || data.getLive_status() == 2) && fromAnchor) {
                    intent.setClass(mContext, PersonalActivity.class);
                    // The personal page gets the id as an int and is started with request code
                    // 10001, which onActivityResult checks.
                    intent.putExtra("id", Integer.parseInt(id));
                    intent.putExtra("live", true);
                    startActivityForResult(intent, 10001);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the personal page returns RESULT_OK the last keyword is searched again, refreshing
        // the anchors' follow state shown in the list.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            //关注主播页面状态返回的
            Log.e(TAG, "主播页面状态返回");
            searchKeyword(lastKeyword);
        }

    }

    /**
     * true shows the history panel and hides the results; false does the reverse.
     */
    private void showSearchResult(boolean show) {
        ll_serach.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_searchResult.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares the touch point with the view's window bounds; a touch exactly on an edge counts as
     * outside, and a null or non-EditText focus always returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked so a gesture hides the keyboard once; the event is still
        // dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(getCurrentFocus(), event)) {
            //点击位置如果是EditText的区域，忽略它，不收起键盘。
            CouponTextUtils.toggleKeyboard(search_text, false);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Serves the pre-built page views in list order, with titles taken from tabTitles by position,
     * so the number of pages must not exceed tabTitles and index 0 is the room page and index 1
     * the anchor page, as initViewPager adds them.
     */
    class SearchPagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        private Context context;

        SearchPagerAdapter(List<View> pageViews, Context context) {
            this.pageViews = pageViews;
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.i(TAG, "instance" + position);
            // The same view object is added and returned, which is why isViewFromObject can
            // compare by identity.
            container.addView(pageViews.get(position));

            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg1 == arg0;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    /**
     * Sequence number passed to PushTagManager; it is incremented before each follow or unfollow
     * call, so the first call sends 2.
     */
    private int followSeq = 1;
    private Set<String> tagAliases = null;
    /**
     * Last keyword the debounce delivered; video responses for any other keyword are dropped, and
     * refresh events and the personal-page result rerun the room search with it.
     */
    String lastKeyword = "";

    /**
     * Created on the activity's thread, so both messages run on the main thread; 10000 carries a
     * debounced keyword and 10001 reloads history after the async delete.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:
                    lastKeyword = (String) msg.obj;
                    if ("VIDEO".equals(searchType)) {
                        videoSearchPending = true;
                        searchVideos(lastKeyword);

                    } else {
                        searchKeyword(lastKeyword);
                    }
                    break;
                case 10001:
                    refreshHisTags();
                    break;
            }

        }
    };


    /**
     * Results replace the contents of lives and anchors rather than the lists themselves, because
     * the adapters and the click listeners hold those same list objects.
     */
    private void searchKeyword(final String keyword) {
        Log.e(TAG, "keyword serach :" + keyword);
        SearchAnchorsBean searchAnchorsBean = new SearchAnchorsBean(keyword);
        retrofitHelper.getSearchAnchors(searchAnchorsBean).enqueue(new ResponseCallback<SearchAnchorsResponse>() {
            @Override
            public void onSuccess(SearchAnchorsResponse data, String msg) {
                // The result panel is shown only if the box still has text, so a response arriving
                // after the user cleared the box leaves the history panel visible.
                if (search_text != null && !TextUtils.isEmpty(search_text.getText().toString().trim())) {
                    showSearchResult(false);
                }
                lives.clear();
                lives.addAll(data.getLives());
                liveNoData.setVisibility(lives.size() == 0 ? View.VISIBLE : View.GONE);
                // The keyword is passed to each adapter only when it has rows; the list is set in
                // every case so an empty result clears the page.
                if (lives.size() > 0) {
                    liveAdapter.setKeyword(keyword);
                }
                liveAdapter.setLiveList(lives);
                anchors.clear();
                anchors.addAll(data.getAnchors());
                anchorNoData.setVisibility(anchors.size() == 0 ? View.VISIBLE : View.GONE);

                if (anchors.size() > 0) {
                    anchorAdapter.setKeyword(keyword);
                }
                anchorAdapter.setAnchors(anchors);

                if( viewpager==null){
                    return;
                }

                // The pager moves to the anchor page at index 1 only when g.a holds for lives and
                // not for anchors; every other case shows the room page.
                if( g.a(lives) && !g.a(anchors)){
                    viewpager.setCurrentItem(1);
                } else{
                    viewpager.setCurrentItem(0);
                }
            }

            @Override
            protected void onFailed(String msg) {
                RxToast.d(getString(R.string.network_no));
            }
        });
    }

    /**
     * The argument means the box is empty: true hides the video results and shows history.
     */
    private void showVideoResult(boolean searchEmpty) {
        ll_video_show.setVisibility(searchEmpty ? View.GONE : View.VISIBLE);
        ll_serach.setVisibility(!searchEmpty ? View.GONE : View.VISIBLE);
    }

    private void searchVideos(final String keyword) {
        // The keyword travels in the request bean together with videoPage and a fixed "100".
        User300011RequestBean videoRequestBean = new User300011RequestBean(String.valueOf(videoPage), "100", keyword);
        retrofitHelper.getVideoDetails(videoRequestBean).enqueue(new retrofit2.Callback<BaseModel<List<User300011Response>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<User300011Response>>> call, Response<BaseModel<List<User300011Response>>> response) {
                // Comparing with lastKeyword drops responses for keywords the user has typed past,
                // so an older slow reply cannot overwrite newer results.
                if (!keyword.equals(lastKeyword)) {
                    return;
                }
                if (response.body() == null) {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                if (search_text != null && !TextUtils.isEmpty(search_text.getText().toString().trim())) {
                    showVideoResult(false);
                }
                // The body's data is cast to the video list type; the first response after a new
                // search clears videoList, later ones append to it before the adapter is updated
                // with the keyword.
                List<User300011Response> data = (List<User300011Response>) response.body().data;
                k.b(TAG, data.toString());
                if (videoSearchPending) {
                    videoList.clear();
                    videoSearchPending = false;
                }
                videoList.addAll(data);
                videoAdapter.setData(videoList, keyword);
                tv_no_data.setVisibility(videoList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseModel<List<User300011Response>>> call, Throwable t) {
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initVideoList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        videoAdapter = new VideoListAdapter(videoList, this, "");
        // Item spacing comes from the y10 and y20 dimensions, converted to pixels.
        SpacesItemDecoration decoration = new SpacesItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.y10), mContext.getResources().getDimensionPixelSize(R.dimen.y20), false);//边距
        xVideoRecyclerView.addItemDecoration(decoration);
        xVideoRecyclerView.setLayoutManager(layoutManager);
        xVideoRecyclerView.setPullRefreshEnabled(false);
        xVideoRecyclerView.setPullRefreshEnabled(false);
        xVideoRecyclerView.setAdapter(videoAdapter);
    }


    /**
     * The inflated page is appended to pageViews, so calling this before initAnchorList puts rooms
     * at index 0; clicks open the room with fromAnchor false, allowing the playback branch.
     */
    private void initLiveList() {
        lives = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.item_live_list, null);
        liveRecyclerView = ((XRecyclerView) view.findViewById(R.id.xRecyclerView));
        liveNoData = (TextView) view.findViewById(R.id.no_data);
        pageViews.add(view);
        liveAdapter = new SearchLiveBaseAdapter(this, lives);
        liveAdapter.setListener(new SearchLiveBaseAdapter.OnLiveClickListener() {
            @Override
            public void onItemClick(int position) {
                openLiveRoom(String.valueOf(lives.get(position).getUid()), false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        liveRecyclerView.setLayoutManager(layoutManager);
        liveRecyclerView.setAdapter(liveAdapter);
        liveRecyclerView.setPullRefreshEnabled(false);
        liveRecyclerView.setLoadingMoreEnabled(false);

    }

    /**
     * Builds the anchor page at pager index 1; follow and unfollow update the tapped anchor in
     * place and register or remove a push tag named by that anchor's uid.
     */
    private void initAnchorList() {
        anchors = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.item_live_list_anchor, null);
        anchorRecyclerView = ((XRecyclerView) view.findViewById(R.id.xRecyclerView));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        anchorRecyclerView.setLayoutManager(layoutManager);
        anchorNoData = (TextView) view.findViewById(R.id.no_data);
        pageViews.add(view);

        anchorAdapter = new LiveUserAdapter(this, anchors);
        anchorAdapter.setListener(new LiveUserAdapter.OnAnchorActionListener() {
            @Override
            public void onFollow(final int position) {
                retrofitHelper.addFollow(new UserIdBean(anchors.get(position).getUid())).enqueue(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data, String msg) {
                        // On a successful follow flowId becomes 1 and the list is redrawn;
                        // failures leave the state untouched.
                        anchors.get(position).setFlowId(1L);
                        anchorAdapter.setAnchors(anchors);
                        followSeq++;
                        // A fresh single-element set is built for each call, so a follow on uid 42
                        // sends ACTION_ADD with just "42".
                        tagAliases = new LinkedHashSet<>();
                        tagAliases.add(String.valueOf(anchors.get(position).getUid()));
                        PushTagManager.getInstance().handleAction(SearchActivity.this, followSeq, new TagAliasBean(PushTagManager.ACTION_ADD, tagAliases));


                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });
            }

            @Override
            public void onUnfollow(final int position) {
                retrofitHelper.unFollow(new UserIdBean(anchors.get(position).getUid())).enqueue(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data, String msg) {
                        // The mirror of follow: flowId becomes 0 and the uid's tag is sent with
                        // ACTION_DELETE before the list is redrawn.
                        anchors.get(position).setFlowId(0L);
                        followSeq++;
                        tagAliases = new LinkedHashSet<>();
                        tagAliases.add(String.valueOf(anchors.get(position).getUid()));
                        PushTagManager.getInstance().handleAction(SearchActivity.this, followSeq, new TagAliasBean(PushTagManager.ACTION_DELETE, tagAliases));
                        anchorAdapter.setAnchors(anchors);
                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });
            }

            @Override
            public void onItemClick(int position) {
                // Anchor taps pass fromAnchor true, so a non-live anchor opens the personal page
                // instead of playback.
                openLiveRoom(String.valueOf(anchors.get(position).getUid()), true);
            }
        });
        anchorRecyclerView.setAdapter(anchorAdapter);
        anchorRecyclerView.setLoadingMoreEnabled(false);
        anchorRecyclerView.setPullRefreshEnabled(false);


    }

    /**
     * Tabs are created first, then the two pages in fixed order; setupWithViewPager links the tab
     * row to the adapter's page titles, and sliding between pages is turned off.
     */
    private void initViewPager() {
        pageViews = new ArrayList<>();
        initTabs();
        initLiveList();
        initAnchorList();
        pagerAdapter = new SearchPagerAdapter(pageViews, mContext);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setSlide(false);
        viewpager.setCurrentItem(0);
        tablayout.setupWithViewPager(viewpager);
    }

    private void initHotTags() {
        hotTagAdapter = new KeyWordAdapter(mContext, hotFlowLayout, keyWords);
        hotFlowLayout.setAdapter(hotTagAdapter);
        hotFlowLayout.setLimitShow(false);
        // Server keywords replace keyWords in place, so any adapter built over that list sees the
        // new entries.
        retrofitHelper.getKeyWords().enqueue(new ResponseCallback<List<KeyWordResponse>>() {
            @Override
            public void onSuccess(List<KeyWordResponse> data, String msg) {
                keyWords.clear();
                keyWords.addAll(data);
                hotTagAdapter.c();
            }

            @Override
            protected void onFailed(String msg) {
                Log.e(TAG, "onFailed MSG :" + msg);
            }

        });

        // This adapter is the one left on hotFlowLayout; it renders each keyword in a
        // flowlayout_item TextView.
        hotFlowLayout.setAdapter(new TagAdapter<KeyWordResponse>(keyWords) {
            @Override
            public View getView(FlowLayout parent, int position, KeyWordResponse keyWord) {
                TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_item, hotFlowLayout, false);

                tv.setText(keyWord.getKey_word());
                return tv;
            }
        });
        hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Filling the box fires the text watcher, which schedules the debounced search;
                // the cursor is moved to the end of the text.
                search_text.setText(keyWords.get(position).getKey_word());
                search_text.setSelection(search_text.getText().length());
                return true;
            }
        });
    }

    private void initHisTags() {
        hisTagDao = DaoManager.getInstance().getDaoSession().getHisTagBeanDao();
        // Rows are loaded and reversed once here; refreshHisTags repeats the same load and reverse
        // after each change.
        hisTags = hisTagDao.queryBuilder().list();
        Collections.reverse(hisTags);
        hisTagAdapter = new HisTagAdapter(mContext, hisTags, hisFlowLayout);
        hisFlowLayout.setLimitShow(true);
        hisFlowLayout.setIndexListhener(new FlowLayout.a_3() {
            @Override
            public void a(final int index) {
                Log.e(TAG, "要删除的index :" + index + " ,长度" + hisTags.size());
                // The current list is captured before the transaction so the loop works on the
                // rows that were on screen, even if hisTags is reassigned meanwhile.
                final List<HisTagBean> tags = hisTags;
                DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = index; i < tags.size(); i++) {
                            Log.e(TAG, "删除的数据:" + tags.get(i).getTag() + "  ,id: " + tags.get(i).getId());
                            hisTagDao.delete(tags.get(i));
                        }
                        // The transaction runs on an async session, so re-reading the list and
                        // refreshing the layout is handed to the main-thread handler via message
                        // 10001, which calls refreshHisTags.
                        searchHandler.sendEmptyMessage(10001);
                    }
                });

            }
        });
        hisFlowLayout.setAdapter(hisTagAdapter);
        hisTagAdapter.c();

        hisFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search_text.setText(hisTags.get(position).getTag());
                search_text.setSelection(search_text.getText().length());
                return true;
            }
        });
    }

    private void initTabs() {
        // Two tabs are added here; tablayout.post delays the spacing call until the tab row has
        // been laid out.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tablayout.addTab(tab);
        }
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                CouponTextUtils.setTabSpacing(tablayout, 40, 40, 0);
            }
        });
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Reloads all history rows, hands them to the adapter and then reverses the same list in
     * place, so hisTags matches the order used at start-up before the layout is redrawn.
     */
    private void refreshHisTags() {
        hisTags = hisTagDao.queryBuilder().list();
        Log.e(TAG, "数据库查询的数据： " + joinTags(hisTags));
        hisTagAdapter.setTags(hisTags);
        Collections.reverse(hisTags);

        Log.e(TAG, "页面显示的数据： " + joinTags(hisTags));
        hisFlowLayout.a();
    }

    /**
     * Joins tag texts for logging with a trailing separator: tags "a" and "b" give "a , b , ", and
     * an empty list gives "".
     */
    String joinTags(List<HisTagBean> conditionTags) {
        StringBuilder condition = new StringBuilder();
        for (HisTagBean tag : conditionTags) {
            condition.append(tag.getTag() + " , ");
        }
        return condition.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(UnusedMarkerI key) {
        // Reruns the room and anchor search for lastKeyword so the lists reflect changes made
        // elsewhere.
        searchKeyword(lastKeyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(LimitBox closeMsg) {
        // The event's value is used as an index into lives, and the room opens with fromAnchor
        // false.
        openLiveRoom(String.valueOf(lives.get(closeMsg.value).getUid()), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(StringBox sys) {
        Log.d(TAG, "onMainEvent :" + sys.value);
        saveHisTag(sys.value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all queued messages stops a pending debounced search or history reload from
        // running after the activity is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Duplicates are checked by exact text against the in-memory hisTags, so "Cat" and "cat" are
     * stored separately; a new tag is inserted with the current time and the list is reloaded from
     * the database.
     */
    public void saveHisTag(String keyword) {
        boolean exist = false;
        for (HisTagBean tag : hisTags) {
            if (keyword.equals(tag.getTag())) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            HisTagBean hisTagBean = new HisTagBean();
            hisTagBean.setDate(System.currentTimeMillis());
            hisTagBean.setTag(keyword);
            hisTagDao.insert(hisTagBean);
            refreshHisTags();
        }

    }

    @OnClick({R.id.tv_cancle, R.id.iv_back, R.id.iv_clear, R.id.iv_clear_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
            case R.id.iv_back:
                CouponTextUtils.toggleKeyboard(search_text, false);
                finish();
                break;
            case R.id.iv_clear:
                // Deletes every history row, then reloads so the layout and hisTags become empty
                // together.
                hisTagDao.deleteAll();
                refreshHisTags();
                break;
            case R.id.iv_clear_et:
                // Setting empty text triggers the text watcher's empty branch, which hides the
                // clear icon and shows history again.
                search_text.setText("");
                break;
        }
    }
}
