/*
 * Holds the parameters for starting a live broadcast: a title, the goods ids and goods types to
 * show, an image URL, and a live id that the constructor leaves unset. Each field has a plain
 * getter and setter, and toString prints all five.
 */
package com.drarano.kuaigou.model.http.bean;

import java.util.List;

/**
 * 直播开始参数
 */
public class StartLiveBean {
    private String liveName;//直播标题
    private List<String> liveGoodIds;//直播商品ids
    private List<String> goodTypes;//商品类型
    private String imgUrl;

    /**
     * The constructor does not take this value, so it stays null until setLiveId is called, and
     * toString then prints liveId='null'.
     */
    private String liveId;

    /**
     * Reads the goodTypes field; this getter and setGoodType use the singular name, while the
     * constructor parameter is goodType.
     */
    public List<String> getGoodType() {
        return goodTypes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getLiveGoodIds() {
        return liveGoodIds;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setGoodType(List<String> goodTypes) {
        this.goodTypes = goodTypes;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLiveGoodIds(List<String> liveGoodIds) {
        this.liveGoodIds = liveGoodIds;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public StartLiveBean(String liveName, List<String> liveGoodIds, List<String> goodType, String imgUrl) {
        this.liveName = liveName;
        this.liveGoodIds = liveGoodIds;
        this.goodTypes = goodType;
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        return "StartLiveBean{" +
                "liveName='" + liveName + '\'' +
                ", liveGoodIds=" + liveGoodIds +
                ", goodType='" + goodTypes + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", liveId='" + liveId + '\'' +
                '}';
    }
}
