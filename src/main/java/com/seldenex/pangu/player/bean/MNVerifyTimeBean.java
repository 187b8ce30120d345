/*
 * Time sync reply with an int code and two long timestamps, t2 and t3.
 */
package com.seldenex.pangu.player.bean;

import java.io.Serializable;

public class MNVerifyTimeBean implements Serializable {


    /**
     * code : 0
     * t2 : 1531291861882
     * t3 : 1531291861882
     */

    public int code;
    public long t2;
    public long t3;
}
