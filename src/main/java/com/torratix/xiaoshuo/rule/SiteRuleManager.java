package com.torratix.xiaoshuo.rule;

import android.text.TextUtils;

import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;

/**
 * Finds the stored site rule of a source.
 */
public class SiteRuleManager {

    /**
     * siteid is a chapter-directory URL; the first rule that reads a novel id from it wins, and
     * null means no stored rule knows the site.
     */
    public static SiteRule getSiteRule(String siteid) {
        for (SiteRule rule : UserManager.getInstance().getSiteRules()) {
            if (!TextUtils.isEmpty(rule.getNovelId(siteid))) {
                return rule;
            }
        }
        return null;
    }
}
