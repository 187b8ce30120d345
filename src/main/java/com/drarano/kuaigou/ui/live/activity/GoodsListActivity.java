/*
 * Edits the list of goods picked for a live session. The list arrives as JSON in the intent extra
 * "live_goods_list_type", is shown in a swipeable list whose rows can be deleted, and can be
 * replaced by picking again in ChooseGoodsActivity (request 1001). On back, the adapter's current
 * goods go back to the caller under the same extra key. selectedGoods, selectedCount and the
 * adapter are shared across these paths, and selectedCount drives the count shown in the title.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.ui.live.adapter.LiveGoodsAdapter;
import com.drarano.kuaigou.widget.RxTitle;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品列表
 */

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.activity_live_goods_title)
    RxTitle title;
    @BindView(R.id.activity_live_goods_toChoose_layout)
    LinearLayout toChooseLayout;
    @BindView(R.id.activity_live_goods_choose_btn)
    TextView toChoose;
    @BindView(R.id.activity_live_goods)
    SwipeMenuRecyclerView goodsList;

    private LiveGoodsAdapter adapter;
    /**
     * Dispatches on view id; only the choose button is handled, and clicks from other ids do
     * nothing.
     */
    private View.OnClickListener toChooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.activity_live_goods_choose_btn:
                    openChooseGoods();
                    break;
            }
        }
    };

    //已选择的商品
    private List<LiveGoodsDetailResponse> selectedGoods = new ArrayList<>();
    //商品选择数量
    private int selectedCount = 0;
    /**
     * Read from the launching intent and passed unchanged to ChooseGoodsActivity; it is null when
     * the extra is absent.
     */
    private GoodsClassifyResponse classifyType;

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every row gets a single delete item on its right side, sized from dimension
            // resources.
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
            deleteItem.setBackground(R.color.delete_color);
            deleteItem.setText("删除");
            deleteItem.setTextColor(
                    getResources().getColor(R.color.white)
            );
            deleteItem.setTextSize(
                    getResources().getDimensionPixelOffset(R.dimen.x10)
            );
            deleteItem.setWidth(
                    getResources().getDimensionPixelOffset(R.dimen.x200)
            );
            // -1 equals MATCH_PARENT, so the item fills the row's height.
            deleteItem.setHeight(-1);
            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    /**
     * 菜单项点击监听。
     */
    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            bridge.closeMenu();// 关闭打开的菜单Item。
            // The position comes from the adapter, and removal goes through the adapter, so the
            // adapter's list is what later gets serialized and returned.
            int position = bridge.getAdapterPosition();// 要删除的商品在列表中的位置
            bridge.getDirection();

            adapter.removeGood(position);
            // Keeps the title in step with the rows: with 3 goods, one delete shows "已选商品(2)".
            selectedCount--;
            title.setTitle("已选商品(" + selectedCount + ")");
        }
    };
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_goods_list;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The back icon goes through onBackPressed, so the edited list is returned rather than
        // dropped.
        title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        title.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseGoods();

            }
        });
        toChoose.setOnClickListener(toChooseClickListener);

        // Gson gives null for a missing extra. In that case selectedGoods stays the empty
        // ArrayList, the choose prompt is shown, and the title keeps its layout text.
        String goodsData = getIntent().getStringExtra("live_goods_list_type");
        List<LiveGoodsDetailResponse> list = new Gson().fromJson(goodsData,
                new TypeToken<List<LiveGoodsDetailResponse>>() {
                }.getType());
        classifyType = (GoodsClassifyResponse) getIntent().getSerializableExtra("live_choose_classfification_type");
        if (list == null || list.size() == 0) {
            toChooseLayout.setVisibility(View.VISIBLE);
        } else {

            selectedCount = list.size();

            selectedGoods = list;
            toChooseLayout.setVisibility(View.GONE);
            title.setTitle("已选商品(" + selectedCount + ")");
        }
        // The adapter is built only after the list is settled, and before setupRecyclerView
        // attaches it to the view.
        adapter = new LiveGoodsAdapter(selectedGoods, activity);
        setupRecyclerView();

    }

    private void setupRecyclerView() {
        // 设置菜单创建器。
        goodsList.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单点击监听。
        goodsList.setSwipeMenuItemClickListener(swipeItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(layoutManager);
        goodsList.setAdapter(adapter);
    }

    private void openChooseGoods() {
        // Opening the chooser is refused only when the count equals 50; the toast states that 50
        // is the maximum.
        if (selectedCount == 50) {
            RxToast.a(activity, "选择商品最大数量为50", 1);
            return;
        }

        Intent intent = new Intent(activity, ChooseGoodsActivity.class);
        // The adapter's goods, including any swipe deletions, are sent as JSON under "chooseData".
        // Code 1001 must match the case in onActivityResult.
        intent.putExtra("chooseData", new Gson().toJson(adapter.getGoods()));
        intent.putExtra("live_choose_classfification_type", classifyType);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    String goodsData = data.getStringExtra("chooseData");
                    List<LiveGoodsDetailResponse> list = new Gson().fromJson(goodsData,
                            new TypeToken<List<LiveGoodsDetailResponse>>() {
                            }.getType());

                    // The chooser's result replaces the whole list rather than merging into it. A
                    // null list gives count 0, the plain title and the choose prompt. A non-null
                    // empty list hides the prompt and shows "已选商品(0)".
                    selectedGoods = list;
                    selectedCount = list == null ? 0 : list.size();
                    if (list != null) {
                        toChooseLayout.setVisibility(View.GONE);
                        title.setTitle("已选商品(" + selectedCount + ")");
                    } else {
                        toChooseLayout.setVisibility(View.VISIBLE);
                        title.setTitle("已选商品");
                    }
                    // The adapter receives the same list, null included, so its rows match the new
                    // title.
                    adapter.setGoods(list);

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with the adapter's goods, under the same key read in
        // initData, and does not call super; finish closes the screen.
        Intent intent = new Intent();
        intent.putExtra("live_goods_list_type", new Gson().toJson(adapter.getGoods()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
