/*
 * Shows live goods with image, name, price and commission, and lets callers read, replace or
 * remove entries. The constructor and setGoods both copy the given goods into the adapter's own
 * list, so later changes to the caller's list are not seen. removeGood and setGoods both end with
 * notifyDataSetChanged, so every row is rebound. Images load through Glide with the context passed
 * in.
 */
package com.drarano.kuaigou.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsAdapter extends RecyclerView.Adapter<LiveGoodsAdapter.GoodsViewHolder> {

    private List<LiveGoodsDetailResponse> goods;

    Context context;


    public LiveGoodsAdapter(List<LiveGoodsDetailResponse> goods, Context context) {
        this.goods = new ArrayList<>();
        this.goods.addAll(goods);
        this.context = context;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns the adapter's own list, so edits made through it change what is shown, but they only
     * appear after the next notify call.
     */
    public List<LiveGoodsDetailResponse> getGoods() {
        return goods;
    }

    public void removeGood(int position) {
        // List.remove(int) throws IndexOutOfBoundsException for a position outside 0 to size-1;
        // afterwards the whole list is rebound, so the rows below the removed one show their new
        // positions.
        goods.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (goods != null) {
            return goods.size();
        }
        return 0;
    }

    public GoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_goods_list, parent, false);
        return new GoodsViewHolder(item);
    }


    public void bindHolder(final GoodsViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        final LiveGoodsDetailResponse item = goods.get(position);

        holder.nameView.setText(item.getGood_name());
        holder.priceView.setText(item.getGood_price());
        holder.commissionView.setText(item.getCommision());

        // The cash section is shown only when good_type equals 1 and is hidden for any other
        // value, such as 0 or 2.
        if(item.getGood_type() != 1){
            holder.cashLayout.setVisibility(View.GONE);
        }else {
            holder.cashLayout.setVisibility(View.VISIBLE);
        }

        // The placeholder and the error image are both the gray line color, so a missing or failed
        // image looks the same as one still loading; centerCrop fills the view and crops the
        // overflow.
        Glide.with(context)
                .load(item.getGood_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.gray_line)
                .error(R.color.gray_line)
                .centerCrop()
                .crossFade()
                .into(holder.goodsImage);
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImage;
        public TextView nameView;
        public TextView priceView;
        public TextView commissionView;
        public LinearLayout cashLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.item_live_goods_img);
            nameView = (TextView) itemView.findViewById(R.id.item_live_goods_name);
            priceView = (TextView) itemView.findViewById(R.id.item_live_goods_price);
            commissionView = (TextView) itemView.findViewById(R.id.item_live_goods_commission);
            cashLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods_cash);

        }

    }

    public void setGoods(List<LiveGoodsDetailResponse> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }
}
