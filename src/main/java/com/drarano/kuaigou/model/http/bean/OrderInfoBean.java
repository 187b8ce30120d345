/*
 * Body for getOrderInfo, carrying a record id and an order id as public string fields set by the
 * constructor.
 */
package com.drarano.kuaigou.model.http.bean;

public class OrderInfoBean {

    //数据库 id
    public String id;

    //订单Id
    public String order_id;

    public OrderInfoBean(String id,String order_id){
        this.id = id;
        this.order_id = order_id;
    }


}
