// Stand-in for RxTools (com.vondear.rxtools, RxActivityTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** RxActivityTool: starts activities by class, with extras and for a result. */
public class b_2 {

    /** skipActivity(context, goal) */
    public static void a(Context context, Class<?> goal) {
        a(context, goal, (Bundle) null);
    }

    /** skipActivity(context, goal, bundle) */
    public static void a(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** skipActivityForResult(activity, goal, requestCode) */
    public static void a(Activity activity, Class<?> goal, int requestCode) {
        a(activity, goal, null, requestCode);
    }

    /** skipActivityForResult(activity, goal, bundle, requestCode) */
    public static void a(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
