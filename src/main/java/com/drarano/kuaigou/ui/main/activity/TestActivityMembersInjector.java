/*
 * Fills the retrofitHelper field of a TestActivity from the Provider given at construction, as a
 * Dagger MembersInjector. create is a static factory for the same constructor. Each injectMembers
 * call asks the provider again, so whether activities share one helper depends on that provider.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestActivityMembersInjector implements MembersInjector<TestActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TestActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<TestActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TestActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
