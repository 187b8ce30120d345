// Stand-in for the app's variant of the zhy flowlayout-lib (com.zhy.view.flowlayout.TagAdapter), not the library's code: written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies the tag views of a TagFlowLayout from a list. */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    /** notifyDataChanged(): the layout attached to this adapter rebuilds its tags. */
    public void c() {
        if (layout != null) {
            layout.a();
        }
    }
}
