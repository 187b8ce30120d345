/*
 * Callback receiving an integer push-speed level, registered through MNLivePusher's speed listener
 * setter.
 */
package com.seldenex.pangu.player.listener;

public interface IMNLivePushSpeedListener {

    void onPushSpeedLevel(int index);
}
