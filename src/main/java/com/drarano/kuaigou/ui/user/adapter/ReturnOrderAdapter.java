/*
 * Shows return orders as a RecyclerView list, one item_order_return row per ReturnOrderResponse.
 * onCreateViewHolder and onBindViewHolder pass straight to inflateViewHolder and bindViewHolder.
 * Binding fills the image, date, price and status text and wires two clicks. The row body opens
 * ReturnOrderInfoActivity with the order, and the delete text opens a confirm dialog that reports
 * the position to the registered OnDeleteListener. setOrders swaps the whole list and refreshes
 * every row.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.ReturnOrderResponse;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivity;
import com.vondear.rxtools.view.dialog.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReturnOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list whose positions are shown and passed to the listener; setOrders replaces it, and
     * getItemCount reads its size.
     */
    private ArrayList<ReturnOrderResponse> orders;
    /**
     * Must be set through setOnDeleteListener before a delete is confirmed, since the confirm
     * click calls it directly.
     */
    public OnDeleteListener deleteListener;

    public ReturnOrderAdapter(Context context, ArrayList<ReturnOrderResponse> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Builds a dialog over context: the view from a() is hidden, b() shows the warning text, and
     * c() and d() get texts and colours. Only the d() click calls onDelete(position) before
     * closing. The c() click just cancels.
     */
    private void showDeleteDialog(final int position) {
        final d_2 dialog = new d_2(context);
        dialog.a().setVisibility(View.GONE);
        dialog.b().setText("删除的订单将无法恢复");
        dialog.d().setTextColor(context.getResources().getColor(R.color.dialog_sure_cancle));
        dialog.d().setText("确定");
        dialog.c().setTextColor(context.getResources().getColor(R.color.dialog_sure_cancle));
        dialog.c().setText("取消");
        dialog.c().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.d().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        /**
         * The text colours that tv_price had when the row was inflated. They are kept so a reused
         * row can get them back after a closed order recoloured it.
         */
        ColorStateList priceColors;

        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, while tv_price still has the colours from the layout.
            priceColors = tv_price.getTextColors();
        }
    }

    public LiveViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_return, viewGroup, false);
        return new LiveViewHolder(view);
    }

    /**
     * position is captured in the click listeners below, so the delete dialog and the detail
     * screen act on the index this row had when it was bound.
     */
    public void bindViewHolder(LiveViewHolder holder, final int position) {
        final ReturnOrderResponse order = orders.get(position);
        Glide.with(context).load(order.getGood_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.order_common)
                .error(R.drawable.order_common)
                .centerCrop()
                .dontAnimate().into(holder.iv_image);
        // create_time is treated as epoch milliseconds in a string: it is parsed to a long,
        // wrapped in a Date and shown as year-month-day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        holder.tv_date.setText(format.format(new Date(Long.parseLong(order.getCreate_time()))));
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
            }
        });
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReturnOrderInfoActivity.class);
                // The order is read again from orders at click time, so after setOrders it comes
                // from the current list.
                intent.putExtra("bean", orders.get(position));
                context.startActivity(intent);
            }
        });
        String price = "0";
        // Status 3 shows fixed closed text in the cancel colour instead of a commission. Any other
        // status shows the commission and restores the saved colours.
        if (order.getOrder_status() == 3) {
            holder.tv_price.setText("交易关闭");
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.order_cancle_text));
        } else {
            // An empty or null commission stays "0": "" gives "佣金0元", while "12.5" gives
            // "佣金12.5元".
            if (!TextUtils.isEmpty(order.getAnchor_commision())) {
                price = order.getAnchor_commision();
            }
            holder.tv_price.setText("佣金" + price + "元");
            holder.tv_price.setTextColor(holder.priceColors);
        }
        // Starts empty so that a status other than 1, 2 or 3 clears any text left from the row's
        // earlier use.
        String status = "";
        if (order.getOrder_status() == 1){
            status = "订单已完成";
        }else if (order.getOrder_status() == 2){
            status = "买家确认收货后，订单完成";
        }else if (order.getOrder_status() == 3){
            status = "订单未成功交易关闭";
        }
        holder.tv_status.setText(status);
    }

    public interface OnDeleteListener {
        void onDelete(int index);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.deleteListener = onDeleteListener;
    }

    /**
     * Replaces the reference rather than copying, and notifyDataSetChanged rebinds all rows.
     */
    public void setOrders(ArrayList<ReturnOrderResponse> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so the cast to LiveViewHolder holds.
        bindViewHolder((LiveViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
