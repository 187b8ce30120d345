package com.drarano.kuaigou.model.event;

/**
 * 登出相关事件
 * 创建这个类的意义在于发送通知，不需要参数，所以什么都不做即可
 */

public class LogoutEvent {
}
