/*
 * Carries a message string and an int sub_status through plain accessors; sub_status reads as 0
 * until set, and examine_mes stays null until set.
 */
package com.drarano.kuaigou.model.http.response;

public class VerifyStateResponse {

    private String examine_mes;
    private int sub_status;

    public String getExamine_mes() {
        return examine_mes;
    }

    public void setExamine_mes(String examine_mes) {
        this.examine_mes = examine_mes;
    }

    public int getSub_status() {
        return sub_status;
    }

    public void setSub_status(int sub_status) {
        this.sub_status = sub_status;
    }
}
