/*
 * Lists one category of the current user's stored messages, chosen by the "type" extra (1 system,
 * 2 live-start reminders, 3 real-name verification, default 1), and marks that category read.
 * loadMessages reads rows through greenDAO, attaches an adapter, sets unread rows to "ok" and
 * zeroes the category's counter in PrefsStore. It then stores and posts the new total as a
 * PointEvent. While the screen is started, a MsgEvent reloads the category it names. Clicking a
 * reminder fetches live details to pick a viewing screen. A verification item either queries
 * verification state or requests camera, storage and audio permissions in turn before opening
 * LaunchLiveActivity.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.ToastUtils;
import com.drarano.kuaigou.model.db.greendao.AnchorInfoBeanDao;
import com.drarano.kuaigou.model.db.greendao.AuthInfoBeanDao;
import com.drarano.kuaigou.model.db.greendao.SysInfoBeanDao;
import com.drarano.kuaigou.model.db.greendao.dbaccess.DaoManager;
import com.drarano.kuaigou.model.db.greendao.dbaccess.InfoQuery;
import com.drarano.kuaigou.model.event.MsgEvent;
import com.drarano.kuaigou.model.event.PointEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.AuthInfoBean;
import com.drarano.kuaigou.model.http.bean.SysInfoBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.VerifyStateResponse;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchLiveActivity;
import com.drarano.kuaigou.ui.live.activity.WatchPlayBackActivity;
import com.drarano.kuaigou.ui.user.adapter.AnchorAdapter;
import com.drarano.kuaigou.ui.user.adapter.SysAdapter;
import com.drarano.kuaigou.widget.RxTitle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysActivity extends BaseActivity
{

    /**
     * Gets its layout manager in initData; case 2 of loadMessages replaces it with a reversed one.
     */
    @BindView(R.id.rv_msg_list)
    RecyclerView rv_list;
    /**
     * 消息类型，查询认证后为认证状态
     */
    private int msgType;
    /**
     * Examine message from the last verification-state reply, passed on as the "content" extra.
     */
    private String examineMessage;

    private SysAdapter sysAdapter;
    private AnchorAdapter anchorAdapter;

    /**
     * Each list first holds every row the adapter shows and is then reassigned to only the unread
     * rows; reassigning the field does not change the list the adapter already holds.
     */
    private List<AuthInfoBean> authMessages;
    private List<SysInfoBean> sysMessages;
    private List<AnchorInfoBean> anchorMessages;

    private String currentUserId;
    private AuthInfoBeanDao authInfoDao;
    private AuthInfoBean authInfo;
    private SysInfoBeanDao sysInfoDao;
    private SysInfoBean sysInfo;
    private AnchorInfoBeanDao anchorInfoDao;
    private AnchorInfoBean anchorInfo;

    /**
     * Per-category unread counts copied from PrefsStore in initData; loadMessages zeroes the one
     * it shows, and updateUnreadTotal sums all three.
     */
    private int authUnreadCount = 0;
    private int sysUnreadCount = 0;
    private int anchorUnreadCount = 0;
    private int totalUnreadCount = 0;

    @BindView(R.id.title)
    RxTitle titleBar;
    /**
     * Set by the injection in initViews; used by the live-details and verification-state requests.
     */
    RetrofitHelper retrofitHelper;

    //动态权限的请求码
    private final int cameraRequestCode = 6666;
    /**
     * Distinct codes let onRequestPermissionsResult tell which step of the permission chain
     * answered; being final with constant initializers, they can serve as case labels.
     */
    private final int storageRequestCode = 6667;
    private final int audioRequestCode = 6668;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_msg_detils;
    }

    @Override
    protected void initViews()
    {
        buildComponent().inject(this);
    }

    @Override
    protected void initData()
    {
        // A missing extra falls back to 1, the system-message list.
        msgType = getIntent().getIntExtra("type", 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        // Every query filters OwnerId by this value, read with getUserName, while enterLiveRoom
        // compares anchors against getUserId.
        currentUserId = PrefsStore.getUserName();
        authUnreadCount = PrefsStore.getAuthUnread();
        sysUnreadCount = PrefsStore.getSysUnread();
        anchorUnreadCount = PrefsStore.getAnchorUnread();
        titleBar.setTitleVisibility(true);
        titleBar.setLeftIconOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        loadMessages(msgType);
    }

    /**
     * State 2 opens the edit page; any other state opens the detail page, and both get the same
     * "type" and "content" extras.
     */
    private void openCertificationPage(int state, String message)
    {
        if (state == 2)
        {
            Intent intent = new Intent(this, CertificationEditActivity.class);
            intent.putExtra("content", message);
            intent.putExtra("type", state);
            startActivity(intent);
        } else
        {
            openCertificationDetail(state, message);
        }
    }


    /**
     * 进入直播间
     *
     * @param anchorUserId 主播id
     */
    private void enterLiveRoom(final String anchorUserId)
    {
        // The reply is checked in order: the user's own id first, then a playback URL with status
        // 0, then status 2, and otherwise the live screen. For example, status 0 with an empty
        // playback URL falls through to WatchLiveActivity, as does status 1.
        retrofitHelper.getLiveDetailsInfo(new AnchorsBean(anchorUserId)).enqueue(new ResponseCallback<LiveDetailsResponse>()
        {
            public void handleResponse(LiveDetailsResponse response, String ms)
            {
                // The anchor id is compared with the user's own id first, so a user's own room is
                // never opened here.
                String ours = response.getOver_play_url();
                String user_id = PrefsStore.getUserId();
                int live_status = response.getLive_status();
                if (anchorUserId.equals(user_id))
                {
                    ToastUtils.show(SysActivity.this, "您已在直播，请勿重复进入");
                } else if (!"".equals(ours) && live_status == 0)
                {
                    // The whole response travels in the bundle under the key
                    // "LiveDetailsResponse".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LiveDetailsResponse", response);
                    com.vondear.rxtools.b_2.a(SysActivity.this, WatchPlayBackActivity.class, bundle);
                } else if (live_status == 2) //主播已被禁
                {
                    ToastUtils.show(SysActivity.this, "该主播已被封禁");
                } else
                {
                    Intent intent = new Intent(SysActivity.this, WatchLiveActivity.class);
                    intent.putExtra("WatchID", anchorUserId);
                    startActivity(intent);
                }
            }

            @Override
            public void onSuccess(LiveDetailsResponse liveDetailsResponse, String ms)
            {
                handleResponse(liveDetailsResponse, ms);
            }

            @Override
            protected void onFailed(String ms)
            {

            }
        });
    }

    /**
     * 检查权限是否申请成功。
     *
     * @param mContext   上下文
     * @param permission 权限名字,比如：Manifest.permission.CAMERA
     * @return 是否申请成功
     */
    public static boolean hasPermission(Context mContext, String permission)
    {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            return true;
        } else
        {
            //检查权限对应的操作是否被系统忽略
            int check = AppOpsManagerCompat.noteProxyOp(mContext,
                    AppOpsManagerCompat.permissionToOp(permission), mContext.getPackageName());
            // noteProxyOp both records the operation and reports its mode; an ignored operation
            // counts as not granted even when the permission itself is granted.
            if (check == AppOpsManagerCompat.MODE_IGNORED)
            {
                return false;
            }

            //检查权限是否申请成功了,如果用户同意授予就是true,没有则false;
            int ret = ContextCompat.checkSelfPermission(mContext, permission);
            return ret == PackageManager.PERMISSION_GRANTED;
        }
    }


    private void openCertificationDetail(int state, String message)
    {
        Intent intent = new Intent();
        intent.setClass(SysActivity.this, CertificationActivity.class);
        intent.putExtra("type", state);
        intent.putExtra("content", message);
        startActivity(intent);
    }

    /**
     * Every case reads rows whose OwnerId equals currentUserId, marks the unread ones "ok" with
     * one update per row, and resets that category's counter. An unknown type changes nothing but
     * still reposts the total.
     */
    private void loadMessages(int type)
    {

        switch (type)
        {
            case 1://系统消息，未读处理
                titleBar.setTitle("系统消息");
                sysInfoDao = DaoManager.getInstance().getDaoSession().getSysInfoBeanDao();
                sysMessages = InfoQuery.querySysInfos(currentUserId);
                // Requested before the adapter is attached; the layout manager keeps the position
                // and applies it on the next layout, bringing the last row into view.
                rv_list.scrollToPosition(sysMessages.size() - 1);
                //设置适配器
                rv_list.setAdapter(new SysAdapter(SysActivity.this, 1, sysMessages, null));
                //改变目前已读消息
                sysMessages = sysInfoDao.queryBuilder().where(SysInfoBeanDao.Properties.ReadState.eq("unread"),
                        SysInfoBeanDao.Properties.OwnerId.eq(currentUserId)).list();
                for (int i = 0; i < sysMessages.size(); i++)
                {
                    sysInfo = sysMessages.get(i);
                    sysInfo.setReadState("ok");
                    sysInfoDao.update(sysInfo);
                }
                sysUnreadCount = 0;
                PrefsStore.setSysUnread(sysUnreadCount);
                break;
            case 2://直播提醒，未读处理
                titleBar.setTitle("开播提醒");
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // With reverse layout, row 0 is placed lowest and the last row highest.
                layoutManager.setStackFromEnd(true);
                layoutManager.setReverseLayout(true);
                rv_list.setLayoutManager(layoutManager);
                anchorInfoDao = DaoManager.getInstance().getDaoSession().getAnchorInfoBeanDao();
                anchorMessages = anchorInfoDao.queryBuilder().where(AnchorInfoBeanDao.Properties.OwnerId.eq(currentUserId)).list();
                anchorAdapter = new AnchorAdapter(SysActivity.this, anchorMessages);
                rv_list.setAdapter(anchorAdapter);
                //改变已读消息
                anchorMessages = anchorInfoDao.queryBuilder().where(AnchorInfoBeanDao.Properties.ReadState.eq("unread"),
                        AnchorInfoBeanDao.Properties.OwnerId.eq(currentUserId)).list();
                for (int i = 0; i < anchorMessages.size(); i++)
                {
                    anchorInfo = anchorMessages.get(i);
                    anchorInfo.setReadState("ok");
                    anchorInfoDao.update(anchorInfo);
                }
                anchorUnreadCount = 0;
                PrefsStore.setAnchorUnread(anchorUnreadCount);
                //进入直播间的点击事件
                final List<AnchorInfoBean> anchors = anchorInfoDao.queryBuilder().
                        where(AnchorInfoBeanDao.Properties.OwnerId.eq(currentUserId)).list();

                // Clicks index into anchors, a fresh query with the same filter as the adapter's
                // list, and pass the anchor's user id as a string.
                anchorAdapter.setItemClickListener(new AnchorAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        enterLiveRoom(String.valueOf(anchors.get(position).getUserId()));
                    }
                });

                break;
            case 3://认证状态，未读处理
                titleBar.setTitle("实名认证");
                authInfoDao = DaoManager.getInstance().getDaoSession().getAuthInfoBeanDao();
                // Verification rows go to SysAdapter in mode 3 as its last argument, with the
                // system list left null.
                authMessages = authInfoDao.queryBuilder().where(AuthInfoBeanDao.Properties.OwnerId.eq(currentUserId)).list();
                rv_list.scrollToPosition(authMessages.size() - 1);
                sysAdapter = new SysAdapter(SysActivity.this, 3, null, authMessages);
                rv_list.setAdapter(sysAdapter);
                //改变已读消息
                authMessages = authInfoDao.queryBuilder().where(AuthInfoBeanDao.Properties.ReadState.eq("unread"),
                        AuthInfoBeanDao.Properties.OwnerId.eq(currentUserId)).list();
                for (int i = 0; i < authMessages.size(); i++)
                {
                    authInfo = authMessages.get(i);
                    authInfo.setReadState("ok");
                    authInfoDao.update(authInfo);
                }
                authUnreadCount = 0;
                PrefsStore.setAuthUnread(authUnreadCount);
                // Must follow the assignment of sysAdapter above, since the listener is set on
                // that field; case 1 creates its adapter without storing it.
                setItemClickListener();
                break;
            default:
        }
        updateUnreadTotal();
    }

    /**
     * Receives the clicked row's view type: 1 starts the permission chain for going live, 2
     * queries verification state, and other values do nothing.
     */
    private void onItemTypeClick(int type)
    {
        switch (type)
        {
            case 1: //开直播
                requestCameraPermission();
                break;
            case 2: //认证结果
                checkVerifyState();
                break;
            default:
        }
    }

    private void setItemClickListener()
    {
        sysAdapter.setOnItemClickListener(new SysAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                onItemTypeClick(sysAdapter.getItemViewType(position));
            }
        });
    }

    //认证状态刷新
    private void checkVerifyState()
    {
        retrofitHelper.getVerifyState().enqueue(new ResponseCallback<VerifyStateResponse>()
        {
            public void handleResponse(VerifyStateResponse response, String ms)
            {
                // msgType is overwritten with the sub-status here, so from now on it holds a
                // verification state rather than a message category.
                msgType = response.getSub_status();
                examineMessage = response.getExamine_mes();
                openCertificationPage(msgType, examineMessage);
            }

            @Override
            public void onSuccess(VerifyStateResponse response, String ms)
            {
                handleResponse(response, ms);
            }

            @Override
            protected void onFailed(String ms)
            {

            }
        });
    }

    private void updateUnreadTotal()
    {
        // For example, opening type 3 with stored counts auth 0 (just zeroed), sys 2 and anchor 1
        // gives 3, posted as PointEvent(3, 1). Only a zero total sends -1 as the second argument.
        totalUnreadCount = authUnreadCount + sysUnreadCount + anchorUnreadCount;
        if (totalUnreadCount == 0)
        {
            EventBus.getDefault().post(new PointEvent(totalUnreadCount, -1));
        } else
        {
            EventBus.getDefault().post(new PointEvent(totalUnreadCount, 1));
        }
        PrefsStore.setUnread(totalUnreadCount);
    }


    private void startLiveLaunch()
    {
        Intent intent = new Intent(this, LaunchLiveActivity.class);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread and only while registered, between onStart and onStop; the
     * event's type picks the category to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MsgEvent data)
    {
        loadMessages(data.getType());
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Registration is paired with onStop, so no events reach a stopped screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求摄像头权限
     */
    public void requestCameraPermission()
    {
        // First step of a chain: camera, then storage, then audio, then LaunchLiveActivity. An
        // already granted permission moves straight to the next step, while a missing one is
        // requested and the chain continues in onRequestPermissionsResult.
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (check != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA); //返回true则表示以前申请过但是拒绝了。false表示没勾选
            ActivityCompat.requestPermissions(
                    this,                             //activity
                    new String[]{Manifest.permission.CAMERA},        // 请求的权限
                    cameraRequestCode);     //请求码
        } else
        {
            requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // A grant shows a toast, rechecks with hasPermission and moves on to the next step. A
        // denial, or an empty result such as an interrupted request gives, shows a failure toast
        // and ends the chain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断请求码
        switch (requestCode)
        {
            case cameraRequestCode:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(this, "相机权限申请成功", Toast.LENGTH_SHORT).show();
                    if (hasPermission(this, Manifest.permission.CAMERA))
                    {

                        requestStoragePermission();
                    }
                } else
                {
                    Toast.makeText(this, "相机权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case storageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(this, "SD卡写入权限申请成功", Toast.LENGTH_SHORT).show();
                    if (hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        requestAudioPermission();
                    }
                } else
                {
                    Toast.makeText(this, "SD卡写入权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case audioRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(this, "麦克风权限申请成功", Toast.LENGTH_SHORT).show();
                    if (hasPermission(this, Manifest.permission.RECORD_AUDIO))
                    {
                        startLiveLaunch();
                    }
                } else
                {
                    Toast.makeText(this, "麦克风权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * 请求SD卡权限
     */
    public void requestStoragePermission()
    {
        // Second step: goes straight to the audio step if writing to storage is already granted.
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE); //返回true则表示以前申请过但是拒绝了。false表示没勾选
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
        } else
        {
            requestAudioPermission();
        }
    }


    /**
     * 请求麦克风权限
     */
    public void requestAudioPermission()
    {
        // Last step: opens LaunchLiveActivity at once if recording audio is already granted.
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (check != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO); //返回true则表示以前申请过但是拒绝了。false表示没勾选
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, audioRequestCode);
        } else
        {
            startLiveLaunch();
        }
    }
}
