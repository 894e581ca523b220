/*
 * Mirrors the current user's bookshelf on the server. addBook posts the book's metadata together
 * with any saved reading position, and saves the book locally only in the success callback.
 * removeBook posts the given ids for removal and ignores the response. Both return without a
 * request when getCurrentUser gives null.
 */
package com.torratix.xiaoshuo.present.booklist;

import com.hss01248.net.http.RequestBuilder;
import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.log.Logger;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;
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
		if (user != null) {
			if (book == null) {
				Logger.debug("add failed, some book info is empty");
				return;
			}
			RequestBuilder<String> request = HttpUtil.request(KoudaiPaths.bookshelfAddPath);
			request.addParam("novelid", book.getId()).addParam("siteid", book.getSiteid()).addParam("userid", user.getUserid())
					.addParam("title", book.getNovel_name()).addParam("author", book.getAuthor()).addParam("cover", book.getNovel_cover())
					.addParam("cate", book.getCategory()).addParam("intro", book.getNovel_intro());
			// Position fields are sent only when a local record exists with a chapter name.
			// lastPosition is the chapter index stored in that record.
			BookRecordBean record = UserManager.getInstance().getBookRecord(book.getId());
			if (record != null && record.getChapterName() != null) {
				request.addParam("lastPosition", String.valueOf(record.getChapter()));
				request.addParam("lastChapter", record.getChapterName());
			}
			request.setCacheMode(1).callback(new RequestCallback<String>() {

				@Override
				public void onSuccess(String t, String message, boolean isCache) {
					// The local save depends on the server accepting the book, so a failed request
					// leaves the local shelf unchanged.
					UserManager.getInstance().saveBook(book);
				}
			}).getAsync();
		}
	}

	/**
	 * 向云端移除书籍
	 */
	public void removeBook(String novelids) {
		User user = UserManager.getInstance().getCurrentUser();
		if (user != null) {
			RequestBuilder<String> request = HttpUtil.request(KoudaiPaths.bookshelfRemovePath);
			// novelids is passed through unchanged as a single parameter.
			request.addParam("novelids", novelids).addParam("userid", user.getUserid()).setCacheMode(1)
					.callback(new RequestCallback<String>() {
						@Override
						public void onSuccess(String t, String message, boolean isCache) {
							
						}
					}).getAsync();
		}
	}
}
