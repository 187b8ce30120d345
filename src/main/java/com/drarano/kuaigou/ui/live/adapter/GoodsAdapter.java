/*
 * Lists live-room goods in a RecyclerView in one of two modes. The first constructor fills
 * goodsResponses and shows name, price and image only. The second fills goodsBeans, builds the
 * trade parameters and, when showCoupon is true, adds buy or coupon controls. Those controls open
 * good_url in WebActivity for good_type 3, or go through AlibcOpener otherwise, and always post a
 * JumpEvent. getItemCount counts goodsResponses when it is non-empty and goodsBeans otherwise,
 * while bindItem chooses its list by showCoupon.
 */
package com.drarano.kuaigou.ui.live.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.util.AlibcOpener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示直播商品列表的adapter
 */
public class GoodsAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by the first constructor.
     */
    private List<LiveGoodsDetailResponse> goodsResponses = new ArrayList<>();
    /**
     * Filled only by the second constructor; both click listeners index into it.
     */
    private List<LiveDetailsResponse.GoodsBean> goodsBeans = new ArrayList<>();
    Activity activity;
    private String sourceId = "101";
    private boolean showCoupon = false;
    private String taokePid;

    /**
     * taokeParams, params and showParams are built only by initParams, so they stay null after the
     * first constructor.
     */
    private AlibcTaokeParams taokeParams = null;
    private Map<String, String> params;
    private AlibcShowParams showParams;

    public GoodsAdapter(String sourceId, List<LiveGoodsDetailResponse> goodsResponses, Activity activity) {
        this.sourceId = sourceId;
        // The items are copied into this adapter's own list, so later adds to the caller's list
        // are not shown.
        this.goodsResponses.addAll(goodsResponses);
        this.activity = activity;
    }

    public GoodsAdapter(String sourceId, List<LiveDetailsResponse.GoodsBean> goodsResponses, Activity activity, boolean showCoupon, String taokePid) {
        this.sourceId = sourceId;
        this.goodsBeans.addAll(goodsResponses);
        this.showCoupon = showCoupon;
        this.taokePid = taokePid;
        this.activity = activity;
        // Must come after taokePid is assigned, because initParams copies it into taokeParams.pid.
        initParams();
    }

    private void initParams() {
        taokeParams = new AlibcTaokeParams("", "", "");
        // Asks for a native open; on native failure, the mode given is
        // AlibcNativeFailModeJumpDOWNLOAD.
        showParams = new AlibcShowParams(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        // Extra key/value pairs passed with every AlibcOpener call from this adapter.
        params = new HashMap<>();
        params.put("isv_code", "appisvcode");
        params.put("alibaba", "阿里巴巴");
        taokeParams.pid = taokePid;
    }

    public GoodsHolder createHolder(ViewGroup viewGroup, int p) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_show_goods_list, viewGroup, false);
        return new GoodsHolder(v);
    }

    //直播详情 购买商品跳转到淘宝
    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row index comes from the view's tag, which bindItem sets before attaching this
            // listener.
            int position = (int) v.getTag();
            if (goodsBeans.get(position).getGood_type() == 3) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", goodsBeans.get(position).getGood_url());
                activity.startActivity(intent);
            } else {
                // The good_no is turned into a string for the detail page.
                AlibcDetailPage alibcDetailPage = new AlibcDetailPage(String.valueOf(goodsBeans.get(position).getGood_no()));
                AlibcOpener.openDetail(activity, alibcDetailPage, showParams, taokeParams, params);
            }

            // 发送跳转事件
            EventBus.getDefault().post(new JumpEvent(String.valueOf(goodsBeans.get(position).getGood_no())));

        }
    };
    //直播详情 优惠专区跳转到淘宝
    private View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same tag scheme as goodsClickListener, but the non-web branch opens the coupon URL
            // instead of the detail page.
            int position = (int) v.getTag();
            if (goodsBeans.get(position).getGood_type() == 3) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", goodsBeans.get(position).getGood_url());
                activity.startActivity(intent);
            } else {
                AlibcOpener.openUrl(activity, goodsBeans.get(position).getGood_coupon_url(), showParams, taokeParams, params);
            }

            // 发送跳转事件
            EventBus.getDefault().post(new JumpEvent(String.valueOf(goodsBeans.get(position).getGood_no())));

        }
    };



    public void bindItem(GoodsHolder holder, int p) {
        // Holders are never recycled, so the visibility and listener changes made for one row are
        // not carried into another.
        holder.setIsRecyclable(false);
        LiveGoodsDetailResponse goods = new LiveGoodsDetailResponse();
        LiveDetailsResponse.GoodsBean goodsBean = new LiveDetailsResponse.GoodsBean();
        String img = "";
        String name = "";
        String price = "";
        // Coupon mode reads goodsBeans; every other case reads goodsResponses.
        if (showCoupon) {
            goodsBean = goodsBeans.get(p);
            img = goodsBean.getGood_img();
            name = goodsBean.getGood_name();
            price = goodsBean.getGood_price();
            // A non-empty coupon URL shows the coupon block and hides the buy block; an empty one
            // does the reverse.
            if (!goodsBean.getGood_coupon_url().isEmpty()) {
                holder.toBuyLayout.setTag(p);
                holder.buyLayout.setVisibility(View.GONE);
                holder.preferentialLayout.setVisibility(View.VISIBLE);
                holder.preferentialPrice.setText(goodsBean.getGood_coupon());
                holder.toBuyLayout.setOnClickListener(couponClickListener);
            } else {
                holder.buyLayout.setVisibility(View.VISIBLE);
                holder.preferentialLayout.setVisibility(View.GONE);
                holder.buyNowText.setTag(p);
                holder.buyNowText.setOnClickListener(goodsClickListener);
            }
        } else {
            goods = goodsResponses.get(p);
            // Plain mode hides the buy button and the coupon block, so rows show only image, name
            // and price.
            holder.buyNowText.setVisibility(View.GONE);
            holder.preferentialLayout.setVisibility(View.GONE);
            img = goods.getGood_img();
            name = goods.getGood_name();
            price = goods.getGood_price();
        }
        holder.goodsName.setText(name);
        holder.goodsPrice.setText(price);

        // 加载图片
        Glide.with(activity).load(img).asBitmap().centerCrop().placeholder(R.color.gray_line)
                .thumbnail(0.5f).into(holder.goodsImage);
    }

    @Override
    public int getItemCount() {
        return (goodsResponses != null && goodsResponses.size() != 0 ? goodsResponses : goodsBeans).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        bindItem((GoodsAdapter.GoodsHolder) recyclerViewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Looks up each child view once per holder, so bindItem does no findViewById calls.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public RoundedImageView goodsImage;
        public TextView goodsName;
        public TextView goodsPrice;
        public LinearLayout buyLayout;
        public TextView buyNowText;
        public RelativeLayout preferentialLayout;
        public LinearLayout toBuyLayout;
        public TextView preferentialPrice;

        public GoodsHolder(View view) {
            super(view);
            buyLayout = view.findViewById(R.id.buy_good_layout);
            goodsImage = view.findViewById(R.id.item_live_goods_img);
            goodsName = view.findViewById(R.id.item_live_goods_name);
            goodsPrice = view.findViewById(R.id.item_live_goods_price);
            buyNowText = view.findViewById(R.id.buy_now);
            preferentialLayout = view.findViewById(R.id.preferential_layout);
            toBuyLayout = view.findViewById(R.id.to_buy);
            preferentialPrice = view.findViewById(R.id.preferential_price);
        }
    }
}
