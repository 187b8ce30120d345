package com.drarano.kuaigou.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.db.greendao.dbaccess.InfoQuery;
import com.drarano.kuaigou.model.event.MsgEvent;
import com.drarano.kuaigou.model.event.PointEvent;
import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;
import com.drarano.kuaigou.model.http.bean.AuthInfoBean;
import com.drarano.kuaigou.model.http.bean.MsgBean;
import com.drarano.kuaigou.model.http.bean.SysInfoBean;
import com.drarano.kuaigou.ui.user.adapter.MessageAdapter;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.RxTitle;
import com.vondear.rxtools.view.dialog.d_2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.rv_msg_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.title)
    RxTitle title;
    @BindView(R.id.tv_msg_empty)
    TextView tv_empty;


    private MessageAdapter msgAdapter;
    private List<MsgBean> msgList;
    private List<SysInfoBean> sysMessages;
    private List<AnchorInfoBean> anchorMessages;
    private List<AuthInfoBean> authMessages;
    private SysInfoBean latestSysMessage;
    private AnchorInfoBean latestAnchorMessage;
    private AuthInfoBean latestAuthMessage;
    private d_2 deleteDialog;
    private int sysUnread, anchorUnread, authUnread, totalUnread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }
    @Override
    protected void initData() {
        title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteDialog = new d_2(this);
        deleteDialog.a().setVisibility(View.GONE);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setSwipeMenuCreator(swipeMenuCreator);
        rv_list.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        rv_list.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                TextView tv_title = itemView.findViewById(R.id.tv_msg_title);
                TextView tv_num = itemView.findViewById(R.id.tv_msg_unread);

                String msgTile = tv_title.getText().toString();
                tv_num.setVisibility(View.GONE);
                openMessageType(msgTile);
            }
        });
        msgList = new ArrayList<>();
        refreshMessageList();
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.x138);

            swipePosition = position;
            SwipeMenuItem rightItem = new SwipeMenuItem(MessageActivity.this)
                    .setBackgroundColor(Color.parseColor("#F76B64"))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setTextSize(14)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem);
        }
    };
    // Position passed to the most recently created swipe menu
    int swipePosition;
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            final int adapterPosition = menuBridge.getAdapterPosition();
            menuBridge.getPosition();
            deleteDialog = new d_2(activity);
            deleteDialog.a().setVisibility(View.GONE);
            deleteDialog.a("你确定要删除此消息记录?");
            deleteDialog.d().setTextColor(Color.parseColor("#007AFF"));
            deleteDialog.c().setTextColor(Color.parseColor("#007AFF"));
            deleteDialog.c().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                    MsgBean removed = msgList.remove(adapterPosition);
                    clearUnreadByType(removed.getType());
                    if (msgList.isEmpty()&&msgList.size()==0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    msgAdapter.notifyDataSetChanged();
                }
            });

            deleteDialog.d().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        }
    };
    // Message types: 1 system, 2 live start reminder, 3 real-name authentication
    private void openMessageType(String type) {
        int typeValue;
        if ("系统消息".equals(type)) {
            typeValue = 1;
        } else if ("开播提醒".equals(type)) {
            typeValue = 2;
        } else if ("实名认证".equals(type)) {
            typeValue = 3;
        } else {
            return;
        }
        openSysActivity(typeValue);
    }

    private void loadUnreadCounts(String user) {
        sysUnread = (int) InfoQuery.countUnreadSysInfos(user);
        anchorUnread = (int) InfoQuery.countUnreadAnchorInfos(user);
        authUnread = (int) InfoQuery.countUnreadAuthInfos(user);

        totalUnread = sysUnread + anchorUnread + authUnread;
        PrefsStore.setSysUnread(sysUnread);
        PrefsStore.setAnchorUnread(anchorUnread);
        PrefsStore.setAuthUnread(authUnread);
        PrefsStore.setUnread(totalUnread);
        postUnreadEvent(totalUnread);
    }

    private void openSysActivity(int type) {
        Intent intent = new Intent(this, SysActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void clearUnreadByType(int type) {
        switch (type) {
            case 1:
                InfoQuery.deleteSysInfos();
                totalUnread = totalUnread - sysUnread;
                PrefsStore.setSysUnread(0);
                break;
            case 2:
                InfoQuery.deleteAnchorInfos();
                totalUnread = totalUnread - anchorUnread;
                PrefsStore.setAnchorUnread(0);
                break;
            case 3:
                InfoQuery.deleteAuthInfos();
                totalUnread = totalUnread - authUnread;
                PrefsStore.setAuthUnread(0);
                break;
            default:
        }
        // 重新统计：打开过的分类已在详情页标为已读，内存中的未读数可能已过期
        loadUnreadCounts(PrefsStore.getUserName());
    }

    private void postUnreadEvent(int unread) {
        if (unread == 0) {
            EventBus.getDefault().post(new PointEvent(unread, -1));
        } else {
            EventBus.getDefault().post(new PointEvent(unread, 1));
        }
        PrefsStore.setUnread(unread);
    }

    private void refreshMessageList() {
        msgList.clear();
        loadMessagesFromDb();
        if (sysMessages.isEmpty()||sysMessages.size()==0) {
        } else {
            latestSysMessage = sysMessages.get(sysMessages.size() - 1);
            MsgBean msgBean = new MsgBean(latestSysMessage.getType(), "", String.valueOf(sysUnread),
                    latestSysMessage.getTitle(), latestSysMessage.getContent(), latestSysMessage.getTime());
            msgList.add(msgBean);
        }
        if (authMessages.isEmpty()||authMessages.size()==0) {
        } else {
            latestAuthMessage = authMessages.get(authMessages.size() - 1);
            MsgBean msgBean = new MsgBean(latestAuthMessage.getType(), "", String.valueOf(authUnread),
                    latestAuthMessage.getTitle(), latestAuthMessage.getContent(), latestAuthMessage.getTime());
            msgList.add(msgBean);
        }
        if (anchorMessages.isEmpty()||anchorMessages.size()==0) {
        } else {
            latestAnchorMessage = anchorMessages.get(anchorMessages.size() - 1);
            MsgBean msgBean = new MsgBean(latestAnchorMessage.getType(), "", String.valueOf(anchorUnread),
                    latestAnchorMessage.getTitle(), latestAnchorMessage.getContent(), latestAnchorMessage.getTime());
            msgList.add(msgBean);
        }
        if (msgList.isEmpty()&&msgList.size()==0) {
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            msgAdapter = new MessageAdapter(activity, msgList);
            rv_list.setVisibility(View.VISIBLE);
            rv_list.setAdapter(msgAdapter);
            tv_empty.setVisibility(View.GONE);
        }
    }
    private void loadMessagesFromDb() {
        String user = PrefsStore.getUserName();
        sysMessages = InfoQuery.querySysInfos(user);
        anchorMessages = InfoQuery.queryAnchorInfos(user);
        authMessages = InfoQuery.queryAuthInfos(user);
        loadUnreadCounts(user);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MsgEvent event) {
        refreshMessageList();
    }
}
