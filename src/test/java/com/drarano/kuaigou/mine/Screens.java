package com.drarano.kuaigou.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.service.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test helper: the app opened from its launcher, the "Me" tab and its entries. */
final class Screens {
    private Screens() {
    }

    /** Launches the app (not the first time) and returns the main screen. */
    static Activity openApp() {
        PrefsStore.saveBoolean("first_enter_app", false);
        Phone.launch();
        Phone.run(1600);
        Activity main = Phone.follow();
        assertTrue(main instanceof MainActivtiy);
        return main;
    }

    /** Launches the app, picks the "Me" tab, waits for the user's details and taps the entry. */
    static Activity openMineEntry(int entry) {
        Activity main = openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(Phone.waitFor(() -> text(main, R.id.tv_mine_nick).length() > 0, 10000));
        main.findViewById(entry).performClick();
        return Phone.follow();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether a shown view of the screen has exactly this text. */
    static boolean shows(Activity activity, String text) {
        return Phone.describe(activity).contains("\"" + text + "\"");
    }

    /** The view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a finger does: the nearest view from it upwards that takes clicks gets the click. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The row (direct child of the list) that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the latest toast, also of ToastUtils' toasts, which carry their own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The user allows the permission the screen asked for last: the system's permission dialog answers the screen
     * (its onRequestPermissionsResult) and the permission is granted from then on.
     */
    static void allow(Activity activity, String permission) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent asked = null;
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                asked = next;
            }
        }
        assertNotNull("no permission was asked for", asked);
        assertEquals(permission, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        shadow.receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /** A custom message delivered by the push service: type 1 system, 2 live reminder, 3 certification. */
    static void push(String title, String message, String extra) {
        PushDelivery.deliver(RuntimeEnvironment.getApplication(), title, message, extra);
        Phone.run(0);
    }
}
