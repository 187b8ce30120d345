/*
 * Hosts three tab fragments in one container and switches between them by hiding the current one
 * and then showing or adding the target. Each fragment is created the first time it is needed and
 * then kept along with its state. initData registers with EventBus, wires the click listeners,
 * shows the recommend tab and starts a version check. The mine tab and the start button send the
 * user to LoginActivity when PrefsStore reports no login. A LogoutEvent clears the stored login
 * data and returns to the recommend tab, and onDestroy unregisters from EventBus.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.event.LogoutEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.main.fragment.LiveFragment;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.drarano.kuaigou.ui.user.fragment.MineFragment;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.RequestManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：推荐、直播、我的三个tab，底部栏切换，中间为开播按钮
 */
public class MainActivtiy extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to RequestManager's version check in initData; no line in this class assigns it.
     */
    RetrofitHelper retrofitHelper;

    /**
     * 底部栏，推荐页弹出商品窗口时隐藏
     */
    public View main_bottom;
    /**
     * 开播按钮，直播列表滑动时隐藏
     */
    public ImageView iv_start;

    private TextView tabRecommend;
    private TextView tabLive;
    private TextView tabMine;

    private RecommandFragment recommandFragment;
    private LiveFragment liveFragment;
    private MineFragment mineFragment;
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
        main_bottom = findViewById(R.id.main_bottom);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        tabRecommend = (TextView) findViewById(R.id.main_tab_recommend);
        tabLive = (TextView) findViewById(R.id.main_tab_live);
        tabMine = (TextView) findViewById(R.id.main_tab_mine);
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; without this call onLogoutEvent is never
        // delivered.
        EventBus.getDefault().register(this);
        tabRecommend.setOnClickListener(this);
        tabLive.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        iv_start.setOnClickListener(this);
        // The first page shown is recommend; showFragment reads the tab views, so they must
        // already be bound in initViews.
        showRecommend();
        //检查版本更新
        RequestManager.getInstance().checkVersion(retrofitHelper, this, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_tab_recommend:
                showRecommend();
                break;
            case R.id.main_tab_live:
                // 首次切换时才创建，之后只显示/隐藏
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                }
                showFragment(liveFragment, tabLive);
                break;
            case R.id.main_tab_mine:
                // 我的页面加载登录用户的信息，未登录先去登录
                if (!PrefsStore.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    // Leaves currentFragment and the tab selection unchanged, so the previous tab
                    // stays on screen behind the login page.
                    break;
                }
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                showFragment(mineFragment, tabMine);
                break;
            case R.id.iv_start:
                // Picks the target by login state, so a logged-out tap opens LoginActivity instead
                // of starting a live.
                startActivity(new Intent(this, PrefsStore.isLogin() ? LaunchLiveActivity.class : LoginActivity.class));
                break;
        }
    }

    private void showRecommend() {
        if (recommandFragment == null) {
            recommandFragment = new RecommandFragment();
        }
        showFragment(recommandFragment, tabRecommend);
    }

    /**
     * 隐藏当前页，显示（首次为添加）目标页；推荐页在onHiddenChanged里暂停/继续播放
     */
    private void showFragment(Fragment fragment, TextView tab) {
        // Tapping the tab already shown returns early, so no empty transaction is committed.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // isAdded separates the first visit, which adds the fragment to main_container, from later
        // visits, which only show it, so a fragment is never added twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // commit runs the transaction later, but currentFragment changes at once, so a quick
        // second tap compares against the new tab.
        transaction.commit();
        currentFragment = fragment;
        // Exactly one tab is selected, namely the one that matches the tab argument, for example
        // tabLive after showing liveFragment.
        tabRecommend.setSelected(tab == tabRecommend);
        tabLive.setSelected(tab == tabLive);
        tabMine.setSelected(tab == tabMine);
    }

    /**
     * 登录过期：清除登录信息，回到推荐页并打开登录页。
     * 已经退出登录时（如直播页已处理过同一应答）不再处理。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!PrefsStore.isLogin()) {
            return;
        }
        // The order matters: clearAll first, then the flags are written, so the logged-out state
        // and first_enter_app survive the wipe.
        PrefsStore.clearAll();
        PrefsStore.setLogin(false);
        PrefsStore.saveBoolean("first_enter_app", false);
        // If the mine tab was showing, it is hidden behind the recommend tab before the login page
        // opens.
        showRecommend();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so this activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
