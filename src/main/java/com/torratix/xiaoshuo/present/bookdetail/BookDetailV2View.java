/*
 * Callbacks the detail presenter invokes: book info, each chapter singly, or a chapter-list error.
 */
package com.torratix.xiaoshuo.present.bookdetail;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.present.BaseView;

public interface BookDetailV2View extends BaseView {
	void showBookInfo(Book book);

	void showChapter(BookChapterBean chapter);
	
	void showChapterError();
}
