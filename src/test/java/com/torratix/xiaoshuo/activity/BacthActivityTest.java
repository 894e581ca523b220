/*
 * Robolectric test of moving a book to the Yf shelf through the batch screen. Two books are saved
 * and the main tab activity shows them; a long press opens the book menu, whose batch entry starts
 * BacthActivity, built here from the captured intent. After the first book is checked and moved,
 * both the batch list and the main shelf lose it, and the Yf shelf lists it and opens it in the
 * reader by its id.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torratix.xiaoshuo.fragment.BookListFragmentTest.book;
import static com.torratix.xiaoshuo.fragment.BookListFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BacthActivityTest {

    /** From the book menu's batch screen one selected book moves to the Yf shelf, which opens it in the reader. */
    @Test
    public void batchMoveToYfShowsTheBookOnTheYfShelfOnly() throws Exception {
        TestSupport.server();
        UserManager.getInstance().saveBook(book("12001", "青灯问剑录", "http://www.xsbiquge.example/book/12/12001/"));
        UserManager.getInstance().saveBook(book("12002", "长街旧梦", "http://www.xsbiquge.example/book/12/12002/"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Gives the shelf time to load the saved books before its rows are looked up.
        TestSupport.settle(300);
        row("青灯问剑录").findViewById(R.id.ll_item).performLongClick();
        BookListFragment.currentInstance.bookDialog.findViewById(R.id.tv_all).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Built from the intent the main screen started, so it gets the same extras as in the app.
        BacthActivity batch = Robolectric.buildActivity(BacthActivity.class, next).setup().get();

        ListView list = (ListView) batch.findViewById(R.id.recylerview);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        ((CheckBox) row.findViewById(R.id.cb)).setChecked(true);
        // The row is recycled for the other, unchecked book: the first book stays selected.
        list.getAdapter().getView(1, row, list);
        batch.findViewById(R.id.ll_yf).performClick();
        // Only the unchecked book remains, so the check belonged to the book rather than to the
        // recycled row view.
        assertEquals(1, list.getAdapter().getCount());
        assertNull(row("青灯问剑录"));
        assertNotNull(row("长街旧梦"));

        // The Yf shelf opens from the main screen; its single entry must be the moved book, whose
        // id 12001 reaches the reader.
        main.findViewById(R.id.ll_yf).performClick();
        YfBookActivity yf = Robolectric.buildActivity(YfBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView yfList = (ListView) yf.findViewById(R.id.lv_data);
        assertEquals(1, yfList.getAdapter().getCount());
        yfList.performItemClick(null, 0, 0);
        assertEquals("12001", shadowOf(yf).getNextStartedActivity().getStringExtra(ReadV2Activity.EXTRA_COLL_BOOK));
    }
}
