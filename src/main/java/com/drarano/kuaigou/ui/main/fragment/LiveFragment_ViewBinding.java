/*
 * Binds LiveFragment's views. The constructor looks up each required id in source, casts the view,
 * stores it in the fragment's package-private field, and sends clicks on search_text and iv_news
 * to the fragment's onClick through DebouncingOnClickListener. unbind nulls every bound field and
 * detaches both click listeners. A second call throws.
 */
package com.drarano.kuaigou.ui.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.StickHeadScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewSearchText;

  private View viewNews;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.headRecyle = Utils.findRequiredViewAsType(source, R.id.headRecyle, "field 'headRecyle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description string names the field and method in the error raised when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'onClick'");
    target.search_text = Utils.castView(view, R.id.search_text, "field 'search_text'", EditText.class);
    viewSearchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'onClick'");
    target.iv_news = Utils.castView(view, R.id.iv_news, "field 'iv_news'", ImageView.class);
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The tv_news id is bound to the field tv_unread.
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_unread'", TextView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", StickHeadScrollView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.no_net = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'no_net'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // target is cleared first, so any later unbind throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.headRecyle = null;
    target.refreshLayout = null;
    target.search_text = null;
    target.iv_news = null;
    target.ll_tab = null;
    target.ll_top = null;
    target.tv_unread = null;
    target.nestScroll = null;
    target.xRecyclerView = null;
    target.tv_nodata = null;
    target.no_net = null;

    // Detaching the listeners drops their references to the fragment.
    viewSearchText.setOnClickListener(null);
    viewSearchText = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
  }
}
