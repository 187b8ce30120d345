/*
 * Injects a RetrofitHelper from a provider into LoginActivity's retrofitHelper field, through
 * either the constructor or the static create factory, which do the same thing.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LoginActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LoginActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection has to happen before the activity first uses retrofitHelper, because this
    // assignment is the only place this class sets it.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
