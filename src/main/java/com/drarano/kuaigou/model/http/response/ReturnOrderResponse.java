/*
 * Holds one order row with its goods image, id, order id, creation time, anchor_commision text and
 * int status and type codes, each behind a plain getter and setter.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

/**
 * Serializable, unlike OrderInfoResponse, and it carries good_img where that class has good_no,
 * good_name and order_price, so the two can't stand in for each other.
 */
public class ReturnOrderResponse implements Serializable {

    private String anchor_commision;
    private String create_time;
    private String good_img;
    private long id;
    private String order_id;
    /**
     * Both int codes read 0 until set.
     */
    private int order_status;
    private int order_type;

    public String getAnchor_commision() {
        return anchor_commision;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGood_img() {
        return good_img;
    }

    public long getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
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

    public void setGood_img(String good_img) {
        this.good_img = good_img;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
