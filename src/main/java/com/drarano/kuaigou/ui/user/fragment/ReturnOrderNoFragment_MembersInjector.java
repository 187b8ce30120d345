/*
 * Injects the RetrofitHelper into a ReturnOrderNoFragment by taking it from the Provider supplied
 * at construction. create() is a static shortcut to the constructor. Each injectMembers call runs
 * the provider's get().
 */
package com.drarano.kuaigou.ui.user.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReturnOrderNoFragment_MembersInjector implements MembersInjector<ReturnOrderNoFragment> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ReturnOrderNoFragment_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Has effect only with Java assertions enabled; a null provider otherwise surfaces at get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<ReturnOrderNoFragment> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ReturnOrderNoFragment_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(ReturnOrderNoFragment instance) {
    // A null fragment fails with NullPointerException before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
