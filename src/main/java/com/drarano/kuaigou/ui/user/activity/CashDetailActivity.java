/*
 * Read-only detail screen for one withdrawal record passed in the Intent under CashRecord.
 * initData formats the creation time into two views and then sets the display by deal_status.
 * Status 0 shows pre_success_date and a waiting icon. Status 1 shows deal_time as a success and
 * hides the icon. Status 2 shows deal_time, the rec_mes failure text and a failed icon. Balance,
 * poundage, the masked account and the trade number are shown for every status. Back and the 完成
 * text both just close the screen.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.response.CashRecordResponse;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.DateFormatUtils;

/**
 * 提现详情页面
 */
public class CashDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;


    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_create_time2)
    TextView tv_create_time2;
    @BindView(R.id.tv_deal_time)
    TextView tv_deal_time;
    @BindView(R.id.tv_deal_status)
    TextView tv_deal_status;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.tv_failure)
    TextView tv_failure;
    @BindView(R.id.iv_result)
    ImageView iv_result;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_poundage)
    TextView tv_poundage;
    @BindView(R.id.rec_account)
    TextView rec_account;
    @BindView(R.id.trade_no)
    TextView trade_no;

    /**
     * The record itself; the String and int fields below are per-field copies taken from it in
     * initData.
     */
    private CashRecordResponse response;
    String preSuccessDate;
    String createTime;
    String balance;
    String poundage;
    String dealTime;
    String tradeNo;
    String recAccount;
    int dealStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_detals;
    }

    /**
     * Nothing is injected here, because all data comes from the Intent and no request is made.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tv_title.setText("提取详情");
        tv_title_right.setText("完成");
        tv_title_right.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        response = (CashRecordResponse) extras.getSerializable("CashRecord");
        // The string form is parsed with Long.valueOf. A non-numeric value is caught and logged,
        // and both time views are left as the layout set them.
        createTime = response.getCreate_time().toString();
        try {
            tv_create_time.setText(DateFormatUtils.formatDate(Long.valueOf(createTime), "MM-dd HH:mm"));
            tv_create_time2.setText(DateFormatUtils.formatDate(Long.valueOf(createTime), "MM-dd HH:mm"));
        } catch (Exception e) {
            Log.e("CashRecordAdapter", "Long 转换异常");
        }
        dealStatus = response.getDeal_status();
        // A status other than 0, 1 or 2 matches no branch and leaves the time, status and result
        // views with their layout values.
        if (dealStatus == 0) {
            preSuccessDate = response.getPre_success_date();
            DateFormatUtils.formatDate(Long.valueOf(preSuccessDate), "MM-dd HH:mm");
            tv_deal_time.setText(DateFormatUtils.formatDate(Long.valueOf(preSuccessDate), "MM-dd HH:mm"));
            tv_deal_status.setText("预计成功");
            // In the pending case only the failure text is hidden. The success text and the icon
            // keep their layout visibility, and the icon switches to the waiting image.
            tv_failure.setVisibility(View.GONE);
            iv_result.setImageResource(R.drawable.ic_withdraw_cash_time);
        } else if (dealStatus == 1) {
            dealTime = response.getDeal_time();
            tv_deal_time.setText(DateFormatUtils.formatDate(Long.valueOf(dealTime), "MM-dd HH:mm"));
            tv_deal_status.setText("提取成功");
            tv_success.setVisibility(View.VISIBLE);
            tv_failure.setVisibility(View.GONE);
            iv_result.setVisibility(View.GONE);
        } else if (dealStatus == 2) {
            dealTime = response.getDeal_time();
            tv_deal_time.setText(DateFormatUtils.formatDate(Long.valueOf(dealTime), "MM-dd HH:mm"));
            // Status 2 sets every result view's visibility explicitly and prefixes the server's
            // rec_mes with 提取失败: in the failure text.
            tv_deal_status.setText("提取失败");
            tv_success.setVisibility(View.GONE);
            tv_failure.setVisibility(View.VISIBLE);
            tv_failure.setText("提取失败:" + response.getRec_mes());
            iv_result.setVisibility(View.VISIBLE);
            iv_result.setImageResource(R.drawable.ic_withdraw_cash_failed);
        }

        balance = response.getBalance();
        tv_balance.setText(balance);
        poundage = response.getPoundage();
        tv_poundage.setText(poundage);
        recAccount = response.getRec_account();
        // maskMiddle hides the middle of the account with "*", in the same way CashActivity
        // displays it.
        rec_account.setText(CouponTextUtils.maskMiddle(recAccount, "*"));
        tradeNo = response.getTrade_no();
        trade_no.setText(tradeNo);

    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
            // Both cases fall through to the same finish, so the 完成 label acts as a second back
            // button.
            case R.id.tv_title_right:
                finish();
                break;


        }
    }

}
