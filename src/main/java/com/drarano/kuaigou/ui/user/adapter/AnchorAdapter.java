/*
 * Binds a caller-owned list of go-live reminders to rows that show a fixed icon, the title, the
 * content and a time text, and passes row clicks to an optional listener. The list is kept by
 * reference and never changed here, so the caller must notify the adapter after changing it. When
 * r.a returns a Date for the stored time, the row shows a relative time; otherwise it shows the
 * raw string.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;
import com.drarano.kuaigou.util.DateFormatUtils;
import com.vondear.rxtools.r;

import java.util.Date;
import java.util.List;

/**
 * 开播提醒适配器，点击一条提醒进入该主播的直播间
 */
public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.ViewHolder> {

    private Activity activity;
    private List<AnchorInfoBean> anchors;
    private OnItemClickListener itemClickListener;

    public AnchorAdapter(Activity activity, List<AnchorInfoBean> anchors) {
        this.activity = activity;
        this.anchors = anchors;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_anchor_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AnchorInfoBean bean = anchors.get(position);
        // Set on every bind, so a recycled row always shows this icon.
        holder.iv_head.setBackgroundResource(R.drawable.ic_broadcast);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        // A null or empty time clears the text; without the else, a recycled row would keep the
        // previous item's time.
        if (!TextUtils.isEmpty(bean.getTime())) {
            Date date = r.a(bean.getTime());
            // A null Date falls back to the stored string, so a time that can't be turned into a
            // Date still appears as text.
            holder.tv_time.setText(date != null ? DateFormatUtils.formatRelativeTime(date.getTime()) : bean.getTime());
        } else {
            holder.tv_time.setText("");
        }
        // A fresh listener is set on each bind and reads the position when clicked, so it stays
        // correct after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so changes the caller makes appear only after a notify
        // call.
        return anchors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_anchor_msg_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_anchor_msg_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_anchor_msg_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_anchor_msg_time);
        }
    }
}
