package com.drarano.kuaigou.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.util.ToastUtils;
import com.drarano.kuaigou.widget.RxTitle;
import com.vondear.rxtools.view.RxToast;

public class NickActivity extends Activity {
    @BindView(R.id.title)
    RxTitle titleBar;
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.iv_nick_del)
    ImageView iv_delete;

    private String nickText;

    private void submitNick() {
        String nick = et_nick.getText().toString();
        if ("".equals(nick)||nick.isEmpty()) {
            ToastUtils.show(this,"昵称不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nick", nick);
        setResult(31,intent);
        finish();
    }

    @OnClick({R.id.iv_nick_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nick_del:
                et_nick.setText("");
                break;
            default:
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        nickText = intent.getStringExtra("nick");
        et_nick.setText(nickText);
        et_nick.requestFocus();

        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNick();
            }
        });

        et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String aa = et_nick.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>15) {
                    et_nick.setText(s.toString().substring(0,15));
                    et_nick.setSelection(15);
                    RxToast.d("4-15个字符，可由中英文、数字、“_”、“-”组成");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
