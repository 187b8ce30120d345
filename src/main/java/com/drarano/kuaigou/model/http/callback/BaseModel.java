/*
 * Models the outer envelope of an HTTP reply: the typed data payload plus two strings, mc and ms.
 * ResponseCallback reads mc to tell success (the value "DELIVRD") from an error code, and passes
 * ms to its onSuccess or onFailed hook. The fields are public as well as having getters and
 * setters.
 */
package com.drarano.kuaigou.model.http.callback;

/**
 * Http返回的最外层对象
 */

public class BaseModel<T> {

    /**
     * data部分的实体对象
     */
    public T data;
    /**
     * 状态码
     */
    public String mc;
    /**
     * 接口返回信息
     */
    public String ms;


    public T getData() {
        return data;
    }

    public String getMc() {
        return mc;
    }

    public String getMs() {
        return ms;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }
}
