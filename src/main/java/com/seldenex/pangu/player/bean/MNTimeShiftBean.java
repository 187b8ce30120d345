/*
 * Time shift reply: a string result code, a section id, a play address and long seek and start
 * times.
 */
package com.seldenex.pangu.player.bean;

import java.io.Serializable;

public class MNTimeShiftBean implements Serializable {

    public String code;
    public String sectionId;
    public String uri;
    public long seekTime;
    public long startTime;
}
