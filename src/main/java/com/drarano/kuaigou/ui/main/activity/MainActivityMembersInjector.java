/*
 * Assigns a provider-supplied RetrofitHelper to MainActivtiy.retrofitHelper; create is a static
 * shortcut for the constructor.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivtiy> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MainActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<MainActivtiy> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MainActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(MainActivtiy instance) {
    // A null instance stops here with a NullPointerException instead of failing inside the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the result depends on how that provider is bound.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
