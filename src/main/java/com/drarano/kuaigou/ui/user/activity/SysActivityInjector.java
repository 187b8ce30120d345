/*
 * Sets SysActivity's retrofitHelper field for Dagger. A RetrofitHelper provider is kept from
 * construction, and injectMembers copies one provider value into the activity after the null
 * check.
 */
package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SysActivityInjector implements MembersInjector<SysActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public SysActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<SysActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new SysActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(SysActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly, so it must stay visible within this package in
        // SysActivity.
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
