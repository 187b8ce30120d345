/*
 * Shows one host's goods as item_grid_product cells, each with a centre-cropped image and a price
 * label, inside a LiveBaseAdapter row. It keeps the owning row's position, given at construction.
 * When any product image is tapped, it posts that position in a SizeBox on the default EventBus. A
 * tap therefore identifies the host row, not the individual product.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.ui.recommend.event.SizeBox;
import com.vondear.rxtools.s;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LiveUserResponse.GoodsResponse> goods;
    /**
     * The owning row's index, not a cell index. bindGridViewHolder's position parameter shadows
     * it, so the click listener reads it through ProductGridAdapter.this.
     */
    private int position;

    /**
     * 商品列表
     */
    public ProductGridAdapter(Context context, List<LiveUserResponse.GoodsResponse> goods,int position) {
        this.context = context;
        this.goods = goods;
        this.position = position;
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_product, parent, false));
    }

    public void bindGridViewHolder(GridViewHolder holder, int position) {
        final LiveUserResponse.GoodsResponse GoodsResponse = goods.get(position);
        // The gray_line colour serves as both placeholder and error image, and the image is
        // centre-cropped to fill the rounded view.
        Glide.with(this.context)
                .load(GoodsResponse.getGood_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.gray_line)
                .error(R.color.gray_line)
                .crossFade()
                .centerCrop()
                .into(holder.rl_image);
        holder.rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SizeBox is posted only when s.a(2000) returns false.
                if (!s.a(2000)) {
                    EventBus.getDefault().post(new SizeBox(ProductGridAdapter.this.position));
                }
            }
        });
        // A null or empty price falls back to 0, giving ¥0 元; a price of 12.5 shows as ¥12.5 元.
        String price="0";

        if (!TextUtils.isEmpty(GoodsResponse.getGood_price())){
            price = GoodsResponse.getGood_price();
        }
        holder.tv_price.setText("¥"+price+" 元");
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        RoundedImageView rl_image;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // goods must be non-null, as its size is read directly.
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridViewHolder((GridViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }
}
