/*
 * Lists one kind of message, chosen by type. Type 1 binds SysInfoBean entries and type 3 binds
 * AuthInfoBean entries. Any other type shows no rows, because getItemCount returns 0. All rows use
 * item_message. The adapter is the click listener of every row and reads the position from the tag
 * that each bind method stores on the row.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.util.DateFormatUtils;
import com.drarano.kuaigou.model.http.bean.AuthInfoBean;
import com.drarano.kuaigou.model.http.bean.SysInfoBean;
import com.vondear.rxtools.r;

import java.util.Date;
import java.util.List;

/**
 * 系统消息适配器
 */
public class SysAdapter extends RecyclerView.Adapter<SysAdapter.ViewHolder> implements
        View.OnClickListener {

    /**
     * Only read when type is 1; with type 3 it may stay unused.
     */
    private List<SysInfoBean> sysInfos;
    /**
     * Only read when type is 3, both for binding and for view types.
     */
    private List<AuthInfoBean> authInfos;
    //消息类型
    private int type;
    private Activity activity;
    /**
     * Optional; row clicks do nothing while it is null.
     */
    private OnItemClickListener itemClickListener = null;
    /**
     * Written by bindAuthItem as 1 or 2 from the bound entry's status, so it holds the value for
     * the row bound last.
     */
    private int itemType;

    public SysAdapter(Activity activity, int type, List<SysInfoBean> sysInfos, List<AuthInfoBean> authInfos) {
        this.activity = activity;
        this.type = type;
        this.sysInfos = sysInfos;
        this.authInfos = authInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent,
                false);
        // One listener serves all rows; onClick tells them apart only by the row's position tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must agree with getItemCount: the list counted there is the list bound here.
        switch (type) {
            case 1:
                bindSysItem(holder, position, sysInfos);
                break;
            case 3:
                bindAuthItem(holder, position, authInfos);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定认证消息数据
     */
    private void bindAuthItem(ViewHolder holder, int position, List<AuthInfoBean> list) {
        // The tag must be set on every bind, because reused rows would otherwise report their old
        // position when clicked.
        holder.itemView.setTag(position);
        AuthInfoBean bean = list.get(position);

        holder.iv_head.setBackgroundResource(R.drawable.ic_authentication);
        // Turns the string time into a Date, and its milliseconds go to formatRelativeTime.
        Date date = r.a(bean.getTime());

        holder.tv_time.setText(DateFormatUtils.formatRelativeTime(date.getTime()));
        holder.tv_tip.setVisibility(View.VISIBLE);

        String content = bean.getContent();
        //认证成功
        if ("1".equals(bean.getStatus())) {
            itemType = 1;
            holder.tv_content.setText(content);
            holder.tv_tip.setText("快来开启直播吧！");
        } else {
            itemType = 2;
            holder.tv_content.setText(content);
            holder.tv_tip.setText("点击重新提交");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_msg_head)
        ImageView iv_head;
        @BindView(R.id.tv_msg_content)
        TextView tv_content;
        @BindView(R.id.tv_msg_time)
        TextView tv_time;
        @BindView(R.id.tv_msg_tip)
        TextView tv_tip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 绑定系统信息item
     */
    private void bindSysItem(ViewHolder holder, int position, List<SysInfoBean> list) {
        // Sets the position tag that onClick reads. Unlike auth rows, tv_tip is not changed here.
        holder.itemView.setTag(position);
        SysInfoBean bean = list.get(position);

        holder.iv_head.setBackgroundResource(R.drawable.ic_system_message);
        holder.tv_content.setText(bean.getContent());
        Date date = r.a(bean.getTime());
        holder.tv_time.setText(DateFormatUtils.formatRelativeTime(date.getTime()));
    }

    /**
     * OnItemClickListener 添加点击事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    @Override
    public int getItemCount() {
        // Type 1 counts sysInfos, type 3 counts authInfos, and every other value gives an empty
        // list.
        if (1 == type) {
            return sysInfos.size();
        } else if (3 == type) {
            return authInfos.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For auth messages (type 3), the view type is the status parsed as an integer.
        // onCreateViewHolder ignores the view type, so every row uses item_message.
        if (3 == type) {
            int status = Integer.valueOf(authInfos.get(position).getStatus());
            return status;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the Integer position set when the row was last bound.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
