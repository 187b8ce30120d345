/*
 * Supplies a FlowLayout with one TextView tag per HisTagBean, each inflated from the shared flow
 * item layout and labelled with the bean's tag text. The FlowLayout asks getCount for the number
 * of tags and then calls getView for each position with the item from getItem, and getView casts
 * that item and hands it to createTagView.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.bean.HisTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HisTagAdapter extends TagAdapter {

    private List<HisTagBean> tags;
    private Context context;
    private ViewGroup parent;

    /**
     * The list goes both to the TagAdapter base and to the tags field, and the tags field is what
     * getCount and getTag read.
     */
    public HisTagAdapter(Context context, List data, ViewGroup parent) {
        super(data);
        this.tags = data;
        this.context = context;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTag(position);
    }

    public View createTagView(FlowLayout parent, int position, HisTagBean hisTagBean) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_item, this.parent, false);
        tv.setText(hisTagBean.getTag());
        return tv;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        return createTagView(parent, position, (HisTagBean) o);
    }


    public HisTagBean getTag(int position) {
        return tags.get(position);
    }

    public void setTags(List<HisTagBean> tags) {
        this.tags = tags;
    }
}
