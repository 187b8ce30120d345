/*
 * Dagger members injector for AccountActivity. It wraps a RetrofitHelper provider, and each
 * injectMembers call asks that provider once and stores the result in the activity's
 * retrofitHelper field, so injection has to run before that field is read.
 */
package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountActivityInjector implements MembersInjector<AccountActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public AccountActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        // This check runs only when JVM assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<AccountActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new AccountActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(AccountActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
