/*
 * Dagger members injector for CashRecordActivity. It holds a RetrofitHelper provider from its
 * constructor or create, and injectMembers assigns the provider's current value to the activity's
 * retrofitHelper field.
 */
package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CashRecordActivityInjector implements MembersInjector<CashRecordActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public CashRecordActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<CashRecordActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new CashRecordActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(CashRecordActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calling this again on the same activity calls get again and overwrites the field with
        // whatever the provider returns that time.
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
