/*
 * Event carrying a single goods number, set in the constructor and replaceable through the setter.
 */
package com.drarano.kuaigou.model.event;

/**
 * 跳转事件
 */

public class JumpEvent {
    private String good_no;

    public JumpEvent(String s) {
        this.good_no = s;
    }

    public String getGood_no() {
        return good_no;
    }

    public void setGood_no(String good_no) {
        this.good_no = good_no;
    }
}
