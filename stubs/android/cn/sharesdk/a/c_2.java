// Stand-in for ShareSDK (cn.sharesdk.framework.Platform), not the library's code: written from the app's calls.
package cn.sharesdk.a;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Platform: a platform whose user always authorises. showUser authorises the account when needed
 * and answers the listener's onComplete with action 8 (ACTION_USER_INFOR) and the user's info, on
 * the main thread. The account (see PlatformDb) stays until removeAccount. Nothing goes to a network.
 */
public class c_2 {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final e db;
    private d_2 listener;
    private boolean ssoDisabled;

    c_2(String name) {
        this.name = name;
        this.db = new e(name);
    }

    /** removeAccount(removeCookie): forgets the authorised account. */
    public void b(boolean removeCookie) {
        db.clear();
    }

    /** SSOSetting(disable): whether the platform's client is left out of authorising (kept; there is no client). */
    public void a(boolean disable) {
        ssoDisabled = disable;
    }

    /** setPlatformActionListener */
    public void a(d_2 actionListener) {
        listener = actionListener;
    }

    /** isClientValid(): the stand-in answers as an installed client. */
    public boolean g() {
        return true;
    }

    /** isAuthValid() */
    public boolean f() {
        return db.isValid();
    }

    /** showUser(account): authorises when needed, then reports the user's info. */
    public void d(String account) {
        db.authorize();
        final HashMap<String, Object> info = new HashMap<>();
        info.put("openid", db.d());
        info.put("nickname", db.e());
        info.put("icon", db.f());
        info.put("gender", db.i());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(c_2.this, ACTION_USER_INFOR, info);
                }
            }
        });
    }

    /** getDb() */
    public e k() {
        return db;
    }
}
