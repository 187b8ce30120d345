package com.drarano.kuaigou.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts: refuses an edit that would leave more than decimalDigits digits after
 * the decimal point. A leading point becomes "0.".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.startsWith(".") && dstart == 0 && ".".contentEquals(source.subSequence(start, end))) {
            return result.indexOf('.', 1) < 0 && result.length() - 1 <= decimalDigits ? "0." : "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0) {
            if (result.indexOf('.', dot + 1) >= 0) {
                return "";
            }
            if (result.length() - dot - 1 > decimalDigits) {
                return "";
            }
        }
        return null;
    }
}
