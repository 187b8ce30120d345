/*
 * Sets a ReturnOrderFinishFragment's retrofitHelper from the Provider passed in, either through
 * the constructor or the static create factory. Each injectMembers call runs get() on the
 * provider, so whether fragments share one helper depends on that provider.
 */
package com.drarano.kuaigou.ui.user.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReturnOrderFinishFragment_MembersInjector implements MembersInjector<ReturnOrderFinishFragment> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ReturnOrderFinishFragment_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<ReturnOrderFinishFragment> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ReturnOrderFinishFragment_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(ReturnOrderFinishFragment instance) {
    // Throws NullPointerException before calling the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
