/*
 * Lists the user's return orders page by page with delete support, using the same flow as
 * ReturnOrderFragment but with 2 as the first ReturnOrderBean argument. Reloads of page one come
 * from onStart while visible, from IntBox events on the bus, and from pull-to-refresh. Load-more
 * calls append the next page. The orders list is shared with the adapter and changed in place by
 * the request callbacks. userId comes from the host activity and is attached to both list and
 * delete requests.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.DeleteOrderInfoBean;
import com.drarano.kuaigou.model.http.bean.ReturnOrderBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.ReturnOrderResponse;
import com.drarano.kuaigou.ui.recommend.event.IntBox;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderActivity;
import com.drarano.kuaigou.ui.user.adapter.ReturnOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnOrderNoFragment extends BaseFragment implements ReturnOrderAdapter.OnDeleteListener {

    /**
     * One-based page counter. onLoadMore raises it first; if that request fails, onFailed lowers
     * it, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Ten rows per request. A reply with fewer rows than this marks the final page.
     */
    private int pageSize = 10;

    String userId;
    ReturnOrderAdapter adapter;
    private Context context;
    /**
     * Shared with the adapter and filled by the callbacks; it exists only after initViews().
     */
    private ArrayList<ReturnOrderResponse> orders;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Inject
    RetrofitHelper retrofitHelper;

    /**
     * Deletes the order at this adapter position on the server, sending its id and userId. Only a
     * reply whose body ms equals the exact text checked below removes the captured order and
     * redraws the list. Other replies and network failures change nothing. Because the object is
     * removed rather than the index, a row shifted by a reload in between is not taken out by
     * position.
     */
    @Override
    public void onDelete(final int position) {
        final ReturnOrderResponse order = orders.get(position);
        retrofitHelper.deleteOrder(new DeleteOrderInfoBean(String.valueOf(order.getId()), userId))
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (response.body() != null && "删除成功".equals(response.body().ms)) {
                            orders.remove(order);
                            adapter.setOrders(orders);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Paired with the unregister in onDestroyView(). EventBus throws when a subscriber is registered
        // twice.
        EventBus.getDefault().register(this);
        return R.layout.fragment_return_order;
    }

    @Override
    protected void initViews() {
        context = getActivity();

        orders = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(layoutManager);

        // Constructed over the same list instance, so clear() and addAll() on orders are what
        // setOrders shows.
        adapter = new ReturnOrderAdapter(context, orders);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnDeleteListener(this);
        xRecyclerView.setPullRefreshEnabled(true);
        // Stays off after a reload from onStart() or an IntBox event, and comes on only with a user
        // pull-to-refresh.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Turns load-more on, since it starts off here and a short page may also have
                // disabled it.
                xRecyclerView.setLoadingMoreEnabled(true);
                loadOrders(true);
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before asking; on failure onFailed steps back, for
                // example from 3 to 2.
                pageIndex++;
                loadOrders(false);
            }
        });

        // The context from getActivity() must be a ReturnOrderActivity with loginResponse set, or the cast
        // throws ClassCastException.
        userId = ((ReturnOrderActivity) context).loginResponse.getId();
    }

    @Override
    protected void initData() {
        // Supplies retrofitHelper, which every request in this class depends on.
        buildComponent().injectReturnOrderNoFragment(this);
    }

    /**
     * Fetches one page with 2 as the first ReturnOrderBean argument plus page number and size as
     * strings. refresh true restarts at page 1 and replaces the list when the reply succeeds;
     * false appends the reply.
     */
    public void loadOrders(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        retrofitHelper.getOrders(new ReturnOrderBean(2, userId, String.valueOf(pageIndex), String.valueOf(pageSize)))
                .enqueue(new ResponseCallback() {
                    @Override
                    protected void onFailed(String message) {
                        // A reply can arrive after the views are unbound; leaving early avoids
                        // using null views.
                        if (xRecyclerView == null) {
                            return;
                        }
                        if (refresh) {
                            xRecyclerView.refreshComplete();
                        } else {
                            // Cancels onLoadMore's increment so the same page is requested again
                            // next time.
                            pageIndex--;
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Object response, String serverTime) {
                        handleOrders((List<ReturnOrderResponse>) response, serverTime);
                    }

                    public void handleOrders(List<ReturnOrderResponse> response, String serverTime) {
                        if (xRecyclerView == null) {
                            return;
                        }
                        if (refresh) {
                            // Clearing waits for a successful reply, so rows stay visible when a
                            // refresh fails.
                            orders.clear();
                            xRecyclerView.refreshComplete();
                        } else {
                            xRecyclerView.loadMoreComplete();
                        }
                        orders.addAll(response);
                        adapter.setOrders(orders);
                        // Example: 4 rows back with pageSize 10 turns load-more off and shows
                        // tv_all; a full 10 rows hides tv_all.
                        if (response.size() < pageSize) {
                            xRecyclerView.setLoadingMoreEnabled(false);
                            if (response.size() >= 1) {
                                tv_all.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_all.setVisibility(View.GONE);
                        }
                        // Shown when the whole list, not just this reply, is empty.
                        tv_no_data.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Every IntBox on the default bus triggers a page-one reload on the main thread, whatever its
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(IntBox intBox) {
        int delay = intBox.value;
        loadOrders(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page one only when getUserVisibleHint() returns true.
        if (getUserVisibleHint()) {
            loadOrders(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}
