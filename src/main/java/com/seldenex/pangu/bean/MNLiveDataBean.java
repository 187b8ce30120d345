/*
 * Carries the details of one live stream: its id, a push address for sending the stream, and two
 * play addresses, one of them m3u8. Its getters and setters only read and write the public fields,
 * which can also be set directly.
 */
package com.seldenex.pangu.bean;

import java.io.Serializable;

/**
 * Desc: 直播实体类
 */
public class MNLiveDataBean implements Serializable {
    public String live_id;
    public String push_url;
    public String url;
    public String m3u8_url;

    public String getLive_id() {
        return live_id;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getUrl() {
        return url;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each field is wrapped in quotes, so a null field prints as 'null' inside the quotes.
        return "MNLiveDataBean{" +
                "live_id='" + live_id + '\'' +
                ", push_url='" + push_url + '\'' +
                ", url='" + url + '\'' +
                ", m3u8_url='" + m3u8_url + '\'' +
                '}';
    }
}
