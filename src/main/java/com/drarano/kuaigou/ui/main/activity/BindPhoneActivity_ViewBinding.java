/*
 * Connects BindPhoneActivity's annotated fields to views looked up in a given root view, and
 * routes clicks on the back icon, tv_login and tv_code to its onClick. The constructor performs
 * every lookup at once. unbind reverses this by nulling the target's fields and detaching the
 * three listeners, and it may run only once.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets target to null, which is how a second unbind call is detected.
     */
    private BindPhoneActivity target;

    /**
     * The binding keeps its own references to the three clickable views so that unbind can remove
     * their listeners after the target's fields are already null.
     */
    private View titleBackView;
    private View loginView;
    private View codeView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredView calls throw when the id is missing from source, quoting
        // the description string in the message; castView throws when the view has a different
        // type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View titleBackView = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
        target.iv_title_back = Utils.castView(titleBackView, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        this.titleBackView = titleBackView;
        // DebouncingOnClickListener passes a click to doClick and drops further clicks until its
        // posted re-enable runs on the main thread, so a quick double tap reaches onClick only
        // once.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bind_phone_tv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bind_phone_tv'", TextView.class);

        View loginTextView = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
        target.tv_login = Utils.castView(loginTextView, R.id.tv_login, "field 'tv_login'", TextView.class);
        this.loginView = loginTextView;
        loginTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View codeTextView = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
        target.tv_code = Utils.castView(codeTextView, R.id.tv_code, "field 'tv_code'", TextView.class);
        this.codeView = codeTextView;
        codeTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'linearLayout'", LinearLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind fails here, before anything is touched, instead of calling
        // setOnClickListener on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_title_back = null;
        target.bind_phone_tv = null;
        target.tv_login = null;
        target.tv_code = null;
        target.linearLayout = null;
        target.et_phone = null;
        target.et_code = null;

        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.codeView.setOnClickListener(null);
        this.codeView = null;
    }
}
