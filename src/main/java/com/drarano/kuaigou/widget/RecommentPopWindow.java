/*
 * Shows a list of goods in a full-width popup of fixed height, backed by a vertical RecyclerView.
 * The constructor configures the window and then calls initView, which binds the list and count
 * views through ButterKnife before creating and attaching the adapter. The adapter starts with an
 * empty list, so nothing shows until callers pass goods through setRecyclerAdapterData, which
 * hands them to the adapter and updates the count label.
 */
package com.drarano.kuaigou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.recommend.adapter.RecommentRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommentPopWindow extends PopupWindow {

    public Context mContext;
    @BindView(R.id.recommend_RecyclerView)
    RecyclerView recommend_RecyclerView;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Empty list the adapter is created with, so the popup is blank until setRecyclerAdapterData
     * runs.
     */
    private List<User300011Response.GoodsBean> goodsBeen=new ArrayList<>();
    public RecommentRecyclerAdapter recyclerAdapter;

    private Activity activity;

    public RecommentPopWindow(Context context, Activity activity) {
        super();
        mContext = context;
        this.activity = activity;

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is a fixed dimension resource rather than wrap-content, so a long list scrolls
        // inside the window.
        this.setHeight(context.getResources().getDimensionPixelSize(R.dimen.y922));

        this.setBackgroundDrawable(new ColorDrawable());
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the window or the back key dismiss the popup.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.recomment_popwind_anim);
        // initView must run last, after mContext and activity are set, because it uses both to
        // inflate the layout and build the adapter.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recomment_popwindow, null);
        // Binding must come before any use of recommend_RecyclerView or tv_number, which are null
        // until then.
        ButterKnife.bind(this, view);
        this.setContentView(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recommend_RecyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new RecommentRecyclerAdapter(mContext, goodsBeen,activity);
        // With these arguments items get no left or right gap, a y24 gap below each item, and the
        // same gap above item 0 because the top-margin flag is true.
        recommend_RecyclerView.addItemDecoration(new SpacesItemDecoration(0, mContext.getResources().getDimensionPixelSize(R.dimen.y24),true));
        recommend_RecyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * goods must not be null, since its size is read for the label; three goods, for example, show
     * the fixed prefix followed by 3.
     */
    public void setRecyclerAdapterData(List<User300011Response.GoodsBean> goods) {
        recyclerAdapter.setGoods(goods);
        tv_number.setText("全部宝贝"+goods.size());

    }
}
