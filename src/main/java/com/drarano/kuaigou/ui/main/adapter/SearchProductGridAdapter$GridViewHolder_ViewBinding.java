/*
 * Binds the two annotated fields of a SearchProductGridAdapter.GridViewHolder to their views and
 * nulls them on unbind, which throws if called twice.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;

public class SearchProductGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
    private SearchProductGridAdapter.GridViewHolder target;

    public SearchProductGridAdapter$GridViewHolder_ViewBinding(SearchProductGridAdapter.GridViewHolder target, View source) {
        this.target = target;

        // The field rl_image is found by R.id.iv_image, and the lookup fails if that view is
        // missing or is not a RoundedImageView.
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'rl_image'", RoundedImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchProductGridAdapter.GridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_image = null;
        target.tv_price = null;
    }
}
