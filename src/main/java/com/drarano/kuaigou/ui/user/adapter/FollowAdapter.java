/*
 * Serves two lists from one adapter: type 41 uses follows, and every other type uses fans, for the
 * row count, the row content and the switch state. Rows show an avatar, a nickname and a fan
 * count, and report clicks on the whole row or on the follow switch to an optional listener,
 * tagged with a ClickArea. The adapter sends no requests itself; after the caller's request
 * succeeds, the caller invokes markFollowed or updateItemState to change the data in place and
 * refresh the row.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.event.EmptyEvent;
import com.drarano.kuaigou.model.http.response.FanListResponse;
import com.drarano.kuaigou.model.http.response.FollowListResponse;
import com.drarano.kuaigou.widget.GlideCircleTransform;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注列表(41)和粉丝列表(51)的适配器。
 * 关注列表的开关只显示"已关注"，取消关注后该行移除；粉丝列表的开关按 followId 显示"关注"或"已关注"。
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> {

    /**
     * 点击区域：整行打开个人页，开关做关注或取消关注
     */
    public enum ClickArea {
        ITEM, SWITCH
    }

    public interface OnFollowItemClickListener {
        void onItemClick(View view, ClickArea area, int position);
    }

    private List<FanListResponse> fans;
    private List<FollowListResponse> follows;
    /**
     * 41 selects the follows list; any other value selects fans.
     */
    private int type;
    private Activity activity;
    private OnFollowItemClickListener itemClickListener;

    public FollowAdapter(List<FanListResponse> fans, List<FollowListResponse> follows, int type, Activity activity) {
        this.fans = fans;
        this.follows = follows;
        this.type = type;
        this.activity = activity;
    }

    public void setItemClickListener(OnFollowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 粉丝列表中回关成功后，把该行标记为已关注
     */
    public void markFollowed(int position) {
        // Writes only to fans, so it has an effect only when the adapter shows the fans list.
        fans.get(position).setFollowId(1);
        notifyItemChanged(position);
    }

    /**
     * 取消关注成功后更新该行：关注列表移除该行，列表为空时发出 EmptyEvent；粉丝列表改回未关注
     */
    public void updateItemState(int type, int position) {
        // Picks the list from the parameter, not from the type field.
        if (type == 41) {
            follows.remove(position);
            // Every row rebinds instead of using a single removal update, so the positions the
            // click listeners read stay in step with the list.
            notifyDataSetChanged();
            // For example, removing the only remaining follow leaves the list empty, so EmptyEvent
            // is posted.
            if (follows.isEmpty()) {
                EventBus.getDefault().post(new EmptyEvent());
            }
        } else {
            fans.get(position).setFollowId(0);
            notifyItemChanged(position);
        }
    }

    private boolean isFollowed(int position) {
        // On the follows list every row counts as followed; on fans, any followId other than 0
        // counts, such as the 1 that markFollowed sets.
        return type == 41 || fans.get(position).getFollowId() != 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String nick, headImg;
        int fansCount;
        // Both branches fill the same three locals, so the binding below is shared by both lists.
        if (type == 41) {
            FollowListResponse follow = follows.get(position);
            nick = follow.getNickName();
            headImg = follow.getHeadImg();
            fansCount = follow.getFscount();
        } else {
            FanListResponse fan = fans.get(position);
            nick = fan.getNickName();
            headImg = fan.getHeadImg();
            fansCount = fan.getFscount();
        }
        holder.tv_nick.setText(nick);
        holder.tv_fans.setText("粉丝 " + fansCount);
        // Crops the avatar to a circle and shows the default head image while loading and on
        // error.
        Glide.with(activity).load(headImg)
                .bitmapTransform(new GlideCircleTransform(activity))
                .placeholder(R.drawable.ic_defaultheadimage)
                .error(R.drawable.ic_defaultheadimage)
                .into(holder.iv_head);

        boolean followed = isFollowed(position);
        // Checked state and text are set on every bind, so a recycled row reflects this item
        // rather than the last one.
        holder.rb_switch.setChecked(followed);
        holder.rb_switch.setText(followed ? R.string.follow_yes : R.string.follow_no);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, ClickArea.ITEM, holder.getAdapterPosition());
                }
            }
        });
        holder.rb_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so it is current after earlier rows were removed.
                int pos = holder.getAdapterPosition();
                // 单选框点击后会自己选中，这里先恢复成数据中的状态，等请求成功后再更新
                holder.rb_switch.setChecked(isFollowed(pos));
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, ClickArea.SWITCH, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the list that type selects.
        return type == 41 ? follows.size() : fans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_nick;
        TextView tv_fans;
        RadioButton rb_switch;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_follow_head);
            tv_nick = (TextView) itemView.findViewById(R.id.tv_follow_nick);
            tv_fans = (TextView) itemView.findViewById(R.id.tv_follow_fans);
            rb_switch = (RadioButton) itemView.findViewById(R.id.rb_follow_switch);
        }
    }
}
