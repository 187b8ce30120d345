/*
 * Shows one order received in the "bean" intent extra, fetches its full details each time the
 * screen starts, and fills the views differently for closed and non-closed orders. initData must
 * run before onStart, because the details request reads loginUser and returnOrder. Tapping delete
 * opens a dialog. The listener on the view labelled 确定 sends the delete request. Only a reply
 * carrying the expected success text posts the last fetched status in an IntBox over EventBus and
 * closes the screen.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.DeleteOrderInfoBean;
import com.drarano.kuaigou.model.http.bean.OrderInfoBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.OrderInfoResponse;
import com.drarano.kuaigou.model.http.response.ReturnOrderResponse;
import com.drarano.kuaigou.ui.recommend.event.IntBox;
import com.drarano.kuaigou.util.PrefsStore;
import com.vondear.rxtools.view.dialog.d_2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类名：返回订单详情
 * 功能：展示订单详情，区分订单是否已关闭，可删除订单
 */
public class ReturnOrderInfoActivity extends BaseActivity
{
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.fl_bg)
	FrameLayout fl_bg;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_status)
	TextView tv_status;
	@BindView(R.id.tv_price_text)
	TextView tv_price_text;
	@BindView(R.id.tv_status_text)
	TextView tv_status_text;
	@BindView(R.id.tv_good_name)
	TextView tv_good_name;
	/**
	 * Bound to the layout id tv_good, whose name differs from the field's, and the binding class
	 * uses the same id.
	 */
	@BindView(R.id.tv_good)
	TextView tv_good_no;
	@BindView(R.id.tv_order)
	TextView tv_order;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_delete)
	TextView tv_delete;
	@BindView(R.id.ll_open)
	LinearLayout ll_open;
	@BindView(R.id.tv_close)
	TextView tv_close;
	@BindView(R.id.rl_delete)
	RelativeLayout rl_delete;


	RetrofitHelper retrofitHelper;
	private Context context;
	private LoginResponse loginUser;

	/**
	 * Order status from the latest details reply; it stays 0 until a reply arrives, and whatever
	 * it holds is what a successful delete posts.
	 */
	private int orderStatus;
	/**
	 * Order passed in by the caller; only its id is used, sent as a string in both requests.
	 */
	ReturnOrderResponse returnOrder;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_order_return_info;
	}

	@Override
	protected void initViews()
	{
		buildComponent().inject(this);
	}

	@Override
	protected void initData()
	{
		context = this;
		tv_title.setText("订单信息");
		// Logged-in user loaded from preferences; its id goes into both the details request and
		// the delete request.
		loginUser = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
		returnOrder = (ReturnOrderResponse) getIntent().getSerializableExtra("bean");
	}

	//返回上一界面或删除订单
	@OnClick({R.id.iv_back,R.id.tv_delete})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_delete:
				showDeleteDialog();
				break;
			default:
		}

	}

	//显示删除对话框
	private void showDeleteDialog()
	{
		// The view labelled 确定 sends the delete and closes the dialog, while the one labelled 取消
		// only closes it.
		final d_2 dialog = new d_2(context);
		dialog.a().setVisibility(View.GONE);
		dialog.b().setText("删除的订单将无法恢复");
		dialog.d().setTextColor(context.getResources().getColor(R.color.dialog_sure_cancle));
		dialog.d().setText("确定");
		dialog.c().setTextColor(context.getResources().getColor(R.color.dialog_sure_cancle));
		dialog.c().setText("取消");
		dialog.c().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
			}
		});
		dialog.d().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The request is asynchronous, so the dialog closes at once and the screen
				// finishes later, and only if the reply reports success.
				deleteOrder();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	//删除订单请求
	private void deleteOrder()
	{
		retrofitHelper.deleteOrder(new DeleteOrderInfoBean(String.valueOf(returnOrder.getId()),loginUser.getId())).enqueue(new retrofit2.Callback<BaseModel>()
		{
			// Success is judged by the exact text of ms, not by the HTTP status, so a body whose
			// ms is any other string leaves the screen open.
			@Override
			public void onResponse(Call<BaseModel> call, Response<BaseModel> response)
			{
				//判断是否回调成功
				if (response.body() != null && "删除成功".equals(response.body().ms))
				{
					EventBus.getDefault().post(new IntBox(orderStatus));
					finish();
				}
			}

			@Override
			public void onFailure(Call<BaseModel> call, Throwable t)
			{

			}
		});
	}

	//获得订单信息
	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every onStart, so coming back to this screen fetches and rebinds the details
		// again.
		retrofitHelper.getOrderInfo(new OrderInfoBean(loginUser.getId(),String.valueOf(returnOrder.getId()))).enqueue(new ResponseCallback<OrderInfoResponse>()
		{
			public void handleResponse(OrderInfoResponse loginResponse, String ms)
			{
				// Stored before binding so that a later delete can post it.
				orderStatus = loginResponse.getOrder_status();
				//绑定返佣详情信息
				bindOrderInfo(loginResponse);
			}

			@Override
			public void onSuccess(OrderInfoResponse loginResponse, String ms)
			{
				handleResponse(loginResponse, ms);
			}

			@Override
			protected void onFailed(String ms)
			{

			}
		});
	}

	//判断绑定数据
	private void bindOrderInfo(OrderInfoResponse loginResponse)
	{
		// Status 3 shows the closed layout; any other value shows the open layout. Within the open
		// layout, 1 picks the finished image and texts, and every other value, say 0 or 2, picks
		// the in-progress image, status and explanation.
		if (loginResponse.getOrder_status() != 3)
		{
			ll_open.setVisibility(View.VISIBLE);
			tv_close.setVisibility(View.GONE);
			tv_price.setText(loginResponse.getAnchor_commision() + "元");
			fl_bg.setBackgroundResource(loginResponse.getOrder_status() == 1 ? R.drawable.ic_order_detali_finish : R.drawable.ic_order_detali_progressing);
			tv_status.setText(loginResponse.getOrder_status() == 1 ? getString(R.string.order_finish) : getString(R.string.order_ing));
			tv_status_text.setText(loginResponse.getOrder_status() == 1 ? getString(R.string.order_finish) : getString(R.string.order_ing_content));
		}
		else
		{
			fl_bg.setBackgroundResource(R.drawable.ic_order_detali_closed);
			tv_status.setText(getString(R.string.order_close));
			tv_close.setText(getString(R.string.order_close_content));
			ll_open.setVisibility(View.GONE);
			tv_close.setVisibility(View.VISIBLE);
		}
		// Set in both branches, so these fields also show for closed orders.
		tv_price_text.setText(loginResponse.getOrder_price() + "元");
		// Concatenation hands setText text whatever type the getter returns, keeping a number from
		// being taken as a resource id.
		tv_order.setText(loginResponse.getOrder_id() + "");
		tv_good_name.setText(loginResponse.getGood_name());
		tv_good_no.setText(loginResponse.getGood_no() + "");

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try
		{
			// create_time is read as milliseconds since the epoch in the default time zone; a
			// value that does not parse, such as "abc", is only logged, and tv_date keeps its
			// previous text.
			long time = Long.parseLong(loginResponse.getCreate_time());
			tv_date.setText(format.format(new Date(time)));
		} catch (Exception e)
		{
			Log.e("ReturnOrderInfoActivity", e.toString());
		}
	}
}
