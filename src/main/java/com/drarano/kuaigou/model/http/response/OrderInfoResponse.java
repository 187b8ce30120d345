/*
 * Holds one order's record: id, order id, goods number and name, creation time, price,
 * anchor_commision amount and two int codes for status and type, each behind a plain getter and
 * setter.
 */
package com.drarano.kuaigou.model.http.response;

public class OrderInfoResponse {

    private String anchor_commision;
    private String create_time;
    private long id;
    private String good_no;
    private String good_name;
    private String order_id;
    /**
     * Price and anchor_commision are text, so totals need parsing first; new BigDecimal("19.90")
     * keeps the two decimals exactly, and a null or non-numeric string throws.
     */
    private String order_price;
    /**
     * Both int codes read 0 when never set, so a 0 can only be taken as a real status or type if
     * the sender filled it.
     */
    private int order_status;
    private int order_type;

    public String getAnchor_commision() {
        return anchor_commision;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGood_no() {
        return good_no;
    }

    public long getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setAnchor_commision(String anchor_commision) {
        this.anchor_commision = anchor_commision;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setGood_no(String good_no) {
        this.good_no = good_no;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
