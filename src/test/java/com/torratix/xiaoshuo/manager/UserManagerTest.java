/*
 * Checks UserManager's persistence round trips under Robolectric: books with their novel, chapter
 * lists per book and directory, cached chapter text, and the lock. Before reading back, the tests
 * clear the DAO session, so values come from storage rather than from objects still held in the
 * session's cache.
 */
package com.torratix.xiaoshuo.manager;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private static final String DIR = "http://www.site-a.example/book/7/";

    @Test
    public void bookIsReadBackWithItsNovel() {
        Novel novel = new Novel("7", "Name", "Author", "Category", "Intro", "http://books.example/c/7.png");
        Book book = new Book();
        book.setNovel(novel);
        book.setNovel_name("Name");
        book.setSiteid(DIR);
        book.isCollect = true;
        UserManager.getInstance().saveBook(book);
        Book bare = new Book();
        bare.setId("8");
        // A book with only an id set is still stored and read back.
        UserManager.getInstance().saveBook(bare);
        UserManager.getInstance().getDaoSession().clear();

        Book read = UserManager.getInstance().getBook("7");
        assertEquals("7", read.getId());
        assertEquals(DIR, read.getSiteid());
        assertTrue(read.isCollect);
        assertEquals("Author", read.novel.getAuthor());
        assertEquals("Intro", read.novel.getIntro());
        assertEquals("http://books.example/c/7.png", read.novel.getCover());
        assertEquals("8", UserManager.getInstance().getBook("8").getId());
        // getBooks returns both books, the bare one included, and deleteBook removes 7 so getBook
        // gives null.
        assertEquals(2, UserManager.getInstance().getBooks().size());
        UserManager.getInstance().deleteBook("7");
        assertNull(UserManager.getInstance().getBook("7"));
    }

    @Test
    public void chaptersComeBackInChapterOrder() {
        List<BookChapterBean> chapters = new ArrayList<>();
        for (String n : Arrays.asList("3", "1", "2")) {
            chapters.add(new BookChapterBean(DIR + "c" + n + ".html", DIR + "c" + n + ".html", "Chapter " + n, null, "7", false, DIR, null));
        }
        UserManager.getInstance().saveChapters(chapters);
        // The list is scraped again with the chapters in their order; the stored ones follow it.
        List<BookChapterBean> ordered = Arrays.asList(chapters.get(1), chapters.get(2), chapters.get(0),
                new BookChapterBean(DIR + "c4.html", DIR + "c4.html", "Chapter 4", null, "7", false, DIR, null));
        // Saving again in a new order with a fourth chapter must reorder the three stored
        // chapters, not duplicate them, giving 4 rows named Chapter 1 to Chapter 4.
        UserManager.getInstance().saveChapters(ordered);
        UserManager.getInstance().getDaoSession().clear();

        List<BookChapterBean> read = UserManager.getInstance().getChapters("7", DIR);
        assertEquals(4, read.size());
        for (int i = 0; i < 4; i++) {
            assertEquals("Chapter " + (i + 1), read.get(i).getName());
        }
        assertEquals(4, UserManager.getInstance().getChapterCount("7", DIR));
        // Chapters are kept per book id and directory, so the same id under site-b's directory has
        // none.
        assertEquals(0, UserManager.getInstance().getChapters("7", "http://www.site-b.example/book/7/").size());
    }

    @Test
    public void chapterTextIsCachedAndReadBack() throws Exception {
        assertFalse(ChapterCacheChecker.isChapterCached("7", "Chapter 1", DIR));
        // saveChapter writes the text to the file that getChapterFile returns for that book id and
        // chapter name.
        UserManager.getInstance().saveChapter("7", "Chapter 1", "第一章的正文", DIR);

        assertTrue(ChapterCacheChecker.isChapterCached("7", "Chapter 1", DIR));
        assertTrue(ChapterCacheChecker.isCached("7", "Chapter 1", DIR));
        // isCached is per chapter name, and Chapter 2 was never saved.
        assertFalse(ChapterCacheChecker.isCached("7", "Chapter 2", DIR));
        assertEquals("第一章的正文", new String(Files.readAllBytes(ChapterCacheChecker.getChapterFile("7", "Chapter 1").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void lockRoundTrip() {
        assertNull(UserManager.getInstance().getLock());
        UserManager.getInstance().setLock(new Lock("0,4,8,", true));
        // The second setLock replaces the first, so only the latest password and flag are read
        // back.
        UserManager.getInstance().setLock(new Lock("0,1,2,", true));
        UserManager.getInstance().getDaoSession().clear();

        Lock lock = UserManager.getInstance().getLock();
        assertEquals("0,1,2,", lock.getPassword());
        assertTrue(lock.getOpen());
    }
}
