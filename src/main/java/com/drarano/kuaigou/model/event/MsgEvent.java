/*
 * Immutable event carrying one int push-message kind, fixed by the constructor and read back
 * through getType.
 */
package com.drarano.kuaigou.model.event;

/**
 * 收到推送消息事件：type 1 系统消息 / 2 开播提醒 / 3 实名认证
 */

public class MsgEvent {
    private int type;

    public MsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
