/*
 * Shows return orders on three tabs, each backed by its own fragment, in a ViewPager linked to a
 * TabLayout. initData loads the saved login data and then builds the pager and its fragments. The
 * tab listener added in initTabs reloads the chosen tab's orders with true on selection and with
 * false when the current tab is tapped again.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.main.adapter.TabPagerAdapter;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReturnOrderActivity extends BaseActivity{

    private static final String TAG = ReturnOrderActivity.class.getSimpleName();

    private TabPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    /**
     * 存放TabLayout的标题
     */
    private String[] titles;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Kept as fields so the tab listener can call loadOrders on the fragment for the chosen tab.
     */
    ReturnOrderFragment allFragment;
    ReturnOrderNoFragment recentOrderFragment;
    ReturnOrderFinishFragment finishFragment;

    /**
     * Filled from PrefsStore in initData, before the pager and its fragments are created.
     */
    public LoginResponse loginResponse;

    private Context context;

    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_return;
    }


    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        context = this;
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        initViewPager();
    }

    /**
     * Titles must exist before the adapter is built, since the adapter receives the array.
     */
    private void initViewPager() {
        //初始化Fragment的集合
        fragments = new ArrayList<>();
        //准备TabLayout的标题
        initTabs();
        //创建Fragment对象
        allFragment = new ReturnOrderFragment();
        recentOrderFragment = new ReturnOrderNoFragment();
        finishFragment = new ReturnOrderFinishFragment();
        //添加到集合中
        fragments.add(allFragment);
        fragments.add(recentOrderFragment);
        fragments.add(finishFragment);
        //初始化TabLayout的Adapter
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpager.setCurrentItem(0);
        viewpager.setAdapter(pagerAdapter);
        //设置TableLayout和viewpager联动
        tablayout.setupWithViewPager(viewpager);
    }

    private void initTabs() {
        titles = new String[]{"全部","最近下单","最近完成"};

        for(int i = 0; i < titles.length; ++i){
            TabLayout.Tab tab = tablayout.newTab();

            tablayout.addTab(tab);

        }

        // Posted so the spacing is applied after the tab views have been laid out.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                CouponTextUtils.setTabSpacing(tablayout, 20, 20, 0);
            }
        });

        // Page changes are only logged; order loading is driven by the tab listener below.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG,"onPageSelected " + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting a tab reloads its fragment with true and reselecting reloads with false. Each
        // reload happens only when that fragment's isAdded() returns true.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (allFragment.isAdded()) {
                        allFragment.loadOrders(true);
                    }

                } else if (tab.getPosition() == 1) {
                    if (recentOrderFragment.isAdded()) {
                        recentOrderFragment.loadOrders(true);
                    }

                } else if (tab.getPosition() == 2) {
                    if (finishFragment.isAdded()) {
                        finishFragment.loadOrders(true);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e(TAG,"onTabReselected " + tab.getPosition());
                if (tab.getPosition() == 0) {
                    if (allFragment.isAdded()) {
                        allFragment.loadOrders(false);
                    }

                } else if (tab.getPosition() == 1) {
                    if (recentOrderFragment.isAdded()) {
                        recentOrderFragment.loadOrders(false);
                    }

                } else if (tab.getPosition() == 2) {
                    if (finishFragment.isAdded()) {
                        finishFragment.loadOrders(false);
                    }

                }
            }
        });


    }

    /**
     * Closes the screen without setting a result.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: finish();break;
            default:break;
        }
    }

    /**
     * super is not called, so the fragment manager's state is not saved and a recreated activity
     * gets new fragments from initViewPager rather than restored ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }
}
