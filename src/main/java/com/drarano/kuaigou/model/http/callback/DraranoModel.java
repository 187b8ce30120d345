/*
 * Generic wrapper whose public data field holds a payload of type T.
 */
package com.drarano.kuaigou.model.http.callback;

/**
 * 图片上传服务返回的最外层对象
 */

public class DraranoModel<T> {

    /**
     * data部分的实体对象
     */
    public T data;

    public T getData() {
        return data;
    }
}
