/*
 * Callback interface whose onInfo receives one integer index; MNLivePusher registers it on the
 * preview singleton.
 */
package com.seldenex.pangu.player.listener;

public interface IMNLivePushListener {

    void onInfo(int index);
}
