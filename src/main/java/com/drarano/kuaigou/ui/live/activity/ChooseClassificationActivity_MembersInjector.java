/*
 * Fills the retrofitHelper field of a ChooseClassificationActivity from a javax.inject Provider,
 * implementing Dagger's MembersInjector. create builds the injector, and injectMembers is then
 * called with each activity instance.
 */
package com.drarano.kuaigou.ui.live.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseClassificationActivity_MembersInjector
    implements MembersInjector<ChooseClassificationActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ChooseClassificationActivity_MembersInjector(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // This is checked only when JVM assertions are enabled. Otherwise a null provider is stored,
    // and the failure appears as a NullPointerException at the first injectMembers call.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<ChooseClassificationActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ChooseClassificationActivity_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(ChooseClassificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
