/*
 * Holds one live user's profile and live state, the same fields as LiveUserResponse minus its
 * goods list, each with a plain getter and setter.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

public class RecommendUsersResponse implements Serializable {

    /**
     * id and uid are int here but long in LiveUserResponse; copying across needs a cast that keeps
     * only the low 32 bits, so (int) 4294967297L gives 1.
     */
    private int id;
    private int uid;
    private String live_id;
    private String head_img;
    private String nick_name;
    private String live_name;
    /**
     * Defaults to 0 if never set, like id and uid.
     */
    private int live_status;

    public String getHead_img() {
        return head_img;
    }

    public int getId() {
        return id;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getUid() {
        return uid;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
