/*
 * Holds a live room's state: start and end times, location, an online flag, an online user count,
 * master_userid, master_nikename and head image, a cover image, and two play URLs, one RTMP and
 * one m3u8. Every field has a plain getter and setter with no checks, so the times stay as text
 * and need parsing before any comparison.
 */
package com.drarano.kuaigou.model.http.response;

public class SocMsgResponse {

    private String live_end_time;
    private String location;
    /**
     * An int flag rather than a boolean; it reads 0 when never set, so an unsent value matches a
     * sent 0.
     */
    private int is_live_online;
    /**
     * The two play addresses are kept apart; a player that needs one format reads the matching
     * getter, and either may be null if never set.
     */
    private String play_url_rtmp;
    private String live_img_url;
    private String master_nikename;
    private String head_img_url;
    private String live_start_time;
    private int room_online_users;
    private int master_userid;
    private String play_url_m3u8;

    public String getHead_img_url() {
        return head_img_url;
    }

    public int getIs_live_online() {
        return is_live_online;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public String getLive_img_url() {
        return live_img_url;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getLocation() {
        return location;
    }

    public String getMaster_nikename() {
        return master_nikename;
    }

    public int getMaster_userid() {
        return master_userid;
    }

    public String getPlay_url_m3u8() {
        return play_url_m3u8;
    }

    public String getPlay_url_rtmp() {
        return play_url_rtmp;
    }

    public int getRoom_online_users() {
        return room_online_users;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setIs_live_online(int is_live_online) {
        this.is_live_online = is_live_online;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public void setLive_img_url(String live_img_url) {
        this.live_img_url = live_img_url;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaster_nikename(String master_nikename) {
        this.master_nikename = master_nikename;
    }

    public void setMaster_userid(int master_userid) {
        this.master_userid = master_userid;
    }

    public void setPlay_url_m3u8(String play_url_m3u8) {
        this.play_url_m3u8 = play_url_m3u8;
    }

    public void setPlay_url_rtmp(String play_url_rtmp) {
        this.play_url_rtmp = play_url_rtmp;
    }

    public void setRoom_online_users(int room_online_users) {
        this.room_online_users = room_online_users;
    }
}
