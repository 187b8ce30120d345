/*
 * Lets the user tick live goods up to 50 in total, counting goods chosen earlier that the caller
 * passes in as preSelectedGoods. Picks live in selectedGoods: each row click adds or removes its
 * item, sets that row's radio directly, then hands the same selectedGoods list to the listener.
 * setGoods replaces the goods and clears the picks, while appendGoods adds goods and keeps them;
 * both refresh the whole list.
 */
package com.drarano.kuaigou.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsChooseAdapter extends RecyclerView.Adapter<LiveGoodsChooseAdapter.ChooseViewHolder> {

    private List<LiveGoodsDetailResponse> goods;

    private List<LiveGoodsDetailResponse> selectedGoods;

    private OnSelectionChangedListener listener;

    private Context context;

    /**
     * Number of goods already chosen outside this adapter; it counts only toward the 50 limit and
     * getSelectedCount, and never appears in selectedGoods.
     */
    private int preselectedCount = 0;

    public LiveGoodsChooseAdapter(List<LiveGoodsDetailResponse> goods, Context context, OnSelectionChangedListener listener, int preSelectedGoods) {
        this.goods = new ArrayList<>();
        this.selectedGoods = new ArrayList<>();
        this.goods.addAll(goods);
        this.context = context;
        this.listener = listener;
        this.preselectedCount = preSelectedGoods;
    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public List<LiveGoodsDetailResponse> getSelectedGoods() {
        // Returns the live list, not a copy, so it keeps changing as the user clicks and is
        // emptied by setGoods.
        return selectedGoods;
    }

    @Override
    public void onBindViewHolder(ChooseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (goods != null) {
            return goods.size();
        }
        return 0;
    }

    public ChooseViewHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_live_goods, parent, false);
        return new ChooseViewHolder(item);
    }


    public void bindHolder(final ChooseViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        final LiveGoodsDetailResponse item = goods.get(position);
        // Membership uses List.contains, so it depends on how the response type defines equals;
        // only the checked state is set here.
        if (selectedGoods.contains(item)) {
            holder.radioButton.setChecked(true);
        }

        if(item.getGood_type() != 1){
            holder.cashLayout.setVisibility(View.GONE);
        }else {
            holder.cashLayout.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(item.getGood_name());
        holder.priceView.setText(item.getGood_price());
        holder.commissionView.setText(item.getCommision());
        Glide.with(context)
                .load(item.getGood_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.gray_line)
                .error(R.color.gray_line)
                .centerCrop()
                .crossFade()
                .into(holder.goodsImage);
        // The position is stored in the tag and read back in the click handler, which then looks
        // up the item at that index in the current goods list.
        holder.chooseLayout.setTag(position);
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linearLayout = (LinearLayout) view;
                RadioButton radioButton = (RadioButton) linearLayout.getChildAt(0);
                int position = (int) view.getTag();
                if (selectedGoods.contains(goods.get(position))) {
                    radioButton.setChecked(false);
                    selectedGoods.remove(goods.get(position));
                } else {
                    // Adding is refused once selected plus preselected goods reach 50. Example:
                    // with preselectedCount 45 and 5 picked, 5 + 45 = 50, so a sixth tap calls
                    // RxToast.a, leaves the radio unchecked and returns before the listener runs.
                    if (selectedGoods.size() + preselectedCount >= 50) {
                        RxToast.a(context, "选择商品不能超过50个", 1);
                        radioButton.setChecked(false);
                        return;
                    }
                    radioButton.setChecked(true);
                    selectedGoods.add(goods.get(position));
                }
                // Runs after every add or remove but not after a refused add, and the listener
                // receives the adapter's own list object.
                listener.onSelectionChanged(selectedGoods);
            }
        });
    }

    public int getSelectedCount() {
        // selectedGoods is set in the constructor and never reassigned, so this returns selected
        // plus preselected goods; for example, 3 picked with 10 preselected gives 13.
        if(selectedGoods != null || selectedGoods.size() != 0){
            return selectedGoods.size() + preselectedCount;
        }else {
            return preselectedCount;
        }
    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public ImageView goodsImage;
        public TextView nameView;
        public TextView priceView;
        public TextView commissionView;
        public LinearLayout chooseLayout;
        public LinearLayout cashLayout;

        public ChooseViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.choose_radio);
            goodsImage = (ImageView) itemView.findViewById(R.id.item_live_goods_img);
            nameView = (TextView) itemView.findViewById(R.id.item_live_goods_name);
            priceView = (TextView) itemView.findViewById(R.id.item_live_goods_price);
            commissionView = (TextView) itemView.findViewById(R.id.item_live_goods_commission);
            chooseLayout = (LinearLayout) itemView.findViewById(R.id.choose_layout);
            cashLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods_cash);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<LiveGoodsDetailResponse> goods);
    }

    public void setGoods(List<LiveGoodsDetailResponse> goods) {
        this.goods.clear();
        // Clearing the picks means a new goods list always starts with nothing chosen in this
        // adapter, while preselectedCount keeps its value.
        this.selectedGoods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public void appendGoods(List<LiveGoodsDetailResponse> goods) {
        // Existing picks are kept, so the 50 limit still counts them while goods added here are
        // chosen.
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }
}
