/*
 * Lists the activities that can receive dependencies from the activity-level component. Each of
 * the 30 inject overloads takes one activity instance, fills its injected members in place and
 * returns nothing. DaggerActivityComponent is the implementation shown: it is obtained from its
 * Builder and forwards every overload to a per-activity members injector. The one exception is
 * MessageActivity, whose overload does nothing.
 */
package com.drarano.kuaigou.component2;

import com.drarano.kuaigou.ui.live.activity.ChooseClassificationActivity;
import com.drarano.kuaigou.ui.live.activity.ChooseGoodsActivity;
import com.drarano.kuaigou.ui.live.activity.GoodsListActivity;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.ShowGoodsActivity;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.main.activity.AccountSafetyActivity;
import com.drarano.kuaigou.ui.main.activity.BindPhoneActivity;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.LoginPhoneActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.PerfectInfoActivity;
import com.drarano.kuaigou.ui.main.activity.SearchActivity;
import com.drarano.kuaigou.ui.main.activity.SettingActivity;
import com.drarano.kuaigou.ui.main.activity.SettingDetailsActivity;
import com.drarano.kuaigou.ui.main.activity.TestActivity;
import com.drarano.kuaigou.ui.recommend.activity.VideoPlayActivity;
import com.drarano.kuaigou.ui.user.activity.AccountActivity;
import com.drarano.kuaigou.ui.user.activity.CashActivity;
import com.drarano.kuaigou.ui.user.activity.CashRecordActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationActivity;
import com.drarano.kuaigou.ui.user.activity.CertificationEditActivity;
import com.drarano.kuaigou.ui.user.activity.FollowActivity;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderActivity;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderInfoActivity;
import com.drarano.kuaigou.ui.user.activity.SysActivity;
import com.drarano.kuaigou.ui.user.activity.WalletActivity;

/**
 * Adding an activity here requires a matching override in DaggerActivityComponent, or that class
 * stops compiling. There it also needs an injector field created in initialize, like the other
 * overloads.
 */
public interface ActivityComponent {
    /**
     * Java picks the overload from the argument's compile-time type. Passing a subclass of one of
     * these activities therefore runs the parent's injector and fills only the members that
     * injector knows about.
     */
    void inject(AccountActivity mAccountActivity);
    void inject(BindPhoneActivity mBindPhoneActivity);
    void inject(CashActivity mCashActivity);
    void inject(CashRecordActivity mCashRecordActivity);
    void inject(CertificationActivity mCertificationActivity);
    void inject(CertificationEditActivity mCertificationEditActivity);
    void inject(FollowActivity mFollowActivity);
    void inject(LoginActivity mLoginActivity);
    void inject(LoginPhoneActivity mLoginPhoneActivity);
    void inject(MainActivtiy mMainActivity);
    void inject(PerfectInfoActivity mPerfectInfoActivity);
    void inject(PersonalActivity mPersonalActivity);
    void inject(SettingActivity mSettingActivity);
    void inject(SettingDetailsActivity mSettingDetailsActivity);
    void inject(LaunchLiveActivity mLaunchLiveActivity);
    void inject(WatchLiveActivity mWatchLiveActivity);
    void inject(ChooseClassificationActivity mChooseClassificationActivity);
    void inject(GoodsListActivity mGoodsListActivity);
    void inject(ChooseGoodsActivity mChooseGoodsActivity);
    void inject(ShowGoodsActivity mShowGoodsActivity);
    void inject(WatchPlayBackActivity mWatchPlayBackActivity);
    void inject(ReturnOrderActivity mReturnOrderActivity);
    void inject(ReturnOrderInfoActivity mReturnOrderInfoActivity);
    void inject(SearchActivity mSearchActivity);
    void inject(WalletActivity mWalletActivity);
    void inject(VideoPlayActivity mVideoPlayActivity);
    void inject(TestActivity mTestActivity);
    void inject(AccountSafetyActivity mAccountSafetyActivity);
    void inject(SysActivity mSysActivity);
    /**
     * DaggerActivityComponent answers this overload with a no-op injector, so calling it leaves
     * the MessageActivity unchanged.
     */
    void inject(MessageActivity mMessageActivity);


}
