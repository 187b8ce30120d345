/*
 * Carries one system message record: an id, an integer type, a string subType, a title, content, a
 * time string, a read state and a phone string. It has a no-argument constructor and an all-fields
 * constructor, plus getters and setters; nothing in the class changes a field by itself.
 */
package com.drarano.kuaigou.model.http.bean;

public class SysInfoBean {

    private Long sysId;
    private Integer type;
    private String title;
    private String content;
    private String subType;
    /**
     * Kept as a string; nothing here parses it or checks its format.
     */
    private String time;
    /**
     * Starts as "unread" only for objects built with the no-argument constructor; the
     * eight-argument constructor overwrites it with whatever it is given, null included.
     */
    private String readState ="unread";
    private String phone;

    public SysInfoBean() {

    }

    /**
     * Parameter order differs from field order: time comes before subType, and readState and phone
     * come last, so positional calls must follow this signature.
     */
    public SysInfoBean(Long sysId, Integer type, String title, String content, String time,String subType,String readState,String phone) {
        this.sysId = sysId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.time = time;
        this.subType = subType;
        this.readState = readState;
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getReadState() {
        return readState;
    }

    public String getSubType() {
        return subType;
    }

    public Long getSysId() {
        return sysId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSysId(Long sysId) {
        this.sysId = sysId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
