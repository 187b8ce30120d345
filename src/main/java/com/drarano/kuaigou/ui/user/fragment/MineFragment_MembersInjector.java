/*
 * Fills a MineFragment's retrofitHelper field from the Provider held since construction. The
 * static create factory and the constructor wrap the same provider, and each injectMembers call
 * asks that provider again through get().
 */
package com.drarano.kuaigou.ui.user.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MineFragment_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MineFragment_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
