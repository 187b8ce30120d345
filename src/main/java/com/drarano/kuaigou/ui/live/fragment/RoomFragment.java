/*
 * Drives the overlay of a live room for both the host (userType "100") and viewers (any other
 * value, "101" by default), on top of whichever activity holds it. initViews reads the fragment
 * arguments, fills the header and goods popup, builds the message list and animations, binds one
 * shared click listener, joins the room through SocketManager and starts a goods carousel that
 * advances every 6000 ms. Socket events come back into messageHandler by msg.what code and update
 * the chat list, viewer count, heart bubbles and welcome banner, or ask the activity to close
 * through CloseLiveListener. State shared across these paths is liveDetails, heartBean, userType
 * and goodsIndex. Some actions cast the activity directly: LaunchLiveActivity for camera tools,
 * WatchLiveActivity for following.
 */
package com.drarano.kuaigou.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseFragment;
import com.drarano.kuaigou.util.AlibcOpener;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.SocketManager;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.GoodNoBean;
import com.drarano.kuaigou.model.http.bean.RoomDataBean;
import com.drarano.kuaigou.model.http.bean.RoomExitBean;
import com.drarano.kuaigou.model.http.bean.RoomHeartBean;
import com.drarano.kuaigou.model.http.bean.RoomMsgBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.BrowseGoodsResp;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.live.adapter.RoomMessageAdapter;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.listener.OnActionListener;
import com.drarano.kuaigou.ui.live.listener.OnCompleteListener;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.drarano.kuaigou.ui.user.activity.PersonalActivity;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.drarano.kuaigou.widget.LiveChatEditText;
import com.drarano.kuaigou.widget.PeriscopeLayout;
import com.drarano.kuaigou.widget.WatchGoodsShowPopWindow;
import com.vondear.rxtools.a.b_2;
import com.vondear.rxtools.k;
import com.vondear.rxtools.s;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomFragment extends BaseFragment {


    /**
     * Implemented by the hosting activity; every caller checks getActivity() instanceof
     * CloseLiveListener first. isForce is true for the socket-driven closes (1006, 6002, 10001)
     * and false for the close button.
     */
    public interface CloseLiveListener {
        void closeLive(RoomHeartBean bean, boolean isForce);
    }

    @BindView(R.id.live_goods_table)
    ImageView live_goods_table;
    @BindView(R.id.live_beauty)
    TextView live_beauty;
    @BindView(R.id.live_close)
    ImageView live_close;
    @BindView(R.id.watch_live_chat)
    LinearLayout watch_live_chat;
    @BindView(R.id.watch_like)
    ImageView watch_like;
    @BindView(R.id.heartView)
    PeriscopeLayout heartBubbleView;
    @BindView(R.id.live_below_layout)
    LinearLayout live_below_layout;
    @BindView(R.id.goods_num)
    TextView goods_num;
    @BindView(R.id.live_headImg)
    ImageView live_headImg;
    @BindView(R.id.live_watch_num)
    TextView live_watch_num;
    @BindView(R.id.live_compere_name)
    TextView live_compere_name;
    /**
     * Only one of this panel and watch_live_user_panel is visible: initViews shows the watch panel
     * when arguments exist, then swaps to this one for the host.
     */
    @BindView(R.id.create_live_user_panel)
    LinearLayout create_live_user_panel;
    @BindView(R.id.watch_live_user_panel)
    LinearLayout watch_live_user_panel;
    @BindView(R.id.live_chat)
    LinearLayout live_chat;
    /**
     * live_edit and watch_edit show the current chat draft on the bottom bar; syncChatText writes
     * to live_edit for the host and watch_edit for viewers.
     */
    @BindView(R.id.watch_edit)
    TextView watch_edit;
    @BindView(R.id.live_edit)
    TextView live_edit;
    @BindView(R.id.live_room)
    RecyclerView live_room;//房间的消息列表
    @BindView(R.id.live_input)
    TextView live_input;
    @BindView(R.id.live_welcome)
    TextView live_welcome;
    @BindView(R.id.live_camare_choose)
    TextView live_camare_choose;
    @BindView(R.id.live_goods_show)
    LinearLayout live_goods_show;
    @BindView(R.id.live_show_goods_head)
    RoundedImageView live_show_goods_head;
    @BindView(R.id.live_show_goods_name)
    TextView live_show_goods_name;
    @BindView(R.id.live_show_goods_price)
    TextView live_show_goods_price;
    @BindView(R.id.cancel_EditText)
    LinearLayout cancel_EditText;
    @BindView(R.id.click_to_close_edit)
    RelativeLayout click_to_close_edit;
    @BindView(R.id.live_chat_edit)
    LiveChatEditText live_chat_edit;


    @BindView(R.id.live_bottom_layout)
    LinearLayout live_bottom_layout;

    /**
     * Its visibility doubles as the follow state that isFollowButtonHidden reports to outside
     * callers.
     */
    @BindView(R.id.add_follow)
    public TextView add_follow;//关注

    //阿里页面跳转
    private AlibcTaokeParams taokeParams = null;  //淘客参数;
    private AlibcShowParams showParams;           //页面打开方式，默认，H5，Native;
    private Map<String, String> extraParams;      //额外参数

    /**
     * Matched in onActivityResult; the profile launch from live_headImg passes the same value,
     * 10001, as a literal. The 10001 handled in messageHandler is a separate socket code.
     */
    private final int requestCode = 10001;

    /**
     * Starts as an empty object so reads before initViews do not hit null; initViews replaces it
     * from the "startRoom" argument for both host and viewers.
     */
    private LiveDetailsResponse liveDetails = new LiveDetailsResponse();

    /**
     * Set only for the host, parsed from the "anchorGoods" JSON argument; viewers read goods from
     * liveDetails instead.
     */
    private List<LiveGoodsDetailResponse> anchorGoodsList;
    private String anchorGoodsJson;

    @Inject
    RetrofitHelper retrofitHelper;
    private WatchGoodsShowPopWindow goodsPopWindow;
    /**
     * Replaced by every 7001 heartbeat and handed to closeLive, so the activity receives the
     * latest counts seen.
     */
    private RoomHeartBean heartBean = new RoomHeartBean();

    private String userType = "101";//是否是房主;100是，101不是，预留

    private Gson gson;

    private RoomMessageAdapter messageAdapter;//房间的消息列表的适配器

    /**
     * Set true together with userType "100"; read only by syncChatText.
     */
    private boolean isAnchor = false;
    private LoginResponse loginResponse;

    /**
     * showNextGoods increments before reading, so with three goods the first call shows index 1,
     * then 2, then 0. The goods banner click opens whichever index is currently shown.
     */
    private int goodsIndex = 0;//现在显示的是第几个商品
    private View.OnClickListener clickListener;

    private ScaleAnimation heartAnimation;
    private TranslateAnimation welcomeAnimation;
    private ViewPropertyAnimator welcomeFadeAnimator;
    private AnimationSet goodsShowAnimation;

    /**
     * Passed to SocketManager in joinRoom, so every room event lands here on the thread that
     * created the fragment. msg.obj is parsed from its toString() by gson, except 2001, where it
     * is cast to a JSONObject.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Host left the room: the payload is parsed, then the socket is told to send its
                // timeout message.
                case 1003:
                    k.d("Room", "主播离开:" + msg.obj.toString());
                    RoomExitBean bean = gson.fromJson(msg.obj.toString(), RoomExitBean.class);
                    SocketManager.getInstance().sendTimeoutMessage();
                    break;
                // Someone entered: the banner is shown only when the nickname differs from the
                // logged-in user's. Any exception from parsing or from a null field is caught and
                // logged, so a bad payload only skips the banner.
                case 1001:
                    k.d("Room", "进入聊天室:" + msg.obj.toString());
                    RoomMsgBean roomMsgBean = null;
                    try {
                        roomMsgBean = gson.fromJson(msg.obj.toString(), RoomMsgBean.class);
                        if (!roomMsgBean.getNickName().equals(loginResponse.getNick_name())) {
                            live_welcome.setText(roomMsgBean.getNickName() + "进房准备剁手了");
                            showWelcomeAnimation();
                        }
                    } catch (Exception e) {
                        k.d("Room", "转换错误:" + e.toString());
                    }
                    break;
                case 1002:
                    k.d("Room", "退出聊天室:" + msg.obj.toString());
                    break;
                // Chat message: appended, the adapter is set again, and the list scrolls to the
                // last item; after five messages it scrolls to position 4.
                case 1004:
                    RoomMsgBean msgBody = gson.fromJson(msg.obj.toString(), RoomMsgBean.class);
                    messageAdapter.addMessage(msgBody);
                    live_room.setAdapter(messageAdapter);
                    live_room.scrollToPosition(messageAdapter.getItemCount() - 1);
                    break;
                case 1005:
                    k.d("Room", "房间不存在:" + msg.obj.toString());
                    SocketManager.getInstance().sendTimeoutMessage();
                    break;
                // Heartbeat: heartBean is replaced and the label shows cur_viewers, while the log
                // line prints total_views.
                case 7001:
                    k.d("Room", "心跳返回数据:" + msg.obj.toString());
                    heartBean = gson.fromJson(msg.obj.toString(), RoomHeartBean.class);
                    live_watch_num.setText(heartBean.getCur_viewers() + "观看");
                    k.d("Room", "心跳观众:" + heartBean.getTotal_views());
                    break;
                // System messages arrive as a JSONObject and are turned into a RoomMsgBean by
                // hand, with cmd 2001 and an empty RoomDataBean holding msgbody. JSONObject.get
                // throws JSONException when "nickName" or "msgbody" is missing; that message is
                // then skipped after the stack trace.
                case 2001:  //系统信息
                    k.d("Room", "系统消息:" + msg.obj.toString());
                    RoomMsgBean systemMsg = new RoomMsgBean();
                    JSONObject systemContentJSON = (JSONObject) msg.obj;
                    try {
                        systemMsg.cmd = 2001;
                        systemMsg.nickName = (String) systemContentJSON.get("nickName");
                        systemMsg.setData(new RoomDataBean());
                        systemMsg.data.msgbody = (String) systemContentJSON.get("msgbody");
                        messageAdapter.addMessage(systemMsg);
                        live_room.scrollToPosition(messageAdapter.getItemCount() - 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Account used elsewhere: the socket is destroyed first. The callback given to s.a
                // then marks heartBean with cmd 1006 and forces the close, so the activity can
                // tell this case apart.
                case 1006://账号冲突，被迫下线
                    RxToast
                            .d("您的账号已经在其他设备登录，如果不是您的操作，请重新登录");
                    k.d("Room", "账号冲突，您已被迫下线。:" + msg.obj.toString());
                    SocketManager.getInstance().destroy();
                    s.a(2000L, new b_2() {
                        @Override
                        public void a() {
                            if (getActivity() instanceof CloseLiveListener) {
                                heartBean.setCmd(1006);
                                ((CloseLiveListener) getActivity()).closeLive(heartBean, true);
                            }
                        }
                    });
                    break;
                // Adds one heart bubble, the same as the local like button does, but sends
                // nothing.
                case 6001:
                    heartBubbleView.addHeart();
                    break;
                // Room banned: unlike 1006, the socket is not destroyed here; only the forced
                // close is scheduled through s.a.
                case 6002://直播间封禁
                    k.d("Room", "直播间封禁:" + msg.obj.toString());
                    RxToast.a(activity, "您已违规，即将关闭直播间~", 2000);
                    s.a(2000L, new b_2() {
                        @Override
                        public void a() {
                            if (getActivity() instanceof CloseLiveListener) {
                                ((CloseLiveListener) getActivity()).closeLive(heartBean, true);
                            }
                        }
                    });
                    break;
                // Forced offline: closeLive runs at once, and sendLeave is called afterwards
                // whether or not the activity implements CloseLiveListener.
                case 10001:
                    k.d("Room", "强制下线");
                    Log.i("haha", "26.handleMessage");
                    if (getActivity() instanceof CloseLiveListener) {
                        Log.i("haha", "26.handleMessage.callCloseLive");
                        ((CloseLiveListener) getActivity()).closeLive(heartBean, true);
                    }
                    SocketManager.getInstance().sendLeave();
                    break;
                default:
                    break;
            }
        }
    };
    private OnActionListener roomListener;
    /**
     * Runs goodsRotateTask only; onDestroyView removes that task from it.
     */
    Handler handler = new Handler();

    /**
     * This task reschedules itself every 6000 ms even while the activity is finishing; only the
     * display is skipped. The only removeCallbacks call is in onDestroyView().
     */
    Runnable goodsRotateTask = new Runnable() {
        public void run() {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                showNextGoods();
            }
            handler.postDelayed(this, 6000);
        }
    };

    /**
     * Reports that the viewer opened a good. Both callbacks are empty, so the result is ignored
     * either way. It needs retrofitHelper, which initData injects.
     */
    private void submitBrowseRecord(long good_no) {
        retrofitHelper.submitBrowseGoodsRecord(new GoodNoBean(String.valueOf(good_no)))
                .enqueue(new ResponseCallback<BrowseGoodsResp>() {
                    @Override
                    public void onSuccess(BrowseGoodsResp browseGoodsResp, String message) {

                    }

                    @Override
                    protected void onFailed(String errMsg) {

                    }
                });
    }

    /**
     * Sets both focusable flags before requestFocus, because on a touch screen requestFocus fails
     * for a view that is not focusable in touch mode.
     */
    public static void focusEditText(Activity act, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Handles the return from PersonalActivity. A true "followChange" marks the anchor followed,
     * hides the follow button and disables the activity's heartbeat; false reverses all three.
     * This assumes the host is a WatchLiveActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            boolean isFollowChange = data.getBooleanExtra("followChange", false);
            WatchLiveActivity liveActivity = (WatchLiveActivity) getActivity();
            if (isFollowChange) {
                liveDetails.setIsfollow(1);
                add_follow.setVisibility(View.GONE);
                liveActivity.setHeartbeatEnabled(false);
            } else {
                liveDetails.setIsfollow(0);
                add_follow.setVisibility(View.VISIBLE);
                liveActivity.setHeartbeatEnabled(true);
            }
        }
    }

    /**
     * Read when SocketManager reports that joining is complete; if it is still null at that
     * moment, the completion is not forwarded.
     */
    public void setRoomListener(OnActionListener roomListener) {
        this.roomListener = roomListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    /**
     * Builds the three objects handed to every AlibcOpener call from the goods banner. It must run
     * before the viewer branch of initViews writes taokeParams.pid.
     */
    private void initAlibcParams() {
        taokeParams = new AlibcTaokeParams("", "", "");

        showParams = new AlibcShowParams(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        //设置Native页面打开失败后手淘采取的行为
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        extraParams = new HashMap<>();
        extraParams.put("isv_code", "appisvcode");
        extraParams.put("alibaba", "阿里巴巴");//自定义参数部分，可任意增删改
    }

    /**
     * Order matters here: loginResponse is loaded first because the host header reads it, and
     * clickListener is built before anything attaches it.
     */
    @Override
    protected void initViews() {
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        initAlibcParams();

        // One listener for every button, dispatched on the view id.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The host checks its own anchorGoodsList and a viewer checks liveDetails
                    // goods; with no goods, nothing opens. The bottom bar hidden here comes back
                    // through the popup's dismiss listener set in initViews.
                    case R.id.live_goods_table://商品列表
                        if (userType.equals("100")) {
                            if (anchorGoodsList == null || anchorGoodsList.size() == 0)
                                return;
                        } else {
                            if (liveDetails.getGoods() == null)
                                return;
                            if (liveDetails.getGoods().size() == 0)
                                return;
                        }
                        if (!goodsPopWindow.isShowing()) {
                            goodsPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            live_bottom_layout.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.live_beauty:
                        handleLiveTool(0);
                        break;
                    case R.id.live_close://关闭直播间
                        if (getActivity() instanceof CloseLiveListener) {
                            ((CloseLiveListener) getActivity()).closeLive(heartBean, false);
                        }
                        break;
                    // Viewers must be logged in to chat; otherwise gotoLogin runs and the editor
                    // stays closed.
                    case R.id.watch_live_chat://输入聊天内容的控件弹出  观看者
                        if (!PrefsStore.isLogin()) {
                            gotoLogin();
                            return;
                        } else {
                            cancel_EditText.setVisibility(View.VISIBLE);
                            live_below_layout.setVisibility(View.INVISIBLE);
                            focusEditText(getActivity(), live_chat_edit);
                            toggleKeyboard(getActivity());
                            live_chat_edit.setHint("跟主播聊点什么？");
                        }
                        break;
                    // The host chat button opens the same editor without a login check.
                    case R.id.live_chat:
                        cancel_EditText.setVisibility(View.VISIBLE);
                        live_below_layout.setVisibility(View.INVISIBLE);
                        focusEditText(getActivity(), live_chat_edit);
                        toggleKeyboard(getActivity());
                        live_chat_edit.setHint("说点什么?");
                        break;
                    // The heart is drawn locally at once, and the like is also sent over the
                    // socket.
                    case R.id.watch_like:
                        heartBubbleView.addHeart();//点赞一个红心
                        watch_like.startAnimation(heartAnimation);
                        SocketManager.getInstance().sendLike();
                        break;
                    case R.id.live_camare_choose://更改直播间相机设置
                        handleLiveTool(1);
                        break;
                    // An empty draft is ignored. After sending, the draft and both bar mirrors are
                    // cleared, and the editor panel closes.
                    case R.id.live_input: //发送聊天内容
                        String inMsg = live_chat_edit.getText().toString();
                        if (inMsg.isEmpty())
                            return;
                        SocketManager.getInstance()
                                .sendChat(loginResponse.getNick_name(), inMsg);
                        cancel_EditText.setVisibility(View.GONE);
                        live_below_layout.setVisibility(View.VISIBLE);
                        live_chat_edit.setText("");
                        live_edit.setText("");
                        watch_edit.setText("");
                        hideKeyboard(getActivity());
                        break;
                    // Viewers only. Good type 3 opens its good_url in WebActivity. Otherwise a
                    // non-empty coupon URL goes through AlibcOpener.openUrl, and a good without
                    // one opens its detail page by good_no.
                    case R.id.live_goods_show://点击轮播商品展示自定打开淘宝客
                        if (userType.equals("100"))
                            return;
                        if (s.a(2000))
                            return;
                        if (liveDetails != null) {
                            if (liveDetails.getGoods().size() == 0) return;
                            //淘宝h5商品的URL信息
                            String url = "";
                            if (liveDetails.getGoods().get(goodsIndex).getGood_type() == 3) {
                                Intent intent = new Intent(activity, WebActivity.class);
                                intent.putExtra("url", liveDetails.getGoods().get(goodsIndex).getGood_url());
                                activity.startActivity(intent);
                            } else {
                                if (liveDetails.getGoods().get(goodsIndex).getGood_coupon_url() != null && !"".equals(liveDetails.getGoods().get(goodsIndex).getGood_coupon_url())) {
                                    url = liveDetails.getGoods().get(goodsIndex).getGood_coupon_url();
                                    //申请出来的阿里链接在这里使用
                                    AlibcOpener.openUrl(activity, url, showParams, taokeParams, extraParams);
                                } else {
                                    //普通商品详情页
                                    AlibcDetailPage page = new AlibcDetailPage(String.valueOf(liveDetails.getGoods().get(goodsIndex).getGood_no()));
                                    AlibcOpener.openDetail(activity, page, showParams, taokeParams, extraParams);
                                }
                            }
                            // The browse record is sent for every branch above.
                            submitBrowseRecord(Long.parseLong(liveDetails.getGoods().get(goodsIndex).getGood_no()));
                        }
                        break;
                    // Closing the editor copies the draft to the matching bar label through
                    // syncChatText instead of discarding it.
                    case R.id.cancel_EditText:
                    case R.id.click_to_close_edit:
                        cancel_EditText.setVisibility(View.GONE);
                        live_below_layout.setVisibility(View.VISIBLE);
                        syncChatText();
                        hideKeyboard(getActivity());
                        break;
                    case R.id.add_follow:
                        followUser(liveDetails.getUid());
                        break;
                    // Bound only for viewers in initViews, not in bindClickListeners.
                    // isStillFollow is true for any isfollow other than 0, and the result comes
                    // back to onActivityResult.
                    case R.id.live_headImg:
                        Intent intent = new Intent(activity, PersonalActivity.class);
                        intent.putExtra("id", liveDetails.getUid());
                        intent.putExtra("live", true);
                        intent.putExtra("isStillFollow", liveDetails.getIsfollow() == 0 ? false : true);
                        startActivityForResult(intent, 10001);
                        break;
                }
            }
        };

        // messageHandler parses with this field, so it must be set before joinRoom starts
        // delivering events. The local gson below is used only for the arguments.
        gson = new Gson();

        // Without arguments none of the header, goods or popup setup runs, and joinRoom uses the
        // empty default liveDetails.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userType = bundle.getString("usertype", "101");
            Gson gson = new Gson();
            create_live_user_panel.setVisibility(View.GONE);
            watch_live_user_panel.setVisibility(View.VISIBLE);
            if (userType.equals("100")) {//是房主
                live_compere_name.setText(loginResponse.getNick_name());
                Glide.with(activity)
                        .load(loginResponse.getHead_img())
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(
                                activity, 2, activity.getResources().getColor(R.color.white))})
                        .placeholder(R.drawable.ic_defaultheadimage)
                        .error(R.drawable.ic_defaultheadimage)
                        .into(live_headImg);

                // TypeToken keeps the element type, so gson builds LiveGoodsDetailResponse items
                // rather than maps.
                anchorGoodsJson = bundle.getString("anchorGoods");
                anchorGoodsList = gson.fromJson(anchorGoodsJson, new TypeToken<List<LiveGoodsDetailResponse>>() {
                }
                        .getType());
                goods_num.setText(anchorGoodsList.size() + "");
                create_live_user_panel.setVisibility(View.VISIBLE);
                watch_live_user_panel.setVisibility(View.GONE);

                goodsPopWindow = new WatchGoodsShowPopWindow(activity, getActivity(), anchorGoodsList);//传递的room activity

                isAnchor = true;
            }
            // Parsed for both roles: the host also needs the live id and chat address from it.
            liveDetails = gson.fromJson(bundle.getString("startRoom"), LiveDetailsResponse.class);
            if (!userType.equals("100")) {
                live_compere_name.setText(liveDetails.getNick_name());
                taokeParams.pid = liveDetails.getTgwId();
                Glide.with(activity)
                        .load(liveDetails.getHead_img())
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(
                                activity, 2, activity.getResources().getColor(R.color.white))})
                        .placeholder(R.drawable.ic_defaultheadimage)
                        .error(R.drawable.ic_defaultheadimage)
                        .thumbnail(0.5f)
                        .into(live_headImg);
                live_headImg.setOnClickListener(clickListener);
                goodsPopWindow = new WatchGoodsShowPopWindow(activity, getActivity(), liveDetails);//传递的room activity
            }
            // A non-empty goods list here also overwrites the host's count; a host with 3 anchor
            // goods and 2 room goods shows 2.
            if (liveDetails.getGoods() != null) {
                if (liveDetails.getGoods().size() != 0) {
                    goods_num.setText(liveDetails.getGoods().size() + "");
                }
            }
            k.d("Room", "聊天室地址:" + liveDetails.getChartIpPort().toString());
            // Restores the bottom bar that the goods table click hid.
            goodsPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    live_bottom_layout.setVisibility(View.VISIBLE);

                }
            });
        }

        // initMessageList runs before joinRoom so 1004 and 2001 messages have an adapter.
        // initAnimations runs before showNextGoods, which starts goodsShowAnimation. The first
        // good shows at once, and goodsRotateTask advances it every 6000 ms after that.
        watch_like.setAnimation(heartAnimation);
        initMessageList();
        initAnimations();
        showNextGoods();
        bindClickListeners();
        joinRoom();
        handler.postDelayed(goodsRotateTask, 6000);
    }

    /**
     * An empty draft clears both labels; otherwise only the label for the current role gets the
     * text.
     */
    private void syncChatText() {
        String text = live_chat_edit.getText().toString();
        if (text == null || text.equals("")) {
            live_edit.setText("");
            watch_edit.setText("");
        } else if (isAnchor)
            live_edit.setText(text);
        else
            watch_edit.setText(text);
    }

    /**
     * Requires the activity to be LaunchLiveActivity. Type 0 toggles beauty, 1 switches the
     * camera, and any other value does nothing.
     */
    private void handleLiveTool(int type) {
        LaunchLiveActivity launchLiveActivity = ((LaunchLiveActivity) getActivity());
        if (type == 0) {//美颜
            launchLiveActivity.toggleBeauty();
        } else if (type == 1) {//切换摄像头
            launchLiveActivity.switchCamera2();
        }
    }

    /**
     * Starts from an empty list; the adapter is kept in messageAdapter, which the 1004 and 2001
     * handlers append to.
     */
    private void initMessageList() {
        List<RoomMsgBean> roomMsgBeanList = new ArrayList<>();
        messageAdapter = new RoomMessageAdapter(roomMsgBeanList, activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_room.setLayoutManager(layoutManager);
        live_room.setAdapter(messageAdapter);
    }

    /**
     * live_headImg is left out here and bound only for viewers in initViews.
     */
    private void bindClickListeners() {
        live_goods_table.setOnClickListener(clickListener);
        live_beauty.setOnClickListener(clickListener);
        live_close.setOnClickListener(clickListener);
        watch_live_chat.setOnClickListener(clickListener);
        watch_like.setOnClickListener(clickListener);
        live_chat.setOnClickListener(clickListener);
        live_camare_choose.setOnClickListener(clickListener);
        live_input.setOnClickListener(clickListener);
        live_goods_show.setOnClickListener(clickListener);
        cancel_EditText.setOnClickListener(clickListener);
        add_follow.setOnClickListener(clickListener);
        click_to_close_edit.setOnClickListener(clickListener);
        // Hiding the keyboard closes the editor panel but leaves live_below_layout as it is,
        // unlike the cancel buttons.
        live_chat_edit.setOnKeyBoardHideListener(new LiveChatEditText.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int i, KeyEvent keyEvent) {
                cancel_EditText.setVisibility(View.GONE);
            }
        });
        // The IME send action posts the chat like live_input does, but keeps the editor open and
        // the keyboard up. It returns true for every action, so the editor consumes them all.
        live_chat_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    String inMsg = live_chat_edit.getText().toString();
                    if (!inMsg.isEmpty()) {
                        SocketManager.getInstance()
                                .sendChat(loginResponse.getNick_name(), inMsg);
                        live_chat_edit.setText("");
                        live_edit.setText("");
                        watch_edit.setText("");
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Fills retrofitHelper, which submitBrowseRecord uses.
        buildComponent().injectRoomFragment(this);
    }

    public TextView getAddFollow() {
        return add_follow;
    }

    /**
     * Reports true both when the view is not bound (null) and when it is GONE or INVISIBLE.
     */
    public boolean isFollowButtonHidden(){
        if(add_follow==null)
            return true;
        else if(add_follow.getVisibility()==View.VISIBLE) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * 加入房间.
     */
    public void joinRoom() {
        // Reloads the login first in case it changed since initViews. SocketManager receives
        // liveDetails, userType and messageHandler, so every room event from then on goes through
        // messageHandler, and completion is forwarded to roomListener.
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        String mLiveID = liveDetails.getLive_id();
        k.a(tag, "mLiveID:" + mLiveID);

        SocketManager.getInstance().init(getActivity(), liveDetails, userType, messageHandler, new OnCompleteListener() {
            @Override
            public void onComplete() {
                if (roomListener != null)
                    roomListener.onAction();
            }
        });
    }

    /**
     * The heart pulse scales from 1 to 1.2 around its centre for 100 ms, then plays once in
     * reverse, 200 ms in all; the icon switches to ic_heart at the turn. The goods set is reused
     * if it already exists, and each call adds another ScaleAnimation to it: 500 ms from 0.1 to
     * full size, pivoting at 10% of the width and the bottom edge.
     */
    public void initAnimations() {
        //心跳动画
        heartAnimation = new
                //以自身中心为缩放中心
                ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画间隔时间
        heartAnimation.setDuration(100);
        //设置播放次数
        heartAnimation.setRepeatCount(1);
//        设置 Reverse 会从终点到起点反向执行动画
        heartAnimation.setRepeatMode(Animation.REVERSE);
        heartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                watch_like.setImageResource(R.drawable.ic_heart);
            }
        });
        if (goodsShowAnimation == null) {
            goodsShowAnimation = new AnimationSet(true);
        }
        ScaleAnimation scaleAnimation = new
                ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 1);
        //设置动画间隔时间
        scaleAnimation.setDuration(500);
        goodsShowAnimation.addAnimation(scaleAnimation);
        goodsShowAnimation.setInterpolator(new LinearInterpolator());
        goodsShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The host must be a WatchLiveActivity. On success the uid is also registered as a tag through
     * PushTagManager.
     */
    public void followUser(final int uid) {
        final WatchLiveActivity watchLiveActivity = (WatchLiveActivity) getActivity();
        watchLiveActivity.getRetrofitHelper().addFollow(new UserIdBean(uid)).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, String message) {
                add_follow.setVisibility(View.GONE);
                watchLiveActivity.setHeartbeatEnabled(false);
                Set<String> tags = new LinkedHashSet<>();
                tags.add(String.valueOf(uid));
                PushTagManager.getInstance()
                        .handleAction(getActivity(), PushTagManager.sequence, new TagAliasBean(PushTagManager.ACTION_ADD, tags));
                liveDetails.setIsfollow(1);
            }

            @Override
            protected void onFailed(String errMsg) {
                if (errMsg.equals("已关注")) {
                    add_follow.setVisibility(View.GONE);
                    watchLiveActivity.setHeartbeatEnabled(false);
                    liveDetails.setIsfollow(1);
                }
                if (!PrefsStore.isLogin()) {
                    gotoLogin();
                }
            }
        });
    }

    /**
     * Stores "watch_login" as true before starting LoginActivity.
     */
    private void gotoLogin() {
        PrefsStore.saveBoolean("watch_login", true);
        Intent login = new Intent(activity, LoginActivity.class);
        startActivity(login);
    }

    /**
     * The host branch wraps the index before its empty check and hides add_follow on every turn.
     * The viewer branch returns without touching the banner when there are no goods, and hides
     * add_follow once isfollow is non-zero. With one good the index goes 0 to 1 and wraps back to
     * 0, so the same good is shown again.
     */
    private void showNextGoods() {
        goodsIndex++;
        if (userType.equals("100")) {//是房主
            if (goodsIndex > anchorGoodsList.size() - 1) {
                goodsIndex = 0;
            }
            if (anchorGoodsList == null || anchorGoodsList.size() == 0) {
                live_goods_show.setVisibility(View.GONE);
                return;
            } else
                live_goods_show.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(anchorGoodsList.get(goodsIndex).getGood_img())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.gray_line)
                    .thumbnail(0.5f)
                    .into(live_show_goods_head);
            live_show_goods_name.setText(anchorGoodsList.get(goodsIndex).getGood_name());
            live_show_goods_price.setText("￥" + anchorGoodsList.get(goodsIndex).getGood_price());
            add_follow.setVisibility(View.GONE);
        } else {
            if (liveDetails.getGoods() == null) {
                return;
            }
            if (liveDetails.getGoods().size() == 0) {
                return;
            } else
                live_goods_show.setVisibility(View.VISIBLE);
            if (liveDetails.getIsfollow() != 0) {
                add_follow.setVisibility(View.GONE);
            }
            if (goodsIndex > liveDetails.getGoods().size() - 1) {
                goodsIndex = 0;
            }
            Glide.with(activity)
                    .load(liveDetails.getGoods().get(goodsIndex).getGood_img())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.gray_line)
                    .thumbnail(0.5f)
                    .into(live_show_goods_head);
            live_show_goods_name.setText(liveDetails.getGoods().get(goodsIndex).getGood_name());
            live_show_goods_price.setText("￥" + liveDetails.getGoods().get(goodsIndex).getGood_price());
        }
        // Replays the grow-in animation on each rotation, including when the same good is shown
        // again.
        live_goods_show.startAnimation(goodsShowAnimation);
    }

    /**
     * The slide animation is loaded once and reused. Any running slide and fade are cancelled and
     * alpha is reset to 1, so a second arrival restarts the banner cleanly. After the slide, the
     * text fades to 0 over 4000 ms and is then set GONE. The null check covers a fade ending after
     * the views were unbound.
     */
    private void showWelcomeAnimation() {
        if (welcomeAnimation == null) {
            welcomeAnimation = (TranslateAnimation)
                    AnimationUtils.loadAnimation(getActivity(), R.anim.enter_room_toast);
        } else {
            welcomeAnimation.cancel();
        }
        live_welcome.setAlpha(1f);
        if (welcomeFadeAnimator == null) {
            welcomeFadeAnimator = live_welcome.animate();
        } else {
            welcomeFadeAnimator.cancel();
        }
        live_welcome.setVisibility(View.VISIBLE);
        live_welcome.startAnimation(welcomeAnimation);   //开始动画
        welcomeAnimation.start();
        // The listener is set again on every call, so only the latest one runs when the slide
        // ends.
        welcomeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                welcomeFadeAnimator
                        .alpha(0f)
                        .setDuration(4000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(live_welcome==null)
                                    return;
                                live_welcome.setVisibility(View.GONE);
                            }
                        });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Does nothing when the activity has no focused view, since the window token comes from that
     * view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输入框显示 隐藏键盘切换
     *
     * @param context 上下文
     */
    public static void toggleKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard after super.onResume() has run.
        hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(goodsRotateTask);
    }
}
