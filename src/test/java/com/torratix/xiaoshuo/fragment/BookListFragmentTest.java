package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.activity.MainTabActivity;
import com.torratix.xiaoshuo.activity.ReadV2Activity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListFragmentTest {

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

    /** The shelf's row for the book at that position. */
    public static View row(int position) {
        ListView list = BookListFragment.currentInstance.lv_data;
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void storedBookShowsAndOpensTheReader() throws Exception {
        Book stored = book("12001", "青灯问剑录", DIR);
        stored.last_name = "第二章 灯中剑意";
        UserManager.getInstance().saveBook(stored);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.settle(300);

        View row = row(0);
        assertEquals("青灯问剑录", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("最新章节：第二章 灯中剑意", ((TextView) row.findViewById(R.id.tv_last)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("12001", next.getStringExtra(ReadV2Activity.EXTRA_COLL_BOOK));
    }
}
