package com.torratix.xiaoshuo.util;

import com.torratix.xiaoshuo.constant.Constants;

import java.io.File;

/**
 * Where a chapter's text is cached: in the book's folder, a file named by the chapter title. The
 * folder holds one source at a time (a change of source deletes it), so siteid does not enter
 * the name.
 */
public class ChapterCacheChecker {

    public static File getChapterFile(String bookId, String title) {
        return new File(Constants.BOOK_PATH + bookId, title + ".txt");
    }

    public static boolean isChapterCached(String bookId, String title, String siteid) {
        return getChapterFile(bookId, title).exists();
    }

    public static boolean isCached(String bookId, String title, String siteid) {
        return isChapterCached(bookId, title, siteid);
    }
}
