// Stand-in for RxTools (com.vondear.rxtools, RxRegTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

/** RxRegTool: format checks. */
public class o {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** isIDCard18(id): 17 digits and a check character (GB 11643 weighted sum mod 11). */
    public static boolean a(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
