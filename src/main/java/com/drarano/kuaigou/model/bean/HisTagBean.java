/*
 * Holds one saved search keyword and the time it was saved; HisTagBeanDao maps it to the
 * HIS_TAG_BEAN table.
 */
package com.drarano.kuaigou.model.bean;

/**
 * 搜索历史标签（本地库）
 */
public class HisTagBean {

    /**
     * Null until the row is inserted; the DAO then writes the generated key back here.
     */
    private Long id;
    //搜索关键字
    private String tag;
    //保存时间
    private long date;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
