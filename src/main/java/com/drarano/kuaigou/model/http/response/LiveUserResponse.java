/*
 * Carries one live user's profile and live state together with a list of goods, as Serializable
 * fields with plain getters and setters. The nested GoodsResponse holds each item's name, URLs,
 * image, coupon and price, all as text. Nothing is validated or copied, so lists and strings pass
 * through by reference.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;
import java.util.List;

public class LiveUserResponse implements Serializable {

    /**
     * These primitive longs, and the int live_status, default to 0 when never set, so an unset
     * value can't be told from a real 0.
     */
    private long id;
    private long uid;
    private String live_id;
    private String head_img;
    private String nick_name;
    private String live_name;
    private int live_status;
    /**
     * Null until setGoods is called, so callers that iterate it must check first.
     */
    private List<GoodsResponse> goods;

    /**
     * Returns the stored list itself, not a copy, so a caller's additions or removals change this
     * object's goods.
     */
    public List<GoodsResponse> getGoods() {
        return goods;
    }

    public String getHead_img() {
        return head_img;
    }

    public long getId() {
        return id;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public long getUid() {
        return uid;
    }

    public void setGoods(List<GoodsResponse> goods) {
        this.goods = goods;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Declared without static, so each instance is tied to an enclosing LiveUserResponse and,
     * outside this class, must be built as outer.new GoodsResponse(); Java serialization of an
     * item therefore also writes that enclosing object.
     */
    public class GoodsResponse implements Serializable {

        private String good_name;
        private String good_url;
        private String good_img;
        private String good_coupon_url;
        private String good_coupon;
        private String good_price;

        public String getGood_coupon() {
            return good_coupon;
        }

        public String getGood_coupon_url() {
            return good_coupon_url;
        }

        public String getGood_img() {
            return good_img;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_price() {
            return good_price;
        }

        public String getGood_url() {
            return good_url;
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

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }

        public void setGood_url(String good_url) {
            this.good_url = good_url;
        }
    }
}
