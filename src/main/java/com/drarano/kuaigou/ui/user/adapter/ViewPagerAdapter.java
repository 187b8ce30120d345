/*
 * Pages a fixed list of ready-made views in a ViewPager, showing titles[position] as each page's
 * title. Each view is its own page key, so instantiateItem, destroyItem and isViewFromObject all
 * work on the same view object.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 带页面标题的 viewpager 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    List<View> views;

    private String[] titles;

    public ViewPagerAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // Returning the view itself makes the identity check in isViewFromObject match the page.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, so the list must not change order while pages are shown.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as views, or this index goes out of range.
        return titles[position];
    }
}
