/*
 * Feeds a RecyclerView with goods rows, each showing an image, name, price and either a coupon
 * block or a plain click label. A click opens the item in WebActivity for type 3 or through
 * AlibcOpener otherwise, then posts a JumpEvent with the item number. The show settings and
 * extra-parameter map used for AlibcOpener are built once in the constructor and shared by all
 * rows. The list is held by reference and swapped through setGoods, and ViewHolder gets its views
 * by ButterKnife binding.
 */
package com.drarano.kuaigou.ui.recommend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.util.AlibcOpener;
import com.drarano.kuaigou.util.CouponTextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecommentRecyclerAdapter extends RecyclerView.Adapter<RecommentRecyclerAdapter.ViewHolder> {
    List<User300011Response.GoodsBean> goods;
    Context context;
    Activity activity;
    private Map<String, String> extraParams;
    private AlibcShowParams showParams;


    public RecommentRecyclerAdapter(Context context, List<User300011Response.GoodsBean> goods, Activity activity) {
        this.context = context;
        this.goods = goods;
        this.activity = activity;
        // One settings object and one parameter map serve every row, so edits here apply to all
        // items opened from this list.
        showParams = new AlibcShowParams(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        // 原生打开失败时跳转下载
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        extraParams = new HashMap<>();
        extraParams.put("isv_code", "appisvcode");
        extraParams.put("alibaba", "阿里巴巴");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the root gets RecyclerView layout
        // parameters while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recomment_recycler_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured per bind; the listeners made below close over it, so a recycled holder opens
        // the item it now shows, not an earlier one.
        final User300011Response.GoodsBean goodsBean = goods.get(position);
            Glide.with(context)
                    .load(goodsBean.getGood_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.item_roundImg);


        holder.tv_good_name.setText(goods.get(position).getGood_name());
        // Shown as the bare value, without the currency prefix the banner adds.
        holder.tv_good_price.setText(String.valueOf(goods.get(position).getGood_price()));

        // Both visibilities are set on every bind because holders are reused and may still carry
        // the state of another item; a null or "" coupon counts as no coupon.
        if (!TextUtils.isEmpty(goodsBean.getGood_coupon())) {
            holder.layout_coupon.setVisibility(View.VISIBLE);
            holder.tv_onclick.setVisibility(View.GONE);
        } else {
            holder.layout_coupon.setVisibility(View.GONE);
            holder.tv_onclick.setVisibility(View.VISIBLE);

        }
        holder.tv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(goodsBean.getGood_type()==3){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", goodsBean.getGood_url());
                    context.startActivity(intent);
                } else {
                    AlibcOpener.openUrl(activity, goodsBean.getGood_url(), showParams, null, extraParams);
                }
               EventBus.getDefault().post(new JumpEvent(String.valueOf(goodsBean.getGood_no())));
            }
        });
        // Same routing as the plain label, except that non-type-3 items open the coupon URL.
        holder.layout_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(goodsBean.getGood_type()==3){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", goodsBean.getGood_url());
                    context.startActivity(intent);
                } else {
                    AlibcOpener.openUrl(activity, goodsBean.getGood_coupon_url(), showParams, null, extraParams);
                }
                EventBus.getDefault().post(new JumpEvent(String.valueOf(goodsBean.getGood_no())));
            }
        });
        // As in the banner, e.g. coupon "20" gives "¥20券", but with the smaller sizes x48 and x26;
        // non-numeric text is shown unchanged.
        if (CouponTextUtils.isDigits(goodsBean.getGood_coupon())) {
            String labelPrice = "¥" + goodsBean.getGood_coupon() + "券";
            holder.tv_coupon.setText(CouponTextUtils.createTwoSizeText(context, labelPrice, 1, 2, context.getResources().getDimensionPixelSize(R.dimen.x48), context.getResources().getDimensionPixelSize(R.dimen.x26)));

        } else {
            holder.tv_coupon.setText(goodsBean.getGood_coupon());
        }

    }

    /**
     * Swaps the reference and redraws every row; later changes to the given list appear on the
     * next bind.
     */
    public void setGoods(List<User300011Response.GoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // goods must be non-null before the RecyclerView asks for the count, or this throws
        // NullPointerException.
        return goods.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_roundImg)
        RoundedImageView item_roundImg;
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_good_price)
        TextView tv_good_price;
        @BindView(R.id.tv_onclick)
        TextView tv_onclick;
        @BindView(R.id.layout_coupon)
        LinearLayout layout_coupon;
        @BindView(R.id.tv_coupon)
        TextView tv_coupon;
        @BindView(R.id.tv_onclick_coupon)
        TextView tv_onclick_coupon;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching binding class, so a missing or
            // mistyped view fails when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
