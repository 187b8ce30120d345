/*
 * Application subclass that stores itself in a static field at startup, runs InitializeService and
 * the other setup calls, and starts asynchronous Alibaba trade SDK setup. It also keeps a set of
 * live activities that screens register so they can be finished one at a time, by type, or all
 * together. A Dagger component is built on first request and shared through a static field.
 */
package com.drarano.kuaigou.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.c.a.a.g;
import com.drarano.kuaigou.component.InitializeService;
import com.drarano.kuaigou.component2.DaggerAppComponent;
import com.drarano.kuaigou.component2.HttpModule;
import com.drarano.kuaigou.di.module.AppModule;
import com.drarano.kuaigou.di.module.NetModule;
import com.drarano.kuaigou.model.web.WebViewBridge;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.vondear.rxtools.s;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class App extends Application {

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static App instance;
    /**
     * Null until the first addActivity call; as a HashSet it keeps one entry per activity and
     * gives no finishing order.
     */
    private Set<Activity> activities;
    public static HttpModule component;

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Built on first call with an AppModule wrapping the stored instance, so it must run after
     * onCreate has set that field; later calls reuse the same component.
     */
    public static HttpModule getComponent() {
        if (component == null) {
            component = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .netModule(new NetModule())
                    .build();
        }
        return component;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    public Set<Activity> getActivities() {
        return activities;
    }

    /**
     * Also finishes the activity, but only once some activity has been added; before that the call
     * does nothing.
     */
    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Reads activities without a null check, so it assumes addActivity has run at least once.
     */
    public void finishAllActivities() {
        Iterator<Activity> iterable = activities.iterator();
        while (iterable.hasNext()) {
            Activity activity = iterable.next();
            // Removing through the iterator keeps the HashSet usable mid-loop; activities.remove
            // here would throw ConcurrentModificationException.
            iterable.remove();
            activity.finish();
        }
    }

    public void finishLoginActivities() {
        if (activities != null) {
            Iterator<Activity> iterable = activities.iterator();
            while (iterable.hasNext()) {
                Activity activity = iterable.next();
                if (activity instanceof LoginActivity) {
                    iterable.remove();
                    activity.finish();
                }
            }
        }
    }

    public void finishMainActivities() {
        if (activities != null) {
            Iterator<Activity> iterable = activities.iterator();
            while (iterable.hasNext()) {
                Activity activity = iterable.next();
                if (activity instanceof MainActivtiy) {
                    iterable.remove();
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code started by the calls below can already reach the application through
        // getInstance.
        instance = this;
        InitializeService.start(this);
        s.a(this);

        if (!g.b()) {
            g.a(new WebViewBridge(getApplicationContext()), new com.c.a.a.c_2.a_2().a());
        }
        // Runs in the background; only success is logged.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess() {
                Log.e("淘宝","初始化成功");
            }
        });
    }
}
