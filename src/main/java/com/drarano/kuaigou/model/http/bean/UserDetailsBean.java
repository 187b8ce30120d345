/*
 * Wraps a single uid string for a request; the field is package-private with no getter.
 */
package com.drarano.kuaigou.model.http.bean;

public class UserDetailsBean {

    String uid;

    public UserDetailsBean(String uid) {
        this.uid = uid;
    }
}
