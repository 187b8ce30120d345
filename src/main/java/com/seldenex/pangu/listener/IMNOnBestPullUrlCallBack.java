/*
 * Receives one m3u8 play address chosen as the best pull address.
 */
package com.seldenex.pangu.listener;

/**
 * Desc: 最优的拉流地址
 */
public interface IMNOnBestPullUrlCallBack {
    void onGetBestPullUrl(String m3u8Url);
}
