/*
 * Shows a live room's chat messages in a RecyclerView. The list starts as a copy of the
 * constructor's messages and grows through addMessage. bindItem writes each row's text according
 * to the message's cmd.
 */
package com.drarano.kuaigou.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.bean.RoomMsgBean;
import com.vondear.rxtools.q;

import java.util.ArrayList;
import java.util.List;

public class RoomMessageAdapter extends RecyclerView.Adapter {

    private List<RoomMsgBean> messages = new ArrayList<>();
    Context context;

    public RoomMessageAdapter(List<RoomMsgBean> messages, Context context) {
        // Copied, so later changes to the caller's list are not shown; only addMessage adds rows.
        this.messages.addAll(messages);
        this.context=context;
    }

    public RoomMessageHolder createHolder(ViewGroup viewGroup, int p) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_room_chat_list, viewGroup, false);
        return new RoomMessageHolder(v);
    }

    public void addMessage(RoomMsgBean roomMsgBean) {
        messages.add(roomMsgBean);
        // Rebinds every row, not just the new one.
        notifyDataSetChanged();
    }

    public void bindItem(RoomMessageHolder holder, int p) {
        RoomMsgBean msgBean =messages.get(p);
        String msg=msgBean.data.msgbody;
        String nickName=msgBean.nickName;
        // Only cmd 1004 and 2001 write text. Rows with any other cmd have their text cleared by
        // this method.
        switch (msgBean.cmd) {
            case 1004:
                // Passes the nickname, the room_nick_color colour, two spaces and the message body
                // in that order, ending with the row's text view.
                q.a("").a().a(Layout.Alignment.ALIGN_CENTER)
                        .a(nickName).a(context.getResources().getColor(R.color.room_nick_color))
                        .a("  ").a(msg)
                        .a(holder.messageText);
                break;
            case 2001:
                // Cmd 2001 always shows "系统管理员" (system administrator) as the name, whoever sent
                // it.
                nickName="系统管理员";
                // Sets the plain body first; the chain call below then targets the same text view.
                holder.messageText.setText(msg);
                q.a("").a().a(Layout.Alignment.ALIGN_CENTER)
                        .a(nickName).a(context.getResources().getColor(R.color.room_nick_color))
                        .a("  ").a(msg)
                        .a(holder.messageText);
                break;
            default:
                holder.messageText.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per stored message, including rows whose cmd leaves them blank.
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        bindItem((RoomMessageHolder)recyclerViewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    public class RoomMessageHolder extends RecyclerView.ViewHolder {

        public TextView messageText;

        public RoomMessageHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.nick_message);
        }
    }
}
