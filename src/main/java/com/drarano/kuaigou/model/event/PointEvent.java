/*
 * Immutable event pairing an unread count with a show-or-hide flag; both values are fixed by the
 * constructor and only read afterwards.
 */
package com.drarano.kuaigou.model.event;

/**
 * 未读消息红点事件：count 未读总数，type 1 显示 / -1 隐藏
 */

public class PointEvent {
    private int count;
    private int type;

    public PointEvent(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
