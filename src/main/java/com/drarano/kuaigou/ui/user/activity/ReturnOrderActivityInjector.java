/*
 * Gives ReturnOrderActivity its RetrofitHelper for Dagger. create or the constructor captures the
 * provider, and injectMembers places the provider's value into the activity's retrofitHelper
 * field.
 */
package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReturnOrderActivityInjector implements MembersInjector<ReturnOrderActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public ReturnOrderActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<ReturnOrderActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new ReturnOrderActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(ReturnOrderActivity instance) {

        // Null is refused with a NullPointerException, so a missing activity is reported here
        // rather than passing silently.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
