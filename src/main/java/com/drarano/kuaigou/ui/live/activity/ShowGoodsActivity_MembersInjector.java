/*
 * Sets ShowGoodsActivity.retrofitHelper from a Provider when injectMembers runs. The injector
 * itself holds nothing but that provider, which create or the constructor supplies.
 */
package com.drarano.kuaigou.ui.live.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowGoodsActivity_MembersInjector implements MembersInjector<ShowGoodsActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShowGoodsActivity_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<ShowGoodsActivity> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShowGoodsActivity_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(ShowGoodsActivity instance) {
    // A null instance throws NullPointerException with an explicit message, instead of failing at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
