/*
 * Holds a type string and a vid string for a request, both public and set by the constructor.
 */
package com.drarano.kuaigou.model.http.bean;

public class User300021RequestBean {
    public String type;
    public String vid;


    public User300021RequestBean(String type, String vid) {
        this.type = type;
        this.vid = vid;
    }
}
