/*
 * Forwards screen-on, screen-off and unlock broadcasts to one Callback. start stores the callback,
 * registers a receiver on the given context and at once reports the current screen state from
 * PowerManager, so the caller gets an initial value without waiting for a broadcast.
 * unregisterScreenReceiver undoes the registration, and the registered flag tracks which state
 * applies.
 */
package com.drarano.kuaigou.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Description: <监听锁屏相关><br>
 */
public class ScreenObserver {
    private Context context;

    private ScreenReceiver screenReceiver;

    private Callback callback;

    public interface Callback {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * Public and writable; set true by start and false by unregisterScreenReceiver.
     */
    public boolean registered=false;

    public ScreenObserver(Context context) {
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    private void updateScreenState() {
        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager.isScreenOn();

        if (screenOn) {
            if (callback != null){
                callback.onScreenOn();
            }
        } else {
            if (callback != null){
                callback.onScreenOff();
            }
        }
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on/off broadcasts are delivered only to receivers registered at run time, as
        // here.
        context.registerReceiver(screenReceiver, filter);
        registered=true;
    }

    public void unregisterScreenReceiver(){
        // The platform throws IllegalArgumentException for a receiver that is not registered, so
        // check isRegistered before calling.
        context.unregisterReceiver(screenReceiver);
        registered=false;
    }

    public void start(Callback callback) {
        this.callback = callback;
        registerScreenReceiver();
        updateScreenState();
    }

    public boolean isRegistered() {
        return registered;
    }

    private class ScreenReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // callback is used without a null check, so start must be given a non-null callback.
            action = intent.getAction();
            //开屏
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                callback.onScreenOn();

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                callback.onScreenOff();

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                callback.onUserPresent();

            }
        }
    }


}
