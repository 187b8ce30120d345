/*
 * Shows one live user's goods as image-and-price cards inside a row of SearchLiveBaseAdapter. It
 * holds the goods list together with the parent row's position and the search keyword, both fixed
 * when the adapter is built. Tapping an image posts the keyword and then the parent row position
 * on the default EventBus, and the card's own position is never sent.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.ui.recommend.event.LimitBox;
import com.drarano.kuaigou.ui.recommend.event.StringBox;
import com.vondear.rxtools.s;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchProductGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LiveUserResponse.GoodsResponse> goods;
    /**
     * This is the position of the parent live row, not of a card. The click handler reads
     * SearchProductGridAdapter.this.position because the bind method's parameter of the same name
     * hides it.
     */
    private int position;
    private String keyword;

    public SearchProductGridAdapter(Context context, List<LiveUserResponse.GoodsResponse> goods, int position, String keyword) {
        this.context = context;
        this.goods = goods;
        this.position = position;
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridItem((GridViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_product, parent, false);
        return new GridViewHolder(view);
    }

    public void bindGridItem(GridViewHolder holder, int position) {
        LiveUserResponse.GoodsResponse response = goods.get(position);
        Glide.with(context)
                .load(response.getGood_img())     //这个是图片地址
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.gray_line)
                .error(R.color.gray_line)
                .crossFade()
                .into(holder.rl_image)
        ;
        holder.rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When s.a(2000) returns true, the tap is ignored and neither event is posted.
                if (s.a(2000)) {
                    return;
                }
                EventBus.getDefault().post(new StringBox(keyword));
                EventBus.getDefault().post(new LimitBox(SearchProductGridAdapter.this.position));
            }
        });
        // An empty or null price shows as 0, so a null price gives "¥0 元".
        String price = !TextUtils.isEmpty(response.getGood_price()) ? response.getGood_price() : "0";
        holder.tv_price.setText("¥" + price + " 元");
    }


    class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        RoundedImageView rl_image;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public GridViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
