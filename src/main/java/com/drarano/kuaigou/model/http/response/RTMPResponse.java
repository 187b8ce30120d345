/*
 * Holds a room id, chat address and port, a robot count and a stream URL as plain fields with
 * getters and setters.
 */
package com.drarano.kuaigou.model.http.response;

public class RTMPResponse {

    private String roomId;
    private String chatIp;
    /**
     * The port is kept as text; Integer.parseInt("9000") gives 9000 for a socket, and a null or
     * non-numeric value throws NumberFormatException.
     */
    private String chatPort;
    private int robotNum;
    private String stmurl;

    public String getChatIp() {
        return chatIp;
    }

    public String getChatPort() {
        return chatPort;
    }

    public int getRobotNum() {
        return robotNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStmurl() {
        return stmurl;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public void setRobotNum(int robotNum) {
        this.robotNum = robotNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStmurl(String stmurl) {
        this.stmurl = stmurl;
    }
}
