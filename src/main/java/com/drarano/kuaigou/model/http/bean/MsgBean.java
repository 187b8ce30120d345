/*
 * Holds one message row: type, icon URL, unread count, title, content and time. All six values are
 * set by the only constructor and can be changed later with the setters. The class is
 * Serializable, so a row can be passed through Java serialization with its current values.
 */
package com.drarano.kuaigou.model.http.bean;

import java.io.Serializable;

public class MsgBean implements Serializable{


    //消息类型
    Integer type;
    //消息图标url
    String headImg;
    //未读消息条数
    String unreadNum;
    //消息标题
    String title;
    //消息内容
    String content;
    //发布时间
    String time;



    /**
     * No no-argument constructor exists, so every value must be given up front, in the order type,
     * icon, unread count, title, content, time.
     */
    public MsgBean(Integer type, String headImg, String unreadNum, String title, String content, String time) {
        this.type = type;
        this.headImg = headImg;
        this.unreadNum = unreadNum;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The type is a boxed Integer and may be null. Unboxing a null into an int throws a
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    /**
     * The unread count is text, so it must be parsed before any arithmetic. Integer.parseInt
     * throws NumberFormatException on empty or non-numeric values.
     */
    public String getUnreadNum() {
        return unreadNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
