/*
 * Lets a user log in with a phone number and an SMS code. Taps arrive at onClick, which goes back,
 * requests a code, logs in, or opens the user agreement. requestCode checks the phone, starts a
 * 60-second countdown that locks the code button, and asks the server for a code. login checks
 * both inputs and posts them. On a "DELIVRD" result it saves the user and token, restarts push and
 * sets an alias, routes by head image, jumpType and the "watch_login" flag, and closes the login
 * screens. retrofitHelper is injected in initViews and must be set before either request runs.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.ui.recommend.event.RecommendLoginEvent;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.event.WatchLoginEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.CodeBean;
import com.drarano.kuaigou.model.http.bean.LoginBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPhoneActivity extends BaseActivity{

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;//返回按钮

    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    /**
     * Hold the latest input text; requestCode and login each reread the fields rather than
     * trusting earlier values.
     */
    String phone ,code;

    /**
     * initData fills this from the launching intent's "jumpType" extra, so that intent is expected
     * to carry extras; after login a non-empty value means posting RecommendLoginEvent instead of
     * opening the main screen.
     */
    String jumpType="" ;
    /**
     * Filled by buildComponent().inject(this) in initViews; both network calls go through it.
     */
    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("登录");
        //跳转到登录的标记
        jumpType = getIntent().getExtras().getString("jumpType");
    }

    @OnClick({R.id.iv_title_back,R.id.tv_login,R.id.tv_code,R.id.tv_user_agreement})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back:
               //关闭输入法键盘
                if (((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).isActive()) {
                    com.vondear.rxtools.j.a(this);
                }
               finish();
               break;
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_user_agreement:
                //用户协议
                Intent intent = new Intent(LoginPhoneActivity.this,WebActivity.class);
                intent.putExtra("url", "file:///android_asset/UserAgreement.html");
                startActivity(intent);
                // The new screen slides in from the right; passing 0 gives this screen no exit
                // animation.
                overridePendingTransition(R.anim.slide_in_from_right, 0);
                break;
        }
    }

    /**
     * Runs 60000 ms and ticks every 1000 ms; the label shows whole seconds left by integer
     * division, e.g. 45500 ms remaining shows "45S后再次获取". onFinish re-enables the button and
     * restores its label and white text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setEnabled(false);
            tv_code.setTextColor(Color.parseColor("#999999"));
            tv_code.setText(millisUntilFinished/1000+"S后再次获取");
        }

        @Override
        public void onFinish() {
            tv_code.setEnabled(true);
            tv_code.setTextColor(Color.parseColor("#ffffff"));
            tv_code.setText("获取验证码");
        }
    };

    private void requestCode(){
        phone =   et_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }

        if(!CouponTextUtils.isPhoneNumber(phone)){
            showToast("请输入正确手机号码");
            return;
        }

        // The countdown starts before the response arrives, so the button stays locked for the
        // full minute even if the request fails.
        countDownTimer.start();
        retrofitHelper.fetchCode(new CodeBean(phone)).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Only a "DELIVRD" result code shows the server message ms; any other code, or an
                // empty body, shows nothing.
                if (response.body() != null && "DELIVRD".equals(response.body().mc)) {
                    showToast(response.body().ms);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A network or parsing failure shows the throwable's text in a long toast.
                Toast.makeText(LoginPhoneActivity.this.activity, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void login(){
        phone =   et_phone.getText().toString();
        code = et_code.getText().toString();

        // Checks run in order (empty phone, phone format, empty code), and the request is sent
        // only if all three pass; the first failing check shows its message and returns.
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }

        if(!CouponTextUtils.isPhoneNumber(phone)){
            showToast("请输入正确手机号码");
            return;
        }

        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        retrofitHelper.login(new LoginBean(phone,code,1)).enqueue(new Callback<BaseModel<LoginResponse>>() {
            @Override
            public void onResponse(Call<BaseModel<LoginResponse>> call, Response<BaseModel<LoginResponse>> response) {
                if(response==null || response.body()==null){
                    return;
                }
                // "DELIVRD" in mc marks success; any other code falls to the else branch, which
                // shows the server's ms text.
                if ("DELIVRD".equals(response.body().mc)) {
                    LoginResponse user = response.body().data;
                    //保存登录状态
                    PrefsStore.setLogin(true);
                    //保存用户信息到本地
                    PrefsStore.saveObject(user);
                    PrefsStore.setUserName(user.getUser_name());
                    PrefsStore.setUserId(user.getId());
                    PrefsStore.setToken(user.getToken());
                    // The token is kept both in PrefsStore for later launches and in
                    // AppConfig.token for use while the app runs.
                    AppConfig.token=user.getToken();
                    //保存用户信息到本地
                    PrefsStore.saveObject(user);
                    //重启推送服务
                    JPushInterface.resumePush(getApplicationContext());
                    // Binds this device's push alias to the user name, with 1 as the request
                    // sequence.
                    JPushInterface.setAlias(LoginPhoneActivity.this, 1, user.getUser_name() );
                    //关闭输入法键盘
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        com.vondear.rxtools.j.a(LoginPhoneActivity.this);
                    }
                    Log.e("logingphone", "渠道统计成功 id:" + user.getId());

                    // A sub_status of 1 adds the push tag "master" through PushTagManager.
                    if (user.getSub_status() == 1) {
                        Set<String> set = new LinkedHashSet<String>();
                        set.add("master");
                        PushTagManager.getInstance().handleAction(LoginPhoneActivity.this, PushTagManager.sequence,new TagAliasBean(PushTagManager.ACTION_ADD,set));
                    }

                    // A user with no head image goes to PerfectInfoActivity first; the return
                    // skips the jumpType and watch_login routing below.
                    if(TextUtils.isEmpty(user.getHead_img())){//头像为空，跳转到完善信息的界面
                        com.vondear.rxtools.b_2.a(LoginPhoneActivity.this,PerfectInfoActivity.class);
                        finishAfterLogin();
                        return;
                    }

                    // Routing after a normal login: a non-empty jumpType posts
                    // RecommendLoginEvent. Otherwise, if "watch_login" is false, the main
                    // activities are closed and MainActivtiy is opened afresh. If it is true, the
                    // flag is reset and WatchLoginEvent is posted so an existing screen can react.
                    if(!TextUtils.isEmpty(jumpType)){
                        EventBus.getDefault().post(new RecommendLoginEvent());
                    }else{

                        if(!PrefsStore.getBoolean2("watch_login",false)){//直接登录
                            App.getInstance().finishMainActivities();
                            com.vondear.rxtools.b_2.a(LoginPhoneActivity.this,MainActivtiy.class);
                        }else{//看过应用，再进行的登录
                            PrefsStore.saveBoolean("watch_login",false);
                            EventBus.getDefault().post(new WatchLoginEvent());
                        }
                    }
                    finishAfterLogin();

                } else {
                    showToast(response.body().ms);
                }
            }

            // Network failure on login shows a message to the user.
            @Override
            public void onFailure(Call<BaseModel<LoginResponse>> call, Throwable t) {
                showToast("登录失败，请检查网络");
            }
        });
    }

    /**
     * Closes the other login screens tracked by App and then this one, so back does not return to
     * a login page.
     */
    private void finishAfterLogin(){
        App.getInstance().finishLoginActivities();
        finish();
    }
    /**
     * Shows a long toast centred on the screen; every validation and server message in this screen
     * goes through it.
     */
    public void showToast(String message) {
        Toast centerToast = Toast.makeText(LoginPhoneActivity.this,message, Toast.LENGTH_LONG);
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish don't update tv_code after the activity is
        // gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
