/*
 * A screen of buttons, each firing one RetrofitHelper request whose result is mostly written as
 * text into tv_content. Every request is enqueued asynchronously and answered through a
 * ResponseCallback, except fetchCode, which uses a plain Retrofit Callback. Some requests feed
 * later ones through fields: fetchGoodsClassify stores cateId for fetchAnchorGoods, and
 * fetchAnchorGoods stores goodsType and goodsNoList. login saves the returned profile and token in
 * PrefsStore and resumes JPush, which SplashActivity stops while no login is stored.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.drarano.kuaigou.R;
import com.vondear.rxtools.view.RxToast;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.CodeBean;
import com.drarano.kuaigou.model.http.bean.FollowListBean;
import com.drarano.kuaigou.model.http.bean.LiveGoodsListBean;
import com.drarano.kuaigou.model.http.bean.LoginBean;
import com.drarano.kuaigou.model.http.bean.RTMPBean;
import com.drarano.kuaigou.model.http.bean.UserDetailsBean;
import com.drarano.kuaigou.model.http.bean.UserUpdateBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.CloseLiveRoomResponse;
import com.drarano.kuaigou.model.http.response.FanListResponse;
import com.drarano.kuaigou.model.http.response.FollowListResponse;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.RTMPResponse;
import com.drarano.kuaigou.model.http.response.UserDetailsResponse;
import com.drarano.kuaigou.model.http.response.UserLogDetailsResponse;
import com.drarano.kuaigou.model.http.response.VerifyStateResponse;
import com.drarano.kuaigou.ui.user.activity.MessageActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.PushTagManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestActivity extends BaseActivity {

    @BindView(R.id.btn_test_anchor)
    Button btn_anchor;
    @BindView(R.id.btn_test_info)
    Button btn_info;
    @BindView(R.id.btn_test_follow)
    Button btn_follow;
    @BindView(R.id.btn_test_fans)
    Button btn_fans;
    @BindView(R.id.btn_test_goods)
    Button btn_goods;
    @BindView(R.id.btn_test_code)
    Button btn_code;
    @BindView(R.id.btn_test_setting)
    Button btn_setting;
    @BindView(R.id.btn_test_user)
    Button btn_user;
    @BindView(R.id.btn_test_main)
    Button btn_main;
    @BindView(R.id.btn_test_jump)
    Button btn_jump;
    @BindView(R.id.btn_test_details)
    Button btn_details;
    @BindView(R.id.btn_test_login_details)
    Button btn_login_details;
    @BindView(R.id.btn_test_close)
    Button btn_close;
    @BindView(R.id.btn_test_login)
    Button btn_login;
    @BindView(R.id.btn_test_login_two)
    Button btn_login_two;
    @BindView(R.id.btn_test_create)
    Button btn_create;
    @BindView(R.id.btn_test_rtmp)
    Button btn_rtmp;

    /**
     * The single output area; most success and failure callbacks overwrite it with the server
     * message.
     */
    @BindView(R.id.tv_test)
    TextView tv_content;

    private String streamId;//获取RTMP地址用的streamId


    /**
     * Shared by every request method; each builds a Call from it and enqueues it, so results
     * arrive in callbacks rather than as return values.
     */
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initViews() {
        // Runs before any click can reach onClick, so the request methods below can use
        // retrofitHelper.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {

    }


    /**
     * 集中管理控件的点击事件
     */
    @OnClick({R.id.btn_test_anchor,
            R.id.btn_test_follow,
            R.id.btn_test_fans,
            R.id.btn_test_goods,
            R.id.btn_test_code,
            R.id.btn_test_user_details,
            R.id.btn_test_user_log_details,
            R.id.btn_test_close,
            R.id.btn_test_create,
            R.id.btn_test_renew,
            R.id.tv_test_verify,
            R.id.btn_test_jpush,
            R.id.btn_test_login_one,
            R.id.btn_test_login_two,
            R.id.btn_test_jump_main,
            R.id.btn_test_jump_setting,
            R.id.btn_test_rtmp,
            R.id.tv_test_anchor_info})
    public void onClick(View view) {
        // Only the two login cases assign this; it carries the account passed to login.
        String phone;
        switch (view.getId()) {
            case R.id.tv_test_anchor_info:
                fetchLiveDetails();
                break;
            case R.id.btn_test_login_one:
                // Both login buttons use the same password and type and differ only in the
                // account.
                phone = "13000000001";
                login(phone, "8888", 1);
                break;
            case R.id.btn_test_login_two:
                phone = "13000000002";
                login(phone, "8888", 1);
                break;
            case R.id.btn_test_anchor:
                // cateId stays null until fetchGoodsClassify succeeds, so the goods button should
                // be tapped before this one to send a real category.
                fetchAnchorGoods(cateId);
                break;
            case R.id.btn_test_goods:
                fetchGoodsClassify();
                break;
            case R.id.btn_test_close:
                closeLiveRoom();
                break;
            case R.id.btn_test_user_details:
                fetchUserDetails();
                break;
            case R.id.btn_test_follow:
                fetchFollowList();
                break;
            case R.id.btn_test_code:
                fetchCode();
                break;
            case R.id.btn_test_fans:
                fetchFansList();
                break;
            case R.id.btn_test_renew:
                renewUserData("", "TestNick", "1");
                break;
            case R.id.tv_test_verify:
                fetchVerifyState();
                break;
            case R.id.btn_test_jpush:
                setJPushAlias();
                break;
            case R.id.btn_test_jump_main:
                jumpToMain();
                break;
            case R.id.btn_test_jump_setting:
                jumpToMessage();
                break;
            case R.id.btn_test_user_log_details:
                fetchLogUserDetail();
                break;
            case R.id.btn_test_rtmp:
                fetchRtmp(streamId);
                break;
            case R.id.btn_test_create:

                break;

        }
    }

    /**
     * Sends streamId wrapped in RTMPBean and shows the returned stream URL; a failure leaves the
     * text unchanged.
     */
    private void fetchRtmp(String streamId) {

        retrofitHelper.getRTMP(new RTMPBean(streamId))
                .enqueue(new ResponseCallback<RTMPResponse>() {
                    @Override
                    public void onSuccess(RTMPResponse data, String message) {
                        tv_content.setText(data.getStmurl());
                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });


    }

    /**
     * account is final because the anonymous callback captures it for the JPush alias.
     */
    private void login(final String account, String password, int type) {
        retrofitHelper.login(new LoginBean(account, password, type))
                .enqueue(new ResponseCallback<LoginResponse>() {
                    @Override
                    protected void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(LoginResponse data, String message) {
                        //登录成功后，恢复推送并设置别名
                        JPushInterface.resumePush(getApplicationContext());
                        // JPush matches the later alias result to this request by the sequence
                        // number 1; the login account is used as the alias.
                        JPushInterface.setAlias(TestActivity.this, 1, account);
                        //保存数据
                        PrefsStore.setUserId(data.getId());
                        PrefsStore.setToken(data.getToken());
                        PrefsStore.setNumFans(data.getFscount());
                        PrefsStore.setNumLike(data.getLcount());
                        PrefsStore.setNumFollow(data.getFcount());
                        PrefsStore.setNick(data.getNick_name());
                        PrefsStore.setUserName(data.getUser_name());
                        PrefsStore.saveObject(data);
                    }
                });

    }

    /**
     * cateId is written by fetchGoodsClassify and read by fetchAnchorGoods; goodsType and
     * goodsNoList are written by fetchAnchorGoods.
     */
    private String cateId, goodsType;
    private List<String> goodsNoList;

    private void renewUserData(String headUrl, String nickName, String gender) {
        retrofitHelper.renewUserData(new UserUpdateBean(headUrl, nickName, gender))
                .enqueue(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data, String message) {
                        // The success message is passed to RxToast.a; a failure does nothing.
                        RxToast.a(message);
                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }

    private void fetchAnchorGoods(String cateId) {

        retrofitHelper.getAnchorGoodsList(new LiveGoodsListBean(cateId))
                .enqueue(new ResponseCallback<List<LiveGoodsDetailResponse>>() {
                    @Override
                    public void onSuccess(List<LiveGoodsDetailResponse> data, String message) {
                        tv_content.setText(message);
                        // An empty list shows the message and returns early, so goodsType and
                        // goodsNoList keep whatever the previous successful call set.
                        if (data.isEmpty()) {
                            return;
                        }
                        // Only the first item is used, and String.valueOf turns its number and
                        // type into text whatever their declared types are.
                        String goodNo = String.valueOf(data.get(0).getGood_no());
                        goodsType = String.valueOf(data.get(0).getGood_type());
                        // A new list replaces the old one on every non-empty response, so it
                        // always holds exactly one goods number.
                        goodsNoList = new ArrayList<>();
                        goodsNoList.add(goodNo);
                    }

                    @Override
                    protected void onFailed(String message) {
                    }

                });


    }


    /**
     * 设置JPush的别名
     */
    private void setJPushAlias() {
         // Goes through the PushTagManager singleton with the ACTION_SET_ALIAS action and a
         // TagAliasBean built from ACTION_GET and a null value.
         PushTagManager.getInstance().
                setAlias(this, PushTagManager.ACTION_SET_ALIAS,
                        new TagAliasBean(PushTagManager.ACTION_GET, null));
    }


    /**
     * 跳转到首页
     */
    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivtiy.class);
        // Unlike SplashActivity, this does not finish, so pressing back returns to this screen.
        startActivity(intent);
    }

    /**
     * 跳转到消息页
     */
    private void jumpToMessage() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    /**
     * 获取主播的信息
     */
    private void fetchLiveDetails() {
        retrofitHelper.getLiveDetailsInfo(new AnchorsBean("12"))
                .enqueue(new ResponseCallback<LiveDetailsResponse>() {
                    @Override
                    public void onSuccess(LiveDetailsResponse data, String message) {

                        tv_content.setText(message);

                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }

    private void fetchLogUserDetail() {
        retrofitHelper.getLogUserDetail(new UserDetailsBean("12"))
                .enqueue(new ResponseCallback<UserLogDetailsResponse>() {
                    @Override
                    public void onSuccess(UserLogDetailsResponse data, String message) {

                        // Plain string concatenation with no separator; a fan count of 5 and the
                        // message "ok" show as "5ok".
                        tv_content.setText(data.getFscount() + message);

                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }


    private void closeLiveRoom() {
        retrofitHelper.closeLiveRoom()
                .enqueue(new ResponseCallback<CloseLiveRoomResponse>() {
                    @Override
                    public void onSuccess(CloseLiveRoomResponse data, String message) {
                        CloseLiveRoomResponse room = data;
                        // Message, live time and viewer count are joined with no separators; on
                        // failure, the server message is shown instead.
                        tv_content.setText(message + room.getLiveTime() + room.getTotalViewers());
                    }

                    @Override
                    protected void onFailed(String message) {
                        tv_content.setText(message);

                    }
                });
    }

    private void fetchVerifyState() {
        // Takes no request body; only the message reaches the screen, and a failure is ignored.
        retrofitHelper.getVerifyState()
                .enqueue(new ResponseCallback<VerifyStateResponse>() {
                    @Override
                    public void onSuccess(VerifyStateResponse data, String message) {

                        tv_content.setText(message);
                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }

    private void fetchUserDetails() {
        retrofitHelper.getUserDetails(new UserDetailsBean("12"))
                .enqueue(new ResponseCallback<UserDetailsResponse>() {
                    @Override
                    public void onSuccess(UserDetailsResponse data, String message) {

                        // Shows only the message; the returned details are not displayed, while a
                        // failure shows its own message.
                        tv_content.setText(message);
                    }

                    @Override
                    protected void onFailed(String message) {
                        tv_content.setText(message);
                    }
                });
    }

    private void fetchFansList() {
        retrofitHelper.getFansList(new FollowListBean("10", "1"))
                .enqueue(new ResponseCallback<List<FanListResponse>>() {
                    @Override
                    public void onSuccess(List<FanListResponse> data, String message) {
                        // Both outcomes show the server message; the returned fan list itself is
                        // not displayed.
                        tv_content.setText(message);
                    }

                    @Override
                    protected void onFailed(String message) {
                        tv_content.setText(message);
                    }
                });
    }

    private void fetchFollowList() {
        retrofitHelper.getFollowList(new FollowListBean("10", "1"))
                .enqueue(new ResponseCallback<List<FollowListResponse>>() {
                    @Override
                    public void onSuccess(List<FollowListResponse> data, String message) {
                        // Both outcomes show the server message; the returned follow list itself
                        // is not displayed.
                        tv_content.setText(message);
                    }

                    @Override
                    protected void onFailed(String message) {
                        tv_content.setText(message);
                    }
                });
    }


    private void fetchGoodsClassify() {

        retrofitHelper.getGoodsClassifyList()
                .enqueue(new ResponseCallback<List<GoodsClassifyResponse>>() {
                    @Override
                    public void onSuccess(List<GoodsClassifyResponse> data, String message) {
                        // Only the first category's id is kept, and fetchAnchorGoods uses it until
                        // the next successful call here replaces it.
                        cateId = data.get(0).getCate_id();
                        tv_content.setText(message);

                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });


    }

    private void fetchCode() {
        retrofitHelper.fetchCode(new CodeBean("13000000001"))
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {


                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // Only transport or conversion failures reach this method, and they are
                        // shown as a long Toast with the throwable's text.
                        Toast.makeText(activity, t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

}
