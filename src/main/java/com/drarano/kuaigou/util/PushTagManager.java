package com.drarano.kuaigou.util;

import android.content.Context;
import android.util.Log;

import com.drarano.kuaigou.model.bean.TagAliasBean;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送 tag/alias 操作帮助类。
 * 关注主播时以主播id为tag添加，取消关注时删除；认证主播添加 "master" tag。
 */
public class PushTagManager {

    private static final String TAG = "PushTagManager";

    /** 增加tag */
    public static final int ACTION_ADD = 1;
    /** 删除tag */
    public static final int ACTION_DELETE = 3;
    /** 查询 */
    public static final int ACTION_GET = 5;
    /** 别名操作的请求序号 */
    public static final int ACTION_SET_ALIAS = 2;

    /** 请求序号，每次操作后递增 */
    public static int sequence = 1;

    private static PushTagManager instance;

    private PushTagManager() {
    }

    public static synchronized PushTagManager getInstance() {
        if (instance == null) {
            instance = new PushTagManager();
        }
        return instance;
    }

    /**
     * 按 bean 的 action 处理tag：增加、删除或查询
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        Log.i(TAG, "tag action:" + tagAliasBean.getAction() + " ,sequence:" + sequence + " ,tags:" + tagAliasBean.getTags());
        switch (tagAliasBean.getAction()) {
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, tagAliasBean.getTags());
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, tagAliasBean.getTags());
                break;
            case ACTION_GET:
                JPushInterface.getAllTags(context, sequence);
                break;
            default:
                return;
        }
        PushTagManager.sequence++;
    }

    /**
     * 别名操作：查询别名
     */
    public void setAlias(Context context, int sequence, TagAliasBean tagAliasBean) {
        Log.i(TAG, "alias action:" + tagAliasBean.getAction() + " ,sequence:" + sequence);
        if (tagAliasBean.getAction() == ACTION_GET) {
            JPushInterface.getAlias(context, sequence);
            PushTagManager.sequence++;
        }
    }
}
