/*
 * Shows the user's wallet: two pager pages with balance amounts and a withdraw text, plus a paged
 * list of rebate orders below two tabs. initData builds the pager first, because the money
 * TextViews that loadWallet fills come from its inflated pages, and then sets up the tabs, the
 * list and the wallet request. Tab selection and load-more both call loadOrders, which shares
 * pageIndex and orderType with its callbacks; each callback compares the page and type it captured
 * with these fields and drops late replies. userWallet is filled by loadWallet, handed to
 * CashActivity on withdraw, and has its balance updated from the returned result.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.ReturnOrderBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.ReturnOrderResponse;
import com.drarano.kuaigou.model.http.response.UserWalletResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.user.adapter.ViewPagerAdapter;
import com.drarano.kuaigou.ui.user.adapter.WelletRecyclerAdapter;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.SpacesItemDecoration;
import com.vondear.rxtools.b_2;
import com.vondear.rxtools.view.RxToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tl_tab)
    TabLayout tablayout;
    @BindView(R.id.vp_rebate)
    ViewPager vp_rebate;
    @BindView(R.id.wallet_rv)
    XRecyclerView wallet_rv;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Assigned by the injection in initViews; every wallet and order request goes through it.
     */
    RetrofitHelper retrofitHelper;
    /**
     * tvMoney1, tvExtractable and tvWithdraw belong to the first pager page and tvMoney2 to the
     * second. They are found in setupPager, not bound by ButterKnife, so they stay null until it
     * runs.
     */
    TextView tvMoney1;
    TextView tvMoney2;
    TextView tvExtractable;
    TextView tvWithdraw;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews = new ArrayList<>();
    private String[] pageTitles = new String[]{"累计返利", "待返利"};
    UserWalletResponse userWallet;
    private WelletRecyclerAdapter orderAdapter;
    private ArrayList<ReturnOrderResponse> returnOrders = new ArrayList<>();
    String userId;
    /**
     * 1-based page of the order list. It is reset to 1 on each tab selection, raised by load-more,
     * and lowered again when a later page fails.
     */
    int pageIndex = 1;
    /**
     * Order status sent to the server: 1 for the first tab, 2 for the second.
     */
    private int orderType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("钱包");
        iv_title_back.setVisibility(View.VISIBLE);
        setupPager();
        setupTabs();
        setupRecycler();
        loadWallet();
    }

    private void loadWallet() {
        retrofitHelper.getUserWallet().enqueue(new Callback<BaseModel<UserWalletResponse>>() {
            @Override
            public void onFailure(Call<BaseModel<UserWalletResponse>> call, Throwable t) {
                Log.e("sss", t.toString());
            }

            @Override
            public void onResponse(Call<BaseModel<UserWalletResponse>> call, Response<BaseModel<UserWalletResponse>> response) {
                // An empty body is ignored, and so is any code other than the two checked below.
                if (response.body() == null) return;
                // On MWC:0003 the stored preferences are cleared, login is set to false,
                // first_enter_app is saved as false, and LoginActivity is passed to b_2.a.
                if ("MWC:0003".equals(response.body().getMc())) {
                    RxToast.d("登录账号已过期");
                    PrefsStore.clearAll();
                    PrefsStore.setLogin(false);
                    PrefsStore.saveBoolean("first_enter_app", false);
                    b_2.a(activity, LoginActivity.class);
                } else if ("DELIVRD".equals(response.body().getMc())) {
                    userWallet = response.body().getData();
                    // Amounts arrive as strings, are parsed as floats and are printed with two
                    // decimals, e.g. "12.5" shows as 12.50.
                    DecimalFormat df = new DecimalFormat("0.00");
                    // An empty total balance leaves tvMoney1 unchanged; the next two values are
                    // parsed as they come.
                    if (!TextUtils.isEmpty(userWallet.getHis_balance())) {
                        tvMoney1.setText(df.format(Float.valueOf(userWallet.getHis_balance())));
                    }
                    tvMoney2.setText(df.format(Float.valueOf(userWallet.getPre_balance())));
                    tvExtractable.setText("(可提取返利: " + df.format(Float.valueOf(userWallet.getBalance())) + ")");
                }
            }
        });
    }

    /**
     * 初始化订单列表View
     */
    private void setupRecycler() {
        orderAdapter = new WelletRecyclerAdapter(this, returnOrders);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wallet_rv.setLayoutManager(mLayoutManager);
        //条目间距
        wallet_rv.addItemDecoration(new SpacesItemDecoration(0, activity.getResources().getDimensionPixelSize(R.dimen.y20), false));
        wallet_rv.setAdapter(orderAdapter);
        // Only load-more is used. The refresh callback onRefresh() below is left empty.
        wallet_rv.setPullRefreshEnabled(false);
        wallet_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page of the current tab; onFailed rolls pageIndex
                // back so the next attempt retries the same page.
                pageIndex++;
                loadOrders(orderType);
            }
        });
    }

    private void setupPager() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.vp_rebate_item1, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.vp_rebate_item2, null);
        tvMoney1 = (TextView) view1.findViewById(R.id.tv_money1);
        tvExtractable = (TextView) view1.findViewById(R.id.tv_extractable);
        tvWithdraw = (TextView) view1.findViewById(R.id.tv_withdraw);
        // Withdraw puts the last loaded userWallet into a Bundle under UserWalletResponse and
        // passes it, CashActivity and 1 to b_2.a.
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserWalletResponse", userWallet);
                b_2.a(WalletActivity.this, CashActivity.class, bundle, 1);
            }
        });
        tvMoney2 = (TextView) view2.findViewById(R.id.tv_money2);

        // The order of the pages decides which page each tab shows: view1 first, view2 second,
        // matching pageTitles.
        pageViews.add(view1);
        pageViews.add(view2);
        pagerAdapter = new ViewPagerAdapter(pageViews, pageTitles);
        vp_rebate.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tablayout.addTab(tab);
        }

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // The spacing is applied through post so it runs after this setup returns and the tabs
        // exist.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                CouponTextUtils.setTabSpacing(tablayout, 50, 50, 0);
            }
        });

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch restarts paging at page 1 and turns load-more back on, since a
                // short page may have turned it off.
                pageIndex = 1;
                wallet_rv.setLoadingMoreEnabled(true);
                // tab.getPosition() values 0 and 1 map to order types 1 and 2; any other value loads
                // nothing.
                if (tab.getPosition() == 0) {
                    orderType = 1;
                    loadOrders(orderType);
                } else {
                    if (1 == tab.getPosition()) {
                        orderType = 2;
                        loadOrders(orderType);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tablayout.setupWithViewPager(vp_rebate);
    }

    public void loadOrders(final int status) {
        userId = PrefsStore.getUserId();
        // The page and status are captured so the callbacks can tell whether the list still wants
        // this reply.
        final int requestPage = pageIndex;
        // Each request asks for 5 orders; a reply with fewer than 5 is taken as the last page and
        // disables load-more.
        retrofitHelper.getOrders(new ReturnOrderBean(status, userId, String.valueOf(pageIndex), "5"))
                .enqueue(new ResponseCallback() {
                    public void onOrdersLoaded(List<ReturnOrderResponse> orderResponses, String dateLine) {
                        // Responses for another tab or an older page request are dropped.
                        if (status != orderType || requestPage != pageIndex) return;
                        // Page 1 replaces the list instead of appending to it, so a tab switch
                        // shows only the new tab's orders.
                        if (pageIndex == 1) returnOrders.clear();
                        if (orderResponses.size() < 5) {
                            if (wallet_rv == null) return;
                            wallet_rv.setLoadingMoreEnabled(false);
                        }
                        wallet_rv.loadMoreComplete();
                        returnOrders.addAll(orderResponses);
                        orderAdapter.setOrders(returnOrders);
                    }

                    @Override
                    public void onSuccess(Object result, String dateLine) {
                        // The result is cast, unchecked, to a list of ReturnOrderResponse before
                        // use.
                        onOrdersLoaded((List<ReturnOrderResponse>) result, dateLine);
                    }

                    @Override
                    protected void onFailed(String message) {
                        if (status != orderType || requestPage != pageIndex) return;
                        // E.g. page 3 fails: pageIndex drops to 2, so the next load-more asks for
                        // 3 again; page 1 stays at 1.
                        if (requestPage > 1) pageIndex--;
                        wallet_rv.loadMoreComplete();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, is read as a balance update.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A missing banlanceRemain extra gives -1 and shows as -1.00; the value is also stored
        // back into userWallet as a string.
        float banlanceRemain = data.getFloatExtra("banlanceRemain", -1);
        DecimalFormat df = new DecimalFormat("0.00");
        tvExtractable.setText("(可提取返利: " + df.format(banlanceRemain) + ")");
        userWallet.setBalance(String.valueOf(banlanceRemain));
    }

    @OnClick(R.id.iv_title_back)
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }
}
