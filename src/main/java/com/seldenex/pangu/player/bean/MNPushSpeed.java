/*
 * Integer levels of network speed during a push, from IDLE 0 up to HIGH 4, with -1 for a network
 * error.
 */
package com.seldenex.pangu.player.bean;

/**
 * Desc: 推流下行网速数据
 */
public final class MNPushSpeed {
    public static final int IDLE = 0;

    public static final int VERY_LOW = 1;

    public static final int LOW = 2;

    public static final int NORMAL = 3;

    public static final int HIGH = 4;

    public static final int NETWORK_ERROR = -1;
}
