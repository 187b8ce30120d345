/*
 * Body for getOrders. The constructor takes the status, then the id, page number and page size.
 * The status is an int, while the paging values are strings.
 */
package com.drarano.kuaigou.model.http.bean;

public class ReturnOrderBean {

    //订单状态值
    private int orderStatus;

    //分页
    private String curPage;

    private String id;

    //每页显示信息量
    private String pageSize;

    public ReturnOrderBean(int orderStatus,String id, String curPage, String pageSize){
        this.orderStatus = orderStatus;

        this.id = id;

        this.curPage = curPage;

        this.pageSize = pageSize;
    }

}
