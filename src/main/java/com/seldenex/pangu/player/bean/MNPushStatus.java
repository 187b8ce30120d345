/*
 * Integer codes for push connection states: connected, timed out, send succeeded and send pending.
 */
package com.seldenex.pangu.player.bean;

/**
 * Desc: 直播连接状态
 */
public class MNPushStatus {
    public static final int LIVEPUSH_CONNECT_OK = 1;
    public static final int LIVEPUSH_CONNECT_TIMEOUT = 2;
    public static final int LIVEPUSH_SEND_OK = 3;
    public static final int LIVEPUSH_SEND_PENDING = 4;
}
