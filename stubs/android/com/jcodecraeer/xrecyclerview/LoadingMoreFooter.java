// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.LoadingMoreFooter), not the library's code: written from the app's calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The footer row of an XRecyclerView: a spinner and a hint while the next page loads. */
public class LoadingMoreFooter extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView hint;
    private String loadingHint = "正在加载...";

    public LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        hint = new TextView(context);
        hint.setPadding(pad, 0, 0, 0);
        hint.setText(loadingHint);
        addView(hint);
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text shown while loading. */
    public void setLoadingHint(String text) {
        loadingHint = text;
        hint.setText(text);
    }

    void setLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
    }
}
