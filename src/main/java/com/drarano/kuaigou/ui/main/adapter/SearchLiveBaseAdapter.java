/*
 * Lists live-stream users in a RecyclerView, and each row shows a circular avatar, a nickname, a
 * stream title, a live or replay marker and a nested horizontal strip of the user's goods.
 * createLiveViewHolder builds the rows and bindLiveView fills them: it highlights the search
 * keyword in the name and title and gives each row its own SearchProductGridAdapter. Tapping a row
 * posts the keyword on the default EventBus and then passes the position to the
 * OnLiveClickListener. setLiveList refreshes the rows but setKeyword does not.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.ui.recommend.event.StringBox;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.drarano.kuaigou.widget.SpaceItem;
import com.vondear.rxtools.s;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SearchLiveBaseAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<LiveUserResponse> liveList;
    public OnLiveClickListener listener;
    /**
     * The keyword starts empty, which turns highlighting off in bindLiveView, and
     * TextUtils.isEmpty treats a null keyword the same way.
     */
    private String keyword = "";

    public SearchLiveBaseAdapter(Context context, ArrayList<LiveUserResponse> liveList) {
        this.context = context;
        this.liveList = liveList;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLiveViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLiveView((LiveViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    public interface OnLiveClickListener {
        void onItemClick(int position);
    }

    public LiveViewHolder createLiveViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_main, parent, false);
        return new LiveViewHolder(view);
    }

    public void bindLiveView(LiveViewHolder holder, int position) {
        LiveUserResponse response = liveList.get(position);
        Glide.with(context)
                .load(response.getHead_img())     //这个是图片地址
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_defaultheadimage)
                .error(R.drawable.ic_defaultheadimage)
                .crossFade()
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(context)})
                .thumbnail(0.2F)
                .into(holder.iv_head);
        // When a keyword is set, both texts get the fans_follow colour on the matching part.
        // Otherwise plain text is set, so a recycled row never keeps an old highlight.
        if (!TextUtils.isEmpty(getKeyword())) {
            holder.name.setText(CouponTextUtils.colorSubstring(context.getResources().getColor(R.color.fans_follow)
                    , response.getNick_name(), getKeyword()));
            holder.tv_describe.setText(CouponTextUtils.colorSubstring(context.getResources().getColor(R.color.fans_follow),
                    response.getLive_name(), getKeyword()));
        } else {
            holder.name.setText(response.getNick_name());
            holder.tv_describe.setText(response.getLive_name());
        }
        //闪烁动画
        holder.iv_status.clearAnimation();
        // Holders are recycled, so the animation must be cleared first, or a replay row could keep
        // blinking from an earlier live row. Status 1 means live: the red marker fades from opaque
        // to transparent over 1000 ms and restarts forever. Any other value shows the grey marker.
        if (response.getLive_status() == 1) {
            holder.iv_status.setImageResource(R.drawable.item_red_circle_shine);
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            holder.iv_status.setAnimation(alphaAnimation);
        } else
            holder.iv_status.setImageResource(R.drawable.item_grey_circle);

        // This uses the same test as above: status 1 gives the live label and any other value
        // gives the replay label.
        holder.tv_status.setText(response.getLive_status() == 1 ? "直播中" : "回放");
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When s.a(2000) returns true, the tap is dropped before anything is posted.
                if (s.a(2000)) {
                    return;
                }
                if (listener != null) {
                    // The keyword is posted before the listener runs, and with no listener set
                    // neither happens.
                    EventBus.getDefault().post(new StringBox(getKeyword()));
                    listener.onItemClick(position);
                }
            }
        });
        // Every bind makes a new child adapter from this row's goods, position and keyword, so the
        // strip always matches the bound row.
        SearchProductGridAdapter adapter = new SearchProductGridAdapter(context, response.getGoods(), position, getKeyword());
        holder.xRecyclerView.setAdapter(adapter);

    }

    public void setListener(OnLiveClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * This swaps the backing list and redraws every row.
     */
    public void setLiveList(ArrayList<LiveUserResponse> liveList) {
        this.liveList = liveList;
        notifyDataSetChanged();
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
         * The nested list is set up once per holder: a horizontal LinearLayoutManager, no
         * overscroll effect, and a SpaceItem decoration sized from R.dimen.x16. Doing this here
         * rather than in bindLiveView stops decorations from piling up on a rebound row. The class
         * is non-static so it can use the adapter's context.
         */
        public LiveViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            xRecyclerView.setLayoutManager(linearLayoutManager);
            xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            xRecyclerView.addItemDecoration(new SpaceItem((int) context.getResources().getDimension(R.dimen.x16), 0, false, true));
        }
    }
}
