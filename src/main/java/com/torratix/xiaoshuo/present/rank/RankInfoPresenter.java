/*
 * Requests ranking data through HttpUtil and hands it to a RankInfoView. getData asks for one
 * ranking's books by key and converts each ZSBook to a Book before calling showBook. getCategory
 * asks for the category groups and passes them on as received. Both use cache mode 5, run
 * asynchronously and act only on list results: onSuccess does nothing and onError goes only to the
 * base callback, so the view gets no call in those cases.
 */
package com.torratix.xiaoshuo.present.rank;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ZSBook;
import com.torratix.xiaoshuo.bean.ZSCategoryGroup;

import java.util.ArrayList;
import java.util.List;

public class RankInfoPresenter {
    /**
     * Used without a null check in the callbacks.
     */
    RankInfoView rankView;

    public RankInfoPresenter(RankInfoView rankView) {
        this.rankView = rankView;
    }

    public void getData(String rankID) {
        HttpUtil.request(KoudaiPaths.rankingBookPath, ZSBook.class)
                .addParam("key",rankID)
                .setCacheMode(5)
                .callback(new RequestCallback<ZSBook>() {
                    @Override
                    public void onSuccess(ZSBook t, String msg, boolean fromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<ZSBook> t, String msg, boolean fromCache) {
                        // A null list leaves the view untouched, while an empty list still reaches
                        // showBook as an empty list.
                        if (t != null) {
                            List<Book> books = new ArrayList<>(t.size());
                            for (ZSBook zs : t) {
                                books.add(zs.toBook());
                            }
                            rankView.showBook(books);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                })
                .getAsync();
    }

    public void getCategory() {
        HttpUtil.request(KoudaiPaths.rankingPath, ZSCategoryGroup.class)
                .setCacheMode(5)
                .callback(new RequestCallback<ZSCategoryGroup>() {
                    @Override
                    public void onSuccess(ZSCategoryGroup t, String msg, boolean fromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<ZSCategoryGroup> t, String msg, boolean fromCache) {
                        // The list goes to the view as received, null included.
                        rankView.showCategory(t);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                })
                .getAsync();


    }

}
