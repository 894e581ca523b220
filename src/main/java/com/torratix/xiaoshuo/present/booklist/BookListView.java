/*
 * Screen callbacks for the cloud shelf, an empty result, and refreshed chapters.
 */
package com.torratix.xiaoshuo.present.booklist;

import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public interface BookListView {
	void showBook(List<Book> books);
	void showBookLatestChapter();
	void noData();
}
