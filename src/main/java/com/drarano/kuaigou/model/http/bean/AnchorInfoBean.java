/*
 * Holds one locally stored go-live reminder with a plain getter and setter for every field.
 * readState starts as "unread" on each new instance, so a record counts as unread until
 * setReadState replaces it, and phone ties the record to the user it belongs to.
 */
package com.drarano.kuaigou.model.http.bean;

/**
 * 开播提醒消息（推送，本地库）
 */
public class AnchorInfoBean {

    /**
     * Boxed Long, so it stays null until setId is called.
     */
    private Long id;
    private Integer type;
    private String title;
    private String content;
    private String time;
    //开播主播的用户id
    private Long userId;
    /**
     * Default applies to every new instance, including one built only through setters.
     */
    private String readState = "unread";
    //所属用户
    private String phone;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Boxed, so this can return null, and unboxing it into a long would throw.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
