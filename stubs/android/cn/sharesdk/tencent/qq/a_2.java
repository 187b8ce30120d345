// Stand-in for ShareSDK (cn.sharesdk.tencent.qq.QQ), not the library's code: written from the app's calls.
package cn.sharesdk.tencent.qq;

/** QQ: the platform's NAME. */
public class a_2 {
    public static final String c = "QQ";
}
