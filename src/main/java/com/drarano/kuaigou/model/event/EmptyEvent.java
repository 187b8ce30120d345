package com.drarano.kuaigou.model.event;

/**
 * 空白事件
 */

public class EmptyEvent {
}
