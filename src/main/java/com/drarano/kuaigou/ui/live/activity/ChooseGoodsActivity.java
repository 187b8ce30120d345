/*
 * Shows the anchor's goods page by page so the user can pick some, then returns the picks as JSON.
 * The caller may pass goods it already holds, as JSON under "chooseData", plus a category under
 * "live_choose_classfification_type". The passed goods are counted and removed from every page
 * that loads. loadGoods requests the page kept in goodsRequest, addGoods filters it and feeds the
 * adapter, and pull-to-refresh and load-more both call loadGoods again. Confirm appends the
 * adapter's selection to the passed goods and returns the whole list under "chooseData".
 */
package com.drarano.kuaigou.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.LiveGoodsListBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.ui.live.adapter.LiveGoodsChooseAdapter;
import com.drarano.kuaigou.widget.CustomHeader;
import com.drarano.kuaigou.widget.RxTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.f.d_2;
import com.vondear.rxtools.k;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseGoodsActivity extends BaseActivity {

    @BindView(R.id.activity_live_goods_title)
    RxTitle activity_live_goods_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goodsList)
    RecyclerView goodsList;
    @BindView(R.id.choose_goods_allNum)
    TextView choose_goods_allNum;
    @BindView(R.id.choose_goods_chooseNum)
    TextView choose_goods_chooseNum;
    @BindView(R.id.choose_goods_classification)
    TextView choose_goods_classification;
    @BindView(R.id.choose_goods_define)
    TextView choose_goods_define;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;

    /**
     * One request bean reused for every page; its curPage advances after each non-empty response.
     */
    private LiveGoodsListBean goodsRequest;

    private LiveGoodsChooseAdapter goodsAdapter;

    private GoodsClassifyResponse category;

    /**
     * Last list reported by the adapter's selection listener; used only to decide whether anything
     * is picked.
     */
    private List<LiveGoodsDetailResponse> chosenGoods = new ArrayList<>();
    /**
     * Goods passed in by the caller, plus the adapter's picks once confirm is pressed. It is both
     * the exclusion list in addGoods and the returned payload.
     */
    private List<LiveGoodsDetailResponse> selectedGoods = new ArrayList<>();
    private boolean refreshing = false;
    /**
     * Number of goods passed in; given to the adapter when it is created.
     */
    private int initialCount = 0;

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.choose_goods_define:
                    if (activity != null && !activity.isDestroyed()) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The goods passed in do not count here: confirm is refused with the
                        // "请选择商品" (select goods) toast unless the adapter or the listener reports
                        // at least one pick.
                        if ((goodsAdapter == null || goodsAdapter.getSelectedGoods().size() == 0) && chosenGoods.size() == 0) {
                            RxToast.a(activity, "请选择商品", 1);
                            return;
                        }
                        Intent intent = new Intent();
                        Gson gson = new Gson();
                        // Adapter picks are appended after the passed goods, so the JSON holds the
                        // old goods first and then the new ones.
                        selectedGoods.addAll(goodsAdapter.getSelectedGoods());
                        String goodsData = gson.toJson(selectedGoods);
                        intent.putExtra("chooseData", goodsData);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    }
                    break;
            }
        }
    };

    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_goods;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        activity_live_goods_title.setLeftIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        choose_goods_define.setOnClickListener(confirmClickListener);
        noDataLayout.setOnClickListener(confirmClickListener);

        Intent intent = getIntent();
        String goodsData = intent.getStringExtra("chooseData");
        Gson gson = new Gson();
        // Gson returns null for a null string, so goodsList is null when no "chooseData" extra was
        // sent.
        List<LiveGoodsDetailResponse> goodsList = gson
                .fromJson(goodsData, new TypeToken<List<LiveGoodsDetailResponse>>() {
                }.getType());
        category = (GoodsClassifyResponse) intent.getSerializableExtra("live_choose_classfification_type");
        if (goodsList != null) {
            initialCount = goodsList.size();
            selectedGoods.addAll(goodsList);
        }
        // initList must run after category is read, because it copies the category id into the
        // request.
        initList();
        loadGoods();
        // The first count shown is the number of goods passed in. Later updates come from the
        // adapter's count in selectionListener.
        choose_goods_chooseNum.setText(selectedGoods.size() + "");
        if (category != null && category.getCate_name()!=null) {
            choose_goods_classification.setText(category.getCate_name());
        }else {
            choose_goods_classification.setText("全部");
        }

        refreshLayout.a(new CustomHeader(activity));
        refreshLayout.d(true);
        refreshLayout.e(true);
        refreshLayout.a(true);
        refreshLayout.b(new int[]{R.color.white});
        refreshLayout.c(0.7f);
        refreshLayout.f(true);
    }

    private void loadGoods() {

        retrofitHelper.getAnchorGoodsList(goodsRequest).enqueue(new ResponseCallback() {
            public void handleGoods(List<LiveGoodsDetailResponse> responses, String msg) {
                try {
                    if (responses != null && responses.size() != 0) {
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A page whose goods were all already selected is skipped: the page number
                        // advances and the next page is fetched at once. This repeats until a page
                        // has new goods or comes back empty.
                        if (!addGoods(responses)) {
                            goodsRequest.setCurPage(goodsRequest.getCurPage() + 1);
                            loadGoods();
                            return;
                        }
                        goodsRequest.setCurPage(goodsRequest.getCurPage() + 1);
                        refreshLayout.g();
                        refreshLayout.h();
                        // addGoods has already removed duplicates from responses, so this counts
                        // only new goods. A page of 10 with 5 already selected leaves 5 goods,
                        // which is fewer than 6, so the next page is fetched straight away.
                        if (responses.size() < 6) {
                            loadGoods();
                        }
                    } else {
                        // noDataLayout shows only when no goods were ever listed. The refresh and
                        // load-more states are finished either way.
                        if (goodsAdapter == null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.g();
                        refreshLayout.h();
                        refreshLayout.a(false);
                    }
                } catch (Exception e) {
                    k.b("Goods", e.toString());
                }

            }

            @Override
            protected void onFailed(String msg) {
                RxToast.a(activity, msg, 1);
                // goodsList here is the RecyclerView field. The local list of the same name in
                // initData is not in scope.
                if (goodsList != null) {
                    refreshLayout.g();
                    refreshLayout.h();
                }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The callback's data is cast unchecked to a list of goods.
                handleGoods((List<LiveGoodsDetailResponse>) data, msg);
            }

        });

    }

    /**
     * Removes from the caller's list every good whose good_no matches a selected one, so the list
     * passed in is changed. Example: selected [A] and page [A, B, A] leave [B]. Returns false when
     * nothing is left.
     */
    private boolean addGoods(List<LiveGoodsDetailResponse> goodsResponses) {
        for (int i = 0; i < selectedGoods.size(); i++) {
            for (int j = 0; j < goodsResponses.size(); j++) {
                if (selectedGoods.get(i).getGood_no().equals(goodsResponses.get(j).getGood_no())) {
                    goodsResponses.remove(j);
                    // stay on this index, the next element has moved into it
                    j--;
                }
            }
        }
        if (goodsResponses.size() == 0) {
            return false;
        } else {
            // The first page with new goods creates the adapter and attaches it. This is also what
            // hides noDataLayout in the empty branch of loadGoods.
            if (goodsAdapter == null) {
                goodsAdapter = new LiveGoodsChooseAdapter(goodsResponses, activity, selectionListener, initialCount);
                goodsList.setAdapter(goodsAdapter);
            } else {
                // refreshing is set by the pull-to-refresh listener and cleared once its page 1 is in.
                if (refreshing) {
                    goodsAdapter.setGoods(goodsResponses);
                    refreshing = false;
                } else {
                    goodsAdapter.appendGoods(goodsResponses);
                }
            }
            return true;
        }
    }

    private void initList() {
        goodsRequest = new LiveGoodsListBean();
        // The category filter is applied only when a category with a non-null name was passed. The
        // request then uses the category's id, not its name.
        if (category != null && category.getCate_name() != null) {
            goodsRequest.setGood_cate(category.getCate_id());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(layoutManager);
        refreshLayout.a(new d_2() {
            @Override
            public void a_(h refreshLayout) {
                // Refresh restarts at page 1 and sets refreshing, so addGoods replaces the
                // adapter's goods instead of appending them.
                refreshing = true;
                goodsRequest.setCurPage(1);
                refreshLayout.h(true);
                loadGoods();
            }
        });

        refreshLayout.a(new b_2() {
            @Override
            public void a(h refreshLayout) {
                // Load-more fetches whatever page curPage already points to, since each handled
                // response advanced it.
                loadGoods();
            }
        });
    }

    private LiveGoodsChooseAdapter.OnSelectionChangedListener selectionListener = new LiveGoodsChooseAdapter.OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(List<LiveGoodsDetailResponse> selected) {
            if (selected != null) {
                // Shows the adapter's own selected count, which can differ from the
                // selectedGoods.size() shown at start.
                choose_goods_chooseNum.setText(goodsAdapter.getSelectedCount() + "");
                chosenGoods = selected;
            }
        }
    };
}
