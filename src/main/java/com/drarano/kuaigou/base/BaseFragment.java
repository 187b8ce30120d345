/*
 * Base for the app's fragments that keeps one inflated root view for the fragment's whole life and
 * hands it back each time the view is recreated. After creation it binds views with ButterKnife
 * and calls initData before initViews, the reverse of BaseActivity's order; onDestroyView unbinds,
 * and the next view creation binds the same kept view again.
 */
package com.drarano.kuaigou.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.component2.DaggerFragmentComponent;
import com.drarano.kuaigou.component2.FragmentComponent;
import com.drarano.kuaigou.di.module.FragmentModule;

public abstract class BaseFragment extends Fragment {

    public String tag = getClass().getSimpleName();

    protected View rootView;
    protected Activity activity;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is detached from the container it was
        // last added to before it is returned again.
        if (rootView != null) {
            // 复用已创建的视图，先从原父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated without a parent, so layout parameters from the container are not applied
            // to the root view.
            rootView = inflater.inflate(getLayoutId(), null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        initData();
        initViews();
    }

    protected FragmentComponent buildComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    // 不保存实例状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
