package com.drarano.kuaigou.component2;

import android.app.Activity;

import com.drarano.kuaigou.di.module.FragmentModule;
import com.drarano.kuaigou.di.module.FragmentModule_ProvideActivityFactory;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.ui.live.fragment.RoomFragment;
import com.drarano.kuaigou.ui.live.fragment.RoomFragmentMembersInjector;
import com.drarano.kuaigou.ui.main.fragment.LiveFragment;
import com.drarano.kuaigou.ui.main.fragment.LiveFragmentMembersInjector;
import com.drarano.kuaigou.ui.main.fragment.LiveUserFragment;
import com.drarano.kuaigou.ui.main.fragment.SearchAnchorsFragment;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragmentMembersInjector;
import com.drarano.kuaigou.ui.user.fragment.MineFragment;
import com.drarano.kuaigou.ui.user.fragment.MineFragmentMembersInjector;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragmentMembersInjector;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragmentMembersInjector;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragmentMembersInjector;

/**
 * Injects the fragments listed in FragmentComponent. RetrofitHelper is not built here but taken
 * from the AppComponent given to the builder.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private javax.a.a_2<Activity> provideActivityProvider;

  private javax.a.a_2<RetrofitHelper> retrofitHelperProvider;

  private a.a_2<LiveFragment> liveFragmentMembersInjector;

  private a.a_2<RecommandFragment> recommandFragmentMembersInjector;

  private a.a_2<MineFragment> mineFragmentMembersInjector;

  private a.a_2<RoomFragment> roomFragmentMembersInjector;

  private a.a_2<ReturnOrderFragment> returnOrderFragmentMembersInjector;

  private a.a_2<ReturnOrderFinishFragment> returnOrderFinishFragmentMembersInjector;

  private a.a_2<ReturnOrderNoFragment> returnOrderNoFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    // Checked only with assertions enabled. Otherwise a null builder fails on
    // builder.fragmentModule.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        a.a.a_2.a(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    // Each request for a helper is forwarded to appComponent.provideRetrofitHelper(). Nothing is
    // stored in this class.
    this.retrofitHelperProvider = new RetrofitHelperProvider(builder.appComponent);
    // All seven injectors share the one helper provider, so they get whatever the AppComponent
    // hands back at injection time.
    this.liveFragmentMembersInjector = LiveFragmentMembersInjector.create(retrofitHelperProvider);
    this.recommandFragmentMembersInjector = RecommandFragmentMembersInjector.create(retrofitHelperProvider);
    this.mineFragmentMembersInjector = MineFragmentMembersInjector.create(retrofitHelperProvider);
    this.roomFragmentMembersInjector = RoomFragmentMembersInjector.create(retrofitHelperProvider);
    this.returnOrderFragmentMembersInjector = ReturnOrderFragmentMembersInjector.create(retrofitHelperProvider);
    this.returnOrderFinishFragmentMembersInjector = ReturnOrderFinishFragmentMembersInjector.create(retrofitHelperProvider);
    this.returnOrderNoFragmentMembersInjector = ReturnOrderNoFragmentMembersInjector.create(retrofitHelperProvider);
  }

  @Override
  public void injectRoomFragment(RoomFragment roomFragment) {
    roomFragmentMembersInjector.a(roomFragment);
  }

  @Override
  public void injectLiveFragment(LiveFragment liveFragment) {
    liveFragmentMembersInjector.a(liveFragment);
  }

  @Override
  public void injectLiveUserFragment(LiveUserFragment fragment) {
    // This fragment has no injector field and receives no RetrofitHelper from this component. It
    // is passed to a.a.c_2.a() instead.
    a.a.c_2.a().a(fragment);
  }

  @Override
  public void injectSearchAnchorsFragment(SearchAnchorsFragment fragment) {
    // Handled the same way as LiveUserFragment, with no per-type injector.
    a.a.c_2.a().a(fragment);
  }

  @Override
  public void injectRecommandFragment(RecommandFragment fragment) {
    recommandFragmentMembersInjector.a(fragment);
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    mineFragmentMembersInjector.a(fragment);
  }

  @Override
  public void injectReturnOrderFinishFragment(ReturnOrderFinishFragment fragment) {
    returnOrderFinishFragmentMembersInjector.a(fragment);
  }

  @Override
  public void injectReturnOrderFragment(ReturnOrderFragment fragment) {
    returnOrderFragmentMembersInjector.a(fragment);
  }

  @Override
  public void injectReturnOrderNoFragment(ReturnOrderNoFragment fragment) {
    returnOrderNoFragmentMembersInjector.a(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Calling this again replaces the earlier AppComponent. Only the last value reaches build().
      this.appComponent = a.a.d_2.a(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = a.a.d_2.a(fragmentModule);
      return this;
    }

    /**
     * Both parts are required here. Unlike NetModule in DaggerAppComponent, neither has a default.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }

  /**
   * Adapts an AppComponent method to the provider type the injectors take. The component is fixed
   * at construction and queried on every get().
   */
  private static class RetrofitHelperProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    RetrofitHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RetrofitHelper get() {
      // A null from the component method is paired with a message saying the method is
      // non-@Nullable.
      return a.a.d_2.a(appComponent.provideRetrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }
}
