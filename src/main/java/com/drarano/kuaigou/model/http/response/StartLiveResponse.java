package com.drarano.kuaigou.model.http.response;

/**
 * Reply to createLive: the id of the new live room.
 */
public class StartLiveResponse {

    private String liveId;

    public String getLiveId() {
        return liveId;
    }
}
