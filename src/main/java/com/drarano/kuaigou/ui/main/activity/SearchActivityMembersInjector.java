/*
 * Gives SearchActivity its RetrofitHelper by writing the provider's result into the activity's
 * retrofitHelper field.
 */
package com.drarano.kuaigou.ui.main.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SearchActivityMembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SearchActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Throws a NullPointerException for a null activity, so the error names the cause instead of
    // surfacing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, not once at construction.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
