/*
 * Shows recommended users in a RecyclerView, one item_head row per RecommendUsersResponse, with a
 * circular avatar, the nick name and a status label visible only while live_status is 1.
 * onCreateViewHolder and onBindViewHolder delegate to the public create and bind helpers. The list
 * reference passed in or set later is read directly on each bind and count. Tapping an avatar
 * posts an IndexBox carrying the user's uid on the default EventBus rather than calling a
 * listener.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.RecommendUsersResponse;
import com.drarano.kuaigou.ui.recommend.event.IndexBox;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.vondear.rxtools.s;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class HeadListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read by getItemCount and bindGridViewHolder; it must not be null, since getItemCount calls
     * size() on it directly.
     */
    private ArrayList<RecommendUsersResponse> recommendUsers;

    /**
     * 主播列表
     */
    public HeadListAdapter(Context context, ArrayList<RecommendUsersResponse> recommendUsers) {
        this.context = context;
        this.recommendUsers = recommendUsers;

    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_head, parent, false));
    }

    public void bindGridViewHolder(GridViewHolder holder, int position) {
        // user is final so the click listener below can capture it; each bind replaces the
        // previous listener, so a recycled holder posts this row's uid.
        final RecommendUsersResponse user = recommendUsers.get(position);
        // Glide caches the avatar on disk and shows the default head image as placeholder and on
        // error. It crops the image to a circle and shows a 20% size thumbnail first.
        Glide.with(this.context)
                .load(user.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_defaultheadimage)
                .error(R.drawable.ic_defaultheadimage)
                .crossFade()
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(context)})
                .thumbnail(0.2f)
                .into(holder.imageView);
        holder.tv_name.setText(user.getNick_name());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted only when s.a(2000) returns false.
                if (!s.a(2000)) {
                    EventBus.getDefault().post(new IndexBox(user.getUid()));
                }
            }
        });
        // Both branches are needed because recycled holders keep their last visibility; any status
        // other than 1 uses GONE, so the label takes no space.
        if (user.getLive_status()==1){
            holder.tv_status.setVisibility(View.VISIBLE);
        }else {
            holder.tv_status.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the list reference and redraws every row with one notifyDataSetChanged, with no
     * per-item change events.
     */
    public void setRecommendUsers(ArrayList<RecommendUsersResponse> recommendUsers) {
        this.recommendUsers = recommendUsers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recommendUsers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridViewHolder((GridViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    /**
     * Inner class so it can be created by the adapter's helpers; ButterKnife.bind in the
     * constructor fills the three fields before any bind uses them.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public GridViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
