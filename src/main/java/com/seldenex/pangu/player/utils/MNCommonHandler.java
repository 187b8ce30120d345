/*
 * Android Handler that forwards each message it handles to a callback held only through a
 * WeakReference. A queued message therefore never keeps that callback reachable, and once the
 * callback has been collected, messages are dropped without any notice.
 */
package com.seldenex.pangu.player.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MNCommonHandler extends Handler {

    private WeakReference<HandlerCallBack> tWeakReference;

    public MNCommonHandler(HandlerCallBack callBack) {
        tWeakReference = new WeakReference<HandlerCallBack>(callBack);
    }

    public interface HandlerCallBack {

        void handleMessage(Message msg);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HandlerCallBack handlerCallBack = tWeakReference.get();
        if (handlerCallBack != null)
            handlerCallBack.handleMessage(msg);
    }
}
