/*
 * Lists anchors from a search result as item_user_info rows with avatar, name, live badge, fan
 * count and a follow toggle. The part of the name matching the search keyword is coloured. The
 * signed-in user is loaded once from PrefsStore in the constructor and hides the follow button on
 * that user's own row. Follow, unfollow and row taps go by position to an OnAnchorActionListener.
 * A follow tap by a signed-out user, or with no listener set, opens LoginActivity instead.
 * setKeyword does not redraw, so highlighting shows only after a rebind such as setAnchors.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.SearchAnchorsResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.recommend.event.StringBox;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.vondear.rxtools.s;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class LiveUserAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<SearchAnchorsResponse.AnchorsBean> anchors;
    /**
     * Null until setKeyword is called; TextUtils.isEmpty treats null and empty alike, so either
     * means no highlighting.
     */
    private String keyword;
    OnAnchorActionListener listener;
    /**
     * Read once at construction; a later login or logout does not change this value.
     */
    private LoginResponse loginUser;

    /**
     * Each callback receives the position captured when the row was bound.
     */
    public interface OnAnchorActionListener{
        void onFollow(int position);
        void onUnfollow(int position);
        void onItemClick(int position);
    }

    /**
     * 主播列表
     */
    public LiveUserAdapter(Context context, ArrayList<SearchAnchorsResponse.AnchorsBean> anchors) {
        this.context = context;
        this.anchors = anchors;
        loginUser =(LoginResponse) PrefsStore.loadObject(LoginResponse.class);
    }

    public LiveViewHolder createLiveViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false);

        return new LiveViewHolder(inflate);
    }

    public String getKeyword() {
        return keyword;
    }



    public void bindLiveViewHolder(LiveViewHolder holder, final int position) {
        final SearchAnchorsResponse.AnchorsBean anchor = anchors.get(position);
        CharSequence charSequence;
        Glide.with(this.context)
                .load(anchor.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_defaultheadimage)
                .error(R.drawable.ic_defaultheadimage)
                .crossFade()
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(this.context)})
                .thumbnail(0.2f)
                .into(holder.iv_head);
        // With a keyword, colorSubstring colours the matching part of the nick name with
        // fans_follow; otherwise the plain name is shown.
        if (!TextUtils.isEmpty(getKeyword())) {
            charSequence = CouponTextUtils.colorSubstring(this.context.getResources().getColor(R.color.fans_follow), anchor.getNick_name(), getKeyword());
        } else {
            charSequence = anchor.getNick_name();
        }
        holder.name.setText(charSequence);
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check comes first. flowId 0 is treated as not followed, matching the
                // follow_no label below, so the tap follows; any other value unfollows.
                if (PrefsStore.isLogin() && listener!=null) {
                    if (anchor.getFlowId() == 0) {
                        listener.onFollow(position);
                    } else {
                        listener.onUnfollow(position);
                    }
                } else {
                    Intent it = new Intent(context, LoginActivity.class);
                    // Tags the login screen with the string SearchActivity under the jumpType
                    // extra.
                    it.putExtra("jumpType", "SearchActivity");
                    context.startActivity(it);
                }
            }
        });
        holder.tv_status.setText(anchor.getLive_status() == 1 ? "直播中" : "");
        // Non-live rows get empty text and INVISIBLE, which keeps the badge's space in the layout,
        // unlike GONE.
        holder.tv_status.setVisibility(anchor.getLive_status() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!s.a(2000)) {
                    if (listener!=null) {
                        // Posts the current keyword as a StringBox on the default EventBus before
                        // the listener runs. This happens only with a listener set and s.a(2000)
                        // false.
                        EventBus.getDefault().post(new StringBox(getKeyword()));
                        listener.onItemClick(position);
                    }
                }
            }
        });
        // Both branches set text, colour and selected state, so a recycled holder fully reflects
        // this anchor's follow state.
        if (anchor.getFlowId() == 0)
        {
            holder.tv_follow.setText(context.getString(R.string.follow_no));
            holder.tv_follow.setTextColor(context.getResources().getColor(R.color.fans_follow));
            holder.tv_follow.setSelected(false);
        }
        else
        {
            holder.tv_follow.setTextColor(context.getResources().getColor(R.color.fans_color));
            holder.tv_follow.setSelected(true);
            holder.tv_follow.setText(context.getString(R.string.follow_yes));
        }

        // The user's string id is compared with String.valueOf of the uid, so id "42" matches uid
        // 42 and hides the button. A null loginUser always shows it.
        if (loginUser!=null&&loginUser.getId().equals(String.valueOf(anchor.getUid()))){
            holder.tv_follow.setVisibility(View.GONE);
        }else {
            holder.tv_follow.setVisibility(View.VISIBLE);
        }

        // The count follows the 粉丝 label with no separator, so a count of 120 shows 粉丝120.
        holder.tv_fans.setText("粉丝"+anchor.getFscount());
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_fans)
        TextView tv_fans;
        @BindView(R.id.tv_follow)
        TextView tv_follow;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(context);
            galleryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }
    }

    public void setListener(OnAnchorActionListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Replaces the list reference and redraws every row; this is also how a keyword set through
     * setKeyword becomes visible.
     */
    public void setAnchors(ArrayList<SearchAnchorsResponse.AnchorsBean> anchors) {
        this.anchors = anchors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return anchors.size();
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
