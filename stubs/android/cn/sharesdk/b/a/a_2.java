// Stand-in for ShareSDK (cn.sharesdk.sina.weibo.SinaWeibo), not the library's code: written from the app's calls.
package cn.sharesdk.b.a;

/** SinaWeibo: the platform's NAME. */
public class a_2 {
    public static final String c = "SinaWeibo";
}
