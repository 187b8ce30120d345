/*
 * Renders live-stream hosts as item_live_main rows, each with a circular avatar, name and stream
 * title. Each row also shows a status dot and text, and a horizontal strip of the host's goods
 * through a nested ProductGridAdapter. When live_status is 1 the dot is red and blinking with 直播中;
 * otherwise it is grey with 回放. Row taps go to the optional OnItemClickListener with the row
 * position, while product taps inside the strip are handled by ProductGridAdapter. The host list
 * is held by reference and replaced through setLiveUsers.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.drarano.kuaigou.widget.SpaceItem;
import com.vondear.rxtools.s;

import java.util.ArrayList;

public class LiveBaseAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<LiveUserResponse> liveUsers;
    /**
     * Starts as the empty string, which routes bindLiveViewHolder to the branch that sets name and
     * description directly.
     */
    private String keyword = "";
    /**
     * Public and may be null; the row click checks for null before calling it.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * 主播列表
     */
    public LiveBaseAdapter(Context context, ArrayList<LiveUserResponse> liveUsers) {
        this.context = context;
        this.liveUsers = liveUsers;

    }

    public LiveViewHolder createLiveViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_live_main, parent, false);

        return new LiveViewHolder(inflate);
    }

    public String getKeyword() {
        return keyword;
    }



    /**
     * position is final so the click listener can capture it; the listener reports this bind-time
     * value.
     */
    public void bindLiveViewHolder(LiveViewHolder holder, final int position) {
        final LiveUserResponse liveUserResponse = liveUsers.get(position);
        CharSequence charSequence;
        Glide.with(context).load(liveUserResponse.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_defaultheadimage)
                .error(R.drawable.ic_defaultheadimage)
                .crossFade()
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(context)})
                .thumbnail(0.2f)
                .into(holder.iv_head);
        if (!TextUtils.isEmpty(getKeyword())) {
            charSequence = CouponTextUtils.colorSubstring(context.getResources().getColor(R.color.fans_follow), liveUserResponse.getNick_name(), getKeyword());
            charSequence.toString();
            charSequence = CouponTextUtils.colorSubstring(context.getResources().getColor(R.color.fans_follow), liveUserResponse.getLive_name(), getKeyword());
            charSequence.toString();
        } else {
            // Both texts are set on every bind so a recycled holder does not keep a previous
            // host's name or title.
            holder.name.setText(liveUserResponse.getNick_name());
            holder.tv_describe.setText(liveUserResponse.getLive_name());
        }

        // Live hosts get a fading dot. Alpha goes from 1 to 0 over 1000 ms with ease-in-out,
        // restarts from full opacity and repeats without end, because a count of -1 is
        // Animation.INFINITE.
        if (liveUserResponse.getLive_status() == 1) {
            holder.iv_status.setImageResource(R.drawable.item_red_circle_shine);
            Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatMode(AlphaAnimation.RESTART);
            alphaAnimation.setRepeatCount(-1);
            holder.iv_status.setAnimation(alphaAnimation);
        } else {
            // Clearing is required because holders are recycled; without it, a row reused from a
            // live host would keep blinking on the grey dot.
            holder.iv_status.clearAnimation();
            holder.iv_status.setImageResource(R.drawable.item_grey_circle);
        }

        // Any status other than 1, including unknown values, shows 回放.
        holder.tv_status.setText(liveUserResponse.getLive_status() == 1 ? "直播中" : "回放");

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is reached only when s.a(2000) returns false and a listener has
                // been set.
                if (!s.a(2000)) {
                    if (listener!=null) {
                        listener.onItemClick(position);
                    }
                }
            }
        });
        // A new ProductGridAdapter is built on each bind and given this row's position, which it
        // posts when a product image is tapped. getGoods() must not be null, since the child
        // adapter reads its size.
        ProductGridAdapter galleryAdapter = new ProductGridAdapter(context, liveUserResponse.getGoods(),position);
        holder.xRecyclerView.setAdapter(galleryAdapter);
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_describe)
        TextView tv_describe;
        @BindView(R.id.itemRecyle)
        RecyclerView xRecyclerView;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        /**
         * Setup happens once per holder, not per bind. ButterKnife fills the fields first. The
         * nested list then gets a horizontal LinearLayoutManager, no overscroll effect and a
         * SpaceItem decoration sized by the x16 dimension. Adding the decoration in bind would
         * stack one more on every rebind.
         */
        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(context);
            galleryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            xRecyclerView.setLayoutManager(galleryLayoutManager);
            xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            xRecyclerView.addItemDecoration(new SpaceItem((int) context.getResources().getDimension(R.dimen.x16), 0, false, true));
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference and redraws all rows; nested product adapters are rebuilt as the
     * rows rebind.
     */
    public void setLiveUsers(ArrayList<LiveUserResponse> liveUsers) {
        this.liveUsers = liveUsers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return liveUsers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLiveViewHolder((LiveViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLiveViewHolder(parent, viewType);
    }
}
