/*
 * Body for submitBrowseGoodsRecord, carrying a single goods number. The number is set by the
 * constructor and can be replaced with the setter.
 */
package com.drarano.kuaigou.model.http.bean;

public class GoodNoBean {

    private String good_no;

    public GoodNoBean(String mGoodNo){
        good_no = mGoodNo;
    }

    public String getGood_no() {
        return good_no;
    }

    public void setGood_no(String good_no) {
        this.good_no = good_no;
    }
}
