/*
 * Shows goods categories as radio rows with at most one row checked, and exposes that choice
 * through getSelected. The only selection state is selectedPosition: each row's click handler
 * updates it from the position stored in the row's tag, then calls notifyDataSetChanged, which
 * rebinds every row so only the matching radio stays checked. setSelected changes the state
 * without notifying, so the caller must refresh the list for the radios to follow.
 */
package com.drarano.kuaigou.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyAdapter extends RecyclerView.Adapter<GoodsClassifyAdapter.ClassifyViewHolder> {
    private List<GoodsClassifyResponse> classifies;

    Context context;

    // 8888 marks "nothing selected"
    private int selectedPosition = 8888;

    public GoodsClassifyAdapter(List<GoodsClassifyResponse> classifies, Context context) {
        this.classifies = new ArrayList<>();
        // The adapter keeps the caller's list itself, not a copy, so appendClassifies adds into
        // the caller's list, and outside changes to it show up on the next refresh.
        this.classifies = classifies;
        this.context = context;
    }
    public GoodsClassifyResponse getSelected() {
        if (classifies != null && classifies.size() != 0) {
            // With nothing selected this falls back to the first category, so callers get item 0
            // rather than null whenever the list is non-empty; null only comes back for a null or
            // empty list.
            return classifies.get(selectedPosition == 8888 ? 0 : (selectedPosition == 8888 ? 0: selectedPosition));
        }else return null;
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setSelected(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (classifies != null) {
            return classifies.size();
        }
        return 0;
    }

    public ClassifyViewHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_classification, parent, false);
        return new ClassifyViewHolder(item);
    }


    public void bindHolder(final ClassifyViewHolder holder, final int position) {
        // Marks the holder as non-recyclable, so each bound row keeps its own views and tag.
        holder.setIsRecyclable(false);
        final GoodsClassifyResponse item = classifies.get(position);
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        if (!TextUtils.isEmpty(item.getCate_name())) {
            holder.nameView.setText(item.getCate_name());
        }
        // The tag is written only when empty, and the click handler reads the row position from
        // this tag rather than from the captured position parameter.
        if(holder.itemLayout.getTag() == null){
            holder.itemLayout.setTag(position);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linearLayout = (LinearLayout) view;
                RadioButton radioButton = (RadioButton) linearLayout.getChildAt(0);
                // Clicking the checked row clears the choice back to 8888, and clicking any other
                // row selects it. Example: with row 2 selected, tapping row 2 leaves nothing
                // selected, while tapping row 4 moves the selection to 4.
                if(selectedPosition != (int) view.getTag()) {
                    radioButton.setChecked(true);
                    selectedPosition = (int) view.getTag();
                } else {

                    radioButton.setChecked(false);
                    selectedPosition = 8888;

                }
                notifyDataSetChanged();
            }
        });
    }

    public class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView nameView;
        public LinearLayout itemLayout;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.choose_radio);
            nameView = (TextView) itemView.findViewById(R.id.choose_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.choose_item);
        }

    }

    public void appendClassifies(List<GoodsClassifyResponse> classifies) {
        this.classifies.addAll(classifies);
        notifyDataSetChanged();
    }
}
