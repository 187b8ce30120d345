/*
 * Wraps a support-library Fragment and looks up its Activity at each call, which is null while the
 * fragment is not attached.
 */
package com.drarano.kuaigou.di.module;

import android.app.Activity;

/**
 * 功能描述:Fragment模块类，用于提供Fragment所属的Activity实例。
 */
public class FragmentModule {
    private android.support.v4.app.Fragment fragment;

    public FragmentModule(android.support.v4.app.Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

}
