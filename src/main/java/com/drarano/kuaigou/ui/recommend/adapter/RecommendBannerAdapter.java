/*
 * Binds one goods item into each page of a vertical banner: getView inflates an empty item view
 * and setItem passes it to bindItem, which fills the image, name, price and coupon label and wires
 * two click targets. Both targets share one AlibcShowParams and one extra-parameter map built in
 * the constructor. A click opens the item in WebActivity or through AlibcOpener, then posts a
 * JumpEvent with the item number.
 */
package com.drarano.kuaigou.ui.recommend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.util.AlibcOpener;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecommendBannerAdapter extends BaseBannerAdapter {
    Context context;
    Activity activity;
    private AlibcShowParams showParams;
    private Map<String, String> params;

    public RecommendBannerAdapter(Context context, List<User300011Response.GoodsBean> data, Activity activity) {
        super(data);
        this.context = context;
        this.activity=activity;
        // Built once and reused by every click on every banner entry, so a change here affects
        // them all.
        showParams = new AlibcShowParams(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        // 原生打开失败时跳转下载
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        // Passed unchanged as the last argument of each AlibcOpener.openUrl call below.
        params = new HashMap<>();
        params.put("isv_code", "appisvcode");
        params.put("alibaba", "阿里巴巴");
    }

    public void bindItem(View convertView, final User300011Response.GoodsBean bean) {
        ImageView recommend_img = (ImageView) convertView.findViewById(R.id.recommend_img);
        TextView tv_recommend = (TextView) convertView.findViewById(R.id.tv_recommend);
        TextView tv_recommend_price = (TextView) convertView.findViewById(R.id.tv_recommend_price);
        TextView tv_onclick = (TextView) convertView.findViewById(R.id.tv_onclick);
        LinearLayout layout_coupon = (LinearLayout) convertView.findViewById(R.id.layout_coupon);
        TextView tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);
        TextView tv_onclick_coupon = (TextView) convertView.findViewById(R.id.tv_onclick_coupon);
        // Exactly one click target is visible per item: a non-empty coupon shows the coupon block,
        // while a null or "" coupon shows the plain label.
        if (!TextUtils.isEmpty(bean.getGood_coupon())) {
            layout_coupon.setVisibility(View.VISIBLE);
            tv_onclick.setVisibility(View.GONE);
        } else {
            layout_coupon.setVisibility(View.GONE);
            tv_onclick.setVisibility(View.VISIBLE);
        }
        // Numeric coupons get a composed two-size label, e.g. "5" becomes "¥5券" sized from x54 and
        // x30; other coupon text is shown unchanged.
        if (CouponTextUtils.isDigits(bean.getGood_coupon())) {
            String labelPrice = "¥" + bean.getGood_coupon() + "券";
            tv_coupon.setText(CouponTextUtils.createTwoSizeText(context, labelPrice, 1, 2, context.getResources().getDimensionPixelSize(R.dimen.x54), context.getResources().getDimensionPixelSize(R.dimen.x30)));

        } else {
            tv_coupon.setText(bean.getGood_coupon());
        }
        tv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Url=bean.getGood_url();
                // Type 3 opens in WebActivity with the URL in the "url" extra; any other type goes
                // through AlibcOpener. The JumpEvent follows either branch, keyed by the item
                // number as text.
                if(bean.getGood_type()==3){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", Url);
                    context.startActivity(intent);
                } else {
                    AlibcOpener.openUrl(activity, Url, showParams, null, params);
                }
                EventBus.getDefault().post(new JumpEvent(String.valueOf(bean.getGood_no())));
            }
        });
        // Routes like the plain label, except that non-type-3 items open the coupon URL.
        layout_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.getGood_type()==3){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", bean.getGood_url());
                    context.startActivity(intent);
                } else {
                    AlibcOpener.openUrl(activity, bean.getGood_coupon_url(), showParams, null, params);
                }
                EventBus.getDefault().post(new JumpEvent(String.valueOf(bean.getGood_no())));
            }
        });
        // Glide throws when asked to load for a destroyed Activity, so the image is requested only
        // while the Activity is alive; otherwise the ImageView is left as it was.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(bean.getGood_img())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .bitmapTransform(new Transformation[]{new c.a.b.a.b_2(activity, 35, 0, c.a.b.a.b_2.a_2.LEFT)})
                    .crossFade()
                    .into(recommend_img);
        }
        tv_recommend.setText(bean.getGood_name());
        tv_recommend_price.setText("¥ " + bean.getGood_price());
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with no parent, so the root's layout parameters are not resolved here and the
        // banner sizes the item.
        return LayoutInflater.from(context).inflate(R.layout.item_vertical_recomment, null);
    }

    @Override
    public void setItem(View convertView, Object data) {
        // Each element of the constructor's list must be a GoodsBean, or this cast throws
        // ClassCastException.
        bindItem(convertView, (User300011Response.GoodsBean) data);
    }


}
