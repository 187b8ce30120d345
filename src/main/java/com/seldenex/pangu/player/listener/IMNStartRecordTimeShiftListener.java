/*
 * Callback trio: failure with a code and message, plain success, and a long time update.
 */
package com.seldenex.pangu.player.listener;

public interface IMNStartRecordTimeShiftListener {
    void onStartTimeShiftFail(String code,String msg);
    void onStartTimeShiftSuc();
    void updateLiveTime(long time);

}
