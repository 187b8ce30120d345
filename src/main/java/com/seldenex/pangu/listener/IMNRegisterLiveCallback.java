/*
 * Reports a finished live registration, or an error as which plus a message.
 */
package com.seldenex.pangu.listener;

/**
 * Desc: 注册直播的回调
 */
public interface IMNRegisterLiveCallback {
    void onRegiseredSuccess();
    void onError(int which, String errorMsg);
}
