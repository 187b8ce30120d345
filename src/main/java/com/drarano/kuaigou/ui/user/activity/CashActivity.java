/*
 * Withdrawal screen. initData reads a UserWalletResponse from the launching Intent and shows the
 * balance with two decimals, the payee name with its first character masked, the account masked in
 * the middle, and the rule text. Tapping the account row passes AccountActivity to a helper, and a
 * RESULT_OK reply replaces the shown account. Submit validates the account, name and amount and
 * then sends setApply. On success it passes the returned record on to CashDetailActivity and
 * lowers the shown balance. Back reports the current balance to the caller once a wallet has
 * loaded.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.User101031RequestBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.CashRecordResponse;
import com.drarano.kuaigou.model.http.response.UserWalletResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.DecimalDigitsInputFilter;
import com.vondear.rxtools.s;

import java.text.DecimalFormat;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现页面
 */
public class CashActivity extends BaseActivity {
/**
 * Mask character used when displaying both the name and the account.
 */
String maskChar = "*";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.tv_rec_account)
    TextView tv_rec_account;
    @BindView(R.id.tv_rec_name)
    TextView tv_rec_name;
    @BindView(R.id.tv_rec_type)
    TextView tv_rec_type;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_balance_min)
    EditText et_balance_min;
    @BindView(R.id.tv_cahs_onclick)
    TextView tv_cahs_onclick;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    /**
     * -1 means no wallet was parsed, and back sets a result only when balance differs from it.
     */
    float balance = -1;

    /**
     * Unmasked account and name; these values, not the masked TextView text, are sent in the
     * request.
     */
    String    recAccount;
    String    recName;

    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("提取");

        Bundle extras = getIntent().getExtras();
        // 设置过后，就限制了输入，如果不是规定的格式，不能输入。
        et_balance_min.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // The amount filter above is installed before this null check, so the input limit holds
        // even when no wallet arrives and the rest of the screen stays unfilled.
        UserWalletResponse walletResponse = (UserWalletResponse) extras.getSerializable("UserWalletResponse");
        if(walletResponse==null){
            return;
        }
        // Float.valueOf parses the server's balance string; for example "12.5" becomes 12.5f and
        // is shown by the 0.00 pattern as 12.50.
        balance = Float.valueOf(walletResponse.getBalance());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        tv_balance.setText(decimalFormat.format(balance));

        //设置收款账户信息
        recName = walletResponse.getRec_name();
        if(!TextUtils.isEmpty(recName)) {
            StringBuilder stringBuilder = new StringBuilder(recName);
            // replace(0, 1, maskChar) swaps only the first character, so "ABC" is shown as "*BC".
            tv_rec_name.setText(stringBuilder.replace(0, 1, maskChar).toString());
        }
        walletResponse.getRec_type();
        tv_rec_type.setText("支付宝");
        recAccount = walletResponse.getRec_account();
        if(!TextUtils.isEmpty(recAccount)) {
            String maskAccount = CouponTextUtils.maskMiddle(recAccount, maskChar);
            tv_rec_account.setText(maskAccount);
        }


        // The balance_min value fills the placeholder in the reminder_rule string resource.
        String format = String.format(getString(R.string.reminder_rule), walletResponse.getBalance_min());
        tv_rule.setText(format);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理选择的收款账户（在界面上显示）
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK reply is treated as a new account, read from the same extra keys that
            // AccountActivity puts on success.
            recName = data.getStringExtra("account_name");
            StringBuilder stringBuilder = new StringBuilder(recName);
            tv_rec_name.setText(stringBuilder.replace(0, 1, maskChar).toString());
            tv_rec_type.setText("支付宝");
            recAccount = data.getStringExtra("rec_account");
            tv_rec_account.setText(CouponTextUtils.maskMiddle(recAccount, maskChar));

        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_rec_account, R.id.tv_cahs_onclick, R.id.cash_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                Intent mIntent = new Intent();
                // The float under the banlanceRemain key includes deductions made by successful
                // submissions on this screen, because submitCash rewrites balance.
                if(balance!=-1){
                    mIntent.putExtra("banlanceRemain", balance);
                    //设置返回数据
                    setResult(RESULT_OK, mIntent);
                }
                finish();

                break;
            case R.id.tv_rec_account:
                com.vondear.rxtools.b_2.a(this, AccountActivity.class, 1000);
                break;
            case R.id.tv_cahs_onclick:
                if (s.a(2000)) {
                    return;
                }
                submitCash();
                break;
            case R.id.cash_record:
                com.vondear.rxtools.b_2.a(this, CashRecordActivity.class);
                break;

        }
    }

    private void submitCash() {

        String money = et_balance_min.getText().toString();

        // The checks run in the order account, name, amount and stop at the first empty one, so at
        // most one toast appears.
        if (TextUtils.isEmpty(recAccount)) {        //如果账号为空，弹出提示
           com.vondear.rxtools.view.RxToast.d("收款账户不能为空");
            return;
        }
        if (TextUtils.isEmpty(recName)) {        //如果姓名为空，弹出提示
            com.vondear.rxtools.view.RxToast.d("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(money)) {        //如果金额为空，弹出提示
            com.vondear.rxtools.view.RxToast.d("提取金额不能为空");
            return;
        }

        // money is the raw text from the field, limited by the input filter set in initData.
        User101031RequestBean bean = new  User101031RequestBean(recAccount,recName,"1",money);
        retrofitHelper.setApply(bean).enqueue(new Callback<BaseModel<CashRecordResponse>>() {
            @Override
            public void onResponse(Call<BaseModel<CashRecordResponse>> call, Response<BaseModel<CashRecordResponse>> response) {

                // Unlike AccountActivity, a null body here gives the user a failure toast.
                if (response.body() == null) {
                    com.vondear.rxtools.view.RxToast.d("提取失败，请稍后重试");
                    return;
                }

                if ("MWC:0003".equals(response.body().getMc())) {
                    //登录账号过期
                    com.vondear.rxtools.view.RxToast.d("登录账号已过期");
                    PrefsStore.clearAll();
                    PrefsStore.setLogin(false);
                    PrefsStore.saveBoolean("first_enter_app", false);
                    com.vondear.rxtools.b_2.a(activity, LoginActivity.class);
                    return;
                }

                if ("DELIVRD".equals(response.body().mc )) {
                    // The returned record is bundled under the key CashRecord, which is the key
                    // CashDetailActivity reads.
                    CashRecordResponse data = response.body().getData();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CashRecord", data);
                    com.vondear.rxtools.b_2.a(CashActivity.this.activity, CashDetailActivity.class, bundle);

                    if(com.vondear.rxtools.g.d(tv_balance.getText().toString()))
                    {
                        // The new balance is computed locally as the displayed text minus the
                        // field text. For example, 100.00 minus 30.5 gives 69.5, shown as 69.50.
                        // The field is then cleared, and balance becomes the value back returns.
                        balance = Float.valueOf(tv_balance.getText().toString())-Float.valueOf(et_balance_min.getText().toString());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        tv_balance.setText(decimalFormat.format(balance));
                        et_balance_min.setText("");
                    }

                } else {
                    // Any other mc shows the server's ms text as the toast.
                    com.vondear.rxtools.view.RxToast.d(response.body().ms);
                }

            }

            @Override
            public void onFailure(Call<BaseModel<CashRecordResponse>> call, Throwable t) {
                com.vondear.rxtools.view.RxToast.d("网络异常，请稍后重试");
            }

        });
    }
}
