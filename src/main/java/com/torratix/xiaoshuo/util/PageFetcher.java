package com.torratix.xiaoshuo.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches novel-site pages over HTTP (the JVM's proxy settings apply) and resolves their links.
 */
public class PageFetcher {

    private static final Pattern CHARSET = Pattern.compile("charset\\s*=\\s*[\"']?([\\w-]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern META_CHARSET = Pattern.compile("<meta[^>]*?charset\\s*=\\s*[\"']?([\\w-]+)", Pattern.CASE_INSENSITIVE);

    /**
     * The page as text, decoded with the charset of the Content-Type header, else of the page's
     * meta tag, else UTF-8 (gb2312 is read as its superset GBK). Redirects are followed. A failed
     * fetch gives "".
     */
    public static String fetch(String url) {
        try {
            HttpURLConnection conn = open(url);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            conn.disconnect();
            byte[] page = out.toByteArray();
            String charset = find(CHARSET, conn.getContentType());
            if (charset == null) {
                charset = find(META_CHARSET, new String(page, "ISO-8859-1"));
            }
            if (charset == null || !Charset.isSupported(charset)) {
                charset = "UTF-8";
            } else if (charset.equalsIgnoreCase("gb2312")) {
                charset = "GBK";
            }
            return new String(page, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getHtml(String url) {
        return fetch(url);
    }

    /**
     * The URL where the link's redirects end, or the link itself when it cannot be reached.
     */
    public static String getRealUrl(String url) {
        try {
            HttpURLConnection conn = open(url);
            conn.getResponseCode();
            String realUrl = conn.getURL().toString();
            conn.disconnect();
            return realUrl;
        } catch (IOException e) {
            e.printStackTrace();
            return url;
        }
    }

    public static String resolveUrl(String url) {
        return getRealUrl(url);
    }

    /**
     * The link resolved against the page's URL; the link itself when either is no URL.
     */
    public static String resolveUrl(String base, String relative) {
        try {
            return new URL(new URL(base), relative).toString();
        } catch (MalformedURLException e) {
            return relative;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setRequestProperty("User-Agent", "Mozilla/5.0");
        return conn;
    }

    private static String find(Pattern pattern, String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
