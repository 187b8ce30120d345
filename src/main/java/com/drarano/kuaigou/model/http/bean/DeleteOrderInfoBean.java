package com.drarano.kuaigou.model.http.bean;

/**
 * Body for deleteOrder: the order's record id and the user id.
 */
public class DeleteOrderInfoBean {

    private String order_id;
    private String id;

    public DeleteOrderInfoBean(String order_id, String id) {
        this.order_id = order_id;
        this.id = id;
    }
}
