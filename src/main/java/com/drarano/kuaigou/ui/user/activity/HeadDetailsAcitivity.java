package com.drarano.kuaigou.ui.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarano.kuaigou.R;

public class HeadDetailsAcitivity extends Activity {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ll_head_layout)
    LinearLayout ll_layout;


    private String headImageUrl;

    @OnClick({R.id.iv_head, R.id.ll_head_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                finish();
                break;
            case R.id.ll_head_layout:
                finish();
                break;
            default:
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_details);
        ButterKnife.bind(this);

        headImageUrl= getIntent().getStringExtra("HeadImg");
        if (!isDestroyed()) {
            Glide.with(this)
                    .load(headImageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_defaultheadimage)
                    .placeholder(R.drawable.ic_defaultheadimage)
                    .dontAnimate()
                    .into(iv_head);
        }
    }
}
