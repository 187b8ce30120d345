/*
 * Declares type constants 0 and 1 and a callback taking two ints.
 */
package com.seldenex.pangu.player.listener;

public interface IMNTimeShiftPlayerListener {

    int PLAYER_TYPE_LIVE = 0;//live
    int PLAYER_TYPE_RECORD = 1;//record
    void onPlay(int i,int j);
}
