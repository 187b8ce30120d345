/*
 * Turns custom push messages into rows in the local message tables and refreshes the unread badge.
 * onReceive keeps only the message-received action and parses the JSON extras. It picks one of
 * three DAOs by the message type and stamps the row with the logged-in user name. It then recounts
 * unread rows across all three tables for that user, stores the total and posts two events. A
 * JSONException or an unknown type returns before the count, so no event is posted for those
 * messages.
 */
package com.drarano.kuaigou.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarano.kuaigou.model.db.greendao.DaoSession;
import com.drarano.kuaigou.model.db.greendao.dbaccess.DaoManager;
import com.drarano.kuaigou.model.db.greendao.dbaccess.InfoQuery;
import com.drarano.kuaigou.model.event.MsgEvent;
import com.drarano.kuaigou.model.event.PointEvent;
import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;
import com.drarano.kuaigou.model.http.bean.AuthInfoBean;
import com.drarano.kuaigou.model.http.bean.SysInfoBean;
import com.drarano.kuaigou.util.PrefsStore;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收极光推送的自定义消息，按类型存入本地库（未读），并通知消息页面刷新。
 * 标题为 EXTRA_TITLE，内容为 EXTRA_MESSAGE，EXTRA_EXTRA 为JSON：
 * type 1系统消息 / 2开播提醒 / 3实名认证，time 发布时间(yyyy-MM-dd HH:mm:ss)，
 * 系统消息可带 subType，开播提醒带 userId(主播id)，实名认证带 status("1"通过 "2"未通过)。
 */
public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.i(TAG, "收到自定义消息:" + title + " ," + message + " ," + extras);
        //消息属于当前登录用户
        String owner = PrefsStore.getUserName();
        DaoSession daoSession = DaoManager.getInstance().getDaoSession();
        // Declared outside the try so that the MsgEvent after the catch can use it; every path
        // that reaches that event has assigned it.
        int type;
        try {
            JSONObject json = new JSONObject(extras);
            // getInt and getString throw JSONException when type or time is missing, so no row is
            // inserted.
            type = json.getInt("type");
            String time = json.getString("time");
            switch (type) {
                case 1://系统消息
                    // The null first argument leaves SYS_ID for the DAO to assign on insert;
                    // subType is optional, and optString yields an empty string when it is absent.
                    daoSession.getSysInfoBeanDao().insert(new SysInfoBean(null, type, title, message, time,
                            json.optString("subType"), "unread", owner));
                    break;
                case 2://开播提醒
                    AnchorInfoBean anchorInfo = new AnchorInfoBean();
                    anchorInfo.setType(type);
                    anchorInfo.setTitle(title);
                    anchorInfo.setContent(message);
                    anchorInfo.setTime(time);
                    // A missing userId throws here, before the insert, so no partial anchor row is
                    // written.
                    anchorInfo.setUserId(json.getLong("userId"));
                    anchorInfo.setPhone(owner);
                    daoSession.getAnchorInfoBeanDao().insert(anchorInfo);
                    break;
                case 3://实名认证
                    AuthInfoBean authInfo = new AuthInfoBean();
                    authInfo.setType(type);
                    authInfo.setTitle(title);
                    authInfo.setContent(message);
                    authInfo.setTime(time);
                    // A missing status also throws before the insert, so nothing is written.
                    authInfo.setStatus(json.getString("status"));
                    authInfo.setPhone(owner);
                    daoSession.getAuthInfoBeanDao().insert(authInfo);
                    break;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        //未读总数
        int unread = (int) (InfoQuery.countUnreadSysInfos(owner) + InfoQuery.countUnreadAnchorInfos(owner)
                + InfoQuery.countUnreadAuthInfos(owner));
        PrefsStore.setUnread(unread);
        EventBus.getDefault().post(new PointEvent(unread, 1));
        // MsgEvent carries the type, so a listener can tell which list (1, 2 or 3) gained a row.
        EventBus.getDefault().post(new MsgEvent(type));
    }
}
