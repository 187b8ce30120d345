/*
 * Holds the four values sent by submitAnchorVerifyInfo: the applicant's name, ID number, and image
 * URLs for the two sides of the ID card. The fields can be filled either all at once by the
 * constructor or one by one through the setters.
 */
package com.drarano.kuaigou.model.http.bean;

public class AnchorVerifyInfoBean {

    /**  认证者姓名 */
    String name;

    /**  认证者 身份证 */
    String card_no;

    /**  认证者身份证正面图url  */
    String card_img1;

    /**  认证者身份证反面图url  */
    String card_img2;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public AnchorVerifyInfoBean(){

    }
    /**
     * Argument order is name, ID number, front image, back image. Passing the images the other way
     * round swaps the card sides on the server.
     */
    public AnchorVerifyInfoBean(String name,String card_no,String card_img1,String card_img2){

        this.name = name;
        this.card_no = card_no;
        this.card_img1 = card_img1;
        this.card_img2 = card_img2;
    }

    public String getCard_img1() {
        return card_img1;
    }

    public String getCard_img2() {
        return card_img2;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getName() {
        return name;
    }

    public void setCard_img1(String card_img1) {
        this.card_img1 = card_img1;
    }

    public void setCard_img2(String card_img2) {
        this.card_img2 = card_img2;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setName(String name) {
        this.name = name;
    }
}
