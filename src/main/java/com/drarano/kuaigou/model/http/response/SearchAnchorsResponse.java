/*
 * Groups a search result into two lists: lives, which reuses LiveUserResponse with its goods, and
 * anchors, each an AnchorsBean with profile, live state, fscount and flowId. Getters return the
 * stored ArrayList objects themselves and setters keep the given reference, so either list may be
 * null and a caller's edits change this object.
 */
package com.drarano.kuaigou.model.http.response;

import java.util.ArrayList;

public class SearchAnchorsResponse {

    /**
     * Declared as ArrayList rather than List, so a setter caller must pass an ArrayList; the
     * result of Arrays.asList or List.of won't compile here.
     */
    private ArrayList<LiveUserResponse> lives;
    private ArrayList<AnchorsBean> anchors;

    public ArrayList<AnchorsBean> getAnchors() {
        return anchors;
    }

    public ArrayList<LiveUserResponse> getLives() {
        return lives;
    }

    public void setAnchors(ArrayList<AnchorsBean> anchors) {
        this.anchors = anchors;
    }

    public void setLives(ArrayList<LiveUserResponse> lives) {
        this.lives = lives;
    }

    /**
     * Static, so it can be created without a SearchAnchorsResponse; unlike LiveUserResponse it
     * doesn't implement Serializable.
     */
    public static class AnchorsBean {

        private long id;
        private long uid;
        private int fscount;
        private String live_name;
        private String head_img;
        private String nick_name;
        private int live_status;
        /**
         * flowId and fscount are the fields RecommendUsersResponse lacks; both default to 0 when
         * unset.
         */
        private long flowId;
        private String live_id;

        public long getFlowId() {
            return flowId;
        }

        public int getFscount() {
            return fscount;
        }

        public String getHead_img() {
            return head_img;
        }

        public long getId() {
            return id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLive_name() {
            return live_name;
        }

        public int getLive_status() {
            return live_status;
        }

        public String getNick_name() {
            return nick_name;
        }

        public long getUid() {
            return uid;
        }

        public void setFlowId(long flowId) {
            this.flowId = flowId;
        }

        public void setFscount(int fscount) {
            this.fscount = fscount;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
