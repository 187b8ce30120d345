/*
 * Describes one entry of a follow list: the user's id and type, nickname, head image string, live
 * status and the two counters fcount and fscount, with plain getters and setters. It has the same
 * fields as FanListResponse minus followId, and it is Serializable.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

public class FollowListResponse implements Serializable {

    private int fcount;
    private int fscount;
    private String headImg;
    /**
     * Every int here defaults to 0 when a value was never set, so a real 0 cannot be told apart
     * from a missing one.
     */
    private int liveStatus;
    private String nickName;
    private int userId;
    private int userType;

    public int getFcount() {
        return fcount;
    }

    public int getFscount() {
        return fscount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public void setFscount(int fscount) {
        this.fscount = fscount;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
