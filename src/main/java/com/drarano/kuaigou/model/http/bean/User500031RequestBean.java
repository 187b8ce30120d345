/*
 * Wraps a single public int appType for a request body.
 */
package com.drarano.kuaigou.model.http.bean;

public class User500031RequestBean {
    public int appType;

    public User500031RequestBean(int appType) {
        this.appType = appType;
    }
}
