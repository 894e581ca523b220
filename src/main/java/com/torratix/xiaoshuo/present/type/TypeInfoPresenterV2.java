/*
 * Loads one page of books for a category and converts them for display. getData sends four request
 * parameters, parses the array reply as ZSBook items, and maps each item to a Book with toBook. It
 * then passes the resulting list to the TypeInfoViewV2 in the same order.
 */
package com.torratix.xiaoshuo.present.type;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ZSBook;

import java.util.ArrayList;
import java.util.List;

public class TypeInfoPresenterV2 {

    TypeInfoViewV2 mView;

    public TypeInfoPresenterV2(TypeInfoViewV2 view) {
        mView = view;
    }

    /**
     * The arguments map onto differently named keys: type becomes category, sex becomes gender and
     * minor becomes type. pageIndex is sent as its decimal string, so 2 becomes "2" under the
     * start key.
     */
    public void getData(String sex,String type,String minor,int pageIndex) {
        HttpUtil.request(KoudaiPaths.categoryBookPath,ZSBook.class)
                .addParam("category",type)
                .addParam("gender",sex)
                .addParam("type",minor)
                .addParam("start",String.valueOf(pageIndex))
                .setCacheMode(5)
                .callback(new RequestCallback<ZSBook>() {
                    @Override
                    public void onSuccess(ZSBook zsBook, String response, boolean isCache) {

                    }

                    @Override
                    public void onSuccessArr(List<ZSBook> zsBooks, String response, boolean isCache) {

                        if(response!=null) {
                            // The list is presized to the reply's count, and each ZSBook yields
                            // exactly one Book.
                            List<Book> books = new ArrayList<>(zsBooks.size());
                            for (ZSBook bean : zsBooks) {
                                books.add(bean.toBook());
                            }
                            mView.showData(books);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }).getAsync();
    }
}
