package com.torratix.xiaoshuo.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlRuleExtractor {

    /**
     * Group 1 of the rule's first match in the page, or "" when nothing matches or the rule has no
     * group.
     */
    public static String extract(String html, String regexRule) {
        Matcher matcher = Pattern.compile(regexRule).matcher(html);
        if (matcher.find() && matcher.groupCount() > 0) {
            return matcher.group(1);
        }
        return "";
    }
}
