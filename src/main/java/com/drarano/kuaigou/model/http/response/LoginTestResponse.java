/*
 * Wraps a result in three parts: two short text fields, mc and ms, and a DataBean payload, each
 * with its own getter and setter. DataBean repeats the 24 field names of LoginResponse, but eight
 * of them are ints; sub_status is an int in both, while the other seven (status, fcount, lcount,
 * fscount, user_type, id, sex) are strings in LoginResponse. Code that copies between the two must
 * convert those seven, for example Integer.parseInt("3") gives 3 and String.valueOf(3) gives "3".
 * Unlike LoginResponse, neither this class nor DataBean implements Serializable.
 */
package com.drarano.kuaigou.model.http.response;

public class LoginTestResponse {

    private String mc;
    /**
     * Null until setData is called; getData then returns that same DataBean object, so changes
     * made to it show through the wrapper.
     */
    private DataBean data;
    private String ms;

    public DataBean getData() {
        return data;
    }

    public String getMc() {
        return mc;
    }

    public String getMs() {
        return ms;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    /**
     * Static, so a DataBean can be created on its own with new LoginTestResponse.DataBean() and
     * needs no wrapper instance, unlike the inner GoodsResponse in LiveUserResponse.
     */
    public static class DataBean {

        private String card_img2;
        /**
         * Each int field defaults to 0 when never set, so a missing status, count, id, sex or type
         * reads the same as a real 0.
         */
        private int status;
        private int fcount;
        private int lcount;
        private String xl_openid;
        private String head_img;
        private String phone;
        private int fscount;
        private String tgw_id;
        private int user_type;
        private String name;
        private String nick_name;
        private String user_summary;
        private String wx_openid;
        private String qq_openid;
        private String card_no;
        /**
         * The setter takes an int, so a caller holding a long must narrow it, and values past
         * 2147483647 wrap: (int) 2147483648L gives -2147483648.
         */
        private int id;
        private String create_time;
        private int sex;
        private String examine_time;
        private int sub_status;
        private String user_name;
        private String card_img1;
        private String token;

        public String getCard_img2() {
            return card_img2;
        }

        public String getCard_img1() {
            return card_img1;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getExamine_time() {
            return examine_time;
        }

        public int getFcount() {
            return fcount;
        }

        public int getFscount() {
            return fscount;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getId() {
            return id;
        }

        public int getLcount() {
            return lcount;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq_openid() {
            return qq_openid;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Has the same type as LoginResponse.sub_status, so this one value copies across with no
         * conversion.
         */
        public int getSub_status() {
            return sub_status;
        }

        public String getTgw_id() {
            return tgw_id;
        }

        public String getToken() {
            return token;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_summary() {
            return user_summary;
        }

        /**
         * Returns an int where LoginResponse returns the same key as a String;
         * Integer.valueOf(1).equals("1") is false, so convert one side before comparing.
         */
        public int getUser_type() {
            return user_type;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        public String getXl_openid() {
            return xl_openid;
        }

        public void setCard_img2(String card_img2) {
            this.card_img2 = card_img2;
        }

        public void setCard_img1(String card_img1) {
            this.card_img1 = card_img1;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setExamine_time(String examine_time) {
            this.examine_time = examine_time;
        }

        public void setFcount(int fcount) {
            this.fcount = fcount;
        }

        public void setFscount(int fscount) {
            this.fscount = fscount;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLcount(int lcount) {
            this.lcount = lcount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQq_openid(String qq_openid) {
            this.qq_openid = qq_openid;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_status(int sub_status) {
            this.sub_status = sub_status;
        }

        public void setTgw_id(String tgw_id) {
            this.tgw_id = tgw_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_summary(String user_summary) {
            this.user_summary = user_summary;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setWx_openid(String wx_openid) {
            this.wx_openid = wx_openid;
        }

        public void setXl_openid(String xl_openid) {
            this.xl_openid = xl_openid;
        }
    }
}
