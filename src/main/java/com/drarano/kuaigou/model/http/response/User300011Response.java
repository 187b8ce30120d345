/*
 * Holds one record with an id, image, like count, summary, path and flow id, plus a nested list of
 * goods entries, each carried in a GoodsBean. Both the outer class and GoodsBean implement
 * Serializable, so a whole record with its goods can go through Java serialization as long as the
 * list object itself is serializable. Every member is a plain getter or setter with no checks or
 * conversion.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;
import java.util.List;

public class User300011Response implements Serializable {

    private long id;
    private String vimg;
    private int vlike;
    private String vsummary;
    private String vpath;
    private int flowId;

    /**
     * Stays null until setGoods is called, and getGoods returns the stored list object itself, so
     * changes made through it are seen by this record.
     */
    private List<GoodsBean> goods;

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVimg() {
        return vimg;
    }

    public void setVimg(String vimg) {
        this.vimg = vimg;
    }

    public int getVlike() {
        return vlike;
    }

    public void setVlike(int vlike) {
        this.vlike = vlike;
    }

    public String getVsummary() {
        return vsummary;
    }

    public void setVsummary(String vsummary) {
        this.vsummary = vsummary;
    }

    public String getVpath() {
        return vpath;
    }

    public void setVpath(String vpath) {
        this.vpath = vpath;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods entry, declared static so it can be built without an outer instance. Price and
     * coupon are held as strings, so any arithmetic on them needs parsing first.
     */
    public static class GoodsBean implements Serializable{

        private String good_name;
        private String good_img;
        private String good_no;
        private String good_price;
        private String good_url;
        private String good_coupon_url;
        private String good_coupon;
        /**
         * Boxed Integer, unlike the int fields around it, so it reads as null when never set, and
         * unboxing that null into an int throws NullPointerException.
         */
        private Integer good_type;

        public Integer getGood_type() {
            return good_type;
        }

        public void setGood_type(Integer good_type) {
            this.good_type = good_type;
        }

        public String getGood_coupon_url() {
            return good_coupon_url;
        }

        public void setGood_coupon_url(String good_coupon_url) {
            this.good_coupon_url = good_coupon_url;
        }

        public String getGood_coupon() {
            return good_coupon;
        }

        public void setGood_coupon(String good_coupon) {
            this.good_coupon = good_coupon;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getGood_img() {
            return good_img;
        }

        public void setGood_img(String good_img) {
            this.good_img = good_img;
        }

        public String getGood_no() {
            return good_no;
        }

        public void setGood_no(String good_no) {
            this.good_no = good_no;
        }

        public String getGood_price() {
            return good_price;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }

        public String getGood_url() {
            return good_url;
        }

        public void setGood_url(String good_url) {
            this.good_url = good_url;
        }
    }
}
