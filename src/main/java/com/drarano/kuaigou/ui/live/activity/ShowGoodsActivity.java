/*
 * Shows a live stream's goods as a vertical list and records goods browsing on the server.
 * initData reads the intent: for usertype "100" it parses a JSON array of goods from goodsList;
 * for any other type it parses a live-details object from watchgoods and takes its goods and
 * tgwId. Either way it shows the count and builds a GoodsAdapter, which setupRecyclerView then
 * attaches. While started, the activity listens on the default EventBus for JumpEvent and submits
 * a browse record for that event's good number. Any touch that no child view consumes ends the
 * activity with its exit transition.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.GoodNoBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BrowseGoodsResp;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.ui.live.adapter.GoodsAdapter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowGoodsActivity extends BaseActivity {

    private LinearLayout listLayout;
    private RecyclerView goodsList;
    private TextView goodsNum;
    private List<LiveGoodsDetailResponse> liveGoods;
    private LiveDetailsResponse liveDetails;
    /**
     * A default only; initData replaces it with the intent extra before comparing it.
     */
    private String userType = "101";
    private GoodsAdapter goodsAdapter;
    /**
     * The activity itself, held so the anonymous listener and the layout manager can use it as a
     * Context.
     */
    private Context context = this;


    /**
     * Filled by buildComponent().inject(this) in initViews, so onMainEvent depends on that
     * injection having happened.
     */
    @Inject
    RetrofitHelper retrofitHelper;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_showgoods;
    }

    @Override
    protected void initViews() {
        // Inject dependencies such as retrofitHelper
        buildComponent().inject(this);

    }

    private View.OnClickListener outsideClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the outer list_layout id is handled. A click there shows a toast rather than
            // closing the screen.
            switch (v.getId()) {
                case R.id.list_layout:
                    com.vondear.rxtools.view.RxToast.a(context, "点击框外关闭", 1);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        goodsNum = (TextView) findViewById(R.id.goods_num);
        goodsList = (RecyclerView) findViewById(R.id.goodsList);
        listLayout.setOnClickListener(outsideClickListener);
        Gson gson = new Gson();
        userType = getIntent().getStringExtra("usertype");
        // Type "100" receives the goods list itself. Any other type receives a full live-details
        // object, and its goods go to the adapter's longer constructor along with true and the
        // tgwId.
        if (userType.equals("100")) {
            String json = getIntent().getStringExtra("goodsList");
            goodsJson = json;
            // The TypeToken keeps the generic element type, so Gson builds LiveGoodsDetailResponse
            // objects rather than generic maps.
            liveGoods = gson.fromJson(json, new TypeToken<List<LiveGoodsDetailResponse>>() {
            }.getType());
            goodsAdapter = new GoodsAdapter(userType, liveGoods, this);
            // Appending "" turns the int count into text. Passing the bare int would make setText
            // treat it as a string resource id.
            goodsNum.setText(liveGoods.size() + "");
        }  else {
            String json = getIntent().getStringExtra("watchgoods");
            liveDetails = gson.fromJson(json, LiveDetailsResponse.class);
            goodsAdapter = new GoodsAdapter(userType, liveDetails.getGoods(), this,true,liveDetails.getTgwId());
            goodsNum.setText(liveDetails.getGoods().size() + "");
        }
        // Runs last because either branch above must create the adapter first.
        setupRecyclerView();
    }

    private String goodsJson;

    private void setupRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(linearLayoutManager);
        goodsList.setAdapter(goodsAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // period, so the bus does not keep the activity afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The request is enqueued rather than executed, so it does not
     * block that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(JumpEvent event) {
        retrofitHelper.submitBrowseGoodsRecord(new GoodNoBean(event.getGood_no()))
                .enqueue(new ResponseCallback<BrowseGoodsResp>() {
                    @Override
                    protected void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(BrowseGoodsResp data, String message) {

                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks the touch handled. This handler only sees touches that child views
        // did not consume.
        finishAfterTransition();

        return true;
    }
}
