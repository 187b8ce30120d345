/*
 * Injects a RetrofitHelper into SettingDetailsActivity: the static create and the constructor both
 * wrap the given provider, and injectMembers copies one get() result into the activity's field.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingDetailsActivityMembersInjector
    implements MembersInjector<SettingDetailsActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SettingDetailsActivityMembersInjector(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<SettingDetailsActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SettingDetailsActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(SettingDetailsActivity instance) {
    // A null activity fails fast with a described NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new get() call on the provider.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
