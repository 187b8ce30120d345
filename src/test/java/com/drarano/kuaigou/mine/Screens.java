package com.drarano.kuaigou.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import cn.jpush.android.service.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test helper: the "Me" tab and its entries, rows of lists, permissions allowed, pushed messages. */
final class Screens {
    private Screens() {
    }

    /** Launches the app, picks the "Me" tab, waits for the user's details and taps the entry. */
    static Activity openMineEntry(int entry) {
        Activity main = Phone.openApp();
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(Phone.waitFor(() -> Phone.text(main, R.id.tv_mine_nick).length() > 0, 10000));
        main.findViewById(entry).performClick();
        return Phone.follow();
    }

    /** Whether a shown view of the screen has exactly this text. */
    static boolean shows(Activity activity, String text) {
        return Phone.describe(activity).contains("\"" + text + "\"");
    }

    /** The row (direct child of the list) that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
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
