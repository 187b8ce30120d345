/*
 * Shows one user's profile with nickname, follow and fan counts, a round avatar and a blurred copy
 * of it as the background, plus a follow toggle. initData reads the launch extras. When "type" is
 * 51 or 41 it first fills the views from a list entry passed as "bean", then asks the server for
 * the user's details; that reply overwrites the same views and sets the real follow flag. Until
 * the reply arrives the toggle only retries that request. Follow and unfollow replies update the
 * icon, the push alias and the shown fan count locally, and on back a caller that passed "live"
 * receives the final follow state.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.UserDetailsBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.FanListResponse;
import com.drarano.kuaigou.model.http.response.FollowListResponse;
import com.drarano.kuaigou.model.http.response.UserDetailsResponse;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.widget.GlideCircleTransform;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

/**
 * 个人详情清单
 */

public class PersonalActivity extends BaseActivity {
    @BindView(R.id.iv_personal_head)
    ImageView iv_head;

    @BindView(R.id.tv_personal_nick)
    TextView tv_nick;

    @BindView(R.id.tv_personal_follow)
    TextView tv_follow_num;

    @BindView(R.id.tv_personal_fans)
    TextView tv_fans_num;

    @BindView(R.id.tv_personal_desc)
    TextView tv_desc;

    @BindView(R.id.iv_personal_switch)
    ImageView iv_switch;

    @BindView(R.id.iv_personal_background)
    ImageView iv_background;

    @BindView(R.id.iv_personal_back)
    ImageView iv_back;

    /**
     * Until the detail reply arrives this still holds the "type" extra (51, 41 or -10), not a
     * follow flag, which is why onFollowClick checks detailsLoaded first.
     */
    private int followState; //0表示未关注，1表示已关注

    private FollowListResponse followList;

    private FanListResponse fanList;

    /**
     * -1 means unknown; loadUserInfo may replace the "id" extra with the id from the passed list
     * entry.
     */
    private int userId;

    private String headImg;

    private boolean isFollow;

    /**
     * Holds the launch intent so loadUserInfo can read "bean"; onBackPressed reuses the field for
     * the result intent.
     */
    Intent intent;
    @Inject
    RetrofitHelper retrofitHelper;

    /**
     * Raised before every push alias action, so the first follow or unfollow sends 2 and each
     * later one a new number.
     */
    private int sequence = 1;
    private Set<String> aliasSet = null;

    private boolean isLive = false; //判断是否是直播界面跳转

    private boolean followed = false; //如果直播界面跳转过来关注状态改变，需传递改变状态到直播界面

    private boolean detailsLoaded = false; //服务器关注状态是否已返回

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The default -10 matches neither list case, so loadUserInfo then leaves the views as laid
        // out.
        followState = intent.getIntExtra("type",-10);
        isFollow = intent.getBooleanExtra("isFollow", false);
        userId = intent.getIntExtra("id", -1);
        isLive = intent.getBooleanExtra("live", false);
        followed = intent.getBooleanExtra("isStillFollow", false);

