/*
 * Injects a RoomFragment's retrofitHelper field from a Dagger Provider. create wraps the provider
 * in an injector, and each injectMembers call asks the provider for a RetrofitHelper and writes it
 * into the given fragment.
 */
package com.drarano.kuaigou.ui.live.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoomFragment_MembersInjector implements MembersInjector<RoomFragment> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public RoomFragment_MembersInjector(
            Provider<RetrofitHelper> retrofitHelperProvider) {
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<RoomFragment> create(
            Provider<RetrofitHelper> retrofitHelperProvider) {
        return new RoomFragment_MembersInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(RoomFragment instance) {
        // A null fragment fails fast with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofitHelper = retrofitHelperProvider.get();
    }

}
