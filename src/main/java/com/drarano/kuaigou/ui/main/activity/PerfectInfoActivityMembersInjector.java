/*
 * Injects the retrofitHelper field of PerfectInfoActivity from a stored provider; the activity
 * must be passed to injectMembers before it uses that field.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PerfectInfoActivityMembersInjector implements MembersInjector<PerfectInfoActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PerfectInfoActivityMembersInjector(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // With assertions off this line does nothing, so a null provider is only noticed when get() is
    // called.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<PerfectInfoActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PerfectInfoActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(PerfectInfoActivity instance) {
    // Null input is rejected before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
