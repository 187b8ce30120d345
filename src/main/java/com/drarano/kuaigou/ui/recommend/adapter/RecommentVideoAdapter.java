/*
 * Feeds a RecyclerView with video entries, each row showing a cover image, a goods count and a
 * VideoView given the entry's video path. Binding loads the cover with Glide and, once the cover
 * is ready, sets the ImageView height so the picture keeps its aspect ratio at the view's current
 * width. A playback error stops the video, shows a toast and hides the line view. The list can be
 * swapped with setVideos, which redraws, or with setVideosQuietly, which does not.
 */
package com.drarano.kuaigou.ui.recommend.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class RecommentVideoAdapter extends RecyclerView.Adapter<RecommentVideoAdapter.ViewHolder> {
    public List<User300011Response> videos;
    public Context context;
    ScaleAnimation scaleAnimation;
    private RetrofitHelper retrofitHelper;

    public RecommentVideoAdapter(Context context, List<User300011Response> videos, RetrofitHelper retrofitHelper) {
        this.videos = videos;
        this.context = context;
        this.retrofitHelper = retrofitHelper;
        initAnimation();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_room_container, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
    public void initAnimation() {
        // Shrinks from full size to nothing on both axes around the view's centre; the reverse
        // repeat below plays it back, so one run lasts 2 × 900 ms = 1800 ms and ends at full size.
        scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);//ScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue)

        scaleAnimation.setDuration(900);//动画持续时间
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("RecommentVideoAdapter","onBindViewHolder"+position);
        Glide.with(context)
                .load(videos.get(position).getVimg())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false from both callbacks lets Glide still place the drawable into
                    // the ImageView itself; the ready callback only adjusts the size.
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (null == holder.imageview) {
                            return false;
                        }
                        // FIT_XY stretches the drawable to fill the view, so the height computed
                        // below decides the displayed proportions.
                        if (holder.imageview.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // 调整图片大小
                        ViewGroup.LayoutParams params = holder.imageview.getLayoutParams();
                        // Height follows the drawable's aspect ratio at the view's inner width,
                        // e.g. width 1080 with no padding and a 540×960 cover gives scale 2.0 and
                        // height 1920, plus any vertical padding.
                        int vw = holder.imageview.getWidth() - holder.imageview.getPaddingLeft() - holder.imageview.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + holder.imageview.getPaddingTop() + holder.imageview.getPaddingBottom();
                        holder.imageview.setLayoutParams(params);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                }).crossFade().into(holder.imageview);
        // Concatenating with "" turns the count into text, so setText does not treat the int as a
        // resource id.
        holder.tv_number.setText("" + videos.get(position).getGoods().size());
        holder.videoView.setVideoPath(videos.get(position).getVpath());
        holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                holder.videoView.stopPlayback();
                RxToast.d("已经被外星人偷走了，请查看其它内容");
                // Clearing the animation before hiding the line stops any running animation, so
                // the view stays invisible.
                holder.line.setAnimation(null);
                holder.line.setVisibility(View.INVISIBLE);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call its completion listener.
                return true;
            }
        });
    }

    public void setVideos(List<User300011Response> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying; the RecyclerView keeps its old item count and positions
     * until a notify call follows.
     */
    public void setVideosQuietly(List<User300011Response> videos) {
        this.videos = videos;
    }
    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor_img)
        ImageView imageview;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.video_view)
        VideoView videoView;
        @BindView(R.id.iv_recommend_dz)
        ImageView iv_recommend_dz;
        @BindView(R.id.img_play)
        ImageView img_play;
        @BindView(R.id.tv_recommend_dz_number)
        TextView tv_recommend_dz_number;
        @BindView(R.id.iv_back)
        ImageView iv_back;
        @BindView(R.id.animtion_line)
        View line;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
