/*
 * Binds the SearchActivity views by id. The two tag layouts and the back, clear, cancel and
 * clear-text views get listeners that forward to target.onClick. The layouts, search field,
 * recycler, no-data text, pager and tabs are plain field assignments. Views with listeners are
 * also held here, so unbind can remove those listeners. unbind clears every field and listener
 * once and throws if it is called again.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.NoSlideViewpager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * One field for each of the six clickable views; only these need to be kept, because unbind must
   * reach them to clear their listeners.
   */
  private View hotTagLayoutView;
  private View hisTagLayoutView;
  private View backView;
  private View clearView;
  private View cancelView;
  private View clearEtView;

  public SearchActivity_ViewBinding(final SearchActivity target, View view) {
    this.target = target;

    // The whole layout is found, cast to TagFlowLayout and given a single click listener, so the
    // description names both the field and the method.
    View hotTagLayout = Utils.findRequiredView(view, R.id.hotTagLayout, "field 'hotFlowLayout' and method 'onClick'");
    target.hotFlowLayout = Utils.castView(hotTagLayout, R.id.hotTagLayout, "field 'hotFlowLayout'", TagFlowLayout.class);
    hotTagLayoutView = hotTagLayout;
    // Debounced, so rapid repeat taps on the layout reach onClick once.
    hotTagLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View hisTagLayout = Utils.findRequiredView(view, R.id.hisTagLayout, "field 'hisFlowLayout' and method 'onClick'");
    target.hisFlowLayout = Utils.castView(hisTagLayout, R.id.hisTagLayout, "field 'hisFlowLayout'", TagFlowLayout.class);
    hisTagLayoutView = hisTagLayout;
    hisTagLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Back, clear and cancel share one onClick on the target, which receives the clicked view as
    // its argument.
    View back = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(back, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View clear = Utils.findRequiredView(view, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(clear, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearView = clear;
    clear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View cancel = Utils.findRequiredView(view, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(cancel, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancelView = cancel;
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // These views have no listener, so one typed lookup finds and casts each; a missing id or a
    // wrong view class fails at bind time.
    target.ll_serach = Utils.findRequiredViewAsType(view, R.id.ll_serach, "field 'll_serach'", LinearLayout.class);
    target.ll_searchResult = Utils.findRequiredViewAsType(view, R.id.ll_searchResult, "field 'll_searchResult'", LinearLayout.class);
    target.search_text = Utils.findRequiredViewAsType(view, R.id.search_text, "field 'search_text'", EditText.class);
    target.ll_video_show = Utils.findRequiredViewAsType(view, R.id.ll_video_show, "field 'll_video_show'", RelativeLayout.class);
    target.xVideoRecyclerView = Utils.findRequiredViewAsType(view, R.id.xVideoRecyclerView, "field 'xVideoRecyclerView'", XRecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);

    // Bound like the other clickable views: found as a View, cast to ImageView, stored and given a
    // forwarding listener.
    View clearEt = Utils.findRequiredView(view, R.id.iv_clear_et, "field 'iv_clear_et' and method 'onClick'");
    target.iv_clear_et = Utils.castView(clearEt, R.id.iv_clear_et, "field 'iv_clear_et'", ImageView.class);
    clearEtView = clearEt;
    clearEt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // viewpager is cast to NoSlideViewpager and tablayout to the design-library TabLayout, so the
    // layout must declare those classes at these ids.
    target.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", NoSlideViewpager.class);
    target.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity keeps no view references after unbind.
    target.hotFlowLayout = null;
    target.hisFlowLayout = null;
    target.iv_back = null;
    target.iv_clear = null;
    target.tv_cancle = null;
    target.ll_serach = null;
    target.ll_searchResult = null;
    target.search_text = null;
    target.ll_video_show = null;
    target.xVideoRecyclerView = null;
    target.tv_no_data = null;
    target.iv_clear_et = null;
    target.viewpager = null;
    target.tablayout = null;

    // Removes each listener before dropping the view, because every listener holds a reference to
    // target.
    hotTagLayoutView.setOnClickListener(null);
    hotTagLayoutView = null;
    hisTagLayoutView.setOnClickListener(null);
    hisTagLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearEtView.setOnClickListener(null);
    clearEtView = null;
  }
}
