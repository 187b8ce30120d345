/*
 * Lists wallet orders from ReturnOrderResponse entries, one wallet_rv_item row each.
 * onCreateViewHolder and onBindViewHolder pass to inflateViewHolder and bindViewHolder. Binding
 * shows the commission, the status and platform texts, the created date and the product image. A
 * tap on the row opens ReturnOrderInfoActivity with that order. setOrders replaces the list and
 * redraws all rows.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.util.DateFormatUtils;
import com.drarano.kuaigou.model.http.response.ReturnOrderResponse;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivity;

import java.util.ArrayList;

/**
 * @类名称：WelletRecyclerAdapter
 * @类描述：  钱包界面RecyclerView的Adapter
 */
public class WelletRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Read by position in bindViewHolder and sized by getItemCount; setOrders swaps it.
     */
    private ArrayList<ReturnOrderResponse> orders;

    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_wallethead)
        ImageView iv_wallethead;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.tv_anchor_commision)
        TextView tv_anchor_commision;
        @BindView(R.id.tv_create_time)
        TextView tv_create_time;
        @BindView(R.id.tv_order_type)
        TextView tv_order_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates against parent without attaching, so RecyclerView can add the row itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_rv_item,
                parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {

        final ReturnOrderResponse order = orders.get(position);
        // The commission is inserted exactly as returned, with no default for an empty value.
        holder.tv_anchor_commision.setText("佣金" + order.getAnchor_commision() + "元");

        // Only statuses 1, 2 and 3 set text; other values leave tv_order_status as it was.
        int status = order.getOrder_status();
        if (1 == status) {
            holder.tv_order_status.setText("订单已完成");
        } else if (2 == status) {
            holder.tv_order_status.setText("买家确认收货后，订单完成");
        } else if (3 == status) {
            holder.tv_order_status.setText("订单已失效");
        }

        String createtime = order.getCreate_time().toString();
        try {
            // create_time is parsed as epoch milliseconds and formatted as year-month-day. On a
            // parse failure the catch below logs it, and the date text is left unchanged.
            holder.tv_create_time.setText(DateFormatUtils.formatDate(Long.valueOf(
                    createtime).longValue(), "yyyy-MM-dd"));
        } catch (Exception e) {
            Log.e("CashRecordAdapter", "Long 转换异常");
        }
        // Type 1 and type 2 each get a platform label; other values leave tv_order_type untouched.
        int type = order.getOrder_type();
        if (1 == type) {
            holder.tv_order_type.setText("淘宝网");
        } else if (2 == type) {
            holder.tv_order_type.setText("京东");
        }

        // Caches both source and resized images on disk and shows order_common while loading or on
        // failure; dontAnimate avoids a fade on reused rows.
        Glide.with(context).load(order.getGood_img()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.order_common).error(R.drawable.order_common)
                .centerCrop().dontAnimate().into(holder.iv_wallethead);

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReturnOrderInfoActivity.class);
                // Passes the order captured at bind time, so the click still has this entry after
                // setOrders.
                intent.putExtra("bean", order);
                context.startActivity(intent);
            }
        });
    }

    public WelletRecyclerAdapter(Context context, ArrayList<ReturnOrderResponse> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOrders(ArrayList<ReturnOrderResponse> orders) {
        // Keeps the caller's list, not a copy, then redraws all rows.
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
