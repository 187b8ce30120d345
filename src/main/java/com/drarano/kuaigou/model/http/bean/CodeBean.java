package com.drarano.kuaigou.model.http.bean;

/**
 * Body for fetchCode: the phone that the SMS code is sent to.
 */
public class CodeBean {

    private String phone;

    public CodeBean(String phone) {
        this.phone = phone;
    }
}
