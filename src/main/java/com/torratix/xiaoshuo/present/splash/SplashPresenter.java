package com.torratix.xiaoshuo.present.splash;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.List;

/**
 * Splash screen presenter; it hands each fetched list back to the view given at construction.
 */
public class SplashPresenter {
    private SplashView mView;

    public SplashPresenter(SplashView mView) {
        this.mView = mView;
    }

    public void getSource() {

    }

    public void getRule() {

    }

    public void getSiteRule() {
        // Site rules are saved through UserManager before the view is told, so they are kept even
        // when no view is attached.
        a_2.a("/system/siterule.json", SiteRule.class)
                .d(5)
                .d(new f<SiteRule>() {
                    @Override
                    public void onSuccess(SiteRule siteRule, String response, boolean isCache) {
                    }

                    @Override
                    public void onSuccessArr(List<SiteRule> rules, String response, boolean isCache) {
                        UserManager.getInstance().saveSiteRules(rules);
                        // mView is checked only here; saving the rules above does not depend on
                        // it.
                        if(mView!=null){
                            mView.getSiteRule(rules);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }
                }).c();
    }
    public void getGg() {
        // The news list is passed to the view as is and is not stored.
        a_2.a( "/news/list.json", News.class)
                .d(5)
                .d(new f<News>() {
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
                }).c();
    }

}
