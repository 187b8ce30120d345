// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb), not the library's code: written from the app's calls.
package cn.sharesdk.a;

/**
 * PlatformDb: the authorised account of a platform. The account is the same on every authorisation:
 * openid "<platform>-openid-0001", user name "<platform>用户", an icon URL on the stand-in server
 * (http://localhost:8360/avatar/<platform>.png) and gender "m". Empty until authorised.
 */
public class e {

    private final String platform;
    private boolean valid;

    e(String platform) {
        this.platform = platform;
    }

    void authorize() {
        valid = true;
    }

    void clear() {
        valid = false;
    }

    boolean isValid() {
        return valid;
    }

    /** getToken(): the openid. */
    public String d() {
        return valid ? platform.toLowerCase() + "-openid-0001" : "";
    }

    /** getUserName() */
    public String e() {
        return valid ? platform + "用户" : "";
    }

    /** getUserIcon() */
    public String f() {
        return valid ? "http://localhost:8360/avatar/" + platform.toLowerCase() + ".png" : "";
    }

    /** getUserGender(): "m" or "f". */
    public String i() {
        return valid ? "m" : "";
    }
}
