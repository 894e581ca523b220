/*
 * Drives the book detail screen under Robolectric against the stub server that server() starts,
 * with the seed user 10000 saved first. detail() reaches the screen the way the app does, from the
 * first search result, while unlisted() builds it straight from a Novel and hands it a source
 * through showSource. Both wait until site rules have loaded before the screen is built. The tests
 * check the listed sources and chapters, adding to the shelf both locally and on the server, and
 * the intent that opens the reader; shelf() reads the server's shelf JSON for a user.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.torratix.xiaoshuo.TestSupport.server;
import static com.torratix.xiaoshuo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookDetailV2ActivityTest {

    @Before
    public void setUp() {
        server();
        // User id 10000 is the one that shelf("10000") later asks the server about.
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 120, 3, 0, "qq", "seed-qq-10000"));
    }

    /** The detail screen that a search result opens. */
    static BookDetailV2Activity detail(String keyword) throws Exception {
        SearchEngineActivity results = SearchEngineActivityTest.search(keyword);
        // Robolectric records a started activity but does not launch it, so the intent is taken
        // from the shadow and built by hand below.
        results.lv_data.performItemClick(null, 0, 0);
        Intent open = shadowOf(results).getNextStartedActivity();
        waitFor(() -> !UserManager.getInstance().getSiteRules().isEmpty());
        return Robolectric.buildActivity(BookDetailV2Activity.class, open).setup().get();
    }

    @Test
    public void foundBookListsItsSourcesAndGoesOnTheShelf() throws Exception {
        final BookDetailV2Activity activity = detail("问剑");
        // Sources and chapters load asynchronously; both counts must arrive before anything is
        // asserted.
        waitFor(() -> activity.mSourceAdapter.getCount() == 2 && activity.mChapterList.size() == 4);
        for (int i = 0; i < 2; i++) {
            // Each source's name is replaced by a summary of its chapters, and here both sources
            // report the same four.
            assertEquals("共4章，最新章节：第四章 县城茶楼", activity.mSourceAdapter.getItem(i).name);
        }
        assertEquals("共4章", activity.tv_chapter_number.getText().toString());
        assertEquals(4, activity.mCategoryAdapter.getCount());

        // Adding flips the button label to the remove text and stores the book with isCollect set.
        activity.findViewById(R.id.tv_add).performClick();
        assertEquals("从书架移除", activity.tv_add.getText().toString());
        Book stored = UserManager.getInstance().getBook("12001");
        assertTrue(stored.isCollect);
        // The server's shelf is updated asynchronously, so its JSON is polled until the novel id
        // appears.
        waitFor(() -> shelf("10000").contains("\"novelid\":\"12001\""));
        // Chapters are stored under the pair of book id and the book's own site id.
        assertEquals(4, UserManager.getInstance().getChapters("12001", stored.getSiteid()).size());

        activity.findViewById(R.id.tv_read).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadV2Activity.class.getName(), read.getComponent().getClassName());
        // The reader receives the book id as a string extra, not the book object.
        assertEquals("12001", read.getStringExtra(ReadV2Activity.EXTRA_COLL_BOOK));
    }

    /** Chapters read through a site rule (a source posted without them) keep the id the book was found under. */
    @Test
    public void chaptersLoadedByRuleKeepTheBooksId() throws Exception {
        String siteid = "http://www.shuwu8.example/html/12/12001/";
        final BookDetailV2Activity activity = unlisted(siteid);
        activity.findViewById(R.id.tv_add).performClick();
        // The site id passed to showSource becomes the stored book's site id, and its chapters are
        // keyed by it.
        assertEquals(siteid, UserManager.getInstance().getBook("12001").getSiteid());
        assertEquals(4, UserManager.getInstance().getChapters("12001", siteid).size());
    }

    /** The detail screen of a book the search does not list, given one source (posted without chapters) whose chapters have loaded. */
    static BookDetailV2Activity unlisted(String siteid) throws Exception {
        // Building the main screen and then waiting leaves the site rules loaded before the detail
        // screen exists.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor(() -> !UserManager.getInstance().getSiteRules().isEmpty());
        Novel novel = new Novel("12001", "书名不在库中", "墨山客", "玄幻", "", "");
        final BookDetailV2Activity activity = Robolectric.buildActivity(BookDetailV2Activity.class,
                new Intent().putExtra("novel", novel)).setup().get();
        SourceBean source = new SourceBean();
        source.siteid = siteid;
        source.name = "";
        activity.showSource(source);
        waitFor(() -> activity.mChapterList.size() == 4);
        return activity;
    }

    /** Another source picked in the drawer: read waits for its chapters, then opens them under its site id. */
    @Test
    public void readWaitsForTheChosenSourcesChapters() throws Exception {
        final BookDetailV2Activity activity = unlisted("http://www.shuwu8.example/html/12/12001/");
        SourceBean other = new SourceBean();
        other.siteid = "http://www.xsbiquge.example/book/12/12001/";
        other.name = "";
        activity.showSource(other);
        // Position 1 is the second source, other, whose chapters have not loaded yet, so the read
        // click below starts nothing.
        activity.lv_source.performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_read).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once other's four chapters arrive, read opens the reader and the stored book switches to
        // other's site id.
        waitFor(() -> activity.mChapterList.size() == 4);
        activity.findViewById(R.id.tv_read).performClick();
        assertEquals(ReadV2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(other.siteid, UserManager.getInstance().getBook("12001").getSiteid());
        assertEquals(4, UserManager.getInstance().getChapters("12001", other.siteid).size());
    }

    static String shelf(String userId) throws Exception {
        try (InputStream in = new URL("http://books.example/bookshelve/list.json?userid=" + userId).openStream()) {
            // The "\\A" delimiter makes the Scanner return the whole stream as one token; an empty
            // body would make next() throw.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
