/*
 * Receives one push address chosen as the best for streaming out.
 */
package com.seldenex.pangu.listener;

/**
 * Desc: 最优的推流地址
 */
public interface IMNOnBestPushUrlCallBack {
    void onGetBestPushUrl(String url);
}
