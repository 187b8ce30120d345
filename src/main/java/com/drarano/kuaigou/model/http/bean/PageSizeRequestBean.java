package com.drarano.kuaigou.model.http.bean;

/**
 * Body for paged lists: page number and page size, both as Strings.
 */
public class PageSizeRequestBean {

    private String curPage;
    private String pageSize;

    public PageSizeRequestBean(String curPage, String pageSize) {
        this.curPage = curPage;
        this.pageSize = pageSize;
    }
}
