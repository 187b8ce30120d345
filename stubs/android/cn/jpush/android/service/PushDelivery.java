// Stand-in for the JPush push service's delivery to the app (no JPush code): the service side of the JPush stand-in.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Delivers a custom message to this app as the JPush service does: a broadcast with action
 * JPushInterface.ACTION_MESSAGE_RECEIVED, category = the app's package, and the title, message and
 * extra (JSON) extras. Nothing is delivered while push is stopped. alias() and tags() tell what the
 * app registered, so a sender can address a message to them.
 */
public class PushDelivery {

    /** Returns false (and sends nothing) while push is stopped. */
    public static boolean deliver(Context context, String title, String message, String extraJson) {
        if (JPushInterface.isPushStopped(context)) {
            return false;
        }
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
        context.sendBroadcast(intent);
        return true;
    }

    public static String alias(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", "");
    }

    public static Set<String> tags(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getStringSet("tags", Collections.<String>emptySet());
    }
}
