/*
 * Tests how a saved SiteRule is matched to a book directory URL, and how a novel id is read from a
 * URL through the rule's [novelid] templates. The rule helper sets only the id, the names, the
 * base URL and the info and dir templates for one host, leaving the other fields null.
 */
package com.torratix.xiaoshuo.rule;

import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SiteRuleManagerTest {

    private static SiteRule rule(String id, String host) {
        return new SiteRule(id, "rule " + id, id, "site " + id, "http://" + host + "/", "1",
                "http://" + host + "/info/[novelid].html", "http://" + host + "/book/[novelid]/",
                null, null, null, null, null, null, null, null, null, null, true);
    }

    @Test
    public void ruleIsFoundByTheDirectoryUrlOfItsSite() {
        UserManager.getInstance().saveSiteRules(Arrays.asList(rule("1", "www.site-a.example"), rule("2", "www.site-b.example")));

        assertEquals("1", SiteRuleManager.getSiteRule("http://www.site-a.example/book/7/").getId());
        // An https URL still matches the rule saved with http, while an unknown host gives null.
        assertEquals("2", SiteRuleManager.getSiteRule("https://www.site-b.example/book/7/").getId());
        assertNull(SiteRuleManager.getSiteRule("http://www.site-c.example/book/7/"));
    }

    @Test
    public void novelIdIsReadThroughATemplateWithAQueryString() {
        SiteRule rule = rule("3", "www.site-q.example");
        rule.setUrl_info("http://www.site-q.example/modules/article/articleinfo.php?id=[novelid]");
        rule.setUrl_dir("http://www.site-q.example/modules/article/reader.php?aid=[novelid]");

        // Either template may match: 123 comes through the url_info template and 456 through
        // url_dir, again across http and https.
        assertEquals("123", rule.getNovelId("http://www.site-q.example/modules/article/articleinfo.php?id=123"));
        assertEquals("456", rule.getNovelId("https://www.site-q.example/modules/article/reader.php?aid=456"));
        // The X in place of the dot keeps the URL from matching either template, so the result is
        // an empty string, not null.
        assertEquals("", rule.getNovelId("http://www.site-q.example/modules/article/articleinfoXphp?id=123"));
    }
}
