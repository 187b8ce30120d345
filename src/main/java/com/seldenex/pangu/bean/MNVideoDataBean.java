/*
 * One recorded video entry: source, id, name, record time, cover address, duration and file path,
 * each exposed as a public field and through a plain getter and setter. The record time stays a
 * string, so no date parsing happens here.
 */
package com.seldenex.pangu.bean;

import java.io.Serializable;

/**
 * Desc: 录播实体类
 */
public class MNVideoDataBean implements Serializable {
    public String source;
    public String id;
    public String video_name;
    public String record_time;
    public String video_cover_url;
    /**
     * The only numeric field; as a double it keeps fractional durations, and it reads 0.0 when
     * never assigned.
     */
    public double duration;
    public String file_path;

    public double getDuration() {
        return duration;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getId() {
        return id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public String getSource() {
        return source;
    }

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
