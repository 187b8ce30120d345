/*
 * Dagger members injector for CertificationEditActivity. It keeps the RetrofitHelper provider
 * passed to create or the constructor, and injectMembers sets the activity's retrofitHelper field
 * from one get call on that provider.
 */
package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CertificationEditActivityInjector implements MembersInjector<CertificationEditActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public CertificationEditActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<CertificationEditActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new CertificationEditActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(CertificationEditActivity instance) {

        // A null target throws NullPointerException at once, so no provider call happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
