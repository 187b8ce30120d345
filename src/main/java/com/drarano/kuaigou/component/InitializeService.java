/*
 * Starts a background service that initializes the push and analytics SDKs off the main thread.
 * start() sends an intent carrying a private action string. The service's worker thread receives
 * it in onHandleIntent, and only that action leads to performInit.
 */
package com.drarano.kuaigou.component;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.drarano.kuaigou.app.AppConfig;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用启动时在后台线程初始化第三方SDK（极光推送、友盟统计）
 */
public class InitializeService extends IntentService {

    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.drarano.kuaigou.action.INIT_WHEN_APP_CREATE";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or an intent with any other action, is ignored.
        if (intent != null && ACTION_INIT_WHEN_APP_CREATE.equals(intent.getAction())) {
            performInit();
        }
    }

    private void performInit() {
        //极光推送
        JPushInterface.init(getApplicationContext());
        //友盟统计
        UMConfigure.init(getApplicationContext(), AppConfig.appKey, "kuaigou", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
