/*
 * Shows the anchors from a search result in an XRecyclerView with a no-data label, and changes
 * them only when EventBus delivers a SearchEBean. initViews sets up the layout manager and adapter
 * over an empty list and registers the subscriber, onEventThread swaps in each result's anchors,
 * and onDestroyView unregisters. Injection runs separately in initData through buildComponent().
 */
package com.drarano.kuaigou.ui.main.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.model.http.bean.SearchEBean;
import com.drarano.kuaigou.model.http.response.SearchAnchorsResponse;
import com.drarano.kuaigou.ui.main.adapter.LiveUserAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveUserFragment extends BaseFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;

    LiveUserAdapter adapter;
    private Context context;
    /**
     * Starts empty and is handed to the adapter; each event replaces this reference with the
     * response's own list rather than filling the old one.
     */
    private ArrayList<SearchAnchorsResponse.AnchorsBean> anchors;
    @Override
    protected int getLayoutId() {
        return R.layout.item_live_list;
    }
    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView(). The subscriber is not sticky, so it must be registered
        // before a SearchEBean is posted to see it.
        EventBus.getDefault().register(this);
         context = getActivity();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(linearLayoutManager);
        anchors=new ArrayList<>();
        adapter=new LiveUserAdapter(context,anchors);
        xRecyclerView.setAdapter(adapter);
        // With both pull-to-refresh and load-more off, the rows change only when an event arrives.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);


    }

    @Override
    protected void initData() {
        buildComponent().injectLiveUserFragment(this);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(SearchEBean searchLive) {
        // The subscription runs on the main thread, so changing view visibility and the adapter
        // here is allowed.
        Log.e(tag, "oncreate  setdata frag");
        anchors = searchLive.getResponse().getAnchors();
        // Example: an event with zero anchors shows no_data and still passes the empty list to the
        // adapter; three anchors hide the label and pass all three.
        no_data.setVisibility(anchors.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setAnchors(anchors);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view, not later, keeps events from reaching this fragment after
        // its views are torn down.
        EventBus.getDefault().unregister(this);
    }

}
