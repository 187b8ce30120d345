/*
 * Result callback for MNNetBusiness requests: failure with code, message and type, or the parsed
 * object.
 */
package com.seldenex.pangu.player.listener;

public interface IMNOnRequestListener {

    void onRequestListenerFail(int code,String msg,String type);

    <T> void onRequestListenerSuc(int code,T t);
}
