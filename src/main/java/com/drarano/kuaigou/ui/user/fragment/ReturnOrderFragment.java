/*
 * Shows the logged-in user's return orders a page at a time in an XRecyclerView, and lets rows be
 * deleted. Pull-to-refresh, onStart while visible, and every IntBox event reload page one through
 * loadOrders(true). Scrolling to the end fetches the next page through loadOrders(false). Each
 * reply is added to the orders list, which is the same list handed to the adapter, and setOrders
 * redraws it. The userId read from the host activity in initViews() goes with every list and
 * delete request.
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

public class ReturnOrderFragment extends BaseFragment implements ReturnOrderAdapter.OnDeleteListener {

    /**
     * Page numbers start at 1. onLoadMore raises this before the request, and a failed load-more
     * lowers it again, so it stays on the last page that loaded.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page length, and also the test for the last page: a reply with fewer rows ends
     * paging.
     */
    private int pageSize = 10;

    String userId;
    ReturnOrderAdapter adapter;
    private Context context;
    /**
     * Created in initViews(), so onDelete and the request callbacks assume initViews() has already
     * run.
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
     * Takes the order at the adapter position, then asks the server to delete it by id and userId.
     * The row goes only when the reply body's ms equals the exact text compared below; any other
     * reply or a network failure leaves the list as it was. Removal uses the captured object, not
     * the index, so a position that has shifted since the tap is not reused.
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
        // Registered here and unregistered in onDestroyView(). EventBus throws if the same subscriber
        // registers twice without an unregister in between.
        EventBus.getDefault().register(this);
        return R.layout.fragment_return_order;
    }

    @Override
    protected void initViews() {
        context = getActivity();

        orders = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same list that later clear() and addAll() calls change.
        adapter = new ReturnOrderAdapter(context, orders);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnDeleteListener(this);
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more starts on here; handleOrders turns it off at the last page and onRefresh turns
        // it back on.
        xRecyclerView.setLoadingMoreEnabled(true);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // A short page earlier may have switched load-more off, so a refresh enables it
                // again.
                xRecyclerView.setLoadingMoreEnabled(true);
                loadOrders(true);
            }

            @Override
            public void onLoadMore() {
                // For example, page 2 becomes 3 before the call, and onFailed puts it back to 2 if
                // the call fails.
                pageIndex++;
                loadOrders(false);
            }
        });

        // The context from getActivity() must be a ReturnOrderActivity with loginResponse set; any other
        // host makes this cast throw ClassCastException.
        userId = ((ReturnOrderActivity) context).loginResponse.getId();
    }

    @Override
    protected void initData() {
        // Injects retrofitHelper through the component; every request in this class goes through
        // that field.
        buildComponent().injectReturnOrderFragment(this);
    }

    /**
     * Asks for one page with 0 as the first ReturnOrderBean argument, where ReturnOrderNoFragment
     * passes 2, followed by the page number and size as strings. With refresh true it starts again
     * from page 1 and replaces the list on success; otherwise it appends.
     */
    public void loadOrders(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        retrofitHelper.getOrders(new ReturnOrderBean(0, userId, String.valueOf(pageIndex), String.valueOf(pageSize)))
                .enqueue(new ResponseCallback() {
                    @Override
                    protected void onFailed(String message) {
                        // The views may have been unbound before the reply arrives, so this
                        // returns without touching them.
                        if (xRecyclerView == null) {
                            return;
                        }
                        if (refresh) {
                            xRecyclerView.refreshComplete();
                        } else {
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
                            // The old rows are cleared only after a successful reply, so a failed
                            // refresh leaves them on screen.
                            orders.clear();
                            xRecyclerView.refreshComplete();
                        } else {
                            xRecyclerView.loadMoreComplete();
                        }
                        orders.addAll(response);
                        adapter.setOrders(orders);
                        // With pageSize 10, a reply of 7 rows switches load-more off and shows
                        // tv_all; a reply of 10 hides tv_all and leaves load-more on.
                        if (response.size() < pageSize) {
                            xRecyclerView.setLoadingMoreEnabled(false);
                            if (response.size() >= 1) {
                                tv_all.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_all.setVisibility(View.GONE);
                        }
                        // The empty text depends on the whole list built up so far, not just this
                        // page.
                        tv_no_data.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Every IntBox posted on the default bus reloads page one on the main thread, whatever its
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
