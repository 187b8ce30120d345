// Stand-in for VerticalBannerView (com.taobao.library.BaseBannerAdapter), not the library's code: written from the app's calls.
package com.taobao.library;

import android.view.View;

import java.util.List;

/** Supplies the rows of a VerticalBannerView: a view per row, filled with one item at a time. */
public abstract class BaseBannerAdapter<T> {

    private final List<T> data;

    public BaseBannerAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
