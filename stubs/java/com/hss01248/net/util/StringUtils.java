// Stand-in for StringUtils, the string utilities of the unserved helper library com.hss01248.net.
package com.hss01248.net.util;

public class StringUtils {
    /** Whether the text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
