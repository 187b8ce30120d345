// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), not the library's code: written from the app's calls.
package cn.sharesdk.a;

import java.util.HashMap;
import java.util.Map;

/** ShareSDK: one Platform object per platform name. */
public class f {

    private static final Map<String, c_2> platforms = new HashMap<>();

    /** getPlatform(name) */
    public static synchronized c_2 a(String name) {
        c_2 platform = platforms.get(name);
        if (platform == null) {
            platform = new c_2(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
