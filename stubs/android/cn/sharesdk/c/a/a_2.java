// Stand-in for ShareSDK (cn.sharesdk.wechat.friends.Wechat), not the library's code: written from the app's calls.
package cn.sharesdk.c.a;

/** Wechat: the platform's NAME. */
public class a_2 {
    public static final String c = "Wechat";
}
