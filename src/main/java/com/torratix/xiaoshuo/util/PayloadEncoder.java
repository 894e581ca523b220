package com.torratix.xiaoshuo.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The encoding of the "info" payloads that the server reads: Base64 (no line breaks) of the UTF-8
 * text.
 */
public class PayloadEncoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
