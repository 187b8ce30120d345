/*
 * Plain holder for a user's profile data: ids, names, counts, sex, type, summary and head image.
 * It has no logic; each getter returns what the matching setter last stored, unset int fields read
 * as 0 and unset strings read as null.
 */
package com.drarano.kuaigou.model.http.response;

public class UserDetailsResponse {

    /**
     * Kept as a long, while every other numeric field here is an int.
     */
    private long id;
    /**
     * Counts such as this are int, so a value that was never set cannot be told apart from a real
     * 0.
     */
    private int fcount;
    private String name;
    /**
     * name and nick_name are separate fields, and each setter changes only its own.
     */
    private String nick_name;
    private int fscount;
    private int sex;
    private String user_summary;
    private int user_type;
    private String head_img;
    private int flowId;
    private int lcount;

    public int getLcount() {
        return lcount;
    }

    public void setLcount(int lcount) {
        this.lcount = lcount;
    }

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

    public int getFcount() {
        return fcount;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getFscount() {
        return fscount;
    }

    public void setFscount(int fscount) {
        this.fscount = fscount;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUser_summary() {
        return user_summary;
    }

    public void setUser_summary(String user_summary) {
        this.user_summary = user_summary;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
