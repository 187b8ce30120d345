/*
 * Paging body for getFansList and getFollowList. Both values are strings, and the constructor
 * takes the page size first, then the page number.
 */
package com.drarano.kuaigou.model.http.bean;

public class FollowListBean {

    //每页显示信息量
    String pageSize;

    //分页 页数
    String curPage;

    public FollowListBean(String pageSize,String curPage){

        this.pageSize = pageSize;

        this.curPage = curPage;
    }

    
}
