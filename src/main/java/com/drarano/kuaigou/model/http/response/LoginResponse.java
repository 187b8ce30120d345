/*
 * Holds a user account record: id, names, phone and creation time, three openid slots, a card
 * number with two card images, status and examine time, three count fields, profile text and a
 * token. Each of the 24 fields has a plain getter and setter that store and return the value as
 * given. All fields except sub_status are strings, so counts and ids arrive as text and must be
 * parsed by any caller that compares or adds them.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
 * class shape; adding or removing a field changes it, and copies serialized before the change can
 * no longer be read back.
 */
public class LoginResponse implements Serializable {

    private String id;
    private String create_time;
    private String name;
    private String phone;
    private String xl_openid;
    private String wx_openid;
    private String qq_openid;
    private String user_type;
    /**
     * The only primitive field here: it reads 0 when never set, whereas every other field reads
     * null.
     */
    private int sub_status;
    private String card_no;
    private String status;
    private String examine_time;
    /**
     * Kept as text, so a count like "12" needs Integer.parseInt before comparing; parseInt throws
     * NumberFormatException on null or non-digits.
     */
    private String fcount;
    private String lcount;
    private String fscount;
    private String nick_name;
    private String head_img;
    private String user_name;
    private String card_img1;
    private String card_img2;
    /**
     * A String here but an int in LoginTestResponse.DataBean, so moving a value between the two
     * needs String.valueOf or Integer.parseInt.
     */
    private String sex;
    private String user_summary;
    private String tgw_id;
    private String token;

    public String getCard_img1() {
        return card_img1;
    }

    public String getCard_img2() {
        return card_img2;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExamine_time() {
        return examine_time;
    }

    public String getFcount() {
        return fcount;
    }

    public String getFscount() {
        return fscount;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Returns the id as a string; LoginTestResponse.DataBean carries the same key as an int.
     */
    public String getId() {
        return id;
    }

    public String getLcount() {
        return lcount;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public int getSub_status() {
        return sub_status;
    }

    public String getTgw_id() {
        return tgw_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_summary() {
        return user_summary;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public String getXl_openid() {
        return xl_openid;
    }

    public void setCard_img1(String card_img1) {
        this.card_img1 = card_img1;
    }

    public void setCard_img2(String card_img2) {
        this.card_img2 = card_img2;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExamine_time(String examine_time) {
        this.examine_time = examine_time;
    }

    public void setFcount(String fcount) {
        this.fcount = fcount;
    }

    public void setFscount(String fscount) {
        this.fscount = fscount;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLcount(String lcount) {
        this.lcount = lcount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSub_status(int sub_status) {
        this.sub_status = sub_status;
    }

    public void setTgw_id(String tgw_id) {
        this.tgw_id = tgw_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_summary(String user_summary) {
        this.user_summary = user_summary;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
    }

    public void setXl_openid(String xl_openid) {
        this.xl_openid = xl_openid;
    }
}
