/*
 * Carries paging and search input as strings: page number, page size and keyword.
 */
package com.drarano.kuaigou.model.http.bean;

public class User300011RequestBean {
    public String pageSize;
    public String curPage;
    public String keyWord;

    /**
     * curPage comes before pageSize here, the reverse of their declaration order.
     */
    public User300011RequestBean(String curPage, String pageSize, String keyWord) {
        this.curPage = curPage;
        this.pageSize = pageSize;
        this.keyWord = keyWord;
    }
}
