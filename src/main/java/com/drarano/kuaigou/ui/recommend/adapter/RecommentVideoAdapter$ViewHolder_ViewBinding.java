/*
 * Connects a RecommentVideoAdapter.ViewHolder to its item view: the constructor looks up eight
 * views by id and stores them in the holder, and unbind nulls them and rejects a second call with
 * IllegalStateException.
 */
package com.drarano.kuaigou.ui.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class RecommentVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommentVideoAdapter.ViewHolder target;

  public RecommentVideoAdapter$ViewHolder_ViewBinding(RecommentVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The holder's imageview field is filled from the anchor_img view; each required lookup throws
    // IllegalStateException if the id is absent or the view has the wrong type.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'imageview'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.iv_recommend_dz = Utils.findRequiredViewAsType(source, R.id.iv_recommend_dz, "field 'iv_recommend_dz'", ImageView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.tv_recommend_dz_number = Utils.findRequiredViewAsType(source, R.id.tv_recommend_dz_number, "field 'tv_recommend_dz_number'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // line is fetched with findRequiredView and kept as a plain View, so only its presence is
    // checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.animtion_line, "field 'line'");
  }

  @Override
  public void unbind() {
    RecommentVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.tv_number = null;
    target.videoView = null;
    target.iv_recommend_dz = null;
    target.img_play = null;
    target.tv_recommend_dz_number = null;
    target.iv_back = null;
    target.line = null;
  }
}
