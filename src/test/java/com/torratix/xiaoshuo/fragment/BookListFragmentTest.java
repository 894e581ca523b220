/*
 * Tests the bookshelf fragment shown in the main tab screen. The tests cover stored books becoming
 * rows that open the reader, moving the last book to Yf, syncing with and deleting from the user's
 * server shelf, and the latest-chapter check on refresh. The static helper book builds a collected
 * Book the way these tests store it. row reads rows from BookListFragment.currentInstance, so a
 * MainTabActivity must be set up before row is called. serverShelf fetches the server shelf
 * directly, so sync and delete can be checked on the server side.
 */
package com.torratix.xiaoshuo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.activity.MainTabActivity;
import com.torratix.xiaoshuo.activity.ReadV2Activity;
import com.torratix.xiaoshuo.activity.YfBookActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListFragmentTest {

    /**
     * Directory URL, used both as the stored book's siteid and as the base of its chapter URLs.
     */
    static final String DIR = "http://www.xsbiquge.example/book/12/12001/";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** A collected online book as the app stores it. */
    public static Book book(String id, String name, String dir) {
        Book book = new Book();
        book.setNovel(new Novel(id, name, "墨山客", "玄幻", "简介", ""));
        book.setNovel_name(name);
        book.setSiteid(dir);
        book.isCollect = true;
        return book;
    }

    /** The shelf's row of the book with that name, or null. */
    public static View row(String name) {
        ListView list = BookListFragment.currentInstance.lv_data;
        ListAdapter adapter = list.getAdapter();
        // Stops one short of the adapter's count, so the last position is never checked; each row
        // is built fresh through getView rather than taken from the ListView's children.
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static String serverShelf() throws Exception {
        try (InputStream in = new URL("http://books.example/bookshelve/list.json?userid=10000").openStream()) {
            // The \A delimiter makes next() return the whole response body as one string.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void storedBookShowsAndOpensTheReader() throws Exception {
        Book stored = book("12001", "青灯问剑录", DIR);
        stored.last_name = "第二章 灯中剑意";
        UserManager.getInstance().saveBook(stored);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Rows are read only after settle(300) has run.
        TestSupport.settle(300);

        View row = row("青灯问剑录");
        // The tv_last text is the stored last_name after the 最新章节： prefix.
        assertEquals("最新章节：第二章 灯中剑意", ((TextView) row.findViewById(R.id.tv_last)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadV2Activity.class.getName(), next.getComponent().getClassName());
        // The reader receives the book id, 12001, under EXTRA_COLL_BOOK.
        assertEquals("12001", next.getStringExtra(ReadV2Activity.EXTRA_COLL_BOOK));
    }

    /** When the last collected book moves to Yf, the Yf row stays with its count and opens the Yf shelf. */
    @Test
    public void onlyYfBooksLeftKeepTheYfRow() throws Exception {
        UserManager.getInstance().saveBook(book("12001", "青灯问剑录", DIR));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.settle(300);
        // The long click opens the fragment's bookDialog, and its tv_yf option moves the book to
        // Yf.
        row("青灯问剑录").findViewById(R.id.ll_item).performLongClick();
        BookListFragment.currentInstance.bookDialog.findViewById(R.id.tv_yf).performClick();
        TestSupport.settle(300);

        assertNull(row("青灯问剑录"));
        // Although no ordinary book is left, the empty view stays hidden, because the Yf row shows
        // the one moved book as 1本书.
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_yf).getVisibility());
        assertEquals("1本书", ((TextView) main.findViewById(R.id.tv_yf)).getText().toString());
        main.findViewById(R.id.ll_yf).performClick();
        assertEquals(YfBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's server shelf comes back, the menu's sync sends the local shelf, delete removes a book from both. */
    @Test
    public void syncAndDeleteFromTheBookMenu() throws Exception {
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 0, 1, 0, "qq", "seed-qq-10000"));
        // Puts book 12002 on user 10000's server shelf before the screen opens; title and siteid
        // are URL-encoded query values.
        new URL("http://books.example/bookshelve/add.json?userid=10000&novelid=12002&title=%E9%95%BF%E8%A1%97%E6%97%A7%E6%A2%A6"
                + "&siteid=http%3A%2F%2Fwww.xsbiquge.example%2Fbook%2F12%2F12002%2F").openStream().close();
        UserManager.getInstance().saveBook(book("12001", "青灯问剑录", DIR));
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A book that exists only on the server appears as a row once the fragment has pulled the
        // user's server shelf.
        TestSupport.waitFor(() -> row("长街旧梦") != null);

        main.findViewById(R.id.ll_book).performClick();
        // Clicking ll_book starts the sync, and the server shelf is polled until the local book
        // 12001 appears there.
        TestSupport.waitFor(() -> serverShelf().contains("12001"));
        TestSupport.settle(500);

        Dialog dialog = BookListFragment.currentInstance.bookDialog;
        row("青灯问剑录").findViewById(R.id.ll_item).performLongClick();
        // The fragment reuses one dialog instance across long clicks, so the reference taken
        // earlier shows the second book's name.
        dialog.dismiss();
        row("长街旧梦").findViewById(R.id.ll_item).performLongClick();
        assertEquals("长街旧梦", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // tv_cancel in this dialog deletes the book: the row, the local record and, once the
        // request completes, the server entry are all gone, leaving an adapter count of 1.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertNull(row("长街旧梦"));
        assertNull(UserManager.getInstance().getBook("12002"));
        TestSupport.waitFor(() -> !serverShelf().contains("12002"));
        assertEquals(1, BookListFragment.currentInstance.adapter.getCount());
    }

    /** A book whose site has more chapters than stored gets its latest chapter and the red dot, though another book's check fails. */
    @Test
    public void latestChapterCheckMarksTheUpdatedBook() throws Exception {
        // A rule for the broken.example host whose dir_chapterid is "(", which makes the chapter
        // check of book 5 fail; that failure must leave book 5 not updated and must not stop the
        // check of 12001.
        SiteRule broken = new SiteRule();
        broken.setId("9");
        broken.setSiteid("9");
        broken.setUrl_info("http://www.broken.example/b/[novelid]/");
        broken.setUrl_dir("http://www.broken.example/b/[novelid]/");
        broken.setDir_chapterid("(");
        UserManager.getInstance().saveSiteRules(Arrays.asList(broken));
        UserManager.getInstance().saveBook(book("5", "断更之书", "http://www.broken.example/b/5/"));
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Waits until the stored rules number 3, then settles, before the book under test is
        // added.
        TestSupport.waitFor(() -> UserManager.getInstance().getSiteRules().size() == 3);
        TestSupport.settle(500);

        Book stored = book("12001", "青灯问剑录", DIR);
        stored.last_name = "第二章 灯中剑意";
        UserManager.getInstance().saveBook(stored);
        // Two chapters are stored locally, and the site lists more, so the refresh must store the
        // rest and mark the row with iv_red.
        UserManager.getInstance().saveChapters(Arrays.asList(
                new BookChapterBean(DIR + "1.html", DIR + "1.html", "第一章 破庙青灯", null, "12001", false, DIR, null),
                new BookChapterBean(DIR + "2.html", DIR + "2.html", "第二章 灯中剑意", null, "12001", false, DIR, null)));
        BookListFragment.currentInstance.swipeToLoadLayout.setRefreshing(true);
        TestSupport.waitFor(() -> row("青灯问剑录").findViewById(R.id.iv_red).getVisibility() == View.VISIBLE);

        assertEquals("最新章节：第四章 县城茶楼", ((TextView) row("青灯问剑录").findViewById(R.id.tv_last)).getText().toString());
        // The chapter count for 12001 under DIR rises from the 2 stored above to 4.
        assertEquals(4, UserManager.getInstance().getChapterCount("12001", DIR));
        assertFalse(UserManager.getInstance().getBook("5").isUpdate());
    }
}
