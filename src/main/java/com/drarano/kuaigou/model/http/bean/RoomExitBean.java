/*
 * Holds a room message made of a cmd number, a text message, the sender's identity and profile,
 * the live start and end times, a like count, a total view count and an online flag. It has no
 * constructor, so every value comes in through the setters: strings start null and ints start at
 * 0.
 */
package com.drarano.kuaigou.model.http.bean;

public class RoomExitBean {


    /**
     * The cmd number is stored as given. Nothing here checks which values are allowed.
     */
    private int cmd;
    private String msg;
    private String user_id;
    /**
     * user_type is a String here but an int in RoomHeartBean, so the two classes cannot share code
     * that reads this value.
     */
    private String user_type;
    private String nickName;
    private String imgUrl;
    private int gender;
    private String live_start_time;
    private String live_end_time;
    /**
     * The like count is named vlike here and v_like in RoomHeartBean. Code that fills one class by
     * name does not fill the other.
     */
    private int vlike;
    private int total_views;
    /**
     * is_live_online is an int, as in RoomDataBean, so 0 is also what an unset value reads as.
     */
    private int is_live_online;

    public int getCmd() {
        return cmd;
    }

    public int getGender() {
        return gender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns 0 when the value was never set, which cannot be told apart from a real 0.
     */
    public int getIs_live_online() {
        return is_live_online;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTotal_views() {
        return total_views;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public int getVlike() {
        return vlike;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_live_online(int is_live_online) {
        this.is_live_online = is_live_online;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTotal_views(int total_views) {
        this.total_views = total_views;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVlike(int vlike) {
        this.vlike = vlike;
    }
}
