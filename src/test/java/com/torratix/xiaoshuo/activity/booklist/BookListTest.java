/*
 * Exercises the book list feature end to end under Robolectric: making a list from shelf books,
 * seeing it as newest and as mine, favouriting and unfavouriting it, and opening a book from it.
 * Each screen is built from the intent the previous screen started, and open checks that intent
 * against the expected class. option taps the "more" dialog of the screen held in main, and lists
 * waits for a list screen to finish loading. shelve stores books through UserManager before the
 * screens that read them are built, and the login prompt is checked without saving a user first.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookList;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torratix.xiaoshuo.TestSupport.server;
import static com.torratix.xiaoshuo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    /**
     * Book lists screen that option taps; the first test reassigns it to the screen started after
     * the new list is published.
     */
    private BookListActivity main;

    @Before
    public void setUp() {
        server();
        main = Robolectric.buildActivity(BookListActivity.class).setup().get();
    }

    @Test
    public void listMadeFromTwoShelfBooksIsMineNewestAndFavourited() throws Exception {
        // A logged-in user is saved first; without one, the dialog options only show the login
        // toast, as the last test checks.
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 0, 1, 0, "qq", "seed-qq-10000"));
        shelve("12001", "青灯问剑录");
        shelve("20004", "雾港奇案");
        Activity create = open(option(R.id.tv_shuadan_create), CreateBookListActivity.class);
        ((EditText) create.findViewById(R.id.et_title)).setText("我的新书单");
        ((EditText) create.findViewById(R.id.et_content)).setText("两本好书");
        create.findViewById(R.id.tv_submit).performClick();
        final Activity edit = open(shadowOf(create).getNextStartedActivity(), CreateBookList2Activity.class);
        edit.findViewById(R.id.tv_add_from_bookshelve).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        final Activity shelf = open(pick, AddFromBookshelveActivity.class);
        final ListView books = shelf.findViewById(R.id.swipe_target);
        // The shelf loads asynchronously, so both stored books must show as rows before their
        // checkboxes are clicked.
        waitFor(() -> books.getChildCount() == 2);
        books.getChildAt(0).findViewById(R.id.cb).performClick();
        books.getChildAt(1).findViewById(R.id.cb).performClick();
        shelf.findViewById(R.id.iv_share).performClick();
        // Tapping iv_share on the shelf screen must finish it, leaving a result intent to hand
        // back.
        assertTrue(shelf.isFinishing());
        // Robolectric does not deliver results between hand-built activities, so the shelf's
        // result is passed to the edit screen with the same request intent it was started for.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(shelf).getResultIntent());
        assertEquals(2, ((ListView) edit.findViewById(R.id.lv_data)).getAdapter().getCount());
        edit.findViewById(R.id.iv_share).performClick();
        waitFor(edit::isFinishing);

        // Publishing finishes the edit screen and starts a new book lists screen; it replaces main
        // so that later option calls tap this one.
        main = open(shadowOf(edit).getNextStartedActivity(), BookListActivity.class);
        ListView newest = ((ViewPager) main.findViewById(R.id.booklist_vp)).getChildAt(0).findViewById(R.id.swipe_target);
        // The first page of booklist_vp must reach a count of 2, with the new list at position 0.
        waitFor(() -> newest.getCount() == 2);
        BookList made = (BookList) newest.getItemAtPosition(0);
        assertEquals("我的新书单", made.getName());
        newest.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(main).getNextStartedActivity(), BookListItemActivity.class);
        ListView items = detail.findViewById(R.id.book_list);
        waitFor(() -> items.getCount() == 2);
        assertEquals("青灯问剑录", ((BookListItem) items.getItemAtPosition(0)).getNovel_name());
        assertEquals("雾港奇案", ((BookListItem) items.getItemAtPosition(1)).getNovel_name());
        ListView mine = lists(option(R.id.tv_shuadan_mine), MyBookListActivity.class);
        assertEquals("我的新书单", ((BookList) mine.getItemAtPosition(0)).getName());
        mine.performItemClick(null, 0, 0);
        // Only the class of the started screen is checked here; the detail screen built above is
        // reused for favouriting.
        assertEquals(BookListItemActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ImageView star = detail.findViewById(R.id.iv_share);
        star.performClick();
        // The star's drawable resource is polled because the favourite request completes
        // asynchronously; the favourites screen then shows the list, and after the second tap it
        // is empty.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_favorited);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我的新书单", ((BookList) lists(option(R.id.tv_shuadan_favorite), MyFavoriteBookListActivity.class).getItemAtPosition(0)).getName());
        star.performClick();
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_favorite);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lists(option(R.id.tv_shuadan_favorite), MyFavoriteBookListActivity.class).getCount());

        items.performItemClick(null, 1, 0);
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.torratix.xiaoshuo.activity.BookDetailV2Activity", book.getComponent().getClassName());
        // Opening a book from the list must start BookDetailV2Activity with FLAG_ACTIVITY_NEW_TASK
        // set.
        assertTrue((book.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shelfPulledAgainListsEachBookOnce() throws Exception {
        shelve("12001", "青灯问剑录");
        shelve("20004", "雾港奇案");
        final AddFromBookshelveActivity shelf = Robolectric.setupActivity(AddFromBookshelveActivity.class);
        // Waits for the first load to end before starting a second refresh, so the two loads never
        // overlap; after the pull the adapter must still hold 2 rows, not 4.
        waitFor(() -> shelf.adapter.getCount() == 2 && !shelf.swipeToLoadLayout.isRefreshing());
        shelf.swipeToLoadLayout.setRefreshing(true);
        waitFor(() -> !shelf.swipeToLoadLayout.isRefreshing());
        assertEquals(2, shelf.adapter.getCount());
    }

    @Test
    public void optionsAskToLogInFirst() {
        // Without a saved user, each of the three options starts nothing and shows the login
        // toast.
        for (int id : new int[]{R.id.tv_shuadan_create, R.id.tv_shuadan_mine, R.id.tv_shuadan_favorite}) {
            assertNull(option(id));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Stores a collected book with only an id and a name, which is all the shelf screens here
     * read.
     */
    private void shelve(String id, String name) {
        Book book = new Book();
        book.setId(id);
        book.setNovel_name(name);
        book.isCollect = true;
        UserManager.getInstance().saveBook(book);
    }

    /** Taps "more" on the book lists screen, then an option of its dialog; returns what that started. */
    private Intent option(int id) {
        main.findViewById(R.id.tv_right).performClick();
        // The latest dialog is the one opened by tv_right; the assertion fails the test if it is
        // not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails fast when the previous screen started a different class than the one the test
        // expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen of book lists and returns its list once loaded, or shown empty. */
    private ListView lists(Intent intent, Class<? extends Activity> type) throws Exception {
        Activity screen = open(intent, type);
        ListView lists = screen.findViewById(R.id.swipe_target);
        View empty = screen.findViewById(R.id.empty_view);
        // Returns either way, so callers assert on the count themselves: a count of 0 means the
        // empty view appeared.
        waitFor(() -> lists.getCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return lists;
    }
}
