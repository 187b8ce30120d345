/*
 * Base for the app's activities: onCreate locks the screen to portrait, inflates the subclass
 * layout, binds views with ButterKnife, calls initViews, registers the activity with the App
 * instance and then calls initData, while onDestroy undoes the registration and the binding. Pause
 * and resume are reported to the Umeng MobclickAgent.
 */
package com.drarano.kuaigou.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.component2.ActivityComponent;
import com.drarano.kuaigou.component2.DaggerActivityComponent;
import com.drarano.kuaigou.di.module.ActivityModule;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    /**
     * Builds a fresh Dagger component on each call from the app-wide component and an
     * ActivityModule holding this activity; onCreate does not call it, so injection happens only
     * where a subclass asks for it.
     */
    protected ActivityComponent buildComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横竖屏切换
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横竖屏切换
        // The content view must be set before binding, since ButterKnife looks up the bound views
        // inside it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        activity = this;
        initViews();
        //添加activity到管理器
        App.getInstance().addActivity(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

}
