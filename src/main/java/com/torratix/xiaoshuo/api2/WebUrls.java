/*
 * Page addresses, built from ApiClient.siteUrl once, at class initialization.
 */
package com.torratix.xiaoshuo.api2;

public class WebUrls {
    public static String giftPageUrl = ApiClient.siteUrl + "/mobile/gift/index";
    public static String signPageUrl = ApiClient.siteUrl + "/mobile/sign/index";
}
