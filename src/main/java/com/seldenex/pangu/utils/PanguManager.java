package com.seldenex.pangu.utils;

public class PanguManager {

    /**
     * Picks the test hosts in MNRequestConstants. The release build uses the production hosts.
     */
    public static boolean ISTEST = false;
}
