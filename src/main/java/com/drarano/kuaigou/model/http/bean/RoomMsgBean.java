package com.drarano.kuaigou.model.http.bean;

/**
 * One chat row of a live room, as the socket sends it: cmd, the sender's nickName and the data
 * part with msgbody.
 */
public class RoomMsgBean {

    public int cmd;

    public String nickName;

    public RoomDataBean data;

    public String getNickName() {
        return nickName;
    }

    public void setData(RoomDataBean data) {
        this.data = data;
    }
}
