/*
 * Fills the retrofitHelper field of a RecommandFragment from a Dagger Provider: create wraps the
 * provider, and each injectMembers call on a non-null fragment pulls a value from it.
 */
package com.drarano.kuaigou.ui.recommend.fragment;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommandFragment_MembersInjector
    implements MembersInjector<RecommandFragment> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public RecommandFragment_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<RecommandFragment> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new RecommandFragment_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(RecommandFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs once per injection, so whether fragments share one helper depends on how
    // the provider is scoped.
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
