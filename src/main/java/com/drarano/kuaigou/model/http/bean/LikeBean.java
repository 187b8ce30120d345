/*
 * Body for videoLike. It has only the implicit no-argument constructor, so mastId stays null until
 * setMastId is called.
 */
package com.drarano.kuaigou.model.http.bean;

public class LikeBean {

    private String mastId;

    public String getMastId() {
        return mastId;
    }

    public void setMastId(String mastId) {
        this.mastId = mastId;
    }
}
