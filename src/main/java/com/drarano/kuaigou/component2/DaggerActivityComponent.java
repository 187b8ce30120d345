/*
 * Builds the activity-level dependency graph and injects activities from it. Builder collects an
 * ActivityModule and an HttpModule, and build() checks that both are present before calling the
 * private constructor. The constructor runs initialize once, which creates the providers and then
 * one MembersInjector per activity, all fed by the same RetrofitHelper provider. After that the
 * fields are not reassigned, and each inject overload forwards its argument to the injector for
 * that type. The RetrofitHelper itself is requested from HttpModule on every get(), because the
 * provider wrapping it does not cache.
 */
package com.drarano.kuaigou.component2;

import android.app.Activity;

import com.drarano.kuaigou.di.module.ActivityModule;
import com.drarano.kuaigou.di.module.ActivityModule_ProvideActivityFactory;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.ui.live.activity.ChooseClassificationActivity;
import com.drarano.kuaigou.ui.live.activity.ChooseClassificationActivity_MembersInjector;
import com.drarano.kuaigou.ui.live.activity.ChooseGoodsActivity;
import com.drarano.kuaigou.ui.live.activity.ChooseGoodsActivity_MembersInjector;
import com.drarano.kuaigou.ui.live.activity.GoodsListActivity;
import com.drarano.kuaigou.ui.live.activity.GoodsListActivity_MembersInjector;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity_MembersInjector;
import com.drarano.kuaigou.ui.live.activity.ShowGoodsActivity;
import com.drarano.kuaigou.ui.live.activity.ShowGoodsActivity_MembersInjector;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity_MembersInjector;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity_MembersInjector;
import com.drarano.kuaigou.ui.main.activity.AccountSafetyActivity;
import com.drarano.kuaigou.ui.main.activity.AccountSafetyActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.BindPhoneActivity;
import com.drarano.kuaigou.ui.main.activity.BindPhoneActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.LoginPhoneActivity;
import com.drarano.kuaigou.ui.main.activity.LoginPhoneActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.MainActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.PerfectInfoActivity;
import com.drarano.kuaigou.ui.main.activity.PerfectInfoActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.main.activity.SearchActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.SettingActivity;
import com.drarano.kuaigou.ui.main.activity.SettingActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.SettingDetailsActivity;
import com.drarano.kuaigou.ui.main.activity.SettingDetailsActivityMembersInjector;
import com.drarano.kuaigou.ui.main.activity.TestActivity;
import com.drarano.kuaigou.ui.main.activity.TestActivityMembersInjector;
import com.drarano.kuaigou.ui.recommend.activity.VideoPlayActivity;
import com.drarano.kuaigou.ui.recommend.activity.VideoPlayActivity_MembersInjector;
import com.drarano.kuaigou.ui.user.activity.AccountActivity;
import com.drarano.kuaigou.ui.user.activity.AccountActivityInjector;
import com.drarano.kuaigou.ui.user.activity.CashActivity;
import com.drarano.kuaigou.ui.user.activity.CashActivityInjector;
import com.drarano.kuaigou.ui.user.activity.CashRecordActivity;
import com.drarano.kuaigou.ui.user.activity.CashRecordActivityInjector;
import com.drarano.kuaigou.ui.user.activity.CertificationActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationActivityInjector;
import com.drarano.kuaigou.ui.user.activity.CertificationEditActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationEditActivityInjector;
import com.drarano.kuaigou.ui.user.activity.FollowActivity;
import com.drarano.kuaigou.ui.user.activity.FollowActivityInjector;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivityInjector;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderActivity;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderActivityInjector;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivity;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivityInjector;
import com.drarano.kuaigou.ui.user.activity.SysActivity;
import com.drarano.kuaigou.ui.user.activity.SysActivityInjector;
import com.drarano.kuaigou.ui.user.activity.WalletActivity;
import com.drarano.kuaigou.ui.user.activity.WalletActivityInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Implements all 30 overloads of ActivityComponent. Instances exist only through Builder.build,
 * because the constructor is private.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Set to true in the static block below, so the null check in the constructor never throws
     * AssertionError.
     */
    private static final boolean assertionsOff;
    /**
     * Each MembersInjector field is assigned once in initialize and read only by the inject
     * overload for the same activity type. The order of these declarations does not matter; only
     * the order of assignments inside initialize does.
     */
    private MembersInjector<SearchActivity> searchActivityInjector;

    private MembersInjector<WalletActivity> walletActivityInjector;

    private MembersInjector<VideoPlayActivity> videoPlayActivityInjector;

    private MembersInjector<TestActivity> testActivityInjector;

    private MembersInjector<AccountSafetyActivity> accountSafetyActivityInjector;

    private MembersInjector<SysActivity> sysActivityInjector;

    /**
     * Built from ActivityModule through its factory and wrapped by DoubleCheck, which calls the
     * factory on the first get() and returns that same Activity on every later get() of this
     * component.
     */
    private Provider<Activity> activityProvider;

    /**
     * One instance is shared by all 29 injectors. RetrofitHelperProvider does not cache, so
     * whether those injectors see one RetrofitHelper or several depends on what
     * HttpModule.provideRetrofitHelper returns each time.
     */
    private Provider<RetrofitHelper> retrofitHelperProvider;

    private MembersInjector<AccountActivity> accountActivityInjector;

    private MembersInjector<BindPhoneActivity> bindPhoneActivityInjector;

    private MembersInjector<CashActivity> cashActivityInjector;

    private MembersInjector<CashRecordActivity> cashRecordActivityInjector;

    private MembersInjector<CertificationActivity> certificationActivityInjector;

    private MembersInjector<CertificationEditActivity> certificationEditActivityInjector;

    private MembersInjector<FollowActivity> followActivityInjector;

    private MembersInjector<LoginActivity> loginActivityInjector;

    private MembersInjector<LoginPhoneActivity> loginPhoneActivityInjector;

    private MembersInjector<MainActivtiy> mainActivityInjector;

    private MembersInjector<PerfectInfoActivity> perfectInfoActivityInjector;

    private MembersInjector<PersonalActivity> personalActivityInjector;

    private MembersInjector<SettingActivity> settingActivityInjector;

    private MembersInjector<SettingDetailsActivity> settingDetailsActivityInjector;

    private MembersInjector<LaunchLiveActivity> launchLiveActivityInjector;

    private MembersInjector<WatchLiveActivity> watchLiveActivityInjector;

    private MembersInjector<ChooseClassificationActivity> chooseClassificationActivityInjector;

    private MembersInjector<GoodsListActivity> goodsListActivityInjector;

    private MembersInjector<ChooseGoodsActivity> chooseGoodsActivityInjector;

    private MembersInjector<ShowGoodsActivity> showGoodsActivityInjector;

    private MembersInjector<WatchPlayBackActivity> watchPlayBackActivityInjector;

    private MembersInjector<ReturnOrderActivity> returnOrderActivityInjector;

    private MembersInjector<ReturnOrderInfoActivity> returnOrderInfoActivityInjector;

    static {
        assertionsOff = true;
    }

    /**
     * Reached only from Builder.build, which has already rejected missing modules, so initialize
     * always receives a builder with both modules set.
     */
    private DaggerActivityComponent(Builder builder) {
        if (!assertionsOff && (builder == null)) {
            throw new AssertionError();
        } else {
            initialize(builder);
        }
    }

    /**
     * Each call returns a new empty Builder. Both activityModule and appComponent must be called
     * on it before build, or build throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once per component and reads the two modules from the builder at this moment. Setter
     * calls made on the builder afterwards do not affect a component already built.
     */
    private void initialize(final Builder builder) {
        // ActivityModule_ProvideActivityFactory.create receives the module stored in
        // builder.appModule, and DoubleCheck.provider turns that factory into a memoizing
        // provider.
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.appModule));
        // Must be assigned before the injector lines below. Each create call receives the field's
        // current value, so moving this line after them would hand every injector a null provider.
        this.retrofitHelperProvider = new RetrofitHelperProvider(builder.httpModule);
        // The injectors follow no required order among themselves, since each one is built only
        // from retrofitHelperProvider and never from another injector.
        this.accountActivityInjector = AccountActivityInjector.create(retrofitHelperProvider);
        this.bindPhoneActivityInjector = BindPhoneActivityMembersInjector.create(retrofitHelperProvider);
        this.cashActivityInjector = CashActivityInjector.create(retrofitHelperProvider);
        this.cashRecordActivityInjector = CashRecordActivityInjector.create(retrofitHelperProvider);
        this.certificationActivityInjector = CertificationActivityInjector.create(retrofitHelperProvider);
        this.certificationEditActivityInjector = CertificationEditActivityInjector.create(retrofitHelperProvider);
        this.followActivityInjector = FollowActivityInjector.create(retrofitHelperProvider);
        this.loginActivityInjector = LoginActivityMembersInjector.create(retrofitHelperProvider);
        this.loginPhoneActivityInjector = LoginPhoneActivityMembersInjector.create(retrofitHelperProvider);
        this.mainActivityInjector = MainActivityMembersInjector.create(retrofitHelperProvider);
        this.perfectInfoActivityInjector = PerfectInfoActivityMembersInjector.create(retrofitHelperProvider);
        this.personalActivityInjector = PersonalActivityInjector.create(retrofitHelperProvider);
        this.settingActivityInjector = SettingActivityMembersInjector.create(retrofitHelperProvider);
        this.settingDetailsActivityInjector = SettingDetailsActivityMembersInjector.create(retrofitHelperProvider);
        this.launchLiveActivityInjector = LaunchLiveActivity_MembersInjector.create(retrofitHelperProvider);
        this.watchLiveActivityInjector = WatchLiveActivity_MembersInjector.create(retrofitHelperProvider);
        this.chooseClassificationActivityInjector = ChooseClassificationActivity_MembersInjector.create(retrofitHelperProvider);
        this.goodsListActivityInjector = GoodsListActivity_MembersInjector.create(retrofitHelperProvider);
        this.chooseGoodsActivityInjector = ChooseGoodsActivity_MembersInjector.create(retrofitHelperProvider);
        this.showGoodsActivityInjector = ShowGoodsActivity_MembersInjector.create(retrofitHelperProvider);
        this.watchPlayBackActivityInjector = WatchPlayBackActivity_MembersInjector.create(retrofitHelperProvider);
        this.returnOrderActivityInjector = ReturnOrderActivityInjector.create(retrofitHelperProvider);
        this.returnOrderInfoActivityInjector = ReturnOrderInfoActivityInjector.create(retrofitHelperProvider);
        this.searchActivityInjector = SearchActivityMembersInjector.create(retrofitHelperProvider);
        this.walletActivityInjector = WalletActivityInjector.create(retrofitHelperProvider);
        this.videoPlayActivityInjector = VideoPlayActivity_MembersInjector.create(retrofitHelperProvider);
        this.testActivityInjector = TestActivityMembersInjector.create(retrofitHelperProvider);
        this.accountSafetyActivityInjector=AccountSafetyActivityMembersInjector.create(retrofitHelperProvider);
        // This is the last injector created. MessageActivity gets none here, so initialize builds
        // 29 injectors for the 30 overloads.
        this.sysActivityInjector=SysActivityInjector.create(retrofitHelperProvider);
    }

    /**
     * Each overload below only delegates to the injector made in initialize. The argument is
     * passed unchanged to injectMembers, and which members get filled is decided by that injector
     * class.
     */
    @Override
    public void inject(ChooseClassificationActivity mChooseClassificationActivity) {
        chooseClassificationActivityInjector.injectMembers(mChooseClassificationActivity);
    }

    @Override
    public void inject(ChooseGoodsActivity mChooseGoodsActivity) {
        chooseGoodsActivityInjector.injectMembers(mChooseGoodsActivity);
    }

    @Override
    public void inject(GoodsListActivity mGoodsListActivity) {
        goodsListActivityInjector.injectMembers(mGoodsListActivity);
    }

    @Override
    public void inject(LaunchLiveActivity mLaunchLiveActivity) {
        launchLiveActivityInjector.injectMembers(mLaunchLiveActivity);
    }

    @Override
    public void inject(ShowGoodsActivity mShowGoodsActivity) {
        showGoodsActivityInjector.injectMembers(mShowGoodsActivity);
    }

    @Override
    public void inject(WatchLiveActivity mWatchLiveActivity) {
        watchLiveActivityInjector.injectMembers(mWatchLiveActivity);
    }

    @Override
    public void inject(WatchPlayBackActivity mWatchPlayBackActivity) {
        watchPlayBackActivityInjector.injectMembers(mWatchPlayBackActivity);
    }

    @Override
    public void inject(AccountSafetyActivity mAccountSafetyActivity) {
        accountSafetyActivityInjector.injectMembers(mAccountSafetyActivity);
    }

    @Override
    public void inject(BindPhoneActivity mBindPhoneActivity) {
        bindPhoneActivityInjector.injectMembers(mBindPhoneActivity);
    }

    @Override
    public void inject(LoginActivity mLoginActivity) {
        loginActivityInjector.injectMembers(mLoginActivity);
    }

    @Override
    public void inject(LoginPhoneActivity mLoginPhoneActivity) {
        loginPhoneActivityInjector.injectMembers(mLoginPhoneActivity);
    }

    /**
     * The parameter type is MainActivtiy, matching the import, while the field and injector class
     * use the name mainActivity.
     */
    @Override
    public void inject(MainActivtiy mMainActivity) {
        mainActivityInjector.injectMembers(mMainActivity);
    }

    @Override
    public void inject(PerfectInfoActivity mPerfectInfoActivity) {
        perfectInfoActivityInjector.injectMembers(mPerfectInfoActivity);
    }

    @Override
    public void inject(SearchActivity mSearchActivity) {
        searchActivityInjector.injectMembers(mSearchActivity);
    }

    @Override
    public void inject(SettingActivity mSettingActivity) {
        settingActivityInjector.injectMembers(mSettingActivity);
    }

    @Override
    public void inject(SettingDetailsActivity mSettingDetailsActivity) {
        settingDetailsActivityInjector.injectMembers(mSettingDetailsActivity);
    }

    @Override
    public void inject(TestActivity mTestActivity) {
        testActivityInjector.injectMembers(mTestActivity);
    }

    @Override
    public void inject(VideoPlayActivity mVideoPlayActivity) {
        videoPlayActivityInjector.injectMembers(mVideoPlayActivity);
    }

    @Override
    public void inject(AccountActivity mAccountActivity) {
        accountActivityInjector.injectMembers(mAccountActivity);
    }

    @Override
    public void inject(CashActivity mCashActivity) {
        cashActivityInjector.injectMembers(mCashActivity);
    }

    @Override
    public void inject(CashRecordActivity mCashRecordActivity) {
        cashRecordActivityInjector.injectMembers(mCashRecordActivity);
    }

    @Override
    public void inject(CertificationActivity mCertificationActivity) {
        certificationActivityInjector.injectMembers(mCertificationActivity);
    }

    @Override
    public void inject(CertificationEditActivity mCertificationEditActivity) {
        certificationEditActivityInjector.injectMembers(mCertificationEditActivity);
    }

    @Override
    public void inject(FollowActivity mFollowActivity) {
        followActivityInjector.injectMembers(mFollowActivity);
    }

    /**
     * This is the only overload that reads no field. MembersInjectors.noOp supplies an injector on
     * each call, so initialize holds nothing for MessageActivity.
     */
    @Override
    public void inject(MessageActivity mMessageActivity) {
        // MessageActivity has nothing to inject
        MembersInjectors.<MessageActivity>noOp().injectMembers(mMessageActivity);
    }

    @Override
    public void inject(PersonalActivity mPersonalActivity) {
        personalActivityInjector.injectMembers(mPersonalActivity);
    }

    @Override
    public void inject(ReturnOrderActivity mReturnOrderActivity) {
        returnOrderActivityInjector.injectMembers(mReturnOrderActivity);
    }

    @Override
    public void inject(ReturnOrderInfoActivity mReturnOrderInfoActivity) {
        returnOrderInfoActivityInjector.injectMembers(mReturnOrderInfoActivity);
    }

    @Override
    public void inject(SysActivity mSysActivity) {
        sysActivityInjector.injectMembers(mSysActivity);
    }

    @Override
    public void inject(WalletActivity mWalletActivity) {
        walletActivityInjector.injectMembers(mWalletActivity);
    }

    /**
     * Adapts HttpModule to Provider so that the injectors can take a Provider rather than a
     * RetrofitHelper. It keeps only the module reference and calls it on every get().
     */
    private static class RetrofitHelperProvider implements Provider<RetrofitHelper> {
        /**
         * Set from builder.httpModule, which build has already checked for null.
         */
        private final HttpModule httpModule;

        RetrofitHelperProvider(HttpModule httpModule) {
            this.httpModule = httpModule;
        }

        /**
         * No caching happens here: two calls trigger two calls to provideRetrofitHelper. Any
         * exception that method throws passes straight through to whichever injector asked.
         */
        @Override
        public RetrofitHelper get() {
            // If HttpModule returns null, checkNotNull throws NullPointerException carrying this
            // message, rather than letting a null reach an activity.
            return Preconditions.checkNotNull(httpModule.provideRetrofitHelper(),"Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Collects the two modules. The setters can be called in either order and return the builder
     * for chaining, while build enforces that both were set.
     */
    public static final class Builder {
        /**
         * Holds the ActivityModule despite its name. It is the module build checks first and the
         * one initialize passes to the Activity factory.
         */
        private ActivityModule appModule;

        /**
         * Set only through appComponent.
         */
        private HttpModule httpModule;

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private Builder() {
        }

        /**
         * Checks appModule first, so when both are missing only ActivityModule is reported.
         * Example message: "com.drarano.kuaigou.component2.HttpModule must be set".
         */
        public ActivityComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            if (httpModule == null) {
                throw new IllegalStateException(HttpModule.class.getCanonicalName()
                        + " must be set");
            }
            // The builder is passed whole, but initialize copies what it needs. Calling build
            // again on the same builder gives a second component that shares the same modules but
            // has its own cached Activity provider.
            return new DaggerActivityComponent(this);
        }

        /**
         * Replaces any HttpModule set earlier. A null argument throws NullPointerException here,
         * before build is reached.
         */
        public Builder appComponent(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        /**
         * Same contract as appComponent, applied to the ActivityModule stored in appModule;
         * calling it twice keeps the last module.
         */
        public Builder activityModule(ActivityModule branchModule) {
            this.appModule = Preconditions.checkNotNull(branchModule);
            return this;
        }
    }
}
