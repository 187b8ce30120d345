/*
 * Holds the result of closing a live room: a long liveTime and a totalViewers count kept as a
 * string, each with a getter and setter.
 */
package com.drarano.kuaigou.model.http.response;

public class CloseLiveRoomResponse {
    long liveTime;
    /**
     * totalViewers is a String here but an int in LiveDetailsResponse, so values from the two
     * replies need converting before they are compared.
     */
    String totalViewers;

    public long getLiveTime() {
        return liveTime;
    }

    public String getTotalViewers() {
        return totalViewers;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setTotalViewers(String totalViewers) {
        this.totalViewers = totalViewers;
    }
}
