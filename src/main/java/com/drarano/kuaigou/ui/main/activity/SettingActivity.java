/*
 * Shows the account settings screen: it binds the rows, sends each row click through one onClick
 * switch, and reloads the certification status every time the screen resumes. loadVerifyState
 * stores sub_status and the examine message from the server in fields. openCertification later
 * passes those fields to CertificationActivity, so the certification row sends -1 and null until
 * the first successful response. Logout clears the stored token, login object and preferences,
 * clears the push alias, stops push, signs the analytics profile off and closes every open
 * activity.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.VerifyStateResponse;
import com.drarano.kuaigou.ui.user.activity.CertificationActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.RxTitle;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.k;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title)
    RxTitle titleBar;
    @BindView(R.id.tv_settings_person)
    TextView tv_settings_person;
    @BindView(R.id.fl_settings_cert)
    FrameLayout tv_settings_cert;
    @BindView(R.id.tv_settings_security)
    TextView tv_settings_security;
    @BindView(R.id.tv_settings_rating)
    TextView tv_settings_rating;
    @BindView(R.id.tv_settings_state)
    TextView tv_state;
    @BindView(R.id.tv_settings_logout)
    TextView tv_settings_logout;

    /**
     * Verification sub-status from the last successful loadVerifyState. It stays -1 until then,
     * and updateStateView's default branch shows -1 as not certified.
     */
    private int subStatus = -1;
    /**
     * Examine message from the same response, null until it arrives. This field and subStatus are
     * sent to CertificationActivity as the extras "type" and "content".
     */
    private String examineMessage;
    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // This fills retrofitHelper. loadVerifyState dereferences retrofitHelper, so injection has
        // to happen before the first onResume.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    /**
     * One handler serves all five bound rows. The view binding attaches it to each row, and the
     * view id picks the action.
     */
    @OnClick({R.id.fl_settings_cert, R.id.tv_settings_logout,
            R.id.tv_settings_person, R.id.tv_settings_security, R.id.tv_settings_rating})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.fl_settings_cert:
                openCertification(subStatus,examineMessage);
                break;
            case R.id.tv_settings_person:
                openSettingDetails();
                break;
            case R.id.tv_settings_security:
                startActivity(new Intent(SettingActivity.this,AccountSafetyActivity.class));
                break;
            case R.id.tv_settings_rating:

                // Tapping the rating row does nothing.
                break;
            case R.id.tv_settings_logout:
                // The token is blanked and the login object removed before clearAll. The login
                // flag and first_enter_app are written after clearAll, so those two values both
                // end up false.
                PrefsStore.setToken("");
                PrefsStore.clearObject(LoginResponse.class);
                PrefsStore.clearAll();
                PrefsStore.setLogin(false);
                PrefsStore.saveBoolean("first_enter_app", false);
                com.vondear.rxtools.b_2.a(SettingActivity.this, LoginActivity.class);
                // The alias is set to an empty string with sequence 1, and then push is stopped,
                // using the application context.
                JPushInterface.setAlias(getApplicationContext(), 1, "");
                JPushInterface.stopPush(getApplicationContext());
                MobclickAgent.onProfileSignOff();
                // finishAllActivities closes the rest of the stack, and finish() follows for this
                // screen.
                App.getInstance().finishAllActivities();
                finish();
                break;
        }
    }

    private void openCertification(int status,String message) {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, CertificationActivity.class);
        intent.putExtra("type",status);
        intent.putExtra("content",message);
        startActivity(intent);
    }

    /**
     * Maps sub_status to a label and a color. 0 shows as under review in grey, 1 as certified in
     * dark grey, and 2 as failed in red. Any other value, including the initial -1, shows as not
     * certified in grey.
     */
    private void updateStateView(int status) {
        switch(status) {
            case 0:
                tv_state.setText("审核中");
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                tv_state.setText("已认证");
                tv_state.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tv_state.setText("认证失败");
                tv_state.setTextColor(Color.parseColor("#FF243F"));
                break;
            default:
                tv_state.setText("未认证");
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    private void loadVerifyState() {
        // The response arrives asynchronously. unbind sets tv_state to null, so the null check
        // skips the view update once the views are released.
        retrofitHelper.getVerifyState().enqueue(new ResponseCallback<VerifyStateResponse>() {
            @Override
            public void onSuccess(VerifyStateResponse response, String message) {
                subStatus = response.getSub_status();
                examineMessage = response.getExamine_mes();
                if (tv_state!=null){
                    updateStateView(subStatus);
                }
            }

            @Override
            protected void onFailed(String message) {
                k.b(message);
            }
        });
    }

    private void openSettingDetails() {
        Intent intent = new Intent(this, SettingDetailsActivity.class);
        startActivityForResult(intent, 131);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is reloaded on every resume, so it refreshes after returning from
        // CertificationActivity or any other screen.
        loadVerifyState();
    }
}
