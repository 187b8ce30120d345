/*
 * Holds the three rec_ values of a request (account, name and type) as public strings, all set by
 * the constructor.
 */
package com.drarano.kuaigou.model.http.bean;

public class User101021RequestBean {
    public String rec_account;
    public String rec_name;
    public String rec_type;


    public User101021RequestBean(String rec_account, String rec_name, String rec_type) {
        this.rec_account = rec_account;
        this.rec_name = rec_name;
        this.rec_type = rec_type;
    }
}
