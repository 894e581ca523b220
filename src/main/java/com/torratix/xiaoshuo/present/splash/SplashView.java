/*
 * Callbacks a splash screen implements to receive lists fetched by SplashPresenter; the shown
 * presenter calls only getNews and getSiteRule.
 */
package com.torratix.xiaoshuo.present.splash;

import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.bean.SiteRule;

import java.util.List;

public interface SplashView {
    public void getSource(List<Site> siteList);
    public void getRule(List<ChapterRule> ruleList);
    public void getNews(List<News> newsList);
    public void getSiteRule(List<SiteRule> ruleList);
}
