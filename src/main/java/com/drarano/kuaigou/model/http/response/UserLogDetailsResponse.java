/*
 * Plain holder for a fuller user record: ids from several sources, a card number and two card
 * images, phone, status fields, times, profile text and counts. Each getter returns what its
 * setter last stored, with no checks or conversion. It repeats the profile fields of
 * UserDetailsResponse but is not related to it by type, so code written for one cannot take the
 * other.
 */
package com.drarano.kuaigou.model.http.response;

public class UserLogDetailsResponse {

    private int user_type;
    private String card_no;
    /**
     * An int here, whereas UserDetailsResponse keeps its id as a long; copying an id across needs
     * care, since values above Integer.MAX_VALUE (2147483647) do not fit.
     */
    private int id;
    private String phone;
    private String wx_openid;
    private String xl_openid;
    private String tgw_id;
    private String card_img2;
    private String card_img1;
    private String user_name;
    /**
     * create_time and examine_time are kept as strings, so ordering or comparing them needs
     * parsing into a date type first; plain string comparison only follows time order when both
     * use the same fixed-width format.
     */
    private String create_time;
    /**
     * status and sub_status are two separate int fields; setting one never changes the other, and
     * both read as 0 until set.
     */
    private int status;
    private String user_summary;
    private String nick_name;
    private String head_img;
    /**
     * Like wx_openid and xl_openid, this is a nullable string that stays null unless its setter is
     * called.
     */
    private String qq_openid;
    private int fcount;
    private String examine_time;
    private String name;
    private int fscount;
    private int lcount;
    private int sub_status;
    /**
     * sex is an int here and in UserDetailsResponse, so the value copies across without
     * conversion.
     */
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFcount() {
        return fcount;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public String getExamine_time() {
        return examine_time;
    }

    public void setExamine_time(String examine_time) {
        this.examine_time = examine_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFscount() {
        return fscount;
    }

    public void setFscount(int fscount) {
        this.fscount = fscount;
    }

    public int getLcount() {
        return lcount;
    }

    public void setLcount(int lcount) {
        this.lcount = lcount;
    }

    public int getSub_status() {
        return sub_status;
    }

    public void setSub_status(int sub_status) {
        this.sub_status = sub_status;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
    }

    public String getXl_openid() {
        return xl_openid;
    }

    public void setXl_openid(String xl_openid) {
        this.xl_openid = xl_openid;
    }

    public String getTgw_id() {
        return tgw_id;
    }

    public void setTgw_id(String tgw_id) {
        this.tgw_id = tgw_id;
    }

    public String getCard_img2() {
        return card_img2;
    }

    public void setCard_img2(String card_img2) {
        this.card_img2 = card_img2;
    }

    public String getCard_img1() {
        return card_img1;
    }

    public void setCard_img1(String card_img1) {
        this.card_img1 = card_img1;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_summary() {
        return user_summary;
    }

    public void setUser_summary(String user_summary) {
        this.user_summary = user_summary;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }
}
