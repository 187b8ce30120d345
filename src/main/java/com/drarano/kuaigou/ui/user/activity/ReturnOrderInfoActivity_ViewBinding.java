/*
 * Connects ReturnOrderInfoActivity to its layout. The constructor finds each required view in
 * source by id, casts it to the field's type and assigns it. It also wires the back and delete
 * views to the activity's onClick through debouncing listeners. unbind reverses all of this and
 * may run only once, since it clears target and throws on a second call.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class ReturnOrderInfoActivity_ViewBinding implements Unbinder
{
	/**
	 * Cleared by unbind; a null value marks the bindings as already released.
	 */
	private ReturnOrderInfoActivity target;

	/**
	 * The two clickable views are kept so that unbind can detach their listeners.
	 */
	private View ivBackView;
	private View tvDeleteView;

	public ReturnOrderInfoActivity_ViewBinding(final ReturnOrderInfoActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws with this description if the id is missing from source, so a
		// layout without iv_back fails at binding time rather than on first use.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
		target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
		ivBackView = view;
		// The debouncing listener ignores a click that arrives before the previous click's reset
		// has been posted, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.fl_bg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'fl_bg'", FrameLayout.class);
		target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
		target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
		target.tv_price_text = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tv_price_text'", TextView.class);
		target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
		target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
		// The field tv_good_no is filled from the view with id tv_good.
		target.tv_good_no = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good_no'", TextView.class);
		target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
		target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
		target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
		tvDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.ll_open = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'll_open'", LinearLayout.class);
		target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
		target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
	}

	@Override
	public void unbind()
	{
		ReturnOrderInfoActivity target = this.target;
		// A second call finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_back = null;
		target.tv_title = null;
		target.fl_bg = null;
		target.tv_price = null;
		target.tv_status = null;
		target.tv_price_text = null;
		target.tv_status_text = null;
		target.tv_good_name = null;
		target.tv_good_no = null;
		target.tv_order = null;
		target.tv_date = null;
		target.tv_delete = null;
		target.ll_open = null;
		target.tv_close = null;
		target.rl_delete = null;

		// Listeners are removed as well, so the views stop referring to the activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvDeleteView.setOnClickListener(null);
		tvDeleteView = null;
	}
}
