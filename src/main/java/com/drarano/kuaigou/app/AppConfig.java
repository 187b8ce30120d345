/*
 * Static, publicly writable settings that any class can read or change at run time.
 */
package com.drarano.kuaigou.app;

public class AppConfig {
    public static boolean enabled = false;
    public static String token = "YOUR_AUTH_TOKEN";
    public static String appKey = "YOUR_APP_KEY";

    public static String noData = "no_data";
}
