/*
 * Opens the find tab's two entries the way the main screen does and checks them against the stub
 * server's data. open() turns the main pager to page 1, clicks the entry and builds whichever
 * activity the resulting intent names. ids() and text() read book ids and row text from the list
 * adapters. The ranking test switches to the second ranking and opens a book, and the category
 * test loads a first page of 20 and then appends the next.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The find tab's two entries: rankings and categories, as the main screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Opens the main screen, turns to the find tab, clicks the entry and builds the screen it starts. */
    private static Activity open(int entry) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(1);
        // The settle lets the find page attach its views, so the entry can be found and clicked.
        TestSupport.settle(100);
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class is resolved from the intent, and asSubclass rejects anything that is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static List<String> ids(ListView list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to Book, so this works only on book lists.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((Book) list.getAdapter().getItem(i)).getId());
        return out;
    }

    /** The text that a row of the list shows in its view of the given id. */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rankingChosenListsItsBooksAndOpensOne() throws Exception {
        final Activity rank = open(R.id.ll_paihang);
        final TabLayout tabs = (TabLayout) rank.findViewById(R.id.tabLayout);
        // Tabs and the ranking list are filled from a server answer, so both are awaited.
        TestSupport.waitFor(() -> tabs.getTabCount() == 2 && rank.findViewById(R.id.left_swipe) != null);
        assertEquals("女生", tabs.getTabAt(1).getText());
        ListView rankings = (ListView) rank.findViewById(R.id.left_swipe);
        final ListView books = (ListView) rank.findViewById(R.id.swipe_target);
        // The first ranking is shown by default, with three books.
        TestSupport.waitFor(() -> books.getAdapter().getCount() == 3);
        // Choosing the second ranking replaces the list with its two books, in the order the
        // server gives.
        rankings.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> books.getAdapter().getCount() == 2);
        assertEquals("[20004, 12001]", ids(books).toString());
        assertEquals("完结榜", text(rankings, 1, R.id.tv_name));
        assertEquals("雾港奇案", text(books, 0, R.id.tv_name));
        assertEquals("顾南舟", text(books, 0, R.id.tv_author));

        // Position 1 is book 12001, which opens the detail screen with a Novel built from that
        // row.
        books.performItemClick(null, 1, 1);
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(BookDetailV2Activity.class.getName(), detail.getComponent().getClassName());
        Novel novel = (Novel) detail.getSerializableExtra("novel");
        assertEquals("12001", novel.getId());
        assertEquals("青灯问剑录", novel.getName());
    }

    @Test
    public void categoryListsFirstPageAndLoadMoreAppendsTheNext() throws Exception {
        Activity type = open(R.id.ll_type);
        final TabLayout tabs = (TabLayout) type.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("玄幻", tabs.getTabAt(0).getText());
        final ListView books = (ListView) type.findViewById(R.id.swipe_target);
        // The first page of a category holds 20 books.
        TestSupport.waitFor(() -> books.getAdapter().getCount() == 20);
        assertEquals("12001", ids(books).get(0));
        ((SwipeToLoadLayout) type.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more appends rather than replaces: 20 old rows plus the next page's 3 make 23.
        TestSupport.waitFor(() -> books.getAdapter().getCount() > 20);
        List<String> all = ids(books);
        assertEquals(23, all.size());
        assertEquals("[30020, 30021, 30022]", all.subList(20, 23).toString());
    }
}
