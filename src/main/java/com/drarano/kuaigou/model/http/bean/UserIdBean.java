/*
 * Wraps one long puid for a request; the field is package-private with no getter.
 */
package com.drarano.kuaigou.model.http.bean;

public class UserIdBean {
    long puid;

    public UserIdBean(long puid) {
        this.puid = puid;
    }
}
