/*
 * Sets BindPhoneActivity.retrofitHelper from the held provider each time injectMembers is called
 * with an activity.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindPhoneActivityMembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BindPhoneActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BindPhoneActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // A null activity fails here with a described NullPointerException, before the provider's
    // get() is ever called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever get() returns at this moment is stored, and calling injectMembers again replaces it
    // with a fresh get() result.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
