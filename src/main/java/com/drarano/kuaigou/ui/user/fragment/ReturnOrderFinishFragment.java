/*
 * Shows the signed-in user's return orders in a pull-to-refresh list, ten per page, and lets the
 * user delete one. loadOrders asks the server for the page in pageIndex: a refresh replaces the
 * list and a load-more appends to it; a short page turns load-more off, and a non-empty short page
 * shows tv_all. The user id comes from the host ReturnOrderActivity's loginResponse, so this
 * fragment expects that activity as its host. The list is reloaded from page 1 on start when
 * visible and on every IntBox event; EventBus registration happens in getLayoutId and is undone in
 * onDestroyView.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

public class ReturnOrderFinishFragment extends BaseFragment implements ReturnOrderAdapter.OnDeleteListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * Id taken from the host activity's login data; sent with every list and delete request.
     */
    String listId;

    ReturnOrderAdapter orderAdapter;

    @Inject
    RetrofitHelper retrofitHelper;


    /**
     * Page length sent with each request, and the test for a last page: fewer rows than this means
     * there is nothing more to load.
     */
    private int pageSize = 10; //页面大小，表示每页显示个数限制

    /**
     * Page number starting at 1; raised before each load-more and stepped back if that request
     * fails.
     */
    private int pageIndex = 1; //当前页的索引

    /**
     * Backing list handed to the adapter; a refresh clears it and a load-more appends to it.
     */
    private ArrayList<ReturnOrderResponse> returnOrders;

    private Context context;

    @Override
    public void onDelete(int position) {
        // Sends a delete for the order at this position and removes it locally only when the
        // reply's message is exactly "删除成功"; any other reply or a failure leaves the list
        // unchanged.
        final ReturnOrderResponse order = returnOrders.get(position);
        retrofitHelper.deleteOrder(new DeleteOrderInfoBean(String.valueOf(order.getId()),listId)).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.body() != null && "删除成功".equals(response.body().ms)){
                    // Removed by object rather than by index, since the list may have changed
                    // while the request was pending.
                    returnOrders.remove(order);
                    orderAdapter.setOrders(returnOrders);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Registration happens here, when the layout is asked for, and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_return_order;
    }

    @Override
    protected void initViews() {
        context = getActivity();
        returnOrders = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(manager);

        //初始化适配器,并设置适配器
        orderAdapter = new ReturnOrderAdapter(context, returnOrders);
        xRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnDeleteListener(this);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        //设置可下拉刷新，可上拉加载
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Re-enables load-more, which an earlier short page may have turned off.
                xRecyclerView.setLoadingMoreEnabled(true);
                //开始首页的数据请求
                loadOrders(true);
            }

            @Override
            public void onLoadMore() {
                // For example, after page 1 the next pull asks for page 2; onFailed takes the step
                // back.
                pageIndex++;                //上拉加载，页面索引自增
                loadOrders(false);
            }
        });

        // The cast fails if the host activity is not a ReturnOrderActivity.
        listId = ((ReturnOrderActivity)context).loginResponse.getId();
    }

    @Override
    protected void initData() {
        buildComponent().injectReturnOrderFinishFragment(this);
    }

    public void loadOrders(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }

        // The first argument is always 1 here; page index and page size are sent as strings.
        retrofitHelper.getOrders(new ReturnOrderBean(1, listId, String.valueOf(pageIndex), String.valueOf(pageSize))).enqueue(new ResponseCallback<List<ReturnOrderResponse>>() {
            @Override
            public void onSuccess(List<ReturnOrderResponse> returnOrderResponses, String ms) {
                onOrders(returnOrderResponses, ms);
            }

            public void onOrders(List<ReturnOrderResponse> orders, String status) {
                // xRecyclerView is null once the views are unbound, so a reply that arrives later
                // is dropped.
                if (xRecyclerView == null)
                    return;
                if (refresh) {
                    returnOrders.clear();
                    xRecyclerView.refreshComplete();

                } else {
                    xRecyclerView.loadMoreComplete();
                }

                returnOrders.addAll(orders);
                orderAdapter.setOrders(returnOrders);

                // With pageSize 10, a reply of 4 rows stops further load-more and shows tv_all; 0
                // rows stops load-more and leaves tv_all as it was; exactly 10 rows hides tv_all.
                if (orders.size() < pageSize) {
                    xRecyclerView.setLoadingMoreEnabled(false);
                    if (orders.size() >= 1) {
                        tv_all.setVisibility(View.VISIBLE);
                    }
                } else
                    tv_all.setVisibility(View.GONE);

                // Decided on the whole collected list, not on this page alone.
                tv_no_data.setVisibility(returnOrders.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFailed(String errMsg) {
                // A failed refresh keeps the old rows; a failed load-more steps pageIndex back, so
                // the next pull asks for the same page again.
                if (refresh) {
                    if (xRecyclerView != null)
                        xRecyclerView.refreshComplete();
                } else {
                    pageIndex--;
                    if (xRecyclerView != null)
                        xRecyclerView.loadMoreComplete();
                }
                if (context != null && errMsg != null)
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }


        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(IntBox event) {
        // The event's value is read, but every event reloads page 1.
        int type = event.value;
        loadOrders(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing is loaded here while the fragment is not visible to the user.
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
