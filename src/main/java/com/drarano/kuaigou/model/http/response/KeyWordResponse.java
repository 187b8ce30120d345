/*
 * Holds a single keyword string; it is read only through the getter and nothing here sets it.
 */
package com.drarano.kuaigou.model.http.response;

/**
 * 热门搜索关键字
 */
public class KeyWordResponse {

    private String key_word;

    public String getKey_word() {
        return key_word;
    }
}
