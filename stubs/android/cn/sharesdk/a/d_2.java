// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformActionListener), not the library's code: written from the app's calls.
package cn.sharesdk.a;

import java.util.HashMap;

/** PlatformActionListener */
public interface d_2 {
    /** onComplete(platform, action, result) */
    void a(c_2 platform, int action, HashMap<String, Object> result);

    /** onError(platform, action, throwable) */
    void a(c_2 platform, int action, Throwable throwable);

    /** onCancel(platform, action) */
    void a(c_2 platform, int action);
}
