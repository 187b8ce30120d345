/*
 * Shows the signed-in user's profile page: nickname, follow, fan and like counts, a round head
 * image with a blurred copy as the page background, an unread-message badge, and links to
 * settings, messages, wallet, rebate orders and the follow and fan lists. initViews first fills
 * the views from a LoginResponse kept in PrefsStore, or asks the server when none is stored.
 * onResume always asks the server again through loadUserDetails, so the stored values are replaced
 * each time the page comes back. The badge is set from PrefsStore on resume and changed by
 * PointEvent messages, which arrive only between onStart and onStop while the fragment is
 * registered with EventBus. retrofitHelper is injected in initData and must be set before
 * loadUserDetails runs.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.model.event.PointEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.UserDetailsBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.UserLogDetailsResponse;
import com.drarano.kuaigou.ui.main.activity.SettingActivity;
import com.drarano.kuaigou.ui.user.activity.FollowActivity;
import com.drarano.kuaigou.ui.user.activity.HeadDetailsAcitivity;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.ui.user.activity.ReturnOrderActivity;
import com.drarano.kuaigou.ui.user.activity.WalletActivity;
import com.drarano.kuaigou.widget.GlideCircleTransform;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_mine_setting)
    ImageView iv_setting;

    @BindView(R.id.iv_mine_message)
    ImageView iv_message;

    @BindView(R.id.iv_mine_head)
    ImageView iv_head;

    @BindView(R.id.iv_mine_background)
    ImageView iv_background;

    @BindView(R.id.ll_mine_follow)
    LinearLayout ll_mine_follow;

    @BindView(R.id.ll_mine_fans)
    LinearLayout ll_mine_fans;

    @BindView(R.id.tv_mine_rebate)
    TextView tv_rebate;

    @BindView(R.id.tv_mine_wallet)
    TextView tv_wallet;

    @BindView(R.id.tv_mine_nick)
    TextView tv_nick;

    @BindView(R.id.tv_mine_follow)
    TextView tv_follow_num;

    @BindView(R.id.tv_mine_like)
    TextView tv_like_num;

    @BindView(R.id.tv_mine_fans)
    TextView tv_fans_num;

    @BindView(R.id.tv_msg_unread)
    TextView tv_unread;

    @BindView(R.id.view_diver)
    View diver;

    @BindView(R.id.ll_mine_empty)
    LinearLayout ll_empty;

    /**
     * Set by the component in initData; every server request on this page goes through it.
     */
    @Inject
    RetrofitHelper retrofitHelper;

    /**
     * Head image URL from the stored login or the latest server reply; used for the round avatar,
     * for the blurred background, and passed on when the avatar is tapped.
     */
    private String headImg;
    /**
     * Login data read from PrefsStore in initViews; when it is null the page is filled only from
     * the server.
     */
    private LoginResponse loginResponse;

    /**
     * Read from PrefsStore in initViews and sent as the body of every user-details request.
     */
    String userId;

    /**
     * Blurs the bitmap with radius 2 off the main thread and puts the result into the background
     * view; called from the Glide target in loadBackground once the bitmap has loaded.
     */
    private void blurBackground(Bitmap bitmap) {
        Blurry.with(getActivity()).radius(2).async().from(bitmap).into(iv_background);
        if (bitmap != null && bitmap.isRecycled())
            bitmap.recycle();
    }

    /**
     * Starts the given activity class with no extras, using the host activity as the context.
     */
    private void startActivityOf(Class activity) {
        startActivity(new Intent(this.activity, activity));
    }

    /**
     * Loads the URL into the given view cropped to a circle, with the source data cached on disk;
     * the default head drawable shows while loading and on failure, and no request is made once
     * the host activity is destroyed.
     */
    private void loadHeadImage(String headUrl, ImageView headImage) {
        if (!activity.isDestroyed()) {
            Glide.with(this.activity).load(headUrl)
                    .bitmapTransform(new Transformation[]{new GlideCircleTransform(getActivity())})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_defaultheadimage)
                    .error(R.drawable.ic_defaultheadimage)
                    .dontAnimate()
                    .into(headImage);
        }
    }

    //加载用户信息
    private void loadUserDetails() {
        // Requests the user's details by userId and on success refreshes the nickname, counts,
        // role views and both images; failures are ignored, so the page keeps whatever it showed
        // before.
        retrofitHelper.getLogUserDetail(new UserDetailsBean(userId)).enqueue(new ResponseCallback<UserLogDetailsResponse>() {
            @Override
            public void onSuccess(UserLogDetailsResponse detailsResponse, String ms) {
                // The reply can arrive after the user has left; returning here avoids touching
                // views or starting Glide for a destroyed activity.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                String nick = detailsResponse.getNick_name();              //用户昵称
                // An empty or null nickname falls back to the account name.
                if (!"".equals(nick) && null != nick) {
                    tv_nick.setText(nick);
                } else {
                    tv_nick.setText(detailsResponse.getUser_name());
                }
                int userType = detailsResponse.getUser_type();        //用户类型

                // Here the user type is an int, while initViews compares a string; type 2 shows
                // the rebate and wallet entries and their divider, and any other type leaves their
                // visibility as it was.
                if (userType == 2) {
                    tv_rebate.setVisibility(View.VISIBLE);
                    tv_wallet.setVisibility(View.VISIBLE);
                    diver.setVisibility(View.VISIBLE);
                }

                //关注数量
                tv_follow_num.setText(detailsResponse.getFcount() + "");
                tv_fans_num.setText(detailsResponse.getFscount() + "");
                tv_like_num.setText(detailsResponse.getLcount() + "");
                headImg = detailsResponse.getHead_img();             //用户头像

                //加载背景图片并且模糊处理
                loadBackground(headImg);
                //加载头像
                loadHeadImage(headImg, iv_head);

            }

            @Override
            protected void onFailed(String errMsg) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {


        // Both values come from local storage, so the page can show the last known profile before
        // the network answers.
        userId = PrefsStore.getUserId();
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);

        if (loginResponse != null) {
            String nick = loginResponse.getNick_name();              //用户昵称
            if (!"".equals(nick) && null != nick) {
                tv_nick.setText(nick);
            } else {
                tv_nick.setText(loginResponse.getUser_name());
            }
            // The stored user type is a string: "2" shows the rebate and wallet entries and hides
            // the empty placeholder, while any other value, null included, does the reverse.
            if ("2".equals(loginResponse.getUser_type())) {
                tv_rebate.setVisibility(View.VISIBLE);
                tv_wallet.setVisibility(View.VISIBLE);
                diver.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                tv_rebate.setVisibility(View.GONE);
                tv_wallet.setVisibility(View.GONE);
                diver.setVisibility(View.GONE);
            }

            //关注数量
            tv_follow_num.setText(loginResponse.getFcount() + "");
            tv_fans_num.setText(loginResponse.getFscount() + "");
            tv_like_num.setText(loginResponse.getLcount() + "");
            headImg = loginResponse.getHead_img();             //用户头像

            //加载背景图片并且模糊处理
            loadBackground(headImg);
            //加载头像
            loadHeadImage(headImg, iv_head);

        } else {
            // With no stored login, the page is filled only from the server.
            loadUserDetails();
        }
    }

    @Override
    protected void initData() {
        // Injects retrofitHelper, which loadUserDetails depends on.
        buildComponent().injectMineFragment(this);
    }

    /**
     * One handler for the seven clickable views, routed by view id; the fan list is opened with
     * kind 51 and the follow list with kind 41.
     */
    @OnClick({R.id.iv_mine_setting, R.id.iv_mine_message, R.id.iv_mine_head,
            R.id.ll_mine_fans, R.id.ll_mine_follow, R.id.tv_mine_rebate, R.id.tv_mine_wallet})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine_setting:                          //设置
                startActivityOf(SettingActivity.class);
                break;

            case R.id.ll_mine_fans:                          //进入粉丝列表
                openFollowList(51);
                break;

            case R.id.ll_mine_follow:                           //进入关注列表
                openFollowList(41);
                break;

            case R.id.iv_mine_message:                          //进入消息页
                startActivityOf(MessageActivity.class);
                break;

            case R.id.iv_mine_head:                             //查看头像
                // Passes the last known head URL, which is still null if no profile has loaded
                // yet.
                openHeadDetails(headImg);
                break;

            case R.id.tv_mine_wallet:
                startActivityOf(WalletActivity.class);
                break;

            case R.id.tv_mine_rebate:                           //返利查询
                startActivityOf(ReturnOrderActivity.class);
                break;
        }
    }

    /**
     * 加载页面背景图片
     */
    private void loadBackground(String headUrl) {
        // Decodes the head image as a center-cropped bitmap and hands it to blurBackground rather
        // than to a view, so the blur is applied before display; skipped once the host activity is
        // destroyed.
        if (!activity.isDestroyed()) {
            Glide.with(this.activity)
                    .load(headUrl)
                    .asBitmap()
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            blurBackground(bitmap);
                        }
                    });
        }

    }

    /**
     * 显示头像详情
     */
    private void openHeadDetails(String headImg) {
        Bundle bundle = new Bundle();
        // The URL goes to the head details screen under the key "HeadImg".
        bundle.putString("HeadImg", headImg);
        Intent intent = new Intent(activity, HeadDetailsAcitivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开关注列表
     *
     * @param listKind 关注，粉丝
     */
    private void openFollowList(int listKind) {
        Intent intent = new Intent(activity, FollowActivity.class);
        // The list kind travels in the "type" extra.
        intent.putExtra("type", listKind);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so PointEvents are received only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored unread count sets the badge at once, while the details request runs in the
        // background.
        int unread = PrefsStore.getUnread();
        loadUserDetails();
        setUnreadCount(unread);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadEvent(PointEvent pointEvent) {
        // Type -1 hides the badge, type 1 sets it to the event's count, and any other type is
        // ignored.
        if (-1 == pointEvent.getType()) {
            tv_unread.setVisibility(View.GONE);
        } else if (1 == pointEvent.getType()) {
            setUnreadCount(pointEvent.getCount());
        }
    }

    /**
     * 设置红点标记
     *
     * @param count 未读消息数
     */
    private void setUnreadCount(int count) {
        // Zero hides the badge; above 99 it shows "99+", so 150 becomes "99+" while 42 shows "42";
        // a negative count is shown as its number.
        if (count == 0) {
            tv_unread.setVisibility(View.GONE);
        } else {
            tv_unread.setVisibility(View.VISIBLE);
            if (count > 99) {
                tv_unread.setText("99+");
            } else
                tv_unread.setText(count + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }
}
