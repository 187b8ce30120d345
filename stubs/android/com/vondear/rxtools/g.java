// Stand-in for RxTools (com.vondear.rxtools, RxDataTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** RxDataTool: emptiness and number checks. */
public class g {

    /** isEmpty(obj): null, an empty char sequence, collection, map or array. */
    public static boolean a(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /** isDouble(str): the text parses as a decimal number. */
    public static boolean d(String str) {
        if (str == null) {
            return false;
        }
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
