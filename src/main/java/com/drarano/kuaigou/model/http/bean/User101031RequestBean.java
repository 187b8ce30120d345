/*
 * Holds a request with a balance amount plus the rec_ type, account and name, all as public
 * strings set by the constructor.
 */
package com.drarano.kuaigou.model.http.bean;

public class User101031RequestBean {
    /**
     * 金额
     */
    public String balance;
    public String rec_type;
    /**
     * 账号
     */
    public String rec_account;
    /**
     * 姓名
     */
    public String rec_name;


    /**
     * balance is taken last here, though it is declared first, so positional calls must follow
     * this order.
     */
    public User101031RequestBean(String rec_account, String rec_name, String rec_type, String balance) {
        this.rec_account = rec_account;
        this.rec_name = rec_name;
        this.rec_type = rec_type;
        this.balance = balance;
    }
}
