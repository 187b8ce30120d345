package com.drarano.kuaigou.ui.user.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets WalletActivity.retrofitHelper directly, so that field must stay non-private and this class
 * must stay in the same package.
 */
public final class WalletActivityInjector implements MembersInjector<WalletActivity> {


    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public WalletActivityInjector(Provider<RetrofitHelper> retrofitHelperProvider) {

        // Only checked when assertions are enabled; otherwise a null provider fails later in
        // injectMembers.
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<WalletActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new WalletActivityInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(WalletActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again; whether instances are shared depends on its
        // binding.
        instance.retrofitHelper = retrofitHelperProvider.get();
    }
}
