package com.drarano.kuaigou.model.event;

/**
 * 观看线路需要重新登录事件
 */

public class WatchLoginEvent {
}
