/*
 * Holds a host id, a fan id and an operation type, all as strings. The constructor is the only way
 * to set them, and no accessors read them back.
 */
package com.drarano.kuaigou.model.http.bean;

public class FollowBean {

    //主播id
    String masterID;

    //粉丝id
    String fansID;

    //操作类型
    String type;

    public FollowBean(String masterID, String fansID, String type) {
        this.masterID = masterID;
        this.fansID = fansID;
        this.type = type;
    }



}
