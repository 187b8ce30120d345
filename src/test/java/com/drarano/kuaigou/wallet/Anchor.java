package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;

import org.robolectric.RuntimeEnvironment;

/** Test helper: signs a seed anchor in and opens an entry of the "Me" tab as the user does. */
final class Anchor {
    static final String XIAOTANG = "13800000001";
    static final String YICHU = "13800000004";

    private Anchor() {
    }

    /** Signs in, opens the "Me" tab of the main screen and taps the entry (tv_mine_wallet or tv_mine_rebate). */
    static Activity open(String phone, int entry) throws Exception {
        Activity top = Session.signIn(phone);
        if (!(top instanceof MainActivtiy)) {
            top = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivtiy.class));
        }
        top.findViewById(R.id.main_tab_mine).performClick();
        Phone.run(100);
        Phone.tap(top.findViewById(entry));
        return Phone.follow();
    }

    /** Types text into a field one key at a time, so the field's input filters see each key. */
    static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
    }

    /** Taps a button behind the app's fast-click guard, which counts two seconds of real time from any guarded tap. */
    static void tapGuarded(View button) {
        Phone.waitFor(() -> false, 2100);
        Phone.tap(button);
    }

    /** Scrolls to the end and lets the list come to rest, as a fling to the bottom does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Phone.run(50);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
