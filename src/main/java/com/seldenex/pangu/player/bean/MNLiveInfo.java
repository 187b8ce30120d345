/*
 * Reply describing one live broadcast: code and message at the top level, and in data the stream's
 * timing, status, viewer counts, cover, watermark, definition and its push, play and m3u8
 * addresses. All fields are public with no accessors, so code reads and writes them directly.
 */
package com.seldenex.pangu.player.bean;

import java.io.Serializable;

public class MNLiveInfo implements Serializable {

    /**
     * Pinned so Java serialization does not derive its own version number from the class shape.
     */
    private static final long serialVersionUID = -977264070092027603L;

    public DataBean data;
    public String msg;
    public String code;

    /**
     * Static nested, so it serializes on its own without an outer instance.
     */
    public static class DataBean implements Serializable {

        public long begin_time;// 开始时间
        /**
         * Both start at 0: for live_notify that means booking is off, while for show_status 0 is
         * neither of the two listed end reasons.
         */
        public int show_status = 0;// 直播结束状态，1为手动结束，2为直播超71小时自动结束
        public int live_notify = 0;// 是否开启页面预约直播，1为开启，0为未开启
        public long notifyBeginTime;// 预约直播的开播时间
        public String active_id;
        public String head_url;
        public String callback_url;
        public int video_direc; // 视频方向
        public String videoID;
        public String id;
        public String live_text;
        public String live_text_imgsid;
        public String live_text_imgsurl;
        public String live_text_imgs;
        public int live_permit;
        public long system_time;
        public String qualify;
        public String user_id;
        public String user_title;
        public String view_pass;
        public String share_url;
        public int isDefaultFollow;// 此参数为观看页面添加的
        public int live_status; //直播状态
        public String live_source; //直播来源
        public String live_name; //直播标题
        public String live_cover_id; //直播封面id
        public String live_cover_url; //直播封面地址
        public String vbitrate;// 起播码率
        public String live_Logo; //视频水印
        public int cur_viewers; //当前观众数
        public int look_at;    //总观看数
        public int live_switch; //视频时移
        public long timeshift_time;
        public String push_url; //推流链接
        public int play_count;
        public int definition;// 1流畅，2标清，3高清
        public String play_url; //非hls流
        public String play_m3u8_url;//hls流站点
        public String timeshiftM3u8Url;
    }
}
