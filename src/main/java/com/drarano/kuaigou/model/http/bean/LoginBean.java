/*
 * Body for applyLogin, shareSDKLogin and updateBind. Four constructors each fill a different
 * subset of fields, and fields a constructor does not touch stay null or 0.
 */
package com.drarano.kuaigou.model.http.bean;

public class LoginBean {

    //用户账号
    String uname;

    //登录类型
    int loginType;

    //用户验证码或第三方账号的识别码
    String ucode;

    //登录凭证
    String token;

    //类型
    int type;


    //是否提示
    int isTip;



    String headImg;
    String nickName;
    int sex;



    public LoginBean( String uname,String ucode, int loginType) {
        this.uname = uname;
        this.ucode = ucode;
        this.loginType = loginType;

    }

    /**
     * Chains to the three-argument form, then adds the profile fields of head image, nickname and
     * sex.
     */
    public LoginBean(String uname,String ucode, int loginType,  String headImg, String nickName, int sex) {
        this(uname,ucode,loginType);
        this.headImg = headImg;
        this.nickName = nickName;
        this.sex = sex;
    }

    /**
     * Token-based form. It sets only token, type and isTip, leaving uname, ucode and loginType
     * null or 0.
     */
    public LoginBean(String token, int type,int tip) {
        this.type = type;
        this.token = token;
        this.isTip = tip;
    }
    /**
     * Chains through the profile constructor and then adds token and isTip, so it is the only form
     * that sets every field.
     */
    public LoginBean(String uname,String ucode, int loginType,String token,String headImg, String nickName, int sex,int tip) {
        this(uname,ucode,loginType,headImg,nickName,sex);
        this.token = token;
        this.isTip = tip;
    }
}
