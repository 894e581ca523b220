/*
 * Loads the user's cloud bookshelf and refreshes each saved book's latest chapter. getBook
 * converts the server list into Books and seeds local reading records from positions stored on the
 * server. getBookLatestChapter submits one task per local book to a three-thread pool. Each task
 * path posts exactly one message to mHandler, which counts completions and clears isThreadRunning
 * once every task has reported. That flag blocks overlapping refresh runs.
 */
package com.torratix.xiaoshuo.present.booklist;

import android.os.Handler;
import android.os.Message;

import com.hss01248.net.util.StringUtils;
import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.log.Logger;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.ZSBook;
import com.torratix.xiaoshuo.rule.SiteRuleManager;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.present.source.SourceV2Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookListPresenter {
	BookListView mView;
	ExecutorService mExecutorService;
	/**
	 * Set under the synchronized start method and cleared only by the handler. A run stays in
	 * progress until all threadCount messages have arrived.
	 */
	boolean isThreadRunning;
	int threadCount;
	int finishThreadCount;

	public BookListPresenter(BookListView view) {
		mExecutorService = Executors.newFixedThreadPool(3);
		isThreadRunning = false;
		threadCount = 0;
		finishThreadCount = 0;
		mView = view;
	}

	/**
	 * Every message counts as one finished task, whatever its code, but only code 0 (a book was
	 * checked and saved) refreshes the view. With 5 books, 2 of them local, the handler sees two
	 * -1 messages and three 0 messages, and it resets the flag at 5/5.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (mView != null) {
					mView.showBookLatestChapter();
				}
				break;
			}
			finishThreadCount++;
			Logger.info("最新章节任务已完成：" + finishThreadCount + "/" + threadCount);
			if (finishThreadCount >= threadCount) {
				isThreadRunning = false;
			}
		}
	};

	/**
	 * 获取云端书籍
	 */
	public void getBook(final String userId) {
		HttpUtil.request(KoudaiPaths.bookshelfListPath, ZSBook.class).addParam("userid", userId).callback(new RequestCallback<ZSBook>() {
			@Override
			public void onSuccess(ZSBook data, String message, boolean isCache) {
			}

			@Override
			public void onSuccessArr(List<ZSBook> data, String message, boolean isCache) {
				if (data == null) {
					mView.noData();
				} else {
					// 获取到云端书籍后进行再处理
					List<Book> books = new ArrayList<Book>(data.size());
					for (ZSBook bk : data) {
						books.add(bk.toBook());
						// A position of 0 means no reading progress on the server. An existing
						// local record takes precedence and is not overwritten. The seeded record
						// starts at page 0 of the saved chapter.
						if(bk.getLastPosition()!=0){
							// 云端书籍保存的阅读记录
							if(UserManager.getInstance().getBookRecord(bk.get_id())==null){
								BookRecordBean brec = new BookRecordBean();
								brec.setBookId(bk.get_id());
								brec.setSistid(bk.getSiteid());
								brec.setChapter(bk.getLastPosition());
								brec.setChapterName(bk.getLastChapter());
								brec.setPagePos(0);
								UserManager.getInstance().saveBookRecord(brec);
							}
						}
					}
					mView.showBook(books);
				}
			}

			@Override
			public void onEmpty() {
				mView.noData();
				super.onEmpty();
			}
			
			@Override
			public void onError(String msg) {
				mView.noData();
				super.onError(msg);
			}
		}).getAsync();
	}

	/**
	 * 获取书籍列表后获取最新章节
	 */
	public synchronized void getBookLatestChapter() {
		if (isThreadRunning) {
			Logger.debug("最新章节任务正在执行");
			return;
		}
		final List<Book> books = UserManager.getInstance().getBooks();
		if(books==null||books.size()==0){
			return;
		}
		isThreadRunning = true;
		threadCount = books.size();
		finishThreadCount = 0;
		for (final Book item : books) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					try {
						// 本地小说不用获取更新
						if (item.isLocal()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						// 站点ID不存在则跳过不予获取章节数据
						if (StringUtils.isEmpty(item.getSiteid())) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						// 站点不存在则不予获取章节数据
						SiteRule siteRule = SiteRuleManager.getSiteRule(item.getSiteid());
						if (siteRule == null) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						// 获取小说章节
						List<BookChapterBean> chapterList = SourceV2Presenter.getChaperWithDir(item.getId(), siteRule, item.getSiteid());
						if (chapterList == null || chapterList.size() == 0) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						// 比较已下载章节信息
						long count = UserManager.getInstance().getChapterCount(item.getId(), item.getSiteid());
						// Saves chapters only when the site lists more than are stored locally;
						// for example, 100 stored and 102 fetched saves all 102. The book is
						// marked updated only when the newest chapter's name differs from the
						// recorded last name, ignoring case.
						if (chapterList.size() > count) {
							// 保存章节
							UserManager.getInstance().saveChapters(chapterList);
							BookChapterBean chapter = chapterList.get(chapterList.size() - 1);
							if (!chapter.getName().equalsIgnoreCase(item.getLast_name())) {
								item.setIsUpdate(true);
								Logger.info("【" + item.getNovel_name() + "】发现新章节【" + chapter.getName() + "】");
							}
							item.setLast_name(chapter.getName());
						}
						// The book is written back even when nothing changed, which persists any
						// isUpdate and last_name changes made above.
						UserManager.getInstance().getBookDao().insertOrReplaceInTx(item);
						mHandler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(-1);
					}
				}
			});
		}
	}
}
