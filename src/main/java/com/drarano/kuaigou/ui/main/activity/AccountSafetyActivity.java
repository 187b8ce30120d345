/*
 * Shows and changes which of three social accounts are linked to the stored user. initData loads
 * the saved LoginResponse, marks each account bound when its open id is non-empty, masks the phone
 * number and prepares a confirm popup. Tapping a row sets bindType and starts authorize; when the
 * platform reports user info, its id becomes openId and bindAccount sends it with status 1. On a
 * DELIVRD reply the label updates and the id is saved back to PrefsStore. Another reply code can
 * open a sheet whose confirm popup resends with status 0.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.a.c_2;
import cn.sharesdk.a.d_2;
import cn.sharesdk.a.e;
import cn.sharesdk.a.f;

import com.drarano.kuaigou.R;
import com.vondear.rxtools.view.RxToast;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.LoginBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.ActionSheetDialog;
import com.drarano.kuaigou.widget.CenterPopWindow;
import com.drarano.kuaigou.widget.RxTitle;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号与安全
 */
public class AccountSafetyActivity extends BaseActivity {

    public static final String TAG = "AccountSafetyActivity";
    RetrofitHelper retrofitHelper;
    String nickName;
    @BindView(R.id.title)
    RxTitle titleBar;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_weibo)
    RelativeLayout rl_weibo;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_weibo)
    TextView tv_weibo;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    private Context context;
    private LoginResponse loginResponse;
    /**
     * Bound flags are computed once in initData from the stored open ids; bindAccount updates the
     * labels directly and does not change these flags.
     */
    private boolean wechatBound;
    private boolean qqBound;
    private boolean weiboBound;
    /**
     * Account the current flow targets: 2 for the rl_qq row, 3 for rl_wechat, 4 for rl_weibo. It
     * is set in onClick and read later by the popup confirm and showBindDialog, so it is state
     * shared across the asynchronous steps.
     */
    private int bindType;
    /**
     * Set by authorize's success callback and sent by every bindAccount call, including the later
     * status-0 resend from the popup.
     */
    private String openId = "";
    private CenterPopWindow centerPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acount_safety;
    }

    @Override
    protected void initViews() {
        // Supplies retrofitHelper through the injected component; bindAccount needs it set.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        context = this;
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        qqBound = !TextUtils.isEmpty(loginResponse.getQq_openid());
        wechatBound = !TextUtils.isEmpty(loginResponse.getWx_openid());
        weiboBound = !TextUtils.isEmpty(loginResponse.getXl_openid());
        // The phone label shows characters 0 to 2, four asterisks, then characters 7 to 10, so
        // 12345678901 becomes 123****8901. An empty user name shows the bind_fail text instead.
        tv_phone.setText(TextUtils.isEmpty(loginResponse.getUser_name()) ? getString(R.string.bind_fail) :
                loginResponse.getUser_name().substring(0, 3) + "****" + loginResponse.getUser_name().substring(7, 11));
        updateWechatBindState(wechatBound);
        updateWeiboBindState(weiboBound);
        updateQqBindState(qqBound);
        nickName = loginResponse.getNick_name();
        centerPopWindow = new CenterPopWindow(this);
        centerPopWindow.setPopClickListener(new CenterPopWindow.PopClickListener() {
            @Override
            public void cancleClick() {
                centerPopWindow.dismiss();
            }

            @Override
            public void sureClick() {
                // Confirming resends the bind for the remembered bindType with status 0, reusing
                // the openId from the earlier authorization.
                centerPopWindow.dismiss();
                bindAccount(bindType, 0);
            }
        });
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_wechat, R.id.rl_weibo, R.id.rl_qq})
    public void onClick(View v) {
        String platform = "";
        // Any other view id returns without touching bindType, so no authorization starts.
        switch (v.getId()) {
            case R.id.rl_wechat:
                bindType = 3;
                platform = cn.sharesdk.c.a.a_2.c;
                break;
            case R.id.rl_weibo:
                bindType = 4;
                platform = cn.sharesdk.b.a.a_2.c;
                break;
            case R.id.rl_qq:
                bindType = 2;
                platform = cn.sharesdk.tencent.qq.a_2.c;
                break;
            default:
                return;
        }
        authorize(platform);

    }

    /**
     * Sends openId, type and status as a LoginBean through updateBind and branches on the reply
     * code in mc. type is final so the asynchronous callback can read it. A null body and network
     * failures are both ignored.
     */
    private void bindAccount(final int type, int status) {
        retrofitHelper.updateBind(new LoginBean(openId, type, status)).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().mc.equals("")) {
                    if (type == 2) {
                        showBindDialog("");
                    } else if (type == 3) {
                        showBindDialog("");
                    } else if (type == 4) {
                        showBindDialog("");
                    }
                    RxToast.a(context, "该账号已被绑定", 1);
                } else if (response.body().mc.equals("")) {

                } else if (response.body().mc.equals("DELIVRD")) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    // On DELIVRD the matching label turns to bind_succ, the id is copied into the
                    // cached LoginResponse, and the whole object is saved, so a later initData
                    // sees the account as bound.
                    if (type == 2) {
                        updateQqBindState(true);
                        loginResponse.setQq_openid(openId);
                    } else if (type == 3) {
                        updateWechatBindState(true);
                        loginResponse.setWx_openid(openId);
                    } else if (type == 4) {
                        updateWeiboBindState(true);
                        loginResponse.setXl_openid(openId);
                    }
                    PrefsStore.saveObject(loginResponse);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Builds an action sheet titled notice with one item; choosing it dims the window to 0.3 alpha
     * and shows the centre popup with a message for the platform, filled with nickName.
     */
    private void showBindDialog(String notice) {
        new ActionSheetDialog(this).builder()
                .setTitle(notice)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                setWindowAlpha(0.3f);
                                String format = "";
                                // Picks the message template from bindType rather than from a
                                // parameter, so it follows the row tapped last.
                                if (bindType == 2) {
                                    format = getString(R.string.notice_info_qq);
                                } else if (bindType == 3) {
                                    format = getString(R.string.notice_info_wechat);
                                } else if (bindType == 4) {
                                    format = getString(R.string.notice_info_weibo);
                                }
                                String name = String.format(format, nickName);
                                centerPopWindow.setName(name);
                                centerPopWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);
                            }
                        }).show();
    }

    /**
     * The three update methods differ only in their label: true shows bind_succ in black_live_text
     * colour, false shows bind_fail in fans_color.
     */
    private void updateQqBindState(boolean status) {
        tv_qq.setText(getString(status ? R.string.bind_succ : R.string.bind_fail));
        tv_qq.setTextColor(status ? getResources().getColor(R.color.black_live_text) : getResources().getColor(R.color.fans_color));
    }

    private void updateWeiboBindState(boolean status) {
        tv_weibo.setText(getString(status ? R.string.bind_succ : R.string.bind_fail));
        tv_weibo.setTextColor(status ? getResources().getColor(R.color.black_live_text) : getResources().getColor(R.color.fans_color));
    }

    private void updateWechatBindState(boolean status) {
        tv_wechat.setText(getString(status ? R.string.bind_succ : R.string.bind_fail));
        tv_wechat.setTextColor(status ? getResources().getColor(R.color.black_live_text) : getResources().getColor(R.color.fans_color));
    }

    /**
     * Applies alpha to this activity's window attributes; showBindDialog passes 0.3 to dim the
     * screen behind the popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Registers a listener whose first callback, on action 8, stores user.d() in both
     * AppConfig.token and openId and then calls bindAccount. The error callback only logs.
     */
    public void authorize(String platform) {
        c_2 other = f.a(platform);
        other.b(true);
        other.a(false);
        other.a(new d_2() {
            @Override
            public void a(c_2 platform, int action, HashMap<String, Object> res) {
                // 8: user info action finished
                if (action == 8) {
                    e user = platform.k();
                    AppConfig.token = user.d();
                    openId = user.d();
                    // Uses the bindType set by the row tap that started this flow, with status 1
                    // here, while the popup confirm later sends 0.
                    bindAccount(bindType, 1);
                }
            }

            @Override
            public void a(c_2 platform, int action, Throwable t) {
                Log.e(TAG, " onError:" + t.getMessage());
            }

            @Override
            public void a(c_2 platform, int action) {
                Toast.makeText(AccountSafetyActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        });
        other.g();
        // When other.f() returns true, a toast is shown and the method returns before
        // other.d(null) is reached.
        if (other.f()) {
            Toast.makeText(this, "已经授权过了", Toast.LENGTH_SHORT).show();
            return;
        }
        other.d(null);
    }

    /**
     * Finishes the activity just as the title bar's left icon does; it takes a View so it can
     * serve as a click handler.
     */
    public void back(View view) {
        finish();
    }


}
