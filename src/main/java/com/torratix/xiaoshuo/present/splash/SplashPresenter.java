/*
 * Presenter for the splash screen that issues asynchronous requests through HttpUtil and hands the
 * parsed lists back to a SplashView. Site rules arrive as an array, are stored through the
 * UserManager singleton, and are then passed to the view if one is attached. News items go
 * straight to the view. Only the array callbacks deliver data; no override here calls the view for
 * single-object replies or errors.
 */
package com.torratix.xiaoshuo.present.splash;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.List;

public class SplashPresenter {
    private SplashView mView;

    public SplashPresenter(SplashView mView) {
        this.mView = mView;
    }

    public void getSource() {

    }

    public void getRule() {

    }

    /**
     * Fetches the site-rule list from ApiPaths.siteRulePath and parses each element of the reply
     * as a SiteRule.
     */
    public void getSiteRule() {
        HttpUtil.request(ApiPaths.siteRulePath, SiteRule.class)
                .setCacheMode(5)
                .callback(new RequestCallback<SiteRule>() {
                    @Override
                    public void onSuccess(SiteRule siteRule, String response, boolean isCache) {
                    }

                    @Override
                    public void onSuccessArr(List<SiteRule> rules, String response, boolean isCache) {
                        // Rules are handed to UserManager before the view check, so they are saved
                        // even when no view is attached.
                        UserManager.getInstance().saveSiteRules(rules);
                        if(mView!=null){
                            mView.getSiteRule(rules);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }
                }).getAsync();
    }
    /**
     * Requests the news list from ApiPaths.newsListPath; unlike getSiteRule, the result is only
     * passed to the view and is not stored.
     */
    public void getGg() {
        HttpUtil.request(ApiPaths.newsListPath, News.class)
                .setCacheMode(5)
                .callback(new RequestCallback<News>() {
                    @Override
                    public void onSuccess(News news, String response, boolean isCache) {
                    }

                    @Override
                    public void onSuccessArr(List<News> newsList, String response, boolean isCache) {
                        mView.getNews(newsList);
                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }
                }).getAsync();
    }

}
