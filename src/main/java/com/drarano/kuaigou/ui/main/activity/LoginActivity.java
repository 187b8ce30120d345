/*
 * Entry screen for signing in. It opens phone login or the user agreement, or starts a third-party
 * sign-in from the wx_login, qq_login and weibo_login buttons. loginWithPlatform registers a
 * callback on the platform object; a successful callback builds a LoginBean and passes it through
 * handler to loginToServer. The server reply either forwards the avatar, nickname and loginType to
 * BindPhoneActivity (MWC:0003), or saves the session and sets up push (DELIVRD). After DELIVRD it
 * opens the main screen or posts LoginSuccessEvent, depending on jumpType.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.kuaigou.R;
import org.greenrobot.eventbus.EventBus;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.LoginBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.recommend.event.LoginSuccessEvent;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe：其他方式登录，微信、QQ、微博登录
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.phone_login)
    TextView phone_login;//手机登录

    @BindView(R.id.qq_login)
    LinearLayout qq_login;//qq登录

    @BindView(R.id.wx_login)
    LinearLayout wx_login;//微信登录

    @BindView(R.id.iv_finish)
    ImageView iv_finish;//关闭界面

    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    RetrofitHelper retrofitHelper;
    /**
     * jumpType is replaced by the starting intent's extra and may be null. A non-empty value is
     * forwarded to LoginPhoneActivity, and it makes a successful login post LoginSuccessEvent
     * instead of opening MainActivtiy.
     */
    private String jumpType = "";
    /**
     * headImage and nickname are filled in by the platform callback and later copied into the
     * BindPhoneActivity extras.
     */
    private String headImage;//头像
    private String nickname;//昵称
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_other_method;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(LoginActivity.this);
    }

    @Override
    protected void initData() {
        com.mob.b_2.a(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        jumpType = getIntent().getStringExtra("jumpType");
    }

    @OnClick({R.id.phone_login, R.id.wx_login, R.id.qq_login, R.id.weibo_login, R.id.tv_user_agreement, R.id.iv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // MainActivtiy is passed to rxtools b_2.a before finish only when App's activity
                // list has exactly one entry.
                if (App.getInstance().getActivities().size() == 1) {
                    com.vondear.rxtools.b_2.a(this, MainActivtiy.class);
                }
                finish();
                break;
            case R.id.phone_login:
                Bundle bundle = new Bundle();
                // jumpType goes into the bundle only when it is non-empty.
                if (!TextUtils.isEmpty(jumpType)) {
                    bundle.putString("jumpType", jumpType);
                }
                com.vondear.rxtools.b_2.a(LoginActivity.this, LoginPhoneActivity.class, bundle);
                overridePendingTransition(R.anim.slide_in_from_right, 0);//启动界面慢进
                break;
            case R.id.wx_login:
                // The constants passed here are matched again in the callback: the wx_login
                // constant gives loginType 3, the qq_login constant 2 and the weibo_login constant
                // 4.
                loginWithPlatform(cn.sharesdk.c.a.a_2.c);
                break;
            case R.id.qq_login:
                loginWithPlatform(cn.sharesdk.tencent.qq.a_2.c);
                break;
            case R.id.weibo_login:
                loginWithPlatform(cn.sharesdk.b.a.a_2.c);
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/UserAgreement.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets up the platform object named by nameThird, registers a callback with three overloads
     * and then calls plat.d(null), unless plat.f() returns true, in which case it shows 已经授权过了 and
     * returns. The (platform, int) overload shows the cancel toast, (platform, action, map)
     * handles a result, and (platform, int, Throwable) handles an error.
     */
    public void loginWithPlatform(String nameThird) {
        // name is final so that the anonymous callback can compare it later.
        final String name = nameThird;
        cn.sharesdk.a.c_2 plat = cn.sharesdk.a.f.a(name);
        plat.b(true);
        plat.a(false);
        plat.a(new cn.sharesdk.a.d_2() {
            @Override
            public void a(cn.sharesdk.a.c_2 plat, int i) {
                Toast.makeText(LoginActivity.this, "用户取消授权", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void a(cn.sharesdk.a.c_2 platform, int action, HashMap<String, Object> hashMap) {
                // Only action 8 is handled; any other action value is ignored.
                if (action == 8) {
                    cn.sharesdk.a.e userInfo = platform.k();
                    // The value of userInfo.d() becomes AppConfig.token and is also the first
                    // LoginBean argument.
                    AppConfig.token = userInfo.d();
                    Message msg = new Message();
                    msg.what = 1;
                    headImage = userInfo.f();
                    nickname = userInfo.e();
                    userId = userInfo.i();
                    // If name matches none of the three constants, loginType keeps its previous
                    // value, initially 1.
                    if (cn.sharesdk.tencent.qq.a_2.c.equals(name)) {
                        loginType = 2;
                    } else if (cn.sharesdk.c.a.a_2.c.equals(name)) {
                        loginType = 3;
                    } else if (cn.sharesdk.b.a.a_2.c.equals(name)) {
                        loginType = 4;
                    }
                    // gender is 1 only when userId equals the string m, otherwise 2.
                    int gender = "m".equals(userId) ? 1 : 2;
                    msg.obj = new LoginBean(AppConfig.token, "", loginType, headImage, nickname, gender);
                    // handler was created with the Looper of the thread that built the activity,
                    // so loginToServer runs on that thread rather than on the one that invoked
                    // this callback.
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void a(cn.sharesdk.a.c_2 platform, int i, Throwable throwable) {
                Log.e(TAG, "login error :" + throwable.toString());
                String errorMsg = throwable.getMessage();
                // The error message is parsed only for the weibo_login constant, which is compared
                // by reference. JSON whose error object has error_code 21321 posts message 2; any
                // other error only reaches the log.
                if (!TextUtils.isEmpty(errorMsg) && name == cn.sharesdk.b.a.a_2.c) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                        if (jsonObject.containsKey("error")) {
                            JSONObject errorJson = JSONObject.parseObject(jsonObject.getString("error"));
                            if (errorJson != null && errorJson.containsKey("error_code") && errorJson.getIntValue("error_code") == 21321) {
                                Message msg = Message.obtain();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (RuntimeException e) {
                        // fastjson reports malformed JSON with RuntimeException subclasses, and
                        // catching them here leaves just a log entry.
                        Log.e(TAG, "login error parse :" + e.toString());
                    }
                }
            }
        });
        plat.g();
        if (plat.f()) {
            Toast.makeText(this, "已经授权过了", Toast.LENGTH_SHORT).show();
            return;
        }
        plat.d(null);
    }

    /**
     * Message 1 carries a LoginBean in obj. Message 2 has a null obj, which casts to null without
     * error because case 2 never reads b.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoginBean b = (LoginBean) msg.obj;
            switch (msg.what) {
                case 1:
                    loginToServer(b);
                    break;
                case 2:
                    Toast.makeText(LoginActivity.this, "微博授权失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The callback and loginToServer share this field, so the value set by the last successful
     * platform callback is what goes into the BindPhoneActivity extras.
     */
    int loginType = 1;

    /**
     * Posts the LoginBean and branches on mc; a null body or an unrecognised code does nothing
     * visible.
     */
    private void loginToServer(LoginBean loginBean) {
        retrofitHelper.login(loginBean).enqueue(new Callback<BaseModel<LoginResponse>>() {
            @Override
            public void onResponse(Call<BaseModel<LoginResponse>> call, Response<BaseModel<LoginResponse>> response) {
                if (response.body() == null) {
                    return;
                }
                // MWC:0003 opens BindPhoneActivity with the HEADIMG, NICKNAME and LOGINTYPE keys
                // that its initData reads, and this activity stays open.
                if ("MWC:0003".equals(response.body().mc)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HEADIMG", headImage);
                    bundle.putString("NICKNAME", nickname);
                    bundle.putInt("LOGINTYPE", loginType);
                    com.vondear.rxtools.b_2.a(LoginActivity.this, BindPhoneActivity.class, bundle);
                } else if ("DELIVRD".equals(response.body().mc)) {
                    LoginResponse data = response.body().data;
                    // On DELIVRD the user data and token are written to PrefsStore and to
                    // AppConfig.token before the push setup runs.
                    PrefsStore.setLogin(true);
                    PrefsStore.setUserName(data.getUser_name());
                    PrefsStore.setUserId(data.getId());
                    PrefsStore.saveObject(data);//存储用户对象
                    PrefsStore.setToken(data.getToken());

                    AppConfig.token = response.body().data.getToken();
                    //开启推送极光推送消息添加别名
                    JPushInterface.resumePush(getApplicationContext());//开启推送
                    JPushInterface.setAlias(LoginActivity.this, 1, data.getUser_name());//设置别名推送消息
                    // sub_status 1 adds the master push tag, the same way BindPhoneActivity does.
                    if (data.getSub_status() == 1) {
                        Set<String> strSet = new LinkedHashSet<String>();
                        strSet.add("master");
                        PushTagManager.getInstance().handleAction(LoginActivity.this, PushTagManager.sequence, new TagAliasBean(PushTagManager.ACTION_ADD, strSet));
                    }
                    // Without jumpType the app finishes the old main activities and opens a new
                    // MainActivtiy. With a jumpType, LoginSuccessEvent lets subscribers react
                    // instead. This activity finishes in both cases.
                    if (TextUtils.isEmpty(jumpType)) {
                        //跳转到首页
                        App.getInstance().finishMainActivities();
                        Intent intent = new Intent(LoginActivity.this, MainActivtiy.class);
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LoginResponse>> call, Throwable throwable) {
                // Failures show the throwable's own string rather than the generic network message
                // that BindPhoneActivity uses.
                Toast.makeText(activity, throwable.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }
}
