/*
 * Describes one entry of a fan list: the user's id and type, nickname, head image string, live
 * status, two int counters fcount and fscount, and a followId. It has plain getters and setters
 * only and is Serializable, so entries can be written to a Java object stream. Its fields match
 * FollowListResponse one for one, except for followId.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

public class FanListResponse implements Serializable {

    private int fcount;
    /**
     * followId is the one field that FollowListResponse lacks; like the other ints here, it is 0
     * when never set.
     */
    private int followId;
    private int fscount;
    private String headImg;
    /**
     * liveStatus is an int code whose values are not interpreted in this class.
     */
    private int liveStatus;
    private String nickName;
    private int userId;
    private int userType;

    public int getFcount() {
        return fcount;
    }

    public int getFollowId() {
        return followId;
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

    public void setFollowId(int followId) {
        this.followId = followId;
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
