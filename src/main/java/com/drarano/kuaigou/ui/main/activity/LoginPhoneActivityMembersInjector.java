/*
 * Supplies LoginPhoneActivity with a RetrofitHelper: the provider passed at construction is held
 * and asked once per injectMembers call.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPhoneActivityMembersInjector implements MembersInjector<LoginPhoneActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LoginPhoneActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    // This is checked only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<LoginPhoneActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LoginPhoneActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(LoginPhoneActivity instance) {
    // Rejects a null activity with a NullPointerException that names the problem.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
