package com.torratix.xiaoshuo.present.booklist;

import com.hss01248.net.c.i;
import com.hss01248.net.p.a_2;
import com.hss01248.net.p.d_2;
import com.hss01248.net.p.f;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;

public class BookFavoritePresenter {

	/**
	 * 向云端添加书籍
	 */
	public void addBook(final Book book) {
		final User user = UserManager.getInstance().getCurrentUser();
		// Does nothing when no user is signed in. No request is made.
		if (user != null) {
			if (book == null) {
				d_2.b("add failed, some book info is empty");
				return;
			}
			i request = a_2.a("/bookshelve/add.json");
			request.e("novelid", book.getId()).e("siteid", book.getSiteid()).e("userid", user.getUserid())
					.e("title", book.getNovel_name()).e("author", book.getAuthor()).e("cover", book.getNovel_cover())
					.e("cate", book.getCategory()).e("intro", book.getNovel_intro());
			// Reading progress is attached only if a local record with a chapter name exists.
			BookRecordBean record = UserManager.getInstance().getBookRecord(book.getId());
			if (record != null && record.getChapterName() != null) {
				request.e("lastPosition", String.valueOf(record.getChapter()));
				request.e("lastChapter", record.getChapterName());
			}
			request.j(1).e(new f<String>() {

				@Override
				public void onSuccess(String t, String message, boolean isCache) {
					// The book is stored locally only after the server reports success.
					UserManager.getInstance().saveBook(book);
				}
			}).c();
		}
	}

	/**
	 * 向云端移除书籍
	 */
	public void removeBook(String novelids) {
		User user = UserManager.getInstance().getCurrentUser();
		if (user != null) {
			i request = a_2.a("/bookshelve/remove.json");
			// The success handler is empty, so local data is left as it is here.
			request.e("novelids", novelids).e("userid", user.getUserid()).j(1)
					.e(new f<String>() {
						@Override
						public void onSuccess(String t, String message, boolean isCache) {
							
						}
					}).c();
		}
	}
}
