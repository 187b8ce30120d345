/*
 * Holds a room snapshot in public fields with no methods: host, start and end times, cover image,
 * online flag, viewer count, message body, location, and RTMP and HLS (m3u8) play URLs. Any field
 * not filled stays null or 0.
 */
package com.drarano.kuaigou.model.http.bean;

public class RoomDataBean {

    public String head_img_url;

    public String live_end_time;

    public String live_start_time;

    public String live_img_url;

    public int master_userid;

    public String master_nikename;

    public int is_live_online; //房间直播状态
    public int room_online_users; //在线观众数
    public String msgbody;

    public String location;

    public String play_url_rtmp;
    public String play_url_m3u8;
}
