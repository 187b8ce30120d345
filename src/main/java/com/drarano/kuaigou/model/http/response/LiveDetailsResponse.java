/*
 * Holds the full details of one live room: the host's profile and counters, three playback URL
 * strings, viewer and like counts, the list of goods shown in the room, and a chartIp/chartPort
 * pair. Goods come as a list of the static nested GoodsBean, and the address pair sits in the
 * inner ChartIpPortBean, which is created along with each response. Every value is read and
 * written through plain getters and setters with no checks or derived values, and the whole object
 * graph is Serializable.
 */
package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;
import java.util.List;

public class LiveDetailsResponse implements Serializable {
    private int fcount;
    private int fscount;
    /**
     * Three separate playback URL strings are kept, and nothing here chooses between them; callers
     * pick the one they need.
     */
    private String m3u8_play_url;
    private String moblie_play_url;
    private String over_play_url;
    private String head_img;
    private String nick_name;
    /**
     * id, uid and the counters are ints, while live_id, tgwId and roomNum are strings.
     */
    private int id;
    /**
     * totalViewers is an int here but a String in CloseLiveRoomResponse.
     */
    private int totalViewers;
    private String pic_url;
    private int uid;
    private String live_name;
    private String tgwId;
    private String live_id;
    private String location;
    /**
     * live_status, sex, isfollow and user_type are int codes whose meanings are not defined in
     * this class, and each is 0 when never set.
     */
    private int live_status;
    private int sex;
    private int isfollow;
    private int user_type;
    private String create_time;
    private int robotNum;   /*虚拟初始人数*/
    private int viewerNum;  /*当前观看的人数*/
    private String roomNum;
    private int vlike; //点赞数值
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<GoodsBean> goods;
    /**
     * Created together with the response, so getChartIpPort returns non-null until something
     * assigns null. Because ChartIpPortBean is an inner class, this initializer binds the new
     * object to this response.
     */
    private ChartIpPortBean chartIpPort = new ChartIpPortBean();

    /**
     * Returns the held object itself, so setting chartIp or chartPort on the result changes this
     * response.
     */
    public ChartIpPortBean getChartIpPort() {
        return chartIpPort;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFcount() {
        return fcount;
    }

    public int getFscount() {
        return fscount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this
     * response.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getId() {
        return id;
    }

    public int getIsfollow() {
        return isfollow;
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

    public String getLocation() {
        return location;
    }

    public String getM3u8_play_url() {
        return m3u8_play_url;
    }

    public String getMoblie_play_url() {
        return moblie_play_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOver_play_url() {
        return over_play_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getRobotNum() {
        return robotNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public int getSex() {
        return sex;
    }

    public String getTgwId() {
        return tgwId;
    }

    public int getTotalViewers() {
        return totalViewers;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getViewerNum() {
        return viewerNum;
    }

    public int getVlike() {
        return vlike;
    }

    /**
     * Replaces the held object; the one passed in may belong to a different LiveDetailsResponse,
     * since an inner instance keeps the enclosing object it was created with.
     */
    public void setChartIpPort(ChartIpPortBean chartIpPort) {
        this.chartIpPort = chartIpPort;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public void setFscount(int fscount) {
        this.fscount = fscount;
    }

    /**
     * Stores the given list reference as is; null is accepted.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setM3u8_play_url(String m3u8_play_url) {
        this.m3u8_play_url = m3u8_play_url;
    }

    public void setMoblie_play_url(String moblie_play_url) {
        this.moblie_play_url = moblie_play_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOver_play_url(String over_play_url) {
        this.over_play_url = over_play_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setRobotNum(int robotNum) {
        this.robotNum = robotNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTgwId(String tgwId) {
        this.tgwId = tgwId;
    }

    public void setTotalViewers(int totalViewers) {
        this.totalViewers = totalViewers;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setViewerNum(int viewerNum) {
        this.viewerNum = viewerNum;
    }

    public void setVlike(int vlike) {
        this.vlike = vlike;
    }


    /**
     * Static, so a goods entry can be created and serialized on its own, without a
     * LiveDetailsResponse.
     */
    public static class GoodsBean implements Serializable {
        private String good_cate;
        private String good_coupon;
        private String good_coupon_url;
        private String good_img;
        /**
         * good_imgs is a single string, not a list.
         */
        private String good_imgs;
        private String good_item_url;
        private String good_name;
        private String good_no;
        /**
         * Prices, the coupon and the platform commission and rate are strings, so any arithmetic
         * on them needs parsing first.
         */
        private String good_price;
        private String good_provcity;
        /**
         * good_status and good_type are int codes that are not interpreted here; each is 0 when
         * never set.
         */
        private int good_status;
        private int good_type;
        private String good_url;
        private String good_zk_price;
        /**
         * This goods id is an int of its own, separate from the outer response's id field.
         */
        private int id;
        private String platform_commision;
        private String platform_rate;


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

        public String getGood_imgs() {
            return good_imgs;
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

        public String getGood_provcity() {
            return good_provcity;
        }

        public int getGood_status() {
            return good_status;
        }

        public int getGood_type() {
            return good_type;
        }

        public String getGood_url() {
            return good_url;
        }

        public String getGood_zk_price() {
            return good_zk_price;
        }

        public int getId() {
            return id;
        }

        public String getPlatform_commision() {
            return platform_commision;
        }

        public String getPlatform_rate() {
            return platform_rate;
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

        public void setGood_imgs(String good_imgs) {
            this.good_imgs = good_imgs;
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

        public void setGood_provcity(String good_provcity) {
            this.good_provcity = good_provcity;
        }

        public void setGood_status(int good_status) {
            this.good_status = good_status;
        }

        public void setGood_type(int good_type) {
            this.good_type = good_type;
        }

        public void setGood_url(String good_url) {
            this.good_url = good_url;
        }

        public void setGood_zk_price(String good_zk_price) {
            this.good_zk_price = good_zk_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlatform_commision(String platform_commision) {
            this.platform_commision = platform_commision;
        }

        public void setPlatform_rate(String platform_rate) {
            this.platform_rate = platform_rate;
        }
    }

    /**
     * Non-static, so each instance holds a hidden reference to its enclosing LiveDetailsResponse.
     * Creating one needs an outer instance (outer.new ChartIpPortBean()), and Java serialization
     * writes that outer object along with it.
     */
    public class ChartIpPortBean implements Serializable {

        private String chartIp;
        /**
         * The port is kept as a string, so a caller that needs a number must parse it first.
         */
        private String chartPort;

        public String getChartIp() {
            return chartIp;
        }

        public String getChartPort() {
            return chartPort;
        }

        public void setChartIp(String chartIp) {
            this.chartIp = chartIp;
        }

        public void setChartPort(String chartPort) {
            this.chartPort = chartPort;
        }

        /**
         * Prints both fields; the enclosing response has no toString of its own.
         */
        @Override
        public String toString() {
            return "ChartIpPortBean{" +
                    "chartIp='" + chartIp + '\'' +
                    ", chartPort='" + chartPort + '\'' +
                    '}';
        }
    }
}
