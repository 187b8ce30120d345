/*
 * Holds a room message made of a cmd number, a text message, the sender's id, avatar, type,
 * nickname and gender, the current and total viewer counts, a like count, a follow flag and two
 * follow counts. All values come in through the setters, and unset ints read as 0.
 */
package com.drarano.kuaigou.model.http.bean;

public class RoomHeartBean {


    private int cmd;
    private String msg;
    private String user_id;
    private String sender_head;
    /**
     * user_type is an int here, unlike the String in RoomExitBean.
     */
    private int user_type;
    private String nickName;
    private int gender;
    /**
     * cur_viewers is the current audience, while total_views is a running total. Both default to
     * 0.
     */
    private int cur_viewers;
    private int total_views;
    /**
     * The like count is named v_like here but vlike in RoomExitBean.
     */
    private int v_like;
    /**
     * isFollow is an int flag, so an unset value and an explicit 0 look the same.
     */
    private int isFollow;
    /**
     * fcount and fscount are ints here, while PersonBean stores the same pair as strings, so
     * moving values between the two classes needs parsing.
     */
    private int fcount;
    private int fscount;

    public int getCmd() {
        return cmd;
    }

    public int getCur_viewers() {
        return cur_viewers;
    }

    public int getFcount() {
        return fcount;
    }

    public int getFscount() {
        return fscount;
    }

    public int getGender() {
        return gender;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSender_head() {
        return sender_head;
    }

    public int getTotal_views() {
        return total_views;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getV_like() {
        return v_like;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCur_viewers(int cur_viewers) {
        this.cur_viewers = cur_viewers;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public void setFscount(int fscount) {
        this.fscount = fscount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSender_head(String sender_head) {
        this.sender_head = sender_head;
    }

    public void setTotal_views(int total_views) {
        this.total_views = total_views;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setV_like(int v_like) {
        this.v_like = v_like;
    }
}
