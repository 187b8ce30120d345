/*
 * Shows the live users from a search result in an XRecyclerView with a no-data label, updated only
 * when EventBus delivers a SearchEBean. The same event type also reaches LiveUserFragment, which
 * reads the anchors, while this fragment reads getLives(). initViews builds the list and
 * registers, onEventThread swaps data in, onDestroyView unregisters, and initData runs injection.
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
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.ui.main.adapter.LiveBaseAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAnchorsFragment extends BaseFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Begins as the empty list given to the adapter; each event replaces the reference with the
     * response's list instead of filling it.
     */
    ArrayList<com.drarano.kuaigou.model.http.response.LiveUserResponse> lives;
    /**
     * A log tag of this class's simple name, used by both log calls here.
     */
    private static final String TAG = SearchAnchorsFragment.class.getSimpleName();

    LiveBaseAdapter adapter;
    private Context context;
    @Override
    protected int getLayoutId() {
        return R.layout.item_live_list;
    }
    @Override
    protected void initViews() {

        // Paired with unregister in onDestroyView(). This subscriber is not sticky, so a SearchEBean posted
        // before registration is never received.
        EventBus.getDefault().register(this);
         context = getActivity();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(linearLayoutManager);
        lives=new ArrayList<>();
        Log.e(TAG, "oncreate  frag");

        adapter=new LiveBaseAdapter(context,lives);
        xRecyclerView.setAdapter(adapter);
        // Refresh and load-more are turned off, so no scroll gesture asks for data; rows change
        // only through events.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    @Override
    protected void initData() {
        buildComponent().injectSearchAnchorsFragment(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(SearchEBean searchLive) {
        Log.e(TAG, "oncreate  setdata frag");
        lives = searchLive.getResponse().getLives();
        // Example: a result with no lives shows no_data and still gives the adapter the empty
        // list; five lives hide the label and pass all five.
        no_data.setVisibility(lives.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setLiveUsers(lives);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view so later search events never reach this fragment
        // once its views are gone.
        EventBus.getDefault().unregister(this);
    }

}
