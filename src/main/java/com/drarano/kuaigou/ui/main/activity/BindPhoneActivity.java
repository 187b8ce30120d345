/*
 * Completes a third-party sign-in by binding it to a phone number. The login type, avatar and
 * nickname arrive in the intent extras, and the user requests an SMS code, then submits the phone
 * number and the code. requestCode starts a one-minute countdown on the code button and asks the
 * server for a code. bindPhone sends the bind request with checkStatus 1; if the server answers
 * MWC:0008, an action sheet and then a centered popup let the user confirm, which resends the
 * request with checkStatus 0. A DELIVRD answer saves the session, registers the push alias and
 * tag, and replaces the open screens with the main screen.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.drarano.kuaigou.R;
import com.vondear.rxtools.view.RxToast;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.CodeBean;
import com.drarano.kuaigou.model.http.bean.LoginBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.widget.ActionSheetDialog;
import com.drarano.kuaigou.widget.CenterPopWindow;

import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.bind_phone_tv)
    TextView bind_phone_tv;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.layout_agreement)
    LinearLayout linearLayout;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    RetrofitHelper retrofitHelper;

    /**
     * headImage, nickname and loginType come from the HEADIMG, NICKNAME and LOGINTYPE extras that
     * LoginActivity sets, and they are sent back unchanged in every bind request.
     */
    String headImage;
    String nickname;
    int loginType;
    String loginTypeName;
    private CenterPopWindow popWindow;
    /**
     * phone and code hold the values read most recently by requestCode or bindPhone; both methods
     * overwrite them from the inputs on each call.
     */
    String phone;
    String code;

    @Override
    protected int getLayoutId() {
        // Reuses the activity_login layout; initData then retitles the screen, relabels tv_login
        // as 完成 and hides the agreement row.
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(BindPhoneActivity.this);
    }

    @Override
    protected void initData() {
        iv_title_back.setVisibility(View.VISIBLE);
        tv_title.setText("绑定手机号");
        tv_title.setVisibility(View.VISIBLE);
        bind_phone_tv.setVisibility(View.VISIBLE);
        tv_login.setText("完成");
        linearLayout.setVisibility(View.GONE);
        // Without extras the three fields keep their defaults (null, null, 0), and bind requests
        // go out with those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            headImage = bundle.getString("HEADIMG");
            nickname = bundle.getString("NICKNAME");
            loginType = bundle.getInt("LOGINTYPE");

            // loginTypeName is the title of the change-account sheet: 2 maps to QQ, 3 to 微信 and 4
            // to 微博. Any other value, including the 0 that getInt returns when LOGINTYPE is
            // absent, leaves it null.
            if (2 == loginType) {
                loginTypeName = "QQ";
            } else if (3 == loginType) {
                loginTypeName = "微信";
            } else if (4 == loginType) {
                loginTypeName = "微博";
            }
        }
        // popWindow has to exist before the change-account sheet can be tapped, because the sheet
        // item's handler uses popWindow directly.
        initPopWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick and onFinish callbacks from touching tv_code after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_code, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    com.vondear.rxtools.j.a(this);
                }
                finish();
                break;
            //改变当前的视图样式，直到一分钟后启动
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_login:
                // The first attempt passes checkStatus 1; the confirmation popup later repeats the
                // call with 0.
                bindPhone(loginType, 1);
                break;
        }

    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps. For example, with 42 000 ms left, onTick shows
     * 42S后再次获取 and keeps the button disabled; onFinish re-enables it. requestCode starts the timer
     * before the request is sent, so it runs its full minute whatever the server replies.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setEnabled(false);
            tv_code.setTextColor(Color.parseColor("#999999"));
            tv_code.setText(millisUntilFinished / 1000 + "S后再次获取");
        }

        @Override
        public void onFinish() {
            tv_code.setEnabled(true);
            tv_code.setTextColor(Color.parseColor("#ffffff"));
            tv_code.setText("获取验证码");
        }
    };

    /**
     * Checks only that both inputs are non-empty (requestCode also checks the phone format), then
     * posts them together with the stored third-party data. The callback branches on the response
     * code mc.
     */
    private void bindPhone(int loginType, int checkStatus) {
        //手机绑定：
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            RxToast.d("请输入手机号");
            return;
        }
        code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            RxToast.d("请输入验证码");
            return;
        }
        // The LoginBean constructor receives phone, code, loginType, the current AppConfig.token,
        // headImage, nickname, a fixed 0 and checkStatus, in that order.
        retrofitHelper.shareSDKLogin(new LoginBean(phone, code, loginType, AppConfig.token, headImage, nickname, 0, checkStatus)).enqueue(new Callback<BaseModel<LoginResponse>>() {
            @Override
            public void onResponse(Call<BaseModel<LoginResponse>> call, Response<BaseModel<LoginResponse>> response) {
                // Retrofit returns a null body for unsuccessful HTTP responses, and this case
                // shows the generic network message.
                if (response.body() == null) {
                    RxToast.d(getResources().getString(R.string.network_no));
                    return;
                }
                // MWC:0008 opens the change-account sheet titled with loginTypeName and passes the
                // server message ms along for the popup text.
                if ("MWC:0008".equals(response.body().mc)) {
                    showChangeAccountSheet(loginTypeName, response.body().ms);
                } else if ("DELIVRD".equals(response.body().mc)) {
                    // On DELIVRD the returned token replaces AppConfig.token in memory and is also
                    // stored through PrefsStore.
                    LoginResponse data = response.body().data;
                    AppConfig.token = data.getToken();
                    PrefsStore.setLogin(true);//登录状态
                    PrefsStore.setUserName(data.getUser_name());
                    PrefsStore.setToken(data.getToken());
                    PrefsStore.setUserId(data.getId());

                    //开启推送极光推送消息添加别名
                    JPushInterface.resumePush(getApplicationContext());//开启推送
                    JPushInterface.setAlias(BindPhoneActivity.this, 1, data.getUser_name());//设置别名推送消息

                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        com.vondear.rxtools.j.a(BindPhoneActivity.this);
                    }
                    // An account with sub_status 1 also gets the push tag master through
                    // PushTagManager; any other value adds no tag.
                    if (data.getSub_status() == 1) {
                        Set<String> strSet = new LinkedHashSet<String>();
                        strSet.add("master");
                        PushTagManager.getInstance().handleAction(BindPhoneActivity.this, PushTagManager.sequence, new TagAliasBean(PushTagManager.ACTION_ADD, strSet));
                    }
                    PrefsStore.saveObject(data);//存储用户对象

                    //跳转到首页
                    App.getInstance().finishMainActivities();
                    Intent intent = new Intent(BindPhoneActivity.this, MainActivtiy.class);
                    startActivity(intent);
                    App.getInstance().finishLoginActivities();
                    finish();
                    Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other mc shows the server message ms as a toast.
                    RxToast.d(response.body().ms);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LoginResponse>> call, Throwable t) {
                // Transport failures show the same network message, as a long toast.
                Toast.makeText(activity, getResources().getString(R.string.network_no), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Here loginType is the String display name, which hides the int field of the same name. The
     * phone parameter receives the server message ms from bindPhone, not the typed number, and
     * that text is formatted into notice_info_phone for the popup.
     */
    private void showChangeAccountSheet(String loginType, final String phone) {
        new ActionSheetDialog(this)
                .builder()
                .setTitle(loginType)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("更换账号", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                String name = String.format(getString(R.string.notice_info_phone), phone);
                                popWindow.setName(name);
                                // The popup is centered over the activity's content root view.
                                popWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                            }
                        }).show();
    }

    private void initPopWindow() {
        popWindow = new CenterPopWindow(this);
        // Cancel only dismisses the popup. Confirm dismisses it and resends the bind with
        // checkStatus 0, the only path that sends 0.
        popWindow.setPopClickListener(new CenterPopWindow.PopClickListener() {
            @Override
            public void cancleClick() {
                popWindow.dismiss();
            }

            @Override
            public void sureClick() {
                try {
                    popWindow.dismiss();
                    bindPhone(loginType, 0);
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }

    /**
     * Checks that the number is non-empty and then its format via CouponTextUtils.isPhoneNumber.
     * An invalid number neither starts the timer nor sends a request.
     */
    private void requestCode() {
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            RxToast.d("请输入手机号");
            return;
        } else if (!CouponTextUtils.isPhoneNumber(phone)) {
            RxToast.d("请输入正确手机号码");
            return;
        }
        countDownTimer.start();
        retrofitHelper.fetchCode(new CodeBean(phone)).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

                // The success toast appears only when the body exists and mc is DELIVRD. Any other
                // reply is ignored, and the countdown keeps running.
                if (response.body() != null && "DELIVRD".equals(response.body().mc)) {
                    Toast.makeText(activity, "获取验证码成功", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Toast.makeText(activity, getResources().getString(R.string.network_no), Toast.LENGTH_LONG).show();
            }
        });
    }
}