        // Runs before the id check because a list entry can supply userId even when the "id" extra
        // is missing.
        loadUserInfo(followState);
        if (userId != -1) {
            loadUserDetails(userId);
        }
    }

    @Override
    public void onBackPressed() {
        //增加判断是否是直播间进入当前界面，如果是直播间回跳是关注和取消关注状态传递回去
        if (isLive) {
            intent = new Intent();
            intent.putExtra("followChange", followed);
            setResult(Activity.RESULT_OK, intent);
        } else {
            // Callers not coming from the live room get result code 61 with no data intent; in
            // both branches super then closes the screen.
            setResult(61);
        }
        super.onBackPressed();
    }

    /**
     * Case 51 reads a FanListResponse and case 41 a FollowListResponse from the "bean" extra; both
     * copy nickname, counts, id and avatar url into the views and fields, and only these two cases
     * reach the image loads below.
     */
    private void loadUserInfo(int allow) {
        switch (allow) {
            case 51: //粉丝列表数据
                fanList = (FanListResponse) intent.getSerializableExtra("bean");

                // A missing fan entry returns before any view or image is touched.
                if (fanList == null) {
                    return;
                }
                userId = fanList.getUserId();
                String Fnick = fanList.getNickName();

                tv_nick.setText(Fnick);
                tv_desc.setText(Fnick + "的个人空间");
                tv_fans_num.setText("" + fanList.getFscount());
                tv_follow_num.setText("" + fanList.getFcount());
                headImg = fanList.getHeadImg();
                break;
            case 41: //关注列表数据
                followList = (FollowListResponse) intent.getSerializableExtra("bean");
                userId = followList.getUserId();
                String FolNick = followList.getNickName();

                tv_nick.setText(FolNick);
                tv_desc.setText(FolNick + "的个人空间");
                tv_fans_num.setText("" + followList.getFscount());
                tv_follow_num.setText("" + followList.getFcount());
                headImg = followList.getHeadImg();
                break;
            default:
                return;
        }

        //加载头像及背景
        loadHead(headImg);
        loadBackground(headImg);
    }

    /**
     * Widened from the int field; the id travels as a decimal string, e.g. 42 becomes "42".
     */
    private void loadUserDetails(long userId) {
        UserDetailsBean bean = new UserDetailsBean(String.valueOf(userId));
        retrofitHelper.getUserDetails(bean)
                .enqueue(new ResponseCallback<UserDetailsResponse>() {
                    // On failure detailsLoaded stays false, so the views keep the list values and
                    // the next toggle tap sends this request again.
                    @Override
                    protected void onFailed(String msg) {
                    }

                    @Override
                    public void onSuccess(UserDetailsResponse data, String msg) {
                        // The reply arrives after an unknown delay, so a closed screen is skipped.
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }

                        String nickName;
                        nickName = data.getNick_name();
                        headImg = data.getHead_img();
                        // An empty nickname keeps the name already shown from the list entry.
                        if (!nickName.isEmpty() && !"".equals(nickName)) {
                            tv_nick.setText(nickName);
                            tv_desc.setText(nickName + "的个人空间");
                        }
                        tv_fans_num.setText("" + data.getFscount());
                        tv_follow_num.setText("" + data.getFcount());

                        // 0 means not followed; every other value is treated as followed.
                        followState = data.getFlowId();
                        detailsLoaded = true;
                        if (followState == 0) { //0表示未关注，1表示已关注
                            followed = false;
                            iv_switch.setBackgroundResource(R.drawable.ic_add_attention);
                        } else {
                            followed = true;
                            iv_switch.setBackgroundResource(R.drawable.ic_following);
                        }
                        // Runs even when the list entry already loaded images, so the server's
                        // avatar url replaces the earlier one.
                        loadHead(headImg);
                        loadBackground(headImg);
                    }
                });
    }

    /**
     * Blurs the decoded avatar off the main thread with radius 2 and puts the result into the
     * background view.
     */
    private void applyBackground(Bitmap bitmap) {

        int blurRadius = 2; //数值越大越模糊

        Blurry.with(PersonalActivity.this)
                .radius(blurRadius)
                .async()
                .from(bitmap)
                .into(iv_background);

        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Glide decodes the url into a center-cropped Bitmap and hands it to applyBackground instead
     * of a view, so the blur is applied before display.
     */
    private void loadBackground(String imgUrl) {
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(imgUrl)
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            applyBackground(bitmap);
                    }
                });
    }

    /**
     * Draws the avatar through GlideCircleTransform, showing the default head image while loading
     * and on error; SOURCE keeps the downloaded data in the disk cache.
     */
    private void loadHead(String imgUrl) {
        activity.getResources();
        if (isDestroyed()) return;
        Glide.with(this)
                .load(imgUrl)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_defaultheadimage)
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(this)})
                .placeholder(R.drawable.ic_defaultheadimage)
                .into(iv_head);
    }

    @OnClick({R.id.iv_personal_switch, R.id.iv_personal_back, R.id.iv_personal_head})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_personal_switch:
                // Without a login this opens LoginActivity tagged with this screen's name and
                // leaves the follow state unchanged.
                if (!PrefsStore.isLogin()) {
                    Intent intent = new Intent(activity,LoginActivity.class);
                    intent.putExtra("jumpType", "PersonalActivity");
                    startActivity(intent);
                    return;
                }

                onFollowClick(followState);
                break;
            case R.id.iv_personal_back:
                // Goes through onBackPressed so the button sets the same result as the system back
                // key.
                onBackPressed();
                break;
            case R.id.iv_personal_head:
                Bundle bundle = new Bundle();
                // headImg is null here if neither the list entry nor the detail reply supplied
                // one.
                bundle.putString("HeadImg",headImg);
                Intent intent = new Intent(activity,HeadDetailsAcitivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:break;
        }
    }


    /**
     * 0 sends a follow request and every other server flag sends an unfollow. Until the server flag
     * has arrived, the details are requested again and nothing is sent.
     */
    private void onFollowClick(int state) {
        if (!detailsLoaded) {
            if (userId != -1) {
                loadUserDetails(userId);
            }
            return;
        }
        switch (state) {
            case 0:
                follow(userId);
                break;
            default:
                unFollow(userId);
                break;
        }
    }

    //增加关注
    private void follow(long userId) {
        // On success marks the user followed, adds their id as a push alias and raises the shown
        // fan count; on failure nothing changes.
        retrofitHelper.addFollow(new UserIdBean(userId))
                .enqueue(new ResponseCallback<BaseResponse>() {
                    @Override
                    protected void onFailed(String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse data, String msg) {
                        iv_switch.setBackgroundResource(R.drawable.ic_following);
                        followState = 1;

                        /**增加别名*/
                        sequence++;
                        // A fresh one-element set holding the user id as text goes with each alias
                        // action.
                        aliasSet = new LinkedHashSet<>();
                        aliasSet.add(String.valueOf(userId));
                        PushTagManager.getInstance().handleAction(PersonalActivity.this,sequence,new TagAliasBean(PushTagManager.ACTION_ADD,aliasSet));

                        followed = true;

                        // The count is read back from the view, so it must hold a plain integer,
                        // as both loaders write it; e.g. "12" becomes "13".
                        String fansNum = tv_fans_num.getText().toString();
                        int allFans = Integer.valueOf(fansNum).intValue();
                        allFans = allFans + 1;

                        tv_fans_num.setText(String.valueOf(allFans));

                    }
                });
    }

    //取消关注
    private void unFollow(long userId) {
        // Mirror of follow: success marks the user not followed, deletes the alias and lowers the
        // shown count by one, e.g. "13" becomes "12".
        retrofitHelper.unFollow(new UserIdBean(userId))
                .enqueue(new ResponseCallback<BaseResponse>() {
                    @Override
                    protected void onFailed(String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse data, String msg) {
                        iv_switch.setBackgroundResource(R.drawable.ic_add_attention);
                        followState = 0;

                        /**删除别名*/
                        sequence++;
                        aliasSet = new LinkedHashSet<>();
                        aliasSet.add(String.valueOf(userId));
                        PushTagManager.getInstance().handleAction(PersonalActivity.this,sequence,new TagAliasBean(PushTagManager.ACTION_DELETE,aliasSet));
                        followed = false;

                        String fansNum = tv_fans_num.getText().toString();
                        int allFans = Integer.valueOf(fansNum).intValue();
                        allFans = allFans - 1;

                        tv_fans_num.setText(String.valueOf(allFans));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
