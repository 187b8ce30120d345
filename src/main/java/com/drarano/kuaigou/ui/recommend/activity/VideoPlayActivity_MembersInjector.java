/*
 * Gives a VideoPlayActivity its retrofitHelper from a Provider. create wraps the provider, and
 * injectMembers asks it for a value on each call; a null activity is rejected with a
 * NullPointerException.
 */
package com.drarano.kuaigou.ui.recommend.activity;

import com.drarano.kuaigou.model.http.RetrofitHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoPlayActivity_MembersInjector implements MembersInjector<VideoPlayActivity> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoPlayActivity_MembersInjector(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<VideoPlayActivity> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoPlayActivity_MembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(VideoPlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitHelper = retrofitHelperProvider.get();
  }
}
