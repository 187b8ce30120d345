/*
 * Shows a tabbed list of live rooms (the tabs are labeled 热门, 最新 and 关注) under a horizontal strip
 * of recommended users, and opens a room, a playback or a profile when one is picked. refreshData
 * starts a load round: it resets paging, sends one recommended-users request and one list request
 * per tab, and arms a 10-second timeout message on RefreshHandler. Each list reply fills its own
 * tab list. Once requestCount reaches 3, the selected tab is put into the shared LiveBaseAdapter.
 * Tab switches only swap which list the adapter shows, and load-more requests the next page of the
 * tab shown. Item clicks and EventBus events all lead to enterRoom, which fetches room details and
 * picks the screen to open from the live status.
 */
package com.drarano.kuaigou.ui.main.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.vondear.rxtools.view.RxToast;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.model.event.PointEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.LiveUserBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.RecommendUsersResponse;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.main.adapter.HeadListAdapter;
import com.drarano.kuaigou.ui.main.adapter.LiveBaseAdapter;
import com.drarano.kuaigou.ui.recommend.event.IndexBox;
import com.drarano.kuaigou.ui.recommend.event.OffsetBox;
import com.drarano.kuaigou.ui.recommend.event.SizeBox;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.CustomHeader;
import com.drarano.kuaigou.widget.StickHeadScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.d_2;
import com.vondear.rxtools.g;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment  extends BaseFragment {

	@BindView(R.id.tablayout)
	TabLayout tablayout;
	@BindView(R.id.headRecyle)
	RecyclerView headRecyle;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.search_text)
	EditText search_text;
	@BindView(R.id.iv_news)
	ImageView iv_news;
	@BindView(R.id.ll_tab)
	LinearLayout ll_tab;
	@BindView(R.id.ll_top)
	LinearLayout ll_top;
	@BindView(R.id.tv_news)
	TextView tv_unread;
	@BindView(R.id.nestScroll)
	public StickHeadScrollView nestScroll;
	@BindView(R.id.xRecyclerView)
	public XRecyclerView xRecyclerView;
	@BindView(R.id.tv_nodata)
	TextView tv_nodata;
	@BindView(R.id.no_net)
    TextView no_net;
	/**
	 * Filled by injectLiveFragment in initData; loadLiveList skips its request while this is null.
	 */
	RetrofitHelper retrofitHelper;//数据请求
	private Context context;

	public String TAG = LiveFragment.class.getSimpleName();

	private ArrayList<RecommendUsersResponse> headUsers;
	private HeadListAdapter headAdapter;
	//全部
	ArrayList<LiveUserResponse> allUsers;
	ArrayList<LiveUserResponse> hotUsers;
	ArrayList<LiveUserResponse> followUsers;
	ArrayList<LiveUserResponse> latestUsers;
	LiveBaseAdapter liveAdapter;
	/**
	 * Same value as the literal 10001 that RefreshHandler handles.
	 */
	public final int MSG_REFRESH_TIMEOUT = 10001;
	public final int MSG_RETRY = 10002;
	private RefreshHandler refreshHandler;
	private LoginResponse loginResponse = new LoginResponse();
	/**
	 * Page sent with every list request, shared by all tabs. refreshData sets it to 1, and
	 * onLoadMore copies the current tab's tabPages entry into it.
	 */
	private int  pageIndex = 1;//加载的页码
	// Last page requested per tab (index currentTab - 1).
	private final int[] tabPages = {1, 1, 1};
	// Whether the tab's latest reply was a full page (index currentTab - 1).
	private final boolean[] tabHasMore = {true, true, true};
	/**
	 * currentTab is 1-based (tab position + 1), while selectedTab is the 0-based tab position.
	 * onTabSelected sets both.
	 */
	private int currentTab = 1;//1、热门  2、最新  3、关注
	private int  pageSize = 10;
	/**
	 * List replies counted in one round. A refresh round reaches 3 from the hot and latest replies
	 * plus the follow request, which counts when it is sent, even when it returns early for a
	 * logged-out user.
	 */
	private int  requestCount = 0;
	private int  selectedTab = 0;
	/**
	 * Stays false until a round completes, so tab switches before then only record selectedTab.
	 */
	private boolean dataLoaded;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void initViews() {
		initRefreshLayout();
		context = getActivity();
		refreshHandler = new RefreshHandler(context, refreshLayout);
		LinearLayoutManager headManager = new LinearLayoutManager(getActivity());
		headManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		headRecyle.setLayoutManager(headManager);
		headRecyle.setFocusable(false);
		headUsers = new ArrayList<>();
		headAdapter = new HeadListAdapter(context,headUsers);
		headRecyle.setAdapter(headAdapter);

		// Read before the list and tabs are set up, so the first follow-tab check and loadLiveList
		// see any stored login.
		loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
		initLiveList();

		initTabs();
		//初始化设置
		nestScroll.resetHeight(tablayout, xRecyclerView, (int)context.getResources().getDimension(R.dimen.y98));
		nestScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	@Override
	protected void initData() {
		buildComponent().injectLiveFragment(this);
	}

	private void initRefreshLayout() {
		// Pulling the outer layout restarts the whole load round.
		refreshLayout.a(new d_2() {
			@Override
			public void a_(h refreshLayout) {
				refreshData();
			}
		});
		//刷新布局的头部、开关与样式设置
		refreshLayout.a(new CustomHeader(getActivity()));
		refreshLayout.a(false);
		refreshLayout.c(false);
		refreshLayout.d(true);
		refreshLayout. e(true);
		refreshLayout.b(new int[]{R.color.white});
		refreshLayout.c(0.7f);
		refreshLayout.f(true);
	}

	//加载数据;装载数据
	private void initLiveList() {
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		xRecyclerView.setLayoutManager(manager);
		hotUsers= new ArrayList<>();
		latestUsers= new ArrayList<>();
		followUsers= new ArrayList<>();
		allUsers= new ArrayList<>();

		// allUsers is only the starting list; showTabData later hands the adapter one of the
		// per-tab lists.
		liveAdapter = new LiveBaseAdapter(context,allUsers);

		xRecyclerView.setAdapter(liveAdapter);

		liveAdapter.setListener(new LiveBaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				openRoomAt(position);
			}
		});
		// The list's own pull-to-refresh is off because the outer refresh layout drives reloads;
		// onRefresh below only resets paging state.
		xRecyclerView.setPullRefreshEnabled(false);
		xRecyclerView.setLoadingMoreEnabled(true);
		xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				pageIndex  = 1;
				xRecyclerView.setLoadingMoreEnabled(true);
			}

			@Override
			public void onLoadMore() {
				// Advances only the shown tab's page, then sends a non-refresh request so the
				// reply is appended. Example: on the hot tab, tabPages[0] goes from 1 to 2 and
				// page 2 is requested.
				tabPages[getCurrentTab() - 1]++;
				pageIndex = tabPages[getCurrentTab() - 1];
				loadLiveList(getCurrentTab(),false);
			}
		});
		xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		//设置XRecyclerView加载更多的样式
		xRecyclerView.setLoadingMoreProgressStyle(22);
		xRecyclerView.getDefaultFootView().setLoadingHint("正在加载");
		xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Shows the host's iv_start only while the list is idle and hides it during any
				// scroll, and only when hosted by MainActivtiy.
				if (getActivity() instanceof MainActivtiy) {
					((MainActivtiy) getActivity()).iv_start.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	private void initTabs() {
		// Registered before the tabs are added, so adding the first tab selects it and runs
		// onTabSelected with position 0. That sets currentTab 1 and selectedTab 0.
		tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
				 setCurrentTab(tab.getPosition() + 1);

				// The follow tab needs a stored token. Without one, the previous tab is selected
				// again, which runs onTabSelected for it and restores currentTab, and then the
				// login screen opens.
				if (tab.getPosition() == 2 && (loginResponse == null || TextUtils.isEmpty(loginResponse.getToken()))) {
					tablayout.getTabAt(selectedTab).select();

					LiveFragment.this.startActivity(new Intent(context, LoginActivity.class));
				} else {
					selectedTab = tab.getPosition();
					if (dataLoaded)showTabData(selectedTab);
				}
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				 setCurrentTab(tab.getPosition() + 1);
				headAdapter.notifyDataSetChanged();
			}
		});

		tablayout.addTab(tablayout.newTab().setText("热门"));
		tablayout.addTab(tablayout.newTab().setText("最新"));
		tablayout.addTab(tablayout.newTab().setText("关注"));
		// Posted so the spacing is applied on a later turn of the main thread, after all three
		// tabs exist.
		tablayout.post(new Runnable() {
			@Override
			public void run() {
				CouponTextUtils.setTabSpacing(tablayout,40,40,0);

			}
		});

	}

	//更新消息数
	private void updateUnreadCount(int unread) {
		// 0 hides the badge; any other count shows it, capped as text, so 150 shows "99+" and 5
		// shows "5".
		if (unread==0) {
			tv_unread.setVisibility(View.GONE);
		} else {
			tv_unread.setVisibility(View.VISIBLE);
			if (unread>99) {
				tv_unread.setText("99+");
			}else {
				tv_unread.setText(unread+"");
			}
		}
	}


	/**
	 * Keeps the context only weakly; a message that arrives after the context is gone is ignored.
	 */
	public static class RefreshHandler extends Handler {
		WeakReference<Context> context;
		SmartRefreshLayout refreshLayout;
		RefreshHandler(Context context, SmartRefreshLayout refreshLayout) {
			this.context = new WeakReference<>(context);
			this.refreshLayout = refreshLayout;
		}

		@Override
		public void handleMessage(Message msg) {
			if (context == null || context.get() == null) {
				return;
			}
			switch (msg.what) {
				// Sent 10 s after refreshData. Any list reply removes it first, so it is handled
				// only when no list reply came in that time.
				case 10001:
					if (refreshLayout != null) {
						refreshLayout.g();
					}
					break;
			}
		}
	}

	//显示列表数据,
	private void showTabData(int position){
		// position is the 0-based tab, so it also indexes tabHasMore directly (hot 0, latest 1,
		// follow 2).
		if (position== 0) {
			liveAdapter.setLiveUsers(hotUsers);
			if (tv_nodata!=null) tv_nodata.setVisibility(g.a(hotUsers)?View.VISIBLE:View.GONE);
		}else if (position== 1){
			liveAdapter.setLiveUsers(latestUsers);
			if (tv_nodata!=null) tv_nodata.setVisibility(g.a(latestUsers)?View.VISIBLE:View.GONE);
		}else if (position== 2){
			liveAdapter.setLiveUsers(followUsers);
			if (tv_nodata!=null) tv_nodata.setVisibility(g.a(followUsers)?View.VISIBLE:View.GONE);
		}

		// A short latest reply for the shown tab ends paging. For example, 7 rooms
		// with pageSize 10 turn load-more off.
		if (!tabHasMore[position]) {
			xRecyclerView.setLoadingMoreEnabled(false);
		}else {
			xRecyclerView.setLoadingMoreEnabled(true);
		}
	}

	private void openRoomAt(int position) {
		LiveUserResponse liveUser =  new LiveUserResponse();
		// Picks the list by currentTab and indexes it by the adapter position. For values outside
		// 1–3, the empty LiveUserResponse made above is used.
		if (currentTab == 1) {
			liveUser = hotUsers.get(position);
		}else if (currentTab == 2){
			liveUser = latestUsers.get(position);
		}else if (currentTab == 3){
			liveUser = followUsers.get(position);
		}
		if (liveUser!=null)enterRoom(String.valueOf(liveUser.getUid()), false);
	}

	public void loadLiveList(int type,final boolean refresh) {
		String accessToken = "";
		// type is the 1-based tab; each tab sends its own fixed string to getLive.
		if (type == 1) {
			accessToken = "200121";
		}else if (type == 2){
			accessToken = "200131";
		}else  if (type == 3){
			requestCount ++;
			//未登录
			if (loginResponse == null || TextUtils.isEmpty(loginResponse.getToken())){
				Log.e(TAG,"type :"+type+";size:"+"未登录");
				return;
			}
			accessToken = "200141";
		}
		// Every request uses the shared pageIndex with pageSize 10.
		if (retrofitHelper!=null) retrofitHelper.getLive(accessToken ,new LiveUserBean(pageIndex, pageSize)).enqueue(new ResponseCallback<List<LiveUserResponse>>() {

			@Override
			public void onSuccess(List<LiveUserResponse> response, String msg) {

				// Cleared on every reply of the shown tab, so it mirrors only that tab's newest page.
				if (type == currentTab) allUsers.clear();
				// The first reply of a round cancels the pending timeout message.
				if (refreshHandler != null && refreshHandler.hasMessages(MSG_REFRESH_TIMEOUT)) {
					refreshHandler.removeMessages(MSG_REFRESH_TIMEOUT);
				}
				// Stops before any view or list is touched once the fragment is no longer added.
				if (!isAdded()) {
					return  ;
				}

				// A refresh reply clears its tab's list before appending, so that list holds only
				// page 1. A load-more reply only ends the footer's loading state.
				if (refresh) {
					if (type != 3 )requestCount ++;
					if (type == 1) {
						hotUsers.clear();
					}else if (type == 2) {
						latestUsers.clear();
					}else if (type == 3) {
						followUsers.clear();
					}
					// Load-more is enabled again only when this reply is the third of the round.
					if (requestCount==3) {
						xRecyclerView.setLoadingMoreEnabled(true);
					}
				} else {
					xRecyclerView.loadMoreComplete();
				}
				if (type == currentTab) allUsers.addAll(response);
				// A full page means more may follow, e.g. 10 rooms with pageSize 10 give true.
				tabHasMore[type - 1] = response.size() >= pageSize;
				Log.e(TAG,"type :"+type+";size:"+response.size()+"requestsize:"+requestCount);

				if (type == 1) {
					hotUsers.addAll(response);
				}else if (type == 2) {
					latestUsers.addAll(response);
				}else if (type == 3) {
					followUsers.addAll(response);
				}
				// The round is complete: tab switches now redraw at once, and the selected tab is
				// shown with the lists filled so far.
				if (requestCount==3) {
					dataLoaded = true;
					refreshLayout.g();
					showTabData(selectedTab);
				}
			}

			@Override
			protected void onFailed(String msg) {
				Log.e(TAG, "getLiveData onError:"+msg);
				// This server message is treated as an expired login. Stored data is cleared, the
				// login and first-enter flags are set false, LoginActivity is passed to b_2.a, and
				// every activity is finished.
				if ("请登录~".equals(msg)) {
					RxToast.d("登录账号已过期");
					PrefsStore.clearAll();
					PrefsStore.setLogin(false);
					PrefsStore.saveBoolean("first_enter_app", false);
					com.vondear.rxtools.b_2.a(context, LoginActivity.class);
					App.getInstance().finishAllActivities();
					return;
				}
				if (refreshHandler.hasMessages(MSG_REFRESH_TIMEOUT)) {
					refreshHandler.removeMessages(MSG_REFRESH_TIMEOUT);
				}
				if (!refresh&&xRecyclerView!=null) {
					xRecyclerView.loadMoreComplete();
				}
				if (refreshLayout!=null) {
					refreshLayout.g();
				}
				// The network toast is skipped when the message equals AppConfig.noData.
				if (!AppConfig.noData.equals(msg))
				Toast.makeText(context,context.getString(R.string.network_no),Toast.LENGTH_SHORT).show();
			}

		});
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void loadRecommendUsers() {
		retrofitHelper.getRecommndRUsers().enqueue(new ResponseCallback<List<RecommendUsersResponse>>() {

			@Override
			public void onSuccess(List<RecommendUsersResponse> response, String msg) {
				// The header list is replaced in place. ll_top is hidden when it ends up empty; on
				// failure, the old list stays and decides the visibility.
				headUsers.clear();
				headUsers.addAll(response);
				headAdapter.setRecommendUsers(headUsers);
				if (ll_top!=null) ll_top.setVisibility(headUsers!=null&&headUsers.size()==0?View.GONE:View.VISIBLE);
			}

			@Override
			protected void onFailed(String msg) {
				Log.e(TAG, "onFailed MSG :"+msg);
				if (ll_top!=null) ll_top.setVisibility(headUsers!=null&&headUsers.size()==0?View.GONE:View.VISIBLE);
			}

		});
	}

	public void refreshData() {
		// Resets paging for every tab and the round counter before any request goes out. The
		// completion check counts replies rather than relying on order, because the three list
		// replies can arrive in any order.
		pageIndex = 1;
		Arrays.fill(tabPages, 1);
		dataLoaded = false;
		requestCount = 0;
		refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, 10000);
		loadRecommendUsers();
		loadLiveList(1,true);
		loadLiveList(3,true);
		loadLiveList(2,true);
	}


	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	//按钮
	@OnClick({ R.id.search_text, R.id.iv_news})
	public void onClick(View view) {
		Intent intent ;
		switch (view.getId()) {
			case R.id.search_text:
				intent = new Intent(context,SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_news:
				intent = new Intent(context, MessageActivity.class);
				startActivity(intent);
				break;
		}

	}


	/**
	 * 直接通过@Subscribe注解设置在哪个线程进行回调   点击进入直播
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onClickEvent(SizeBox event){
		// The event value is taken as a list position in the current tab.
		openRoomAt(event.value);

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onClickHead(IndexBox event){
		// The event value is taken as an anchor id, and the profile is opened when the anchor is
		// not live.
		enterRoom(String.valueOf(event.value),true);

	}

	/**
	 * Status 0 opens PersonalActivity when toProfile is set, which needs watchId to parse as an
	 * int. Otherwise it opens WatchLiveActivity when there is no over_play_url, or passes
	 * WatchPlayBackActivity with the details bundle to b_2.a. Status 1 opens WatchLiveActivity
	 * unless the id is the logged-in user's own. Status 2 only shows a toast, and any other status
	 * does nothing.
	 */
	private void enterRoom(final String watchId,final boolean toProfile) {
		AnchorsBean anchorsBean = new AnchorsBean(watchId);
		retrofitHelper.getLiveDetailsInfo(anchorsBean).enqueue(new ResponseCallback<LiveDetailsResponse>() {

			@Override
			public void onSuccess(LiveDetailsResponse response, String msg) {
				Intent intent = new Intent();
				intent.putExtra("WatchID",String.valueOf( response.getUid()));
				if (response.getLive_status() == 0) {
					if (toProfile) {
						intent.setClass(context, PersonalActivity.class);//跳转主页
						intent.putExtra("id", Integer.parseInt(watchId));
					}else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("LiveDetailsResponse", response);
						try {
							if (TextUtils.isEmpty(response.getOver_play_url())){
								intent.setClass(context, WatchLiveActivity.class);
								context.startActivity(intent);
							}else {
								com.vondear.rxtools.b_2.a(context,WatchPlayBackActivity.class,bundle);
							}
						} catch (Exception e) {
							e.toString();
						}
						// Returns so the shared startActivity at the end does not run a second
						// time for this branch.
						return;
					}
				} else if (response.getLive_status() == 1){
					if (loginResponse!= null&& loginResponse.getId().equals(watchId)) {
						Toast.makeText(context,"您正在直播中，请勿重复操作",Toast.LENGTH_SHORT).show();
						return;
					}
					intent.setClass(context, WatchLiveActivity.class);
				} else if (response.getLive_status() == 2){
					Toast.makeText(context,"该主播被外星人抓走了~",Toast.LENGTH_SHORT).show();
					return ;
				} else {
					return;
				}
				context.startActivity(intent);
			}

			@Override
			protected void onFailed(String msg) {
				RxToast.d(getResources().getString(R.string.network_no));

			}

		});

	}

	/**
	 * 直接通过@Subscribe注解设置在哪个线程进行回调  下拉刷新
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshRoom(OffsetBox event){
		refreshData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every start reloads all tabs, and only while started are the EventBus subscribers
		// registered.
		refreshData();
		// Paired with the unregister in onStop().
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads the stored unread count each time the fragment resumes.
		updateUnreadCount(PrefsStore.getUnread());
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void unReadEvent(PointEvent event) {
		// Type -1 hides the badge, type 1 shows the count, and other types are ignored.
		if (-1==event.getType()) {
			tv_unread.setVisibility(View.GONE);
		}else if (1==event.getType()) {
			updateUnreadCount(event.getCount());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops any pending timeout message so it cannot arrive after the view is gone.
		refreshHandler.removeCallbacksAndMessages(null);
		refreshHandler.removeCallbacksAndMessages(null);
		if (refreshHandler != null) refreshHandler.removeCallbacksAndMessages(null);
	}


}
