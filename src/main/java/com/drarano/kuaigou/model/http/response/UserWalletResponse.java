/*
 * Holds wallet amounts and the receiving name, account and type. Amounts are kept as strings, so
 * comparing or adding them needs parsing into a number first. The class implements Serializable so
 * an instance can go through Java serialization, and its accessors are plain, with no checks.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

public class UserWalletResponse implements Serializable {

    private String rec_name;
    private String pre_balance;
    private String balance;
    private String rec_account;
    private String balance_min;
    private String his_balance;
    /**
     * The only numeric field; it reads as 0 until setRec_type is called, so 0 cannot be told apart
     * from an unset value.
     */
    private int rec_type;

    public String getRec_name() {
        return rec_name;
    }

    public void setRec_name(String rec_name) {
        this.rec_name = rec_name;
    }

    public String getPre_balance() {
        return pre_balance;
    }

    public void setPre_balance(String pre_balance) {
        this.pre_balance = pre_balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRec_account() {
        return rec_account;
    }

    public void setRec_account(String rec_account) {
        this.rec_account = rec_account;
    }

    public String getBalance_min() {
        return balance_min;
    }

    public void setBalance_min(String balance_min) {
        this.balance_min = balance_min;
    }

    public String getHis_balance() {
        return his_balance;
    }

    public void setHis_balance(String his_balance) {
        this.his_balance = his_balance;
    }

    public int getRec_type() {
        return rec_type;
    }

    public void setRec_type(int rec_type) {
        this.rec_type = rec_type;
    }
}
