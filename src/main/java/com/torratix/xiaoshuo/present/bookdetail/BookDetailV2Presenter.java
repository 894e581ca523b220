/*
 * Builds a book's details and chapter list from a site's HTML pages, using the patterns in a
 * SiteRule, on plain background threads, and sends each result to a Handler that calls the view.
 * getBookInfo fills the URL templates, posts a Book, and then gets the chapters: it reuses the
 * same HTML when the info and directory URLs are equal, otherwise getChapterInfo fetches the
 * directory page. parseChapter runs three regexes and pairs their matches by index. It posts one
 * message per chapter, or a single error message. Message codes 1, 2 and 3 map to showBookInfo,
 * showChapter and showChapterError.
 */
package com.torratix.xiaoshuo.present.bookdetail;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hss01248.net.mvp.BasePresenterImpl;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.util.PageFetcher;
import com.torratix.xiaoshuo.util.HtmlRuleExtractor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class BookDetailV2Presenter extends BasePresenterImpl {
	private BookDetailV2View mView;

	public BookDetailV2Presenter(BookDetailV2View view) {
		mView = view;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
	 * worker threads never touch mView directly. Code 1 carries a Book, code 2 carries one
	 * chapter, and code 3 carries nothing and means chapter parsing failed.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Book book = (Book) msg.obj;
				mView.showBookInfo(book);
				break;
			case 2:
				BookChapterBean chapter = (BookChapterBean) msg.obj;
				mView.showChapter(chapter);
				break;
			case 3:
				mView.showChapterError();
				break;
			}
		}
	};

	public void getBookInfo(final String novelid, final SiteRule mSiteRule) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Logger.info("开始解析详情");
				// The id must be a decimal integer, and subnovelid is its integer quotient by
				// 1000: "123456" gives "123", and "999" gives "0".
				String subNovelId = String.valueOf(Integer.parseInt(novelid) / 1000);
				String urlInfo = mSiteRule.getUrl_info().replace("[novelid]",
						novelid).replace("[subnovelid]", subNovelId);
				String urlDir = mSiteRule.getUrl_dir().replace("[novelid]",
						novelid).replace("[subnovelid]", subNovelId);
				// Starts empty so that a failed fetch still reaches the same-URL branch below.
				// Parsing "" leaves all three lists empty, so code 3 is posted.
				String html = "";
				try {
					Logger.info("开始解析详情，网页地址：" + urlInfo);
					html = PageFetcher.fetch(urlInfo);
					Logger.info("开始解析详情，网页内容大小：" + html.getBytes().length);
					String title = HtmlRuleExtractor.extract(html, mSiteRule.getInfo_novelname());
					String author = HtmlRuleExtractor.extract(html, mSiteRule.getInfo_author());
					String intro = HtmlRuleExtractor.extract(html, mSiteRule.getInfo_intro());
					String coverPath = HtmlRuleExtractor.extract(html, mSiteRule.getInfo_cover());
					String category = HtmlRuleExtractor.extract(html, mSiteRule.getInfo_category());
					// A relative cover path is resolved against the info page URL so the Book
					// holds a usable address.
					coverPath = PageFetcher.resolveUrl(urlInfo, coverPath);

					Book result = new Book();
					// The directory URL is the book's identity. parseChapter sets the same value
					// as each chapter's bookId and siteid, which links them.
					result.setId(urlDir);
					result.setSiteid(urlDir);
					result.setIsLocal(false);
					result.setAuthor(author);
					result.setNovel_name(title);
					result.setNovel_cover(coverPath);
					Novel novel = new Novel();
					novel.setId(urlDir);
					novel.setName(title);
					novel.setIntro(intro);
					novel.setCover(coverPath);
					result.setNovel(novel);
					result.setCategory(category);
					Logger.info("开始解析详情，结果：" + result.toString());
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.obj = result;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs whether or not info parsing succeeded. When both templates give the same
				// URL, the page already fetched holds the chapter list, so no second request is
				// made.
				if(urlInfo.equals(urlDir)){
					parseChapter(mSiteRule, urlDir, html);
				}else{
					getChapterInfo(novelid, mSiteRule);
				}
			}
		}).start();
	}

	public void getChapterInfo(final String novelid, final SiteRule mSiteRule) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Logger.info("开始解析章节");
				String subNovelId = String.valueOf(Integer.parseInt(novelid) / 1000);
				mSiteRule.getUrl_info().replace("[novelid]",
						novelid).replace("[subnovelid]", subNovelId);
				String urlDir = mSiteRule.getUrl_dir().replace("[novelid]",
						novelid).replace("[subnovelid]", subNovelId);
				Logger.info("开始解析章节，网页地址：" + urlDir);
				String html = PageFetcher.fetch(urlDir);
				Logger.info("开始解析章节，网页内容大小：" + html.getBytes().length);
				parseChapter(mSiteRule, urlDir, html);
			}
		}).start();
	}

	/**
	 * Assumes the id, name and URL patterns each match once per chapter, in page order. Entry i of
	 * each list describes the same chapter.
	 */
	private void parseChapter(SiteRule mSiteRule, String urlDir, String html) {
		List<String> chapterIdList = new ArrayList<>();
		List<String> chapterNameList = new ArrayList<>();
		List<String> chapterUrlList = new ArrayList<>();
		Pattern p = Pattern.compile(mSiteRule.getDir_chapterid());
		Matcher m = p.matcher(html);
		while (m.find()) {
			// With a capture group the first group is kept; otherwise the whole match is kept. For
			// example, "href=\"(.*?)\"" yields just the link text.
			if(m.groupCount()>0){
				chapterIdList.add(m.group(1));
			}else{
				chapterIdList.add(m.group(0));
			}
		}
		Logger.info("章节编号数：" + chapterIdList.size());
		p = Pattern.compile(mSiteRule.getDir_chaptername());
		m = p.matcher(html);
		while (m.find()) {
			if(m.groupCount()>0){
				chapterNameList.add(m.group(1));
			}else{
				chapterNameList.add(m.group(0));
			}
		}
		Logger.info("章节标题数：" + chapterNameList.size());
		p = Pattern.compile(mSiteRule.getDir_chapterurl());
		m = p.matcher(html);
		while (m.find()) {
			if(m.groupCount()>0){
				chapterUrlList.add(m.group(1));
			}else{
				chapterUrlList.add(m.group(0));
			}
		}
		Logger.info("章节链接数：" + chapterUrlList.size());
		// Unequal counts would pair names with the wrong URLs, so the whole list is rejected with
		// code 3.
		if (chapterIdList.size() != chapterNameList.size()
				|| chapterIdList.size() != chapterUrlList.size()) {
			Logger.info("解析结果中章节编号、名称、链接数量不一致");
			mHandler.sendEmptyMessage(3);
			return;
		}
		if(chapterIdList.size()==0){
			Logger.info("解析结果中章节数量为0");
			mHandler.sendEmptyMessage(3);
			return;
		}
		List<BookChapterBean> chapters = new ArrayList<>();
		// Posts each chapter as its own message, so the view receives them one at a time in page
		// order.
		for (int i = 0; i < chapterIdList.size(); i++) {
			BookChapterBean chapter = new BookChapterBean();
			chapter.setName(chapterNameList.get(i));
			chapter.setSiteid(urlDir);
			chapter.setBookId(urlDir);
			String chapterUrl = chapterUrlList.get(i);
			// The resolved absolute URL serves as both the chapter id and its fetch address.
			chapterUrl = PageFetcher.resolveUrl(urlDir, chapterUrl);
			chapter.setId(chapterUrl);
			chapter.setUrl(chapterUrl);
			Log.i("BookDetailV2Presenter", chapter.toString());
			chapters.add(chapter);
			Message msg = mHandler.obtainMessage();
			msg.what = 2;
			msg.obj = chapter;
			mHandler.sendMessage(msg);
		}
	}

}
