/*
 * Status payload of a live room: its id, title, a live status number and a record flag, with plain
 * getters and setters over the public fields.
 */
package com.seldenex.pangu.bean;

import java.io.Serializable;

/**
 * Desc: 直播状态结构
 */
public class MNStatusDataBean implements Serializable {
    public String id;
    public String live_name;
    /**
     * Both int fields stay 0 when no value is ever assigned.
     */
    public int live_status;
    public int isrecord;

    public String getId() {
        return id;
    }

    public int getIsrecord() {
        return isrecord;
    }

    public String getLive_name() {
        return live_name;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsrecord(int isrecord) {
        this.isrecord = isrecord;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }
}
