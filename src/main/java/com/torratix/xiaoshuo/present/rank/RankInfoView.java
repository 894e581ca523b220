/*
 * Receives ranking books, already converted to Book, and ranking category groups from
 * RankInfoPresenter.
 */
package com.torratix.xiaoshuo.present.rank;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ZSCategoryGroup;

import java.util.List;

public interface RankInfoView {
    void showBook(List<Book> books);

    void showCategory(List<ZSCategoryGroup> categories);
}
