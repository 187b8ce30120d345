// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), not the library's code: written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's side of the push service. There is no push server: this stand-in keeps the alias,
 * the tags and the stopped state in its own SharedPreferences file, where the service side
 * (cn.jpush.android.service.PushDelivery) reads them when it delivers a message.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    static final String PREFS = "jpush_stand_in";
    static final String KEY_ALIAS = "alias";
    static final String KEY_TAGS = "tags";
    static final String KEY_STOPPED = "stopped";
    private static final String TAG = "JPush";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        Log.i(TAG, "init, alias=" + prefs(context).getString(KEY_ALIAS, "") + " tags=" + getTags(context));
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** Sets the alias of this device; an empty alias clears it. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias == null ? "" : alias).apply();
        Log.i(TAG, "setAlias seq=" + sequence + " alias=" + alias);
    }

    /** The result of a query would go to a JPushMessageReceiver; the app has none, so it is logged. */
    public static void getAlias(Context context, int sequence) {
        Log.i(TAG, "getAlias seq=" + sequence + " alias=" + prefs(context).getString(KEY_ALIAS, ""));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = getTags(context);
        all.addAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        Log.i(TAG, "addTags seq=" + sequence + " tags=" + tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = getTags(context);
        all.removeAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        Log.i(TAG, "deleteTags seq=" + sequence + " tags=" + tags);
    }

    /** The result of a query would go to a JPushMessageReceiver; the app has none, so it is logged. */
    public static void getAllTags(Context context, int sequence) {
        Log.i(TAG, "getAllTags seq=" + sequence + " tags=" + getTags(context));
    }

    static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }
}
