/*
 * Fills the retrofitHelper field of an AccountSafetyActivity from a provider, built by Dagger or
 * by the create factory; injectMembers must run before the activity reads that field.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountSafetyActivityMembersInjector
    implements MembersInjector<AccountSafetyActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AccountSafetyActivityMembersInjector(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider shows up
    // later as a NullPointerException at get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<AccountSafetyActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AccountSafetyActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(AccountSafetyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
