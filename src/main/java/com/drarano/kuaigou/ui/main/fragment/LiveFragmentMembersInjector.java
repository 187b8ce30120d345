/*
 * Supplies the retrofitHelper field of a LiveFragment from a Dagger Provider, asking the provider
 * once per injectMembers call; create and the constructor both just keep the provider.
 */
package com.drarano.kuaigou.ui.main.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LiveFragmentMembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LiveFragmentMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LiveFragmentMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // A null instance fails here with NullPointerException before the provider is asked, so no
    // RetrofitHelper is requested for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
