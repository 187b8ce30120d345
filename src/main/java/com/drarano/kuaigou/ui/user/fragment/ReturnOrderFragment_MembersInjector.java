/*
 * Gives a ReturnOrderFragment its retrofitHelper by calling get() on the Provider stored at
 * construction. The static create factory only wraps the constructor, and injectMembers has to run
 * before the fragment's requests use that field.
 */
package com.drarano.kuaigou.ui.user.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReturnOrderFragment_MembersInjector implements MembersInjector<ReturnOrderFragment> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ReturnOrderFragment_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Only enforced when Java assertions are enabled; otherwise a null provider is kept until
    // get() fails.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<ReturnOrderFragment> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ReturnOrderFragment_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(ReturnOrderFragment instance) {
    // A null fragment raises NullPointerException and nothing is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
