// Stand-in for the string utilities of the unserved helper library com.hss01248.net (obfuscated n.n).
package com.hss01248.net.n;

public class n {
    /** Whether the text is null or empty. */
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
