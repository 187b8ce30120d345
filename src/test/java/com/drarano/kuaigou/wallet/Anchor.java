package com.drarano.kuaigou.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.ui.main.activity.LoginActivity;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;

import org.robolectric.RuntimeEnvironment;

/** Test helper: signs a seed anchor in and opens an entry of the "Me" tab as the user does. */
final class Anchor {
    static final String XIAOTANG = "13800000001";
    static final String YICHU = "13800000004";

    private Anchor() {
    }

    /** Signs in, opens the "Me" tab of the main screen and taps the entry (tv_mine_wallet or tv_mine_rebate). */
    static Activity open(String phone, int entry) throws Exception {
        Activity top = signIn(phone);
        if (!(top instanceof MainActivtiy)) {
            top = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivtiy.class));
        }
        top.findViewById(R.id.main_tab_mine).performClick();
        Phone.run(100);
        Phone.tap(top.findViewById(entry));
        return Phone.follow();
    }

    /**
     * Session.signIn, but reaching the phone sign-in screen through LoginActivity as the app does (it needs its
     * extras); tried twice, as other tests may sign the same seed phone in at the same time (a code is used once).
     */
    static Activity signIn(String phone) throws Exception {
        Phone.forgetLastTap();
        for (int attempt = 0; attempt < 2 && !PrefsStore.isLogin(); attempt++) {
            Activity login = Phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            Phone.tap(login.findViewById(R.id.phone_login));
            Activity byPhone = Phone.follow();
            ((EditText) byPhone.findViewById(R.id.et_phone)).setText(phone);
            String before = Session.smsCode(phone);
            Phone.tap(byPhone.findViewById(R.id.tv_code));
            String[] code = new String[1];
            Phone.waitFor(() -> (code[0] = Session.smsCode(phone)) != null && !code[0].equals(before), 5000);
            ((EditText) byPhone.findViewById(R.id.et_code)).setText(code[0]);
            Phone.tap(byPhone.findViewById(R.id.tv_login));
            Phone.waitFor(PrefsStore::isLogin, 5000);
        }
        if (!PrefsStore.isLogin()) {
            throw new AssertionError("sign-in of " + phone + " failed");
        }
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
