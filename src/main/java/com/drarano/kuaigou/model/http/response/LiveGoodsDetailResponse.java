/*
 * Holds the detail of one goods item as plain fields, each read and written through its own getter
 * and setter with no checks or conversion, on top of whatever BaseResponse contributes. Values go
 * in and come out unchanged, so an unset reference field reads as null.
 */
package com.drarano.kuaigou.model.http.response;

public class LiveGoodsDetailResponse extends BaseResponse {

    private String commision;
    private String good_cate;
    private String good_coupon;
    private String good_coupon_url;
    private String good_img;
    private String good_item_url;
    private String good_name;
    private String good_no;
    /**
     * The price is kept as text, so any arithmetic needs the caller to parse it first;
     * Double.parseDouble throws on a null or non-numeric value.
     */
    private String good_price;
    /**
     * Boxed Integer rather than int, so it can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer good_type;
    private String good_url;
    /**
     * Boxed Long, so an absent id stays null instead of defaulting to 0.
     */
    private Long id;

    public String getCommision() {
        return commision;
    }

    public String getGood_cate() {
        return good_cate;
    }

    public String getGood_coupon() {
        return good_coupon;
    }

    public String getGood_coupon_url() {
        return good_coupon_url;
    }

    public String getGood_img() {
        return good_img;
    }

    public String getGood_item_url() {
        return good_item_url;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGood_no() {
        return good_no;
    }

    public String getGood_price() {
        return good_price;
    }

    public Integer getGood_type() {
        return good_type;
    }

    public String getGood_url() {
        return good_url;
    }

    public Long getId() {
        return id;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public void setGood_cate(String good_cate) {
        this.good_cate = good_cate;
    }

    public void setGood_coupon(String good_coupon) {
        this.good_coupon = good_coupon;
    }

    public void setGood_coupon_url(String good_coupon_url) {
        this.good_coupon_url = good_coupon_url;
    }

    public void setGood_img(String good_img) {
        this.good_img = good_img;
    }

    public void setGood_item_url(String good_item_url) {
        this.good_item_url = good_item_url;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setGood_no(String good_no) {
        this.good_no = good_no;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public void setGood_type(Integer good_type) {
        this.good_type = good_type;
    }

    public void setGood_url(String good_url) {
        this.good_url = good_url;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
