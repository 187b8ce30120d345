/*
 * Holds two URL strings, show_url and save_url, each with a plain getter and setter and null until
 * set.
 */
package com.drarano.kuaigou.model.http.response;

public class UploadResponse {

    private String show_url;
    private String save_url;

    public String getSave_url() {
        return save_url;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setSave_url(String save_url) {
        this.save_url = save_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }
}
