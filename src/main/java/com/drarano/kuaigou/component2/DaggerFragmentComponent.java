/*
 * Injects a RetrofitHelper into fragment instances, taking it from an HttpModule (the application
 * component) and a FragmentModule supplied to the Builder. initialize wires one members injector
 * per fragment type that has injectable members, and all of them share a single provider that asks
 * the app component for the helper. The inject methods then just pass the fragment to the matching
 * injector. Two fragment types get a no-op injector, so calling inject on them changes nothing.
 * The Builder must be given both modules before build.
 */
package com.drarano.kuaigou.component2;

import android.app.Activity;

import com.drarano.kuaigou.di.module.FragmentModule;
import com.drarano.kuaigou.di.module.FragmentModule_ProvideActivityFactory;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.ui.live.fragment.RoomFragment;
import com.drarano.kuaigou.ui.live.fragment.RoomFragment_MembersInjector;
import com.drarano.kuaigou.ui.main.fragment.LiveFragment;
import com.drarano.kuaigou.ui.main.fragment.LiveFragmentMembersInjector;
import com.drarano.kuaigou.ui.main.fragment.LiveUserFragment;
import com.drarano.kuaigou.ui.main.fragment.SearchAnchorsFragment;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment_MembersInjector;
import com.drarano.kuaigou.ui.user.fragment.MineFragment;
import com.drarano.kuaigou.ui.user.fragment.MineFragment_MembersInjector;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment_MembersInjector;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment_MembersInjector;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the fragment's Activity is fetched at most once, on the first get,
   * and then reused.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Not cached in this component: each get asks the app component again, so whether the same
   * helper comes back depends on that component.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  private MembersInjector<LiveFragment> liveFragmentMembersInjector;

  private MembersInjector<RecommandFragment> recommandFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<RoomFragment> roomFragmentMembersInjector;

  private MembersInjector<ReturnOrderFragment> returnOrderFragmentMembersInjector;

  private MembersInjector<ReturnOrderFinishFragment> returnOrderFinishFragmentMembersInjector;

  private MembersInjector<ReturnOrderNoFragment> returnOrderNoFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The helper provider must be assigned before the injectors are created, since each injector's
   * create receives it. All seven injectors share that one provider.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.retrofitHelperProvider = new RetrofitHelperProvider(builder.appComponent);
    this.liveFragmentMembersInjector = LiveFragmentMembersInjector.create(retrofitHelperProvider);
    this.recommandFragmentMembersInjector = RecommandFragment_MembersInjector.create(retrofitHelperProvider);
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(retrofitHelperProvider);
    this.roomFragmentMembersInjector = RoomFragment_MembersInjector.create(retrofitHelperProvider);
    this.returnOrderFragmentMembersInjector = ReturnOrderFragment_MembersInjector.create(retrofitHelperProvider);
    this.returnOrderFinishFragmentMembersInjector = ReturnOrderFinishFragment_MembersInjector.create(retrofitHelperProvider);
    this.returnOrderNoFragmentMembersInjector = ReturnOrderNoFragment_MembersInjector.create(retrofitHelperProvider);
  }

  @Override
  public void injectRoomFragment(RoomFragment roomFragment) {
    // Fills the fragment's injectable members through its injector, which reads from the shared
    // helper provider.
    roomFragmentMembersInjector.injectMembers(roomFragment);
  }

  @Override
  public void injectLiveFragment(LiveFragment liveFragment) {
    liveFragmentMembersInjector.injectMembers(liveFragment);
  }

  @Override
  public void injectLiveUserFragment(LiveUserFragment fragment) {
    // This fragment has no injector field and receives no RetrofitHelper from this component. It
    // is passed to MembersInjectors.noOp() instead.
    MembersInjectors.<LiveUserFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectSearchAnchorsFragment(SearchAnchorsFragment fragment) {
    // Like the live-user fragment, this one is handed to a no-op injector and receives nothing.
    MembersInjectors.<SearchAnchorsFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectRecommandFragment(RecommandFragment fragment) {
    recommandFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectReturnOrderFinishFragment(ReturnOrderFinishFragment fragment) {
    returnOrderFinishFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectReturnOrderFragment(ReturnOrderFragment fragment) {
    returnOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectReturnOrderNoFragment(ReturnOrderNoFragment fragment) {
    returnOrderNoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private HttpModule appComponent;

    private Builder() {}

    public Builder appComponent(HttpModule appComponent) {
      // Rejects null at once with a NullPointerException, leaving build to catch only a module
      // that was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public FragmentComponent build() {
      // Both modules are mandatory here, unlike in the app component's builder, which defaults its
      // network module. A missing one fails at build time rather than at injection.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }

  /**
   * Adapts the app component's provideRetrofitHelper method to a Provider, so the injectors can
   * read the helper without knowing the component type.
   */
  private static class RetrofitHelperProvider implements Provider<RetrofitHelper> {
    private final HttpModule appComponent;

    RetrofitHelperProvider(HttpModule appComponent) {
      this.appComponent = appComponent;
    }

    public RetrofitHelper get() {
      // A null from the app component becomes a NullPointerException carrying this message,
      // instead of a null field in a fragment.
      return Preconditions.checkNotNull(appComponent.provideRetrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * b returns exactly what get returns, so both paths apply the same null check.
     */
    public Object b() {
      return get();
    }
  }
}
