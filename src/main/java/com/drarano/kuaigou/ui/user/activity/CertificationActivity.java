/*
 * Shows the user's real-name verification state, chosen by an int "type" extra, together with an
 * action button whose meaning depends on that state. initData reads "type" and "content" from the
 * starting Intent and passes type to updateState, which sets the icon, text and button for that
 * state. onClick then reads the button's current label to decide whether to open
 * CertificationEditActivity.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.widget.RxTitle;

import javax.inject.Inject;

public class CertificationActivity extends BaseActivity {
    @Inject
    RetrofitHelper retrofitHelper;
    @BindView(R.id.iv_cert_state)
    ImageView iv_state;
    @BindView(R.id.tv_cert_content)
    TextView tv_content;
    @BindView(R.id.tv_cert_start)
    TextView tv_comit;
    @BindView(R.id.tv_cert_title)
    TextView tv_title;
    @BindView(R.id.title)
    RxTitle titleBar;

    private int type;//0-审核中； 1-认证成功； 2-认证失败； 其他-未认证
    /**
     * This is the reason text shown in the failure state and forwarded to the edit screen.
     * getStringExtra replaces the "" default when the activity starts.
     */
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initViews() {
        buildComponent()
                .inject(this);
    }

    @Override
    protected void initData() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra yields -1, which updateState handles in its default, not-yet-verified
        // branch.
        type = getIntent().getIntExtra("type", -1);
        content = getIntent().getStringExtra("content");
        updateState(type);
    }

    @OnClick({
            R.id.tv_cert_start
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cert_start:
                // The label, set only by updateState, decides what a tap does. "确认" (pending
                // state) just closes the screen, while "重新提交" and "实名认证" open the edit screen with
                // content and type. State 1 hides the button, so no tap arrives then.
                if( !"确认".equals(tv_comit.getText().toString())){
                    Intent intent = new Intent(this,CertificationEditActivity.class);
                    intent.putExtra("content",content);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                // Runs in both cases, so this screen leaves the back stack once the edit screen
                // has been started.
                finish();
                break;
        }
    }

    private void updateState(int type) {
        switch (type) {
            case 0:
                iv_state.setBackgroundResource(R.drawable.ic_certification_auditing);
                tv_content.setText(R.string.cert_content_verifying);
                // Adds 2 px of extra spacing and doubles the line height for the longer
                // explanatory text.
                tv_content.setLineSpacing(2f,2f);
                tv_comit.setText("确认");
                break;
            case 1:
                iv_state.setBackgroundResource(R.drawable.ic_certification_successed);
                tv_comit.setVisibility(View.GONE);
                tv_content.setText(R.string.cert_content_succeful);
                break;
            case 2:
                iv_state.setBackgroundResource(R.drawable.ic_certification_failed);
                // The extra title line is shown only in the failure state.
                tv_title.setVisibility(View.VISIBLE);
                tv_content.setText("原因 ：" + content);
                tv_content.setTextSize(12);
                tv_content.setTextColor(Color.parseColor("#999999"));
                tv_comit.setText("重新提交");
                break;
            default:
                iv_state.setBackgroundResource(R.drawable.ic_certification);
                tv_content.setText(R.string.cert_content);
                tv_content.setLineSpacing(2f,2f);
                tv_comit.setText("实名认证");
                break;
        }
    }
}
