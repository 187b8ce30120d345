/*
 * Binds the three annotated fields of VideoListAdapter.ViewHolder to views in its item view and
 * nulls them on unbind.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoListAdapter.ViewHolder target;

    public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.tv_vname = Utils.findRequiredViewAsType(source, R.id.tv_vname, "field 'tv_vname'", TextView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_anchor_img = Utils.findRequiredViewAsType(source, R.id.iv_anchor_img, "field 'iv_anchor_img'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        VideoListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_vname = null;
        target.iv_play = null;
        target.iv_anchor_img = null;
    }
}
