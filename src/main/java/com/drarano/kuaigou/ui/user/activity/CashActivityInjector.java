/*
 * Fills CashActivity's retrofitHelper field for Dagger. The constructor and create both keep a
 * RetrofitHelper provider, and injectMembers takes one value from it per call and writes it into
 * the activity.
 */
package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CashActivityInjector implements MembersInjector<CashActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public CashActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<CashActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new CashActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(CashActivity instance) {

        // A null activity is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
