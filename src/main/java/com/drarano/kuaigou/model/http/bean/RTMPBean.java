/*
 * Body for getRTMP, carrying only the liveId of the room whose push information is requested.
 */
package com.drarano.kuaigou.model.http.bean;

public class RTMPBean {

    String liveId;

    public RTMPBean(String liveId){
        this.liveId = liveId;
    }

}
