/*
 * Holds one person in a follow or fan list: the follow record id, the user's id, nickname and
 * avatar, two counts and a live status. Every value, including both counts, is a string. The
 * constructor fills all seven fields, and the setters can change any of them later.
 */
package com.drarano.kuaigou.model.http.bean;

import java.io.Serializable;

public class PersonBean implements Serializable{

        //关注记录id
        String followId;

        //用户id
        String userId;

        //用户昵称
        String nick;

        //用户头像
        String headImg;

        //关注人数；
        String fscount;

        //直播状态
        String liveStatus;

        //粉丝数
        String fcount;

        /**
         * The parameter order differs from the field order. fcount comes before liveStatus here,
         * and fscount and fcount sit side by side as plain strings, so swapping them compiles but
         * mixes up the follow and fan counts.
         */
        public PersonBean(String followId, String userId, String nick, String headImg, String fscount, String fcount, String liveStatus) {
            this.followId = followId;
            this.userId = userId;
            this.nick = nick;
            this.headImg = headImg;
            this.fscount = fscount;
            this.fcount = fcount;
            this.liveStatus = liveStatus;
        }

        /**
         * Returns the fan count as text, so it must be parsed before comparing or adding.
         */
        public String getFcount() {
            return fcount;
        }

        public String getFollowId() {
            return followId;
        }

        /**
         * Returns the following count. It is easy to confuse with getFcount, which returns the fan
         * count.
         */
        public String getFscount() {
            return fscount;
        }

        public String getHeadImg() {
            return headImg;
        }

        /**
         * The live status is a string, so checks against it must compare text with equals, not ==.
         */
        public String getLiveStatus() {
            return liveStatus;
        }

        public String getNick() {
            return nick;
        }

        public String getUserId() {
            return userId;
        }

        public void setFcount(String fcount) {
            this.fcount = fcount;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public void setFscount(String fscount) {
            this.fscount = fscount;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
