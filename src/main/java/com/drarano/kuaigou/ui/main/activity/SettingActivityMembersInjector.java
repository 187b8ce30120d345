/*
 * Writes the provider's RetrofitHelper into SettingActivity.retrofitHelper; the injector itself
 * holds only the provider, never the helper.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SettingActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Only enforced when assertions are enabled.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SettingActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity must pass through injectMembers before reading retrofitHelper, and the value is
    // fetched from the provider at this moment.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
