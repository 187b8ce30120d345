/*
 * Calls CouponTextUtils' static helpers with fixed inputs and checks the exact outputs. For the
 * helpers that build spans, spans() flattens each span of one type to start-end text, prefixed
 * with size@ for size spans, so a whole label compares as one list.
 */
package com.drarano.kuaigou.core;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.util.CouponTextUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text rules the screens use: the phone check of sign-in, account masking, coupon labels, keyword highlight. */
public class CouponTextUtilsTest extends AppTest {

    @Test
    public void onlyElevenDigitMobileNumbersPassThePhoneCheck() {
        // Ten digits, twelve digits, a second digit of 2 and a trailing letter all fail, while
        // second digits 3 and 9 pass.
        assertTrue(CouponTextUtils.isPhoneNumber("13730000001"));
        assertTrue(CouponTextUtils.isPhoneNumber("19912345678"));
        assertFalse(CouponTextUtils.isPhoneNumber("1373000000"));
        assertFalse(CouponTextUtils.isPhoneNumber("137300000012"));
        assertFalse(CouponTextUtils.isPhoneNumber("12730000001"));
        assertFalse(CouponTextUtils.isPhoneNumber("1373000000a"));
    }

    @Test
    public void accountMaskHidesTheMiddleHalf() {
        // Eleven characters keep 3 at each end and mask 5 (138*****001). Four characters keep the
        // first two and mask the last two.
        assertEquals("138*****001", CouponTextUtils.maskMiddle("13800000001", "*"));
        assertEquals("ab**", CouponTextUtils.maskMiddle("abcd", "*"));
    }

    @Test
    public void couponLabelShowsTheAmountLargeAndTheLastCharacterSmall() {
        // The result puts size 54 on 1-3, the amount 20, and size 30 on 3-4, the last character.
        // The ¥ at index 0 gets no size span.
        Spanned label = CouponTextUtils.createTwoSizeText(RuntimeEnvironment.getApplication(), "¥20券", 1, 2, 54, 30);
        assertEquals(List.of("54@1-3", "30@3-4"), spans(label, AbsoluteSizeSpan.class));
    }

    @Test
    public void searchKeywordIsHighlightedWhereItStandsEvenWithSymbols() {
        // 小糖 starts at index 2, giving 2-4. c++ matches at 4 and at 11, so + is matched as a
        // literal character, not as a pattern operator.
        assertEquals(List.of("2-4"), spans((Spanned) CouponTextUtils.colorSubstring(Color.RED, "我的小糖直播", "小糖"),
                ForegroundColorSpan.class));
        assertEquals(List.of("4-7", "11-14"), spans(CouponTextUtils.colorMatches(Color.RED, "入门书 c++ 进阶 c++", "c++"),
                ForegroundColorSpan.class));
    }

    private static List<String> spans(Spanned text, Class<?> type) {
        List<String> out = new ArrayList<>();
        for (Object span : text.getSpans(0, text.length(), type)) {
            // Only size spans get the size@ prefix; color spans are shown by range alone.
            String size = span instanceof AbsoluteSizeSpan ? ((AbsoluteSizeSpan) span).getSize() + "@" : "";
            out.add(size + text.getSpanStart(span) + "-" + text.getSpanEnd(span));
        }
        return out;
    }
}
