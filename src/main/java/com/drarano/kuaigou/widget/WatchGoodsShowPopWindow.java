/*
 * A popup that lists live-stream goods vertically under a count header, serving two callers. The
 * viewer side passes a live detail response. The anchor side passes a goods list and sets user
 * type "101". Either constructor stores its data and then runs initData, which sizes and styles
 * the window and calls initView. initView inflates the layout, binds the views through ButterKnife
 * and creates a GoodsAdapter with the mode code and the matching list. The adapter is kept in a
 * public field.
 */
package com.drarano.kuaigou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.ui.live.adapter.GoodsAdapter;

import java.util.List;

public class WatchGoodsShowPopWindow extends PopupWindow {


    public Context mContext;
    @BindView(R.id.watch_RecyclerView)
    RecyclerView watch_RecyclerView;
    @BindView(R.id.tv_number)
    TextView tv_number;
    private Activity activity;
    private LiveDetailsResponse goodsBeen;
    private List<LiveGoodsDetailResponse> anchorDatas;
    /**
     * The empty default means viewer mode; only the anchor constructor sets "101".
     */
    private String userType = "";
    public GoodsAdapter recyclerAdapter;

    /*观众端调用*/
    public WatchGoodsShowPopWindow(Context context, Activity activity, LiveDetailsResponse liveDetailsResponse) {
        mContext = context;
        this.activity = activity;
        this.goodsBeen = liveDetailsResponse;
        initData();
    }

    /*主播端调用*/
    public WatchGoodsShowPopWindow(Context context, Activity activity, List<LiveGoodsDetailResponse> listBeans) {
        userType = "101";
        mContext = context;
        this.activity = activity;
        anchorDatas = listBeans;
        initData();
    }

    private void initData() {


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The width spans the parent, and the height comes from a dimension resource.
        setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y922));
        setBackgroundDrawable(new ColorDrawable());

        // Being outside-touchable and focusable lets a touch outside dismiss the popup and lets it
        // receive key input such as back.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.recomment_popwind_anim);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_watch_goods, null);
        // The bind must come before any use of watch_RecyclerView or tv_number, since it fills
        // them from contentView.
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        watch_RecyclerView.setLayoutManager(layoutManager);
        // Only one data field is set per constructor: the "101" branch reads anchorDatas and the
        // other reads goodsBeen, so the unused one is null. Three goods show the label followed by
        // 3.
        if ("101".equals(userType)) {
            recyclerAdapter = new GoodsAdapter("101", anchorDatas, activity);
            tv_number.setText("全部宝贝" + anchorDatas.size());
        } else {
            // The viewer adapter also receives true and the response's tgw id.
            recyclerAdapter = new GoodsAdapter("100", goodsBeen.getGoods(), activity, true, goodsBeen.getTgwId());
            tv_number.setText("全部宝贝" + goodsBeen.getGoods().size());
        }
        watch_RecyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, true));
        watch_RecyclerView.setAdapter(recyclerAdapter);

    }
}
