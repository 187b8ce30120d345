/*
 * Fills a FlowLayout with one TextView per KeyWordResponse, showing its key_word text in the
 * shared flow item layout. getItem fetches the response by position, and getView casts it back and
 * passes it to createKeyWordView, so every list element must be a KeyWordResponse.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.http.response.KeyWordResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class KeyWordAdapter extends TagAdapter {
    private List<KeyWordResponse> keyWords;
    private Context context;
    private ViewGroup parent;

    public KeyWordAdapter(Context context, ViewGroup parent, List<KeyWordResponse> keyWords) {
        super(keyWords);
        this.keyWords = keyWords;
        this.context = context;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return keyWords.size();
    }

    @Override
    public Object getItem(int position) {
        return getKeyWord(position);
    }

    public View createKeyWordView(FlowLayout parent, int position, KeyWordResponse response) {
        // Layout params come from the ViewGroup given to the constructor, not from the FlowLayout
        // argument, and attachToRoot is false, so the view comes back unattached.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_item, this.parent, false);
        tv.setText(response.getKey_word());
        return tv;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        return createKeyWordView(parent, position, (KeyWordResponse) o);
    }

    public KeyWordResponse getKeyWord(int position) {
        return keyWords.get(position);
    }

}
