/*
 * Wraps a reply as three strings, mc, ms and data, each with its own plain accessor; data stays a
 * raw string, so any structure inside it has to be parsed by the caller.
 */
package com.drarano.kuaigou.model.http.response;

public class UserResponse {

    private String mc;
    private String ms;
    private String data;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
