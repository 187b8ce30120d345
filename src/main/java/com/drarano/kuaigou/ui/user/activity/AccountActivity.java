/*
 * Screen where the user enters a payout account and a name and submits them through the injected
 * RetrofitHelper. initViews performs the component injection and initData sets the title. A click
 * on the submit view reads both fields, rejects empty ones, and then enqueues setAccount. An
 * expired-login code wipes the stored prefs and hands LoginActivity to a helper. The success code
 * returns the two entered strings with RESULT_OK, which is how CashActivity receives a new
 * account.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Intent;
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
import com.drarano.kuaigou.model.http.bean.User101021RequestBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.util.PrefsStore;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收款账户页面
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_onclick)
    TextView tv_onclick;

    /**
     * Inputs are captured here at submit time, and the callback reads these copies rather than the
     * EditTexts when it builds the result Intent.
     */
    String  recAccount;
    String  accountName;
    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews() {
        // Injection runs during view setup, so retrofitHelper is set before any click can reach
        // submitAccount.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {

        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("收款账户");

    }

    @OnClick({R.id.iv_title_back, R.id.tv_onclick})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_onclick:
                submitAccount();
                break;

        }
    }

    private void submitAccount() {
        recAccount = et_username.getText().toString();
        accountName = et_name.getText().toString();

        // TextUtils.isEmpty treats both null and "" as empty, but a value made only of spaces
        // passes the check and is sent.
        if( TextUtils.isEmpty(recAccount)){
            com.vondear.rxtools.view.RxToast.d("请输入收款账户~");
            return;
        }

        if( TextUtils.isEmpty(accountName)){
            com.vondear.rxtools.view.RxToast.d("请输入姓名~");
            return;
        }

        User101021RequestBean bean = new  User101021RequestBean(recAccount,accountName,"1");
        // enqueue sends the request asynchronously, and on Android Retrofit delivers onResponse
        // and onFailure on the main thread, so setResult and finish can be called directly in
        // them.
        retrofitHelper.setAccount(bean).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {


                // Retrofit gives a null body for a non-2xx HTTP status, and this path ends with no
                // toast and no result.
                if (response.body() == null) {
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
                // Any mc other than the two checked values falls through with no feedback, and the
                // screen stays open.
                if("DELIVRD".equals(response.body().getMc())){
                    Intent mIntent = new Intent();
                    // These keys must match what CashActivity.onActivityResult reads: account_name
                    // for the name and rec_account for the account.
                    mIntent.putExtra("account_name", accountName);
                    mIntent.putExtra("rec_account", recAccount);
                    //设置返回数据
                    setResult(RESULT_OK, mIntent);
                    finish();

                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                com.vondear.rxtools.view.RxToast.d("网络异常，请稍后重试~");
            }

        });
    }
}
