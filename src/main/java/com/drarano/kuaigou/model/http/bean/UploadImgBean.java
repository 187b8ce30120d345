/*
 * Packs a token and an images_type string for an image upload request; both fields are
 * package-private with no getters.
 */
package com.drarano.kuaigou.model.http.bean;

public class UploadImgBean {

    String  token;
    String images_type;


    public UploadImgBean(String token,String images_type){
        this.token = token;
        this.images_type = images_type;
    }

}
