/*
 * Body for getSearchAnchors, carrying the single search keyword passed to its constructor.
 */
package com.drarano.kuaigou.model.http.bean;

public class SearchAnchorsBean {

    //搜索关键字
    private String search;

    public SearchAnchorsBean(String search){
        this.search = search;
    }

}
