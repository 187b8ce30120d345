/*
 * Shows the videos found by a search, each with a cover image, a play button and a name. The name
 * is the first of the video's goods names that contains the keyword, with the keyword coloured.
 * Tapping play bundles the whole video list with the tapped position and passes it, along with
 * VideoPlayActivity, to com.vondear.rxtools.b_2.a, and any exception there is logged. setData
 * swaps the list and the keyword together and refreshes every row.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.recommend.activity.VideoPlayActivity;
import com.drarano.kuaigou.util.CouponTextUtils;

import java.io.Serializable;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    private List<User300011Response> videos;
    private Context context;
    private String keyword;

    public VideoListAdapter(List<User300011Response> videos, Context context, String keyword) {
        this.videos = videos;
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideoItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public ViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recomment_search_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindVideoItem(ViewHolder holder, int position) {
        List<User300011Response.GoodsBean> goodList = videos.get(position).getGoods();
        // The name is cleared first so that a recycled holder shows nothing, not an earlier
        // video's name, when no goods name matches.
        holder.tv_vname.setText("");
        if (goodList != null && goodList.size() >= 1) {
            for (int i = 0; i < goodList.size(); i++) {
                // The match is case-sensitive and keyword must be non-null, while an empty keyword
                // matches the first name. For example, goods "Red cup" and "Blue cup" with keyword
                // "cup" show "Red cup" with "cup" coloured, and the loop stops there.
                if (goodList.get(i).getGood_name().contains(keyword)) {
                    SpannableString s = CouponTextUtils.colorMatches(context.getResources().getColor(R.color.fans_follow)
                            , goodList.get(i).getGood_name(), keyword);
                    holder.tv_vname.setText(s);
                    break;
                }
            }
        }
        Glide.with(context)
                .load(videos.get(position).getVimg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(holder.iv_anchor_img);
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole list goes into the bundle, with position marking the tapped video. The
                // cast assumes the list object is Serializable.
                bundle.putSerializable("User300011Response", (Serializable) videos);
                bundle.putInt("position", position);
                // Any exception from this call is logged under the VideoListAdapter tag, and the
                // click then does nothing more.
                try {
                    com.vondear.rxtools.b_2.a(context, VideoPlayActivity.class, bundle);
                } catch (Exception e) {
                    Log.e("VideoListAdapter", "Unable to start video player", e);
                }
            }
        });
    }

    public void setData(List<User300011Response> videos, String keyword) {
        this.videos = videos;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_anchor_img)
        RoundedImageView iv_anchor_img;
        @BindView(R.id.tv_vname)
        TextView tv_vname;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
