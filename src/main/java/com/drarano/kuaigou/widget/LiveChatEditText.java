package com.drarano.kuaigou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Chat input that reports the back key, which hides the soft keyboard, to its
 * OnKeyBoardHideListener.
 */
public class LiveChatEditText extends EditText {

    private OnKeyBoardHideListener onKeyBoardHideListener;

    public LiveChatEditText(Context context) {
        super(context);
    }

    public LiveChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyBoardHideListener != null) {
            onKeyBoardHideListener.onKeyHide(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
