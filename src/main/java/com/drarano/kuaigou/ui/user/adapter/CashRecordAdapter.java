/*
 * Shows each cash-out record as an amount, a time and a status text, and on tap opens
 * CashDetailActivity with the record as a Serializable extra. setRecords swaps the whole list and
 * redraws every row. The time comes from create_time parsed as a Long and formatted as MM-dd
 * HH:mm; if that fails, the time is left blank.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.CashRecordResponse;
import com.drarano.kuaigou.ui.user.activity.CashDetailActivity;
import com.drarano.kuaigou.util.DateFormatUtils;

import java.util.List;

/**
 * 提取记录适配器，点击一条记录查看提取详情
 */
public class CashRecordAdapter extends RecyclerView.Adapter<CashRecordAdapter.ViewHolder> {

    private Context context;
    private List<CashRecordResponse> records;

    public CashRecordAdapter(Context context, List<CashRecordResponse> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Replaces the reference without copying, then notifyDataSetChanged rebinds all rows.
     */
    public void setRecords(List<CashRecordResponse> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CashRecordResponse record = records.get(position);
        // For example, a balance of 50 shows as 提取50元.
        holder.tv_balance.setText("提取" + record.getBalance() + "元");
        // Long.valueOf throws on a null or non-numeric create_time; the catch logs it and blanks
        // the time, so one bad record does not stop binding.
        try {
            holder.tv_time.setText(DateFormatUtils.formatDate(Long.valueOf(record.getCreate_time()), "MM-dd HH:mm"));
        } catch (Exception e) {
            Log.e("CashRecordAdapter", "Long 转换异常");
            holder.tv_time.setText("");
        }
        // Any code other than 0, 1 or 2 clears the text, so a recycled row never keeps another
        // record's status.
        int status = record.getDeal_status();
        if (status == 0) {
            holder.tv_status.setText("处理中");
        } else if (status == 1) {
            holder.tv_status.setText("提取成功");
        } else if (status == 2) {
            holder.tv_status.setText("提取失败");
        } else {
            holder.tv_status.setText("");
        }
        // record is final, so the listener captures the record bound here; putSerializable
        // compiles only because CashRecordResponse is Serializable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CashDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CashRecord", record);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size of the current list, which is whichever list setRecords last stored.
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_balance;
        TextView tv_time;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_record_balance);
            tv_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_record_status);
        }
    }
}
