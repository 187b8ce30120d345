// Stand-in for RxTools (com.vondear.rxtools, RxTextTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * RxTextTool: builds styled text piece by piece. Each style call applies to the piece appended last
 * (the one given to getBuilder or to the latest append).
 */
public class q {

    /** getBuilder(text) */
    public static Builder a(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence text;
        private boolean bold;
        private Layout.Alignment align;
        private int foregroundColor;
        private boolean hasForegroundColor;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /** setBold() */
        public Builder a() {
            bold = true;
            return this;
        }

        /** setAlign(alignment) */
        public Builder a(Layout.Alignment alignment) {
            align = alignment;
            return this;
        }

        /** setForegroundColor(color) */
        public Builder a(int color) {
            foregroundColor = color;
            hasForegroundColor = true;
            return this;
        }

        /** append(text): closes the current piece and starts a new one. */
        public Builder a(CharSequence next) {
            applyLast();
            text = next;
            return this;
        }

        /** into(textView): closes the last piece and shows the whole text. */
        public void a(TextView textView) {
            applyLast();
            textView.setText(result);
        }

        private void applyLast() {
            int start = result.length();
            result.append(text);
            int end = result.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // an empty piece carries no span
            if (start < end) {
                if (bold) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                if (align != null) {
                    result.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
                }
                if (hasForegroundColor) {
                    result.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                }
            }
            text = "";
            bold = false;
            align = null;
            hasForegroundColor = false;
        }
    }
}
