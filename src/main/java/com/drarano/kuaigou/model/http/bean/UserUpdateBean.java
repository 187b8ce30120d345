package com.drarano.kuaigou.model.http.bean;

/**
 * Body for renewUserData: avatar url, nickname and sex ("1" or "2").
 */
public class UserUpdateBean {

    private String headImg;
    private String nickName;
    private String sex;

    public UserUpdateBean(String headImg, String nickName, String sex) {
        this.headImg = headImg;
        this.nickName = nickName;
        this.sex = sex;
    }
}
