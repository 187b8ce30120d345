/*
 * Callback pair: failure with string code, message and type, or success with a room id.
 */
package com.seldenex.pangu.player.listener;

public interface IMNOnGetLiveInfoListener {

    void onGetLiveInfoFail(String code, String msg, String type);

    void onGetLiveInfoSuc(long roomId);
}
