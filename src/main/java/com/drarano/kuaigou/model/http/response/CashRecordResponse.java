/*
 * Holds one withdrawal record: the trade number, an int processing status, the expected, creation
 * and processing times, the receiving side's rec_ type, account, name and rec_mes, plus the
 * balance and poundage strings. All values pass through plain getters and setters with no checks.
 * The class is Serializable, so a record can be written to a Java object stream.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

/**
 * 提现记录
 */

public class CashRecordResponse implements Serializable {
    private String trade_no;//提现流水号
    /**
     * An int status whose values are not interpreted here; it is 0 when never set.
     */
    private int deal_status;//订单状态
    private String pre_success_date;//预计到账时间
    /**
     * All the times are kept as strings, with no parsing or format check.
     */
    private String create_time;
    private String deal_time;//提现处理时间
    /**
     * rec_type is an int here, while User101031RequestBean sends rec_type as a string.
     */
    private int rec_type;
    private String rec_account;
    private String rec_name;
    private String rec_mes;
    /**
     * balance and poundage stay strings, so any arithmetic on them needs parsing by the caller
     * first.
     */
    private String balance;
    private String poundage;

    public String getBalance() {
        return balance;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDeal_status() {
        return deal_status;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getPre_success_date() {
        return pre_success_date;
    }

    public String getRec_account() {
        return rec_account;
    }

    public String getRec_mes() {
        return rec_mes;
    }

    public String getRec_name() {
        return rec_name;
    }

    public int getRec_type() {
        return rec_type;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public void setPre_success_date(String pre_success_date) {
        this.pre_success_date = pre_success_date;
    }

    public void setRec_account(String rec_account) {
        this.rec_account = rec_account;
    }

    public void setRec_mes(String rec_mes) {
        this.rec_mes = rec_mes;
    }

    public void setRec_name(String rec_name) {
        this.rec_name = rec_name;
    }

    public void setRec_type(int rec_type) {
        this.rec_type = rec_type;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
