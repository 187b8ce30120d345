/*
 * Lists the user's cash records one page at a time. initViews injects retrofitHelper, which must
 * happen before initData sets up the title and the XRecyclerView and requests page 1. Each
 * load-more scroll advances page and calls loadRecords. Its asynchronous callback appends the
 * results to the shared records list that the adapter displays. A failed request steps page back,
 * so the next scroll asks for the same page again.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.PageSizeRequestBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.CashRecordResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.user.adapter.CashRecordAdapter;
import com.drarano.kuaigou.util.PrefsStore;
import com.vondear.rxtools.b_2;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashRecordActivity extends BaseActivity {
    @Inject
    RetrofitHelper retrofitHelper;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.record_recylerView)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private CashRecordAdapter adapter;
    /**
     * This one list is given to the adapter and appended to on every successful page. It is never
     * cleared, so records accumulate across pages.
     */
    private List<CashRecordResponse> records = new ArrayList<>();
    /**
     * The 1-based page number sent with each request. It is raised before a load and lowered again
     * on failure, but never below 1.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_record;
    }

    @Override
    protected void initViews() {
        buildComponent()
                .inject(this);
    }

    @Override
    protected void initData() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("提取记录");
        iv_title_back.setVisibility(View.VISIBLE);
        setupRecyclerView();
        loadRecords();
    }

    @OnClick({
            R.id.iv_title_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void setupRecyclerView() {
        adapter = new CashRecordAdapter(this,records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, which is why onRefresh stays empty; only load-more
        // triggers further requests.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request. For example, after page 2 has loaded,
                // reaching the end requests page 3; if that request fails, page drops back to 2.
                page = page + 1;
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        // Each request asks for a fixed page size of "10", and the short-page check in onResponse
        // relies on that same number.
        retrofitHelper.findCashRecord(new PageSizeRequestBean(String.valueOf(page),"10")).enqueue(new Callback<BaseModel<List<CashRecordResponse>>>() {

            @Override
            public void onFailure(Call<BaseModel<List<CashRecordResponse>>> call, Throwable t) {
                // Called in both callbacks so the list's load-more footer stops spinning whatever
                // the outcome.
                recyclerView.loadMoreComplete();
                if (page > 1) {
                    page = page - 1;
                }
                RxToast.d("网络请求失败");
            }

            @Override
            public void onResponse(Call<BaseModel<List<CashRecordResponse>>> call, Response<BaseModel<List<CashRecordResponse>>> response) {
                recyclerView.loadMoreComplete();
                // Retrofit leaves the body null for unsuccessful HTTP responses, and that case is
                // handled like a network failure.
                if (response.body() == null) {
                    if (page > 1) {
                        page = page - 1;
                    }
                    RxToast.d("网络请求失败");
                    return;
                }
                // session expired: clear login state and go back to login
                if ("MWC:0003".equals(response.body().getMc())) {
                    RxToast.d("登录账号已过期");
                    // The stored preferences are reset before navigating away. This screen's
                    // records list and page counter are left unchanged.
                    PrefsStore.clearAll();
                    PrefsStore.setLogin(false);
                    PrefsStore.saveBoolean("first_enter_app", false);
                    b_2.a(activity, LoginActivity.class);
                }else {

                    // A short page means no more data. With a page size of 10, a reply of 4
                    // records on page 3 disables load-more, so onLoadMore stops firing. A null
                    // data list leaves loading enabled.
                    if (response.body().getData() != null && response.body().getData().size() < 10) {
                        recyclerView.setLoadingMoreEnabled(false);
                    }

                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        List<CashRecordResponse> data = response.body().getData();
                        records.addAll(data);
                        // setRecords is handed the whole accumulated list, not just the page that
                        // just arrived.
                        adapter.setRecords(records);
                    }

                    // The empty-state text shows only while no page has delivered any records, for
                    // example when page 1 returns an empty list.
                    if(records.size()==0){
                        tv_no_data.setVisibility(View.VISIBLE);
                    }else{
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
