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
import com.drarano.kuaigou.model.http.bean.MsgBean;
import com.drarano.kuaigou.util.DateFormatUtils;
import com.vondear.rxtools.r;

import java.util.Date;
import java.util.List;

/**
 * 消息中心适配器，每类消息一行：1 系统消息，2 开播提醒，3 实名认证。
 * 行的类型就是消息类型，侧滑菜单和点击都按它区分。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Activity activity;
    private List<MsgBean> messages;

    public MessageAdapter(Activity activity, List<MsgBean> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MsgBean bean = messages.get(position);
        switch (bean.getType()) {
            case 1:
                holder.iv_icon.setBackgroundResource(R.drawable.ic_system_message);
                holder.tv_title.setText("系统消息");
                break;
            case 2:
                holder.iv_icon.setBackgroundResource(R.drawable.ic_broadcast);
                holder.tv_title.setText("开播提醒");
                break;
            case 3:
                holder.iv_icon.setBackgroundResource(R.drawable.ic_authentication);
                holder.tv_title.setText("实名认证");
                break;
            default:
                break;
        }
        holder.tv_content.setText(bean.getContent());
        if (!TextUtils.isEmpty(bean.getTime())) {
            Date date = r.a(bean.getTime());
            holder.tv_time.setText(date != null ? DateFormatUtils.formatRelativeTime(date.getTime()) : bean.getTime());
        }

        //未读条数，超过99显示99+
        int unread = TextUtils.isEmpty(bean.getUnreadNum()) ? 0 : Integer.valueOf(bean.getUnreadNum());
        if (unread == 0) {
            holder.tv_unread.setVisibility(View.GONE);
        } else {
            holder.tv_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        TextView tv_unread;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_msg_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_msg_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_msg_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_msg_time);
            tv_unread = (TextView) itemView.findViewById(R.id.tv_msg_unread);
        }
    }
}
