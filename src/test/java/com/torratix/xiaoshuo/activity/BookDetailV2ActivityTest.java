package com.torratix.xiaoshuo.activity;

import android.content.Intent;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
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
import static com.torratix.xiaoshuo.TestSupport.settle;
import static com.torratix.xiaoshuo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookDetailV2ActivityTest {

    @Before
    public void setUp() {
        server();
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 120, 3, 0, "qq", "seed-qq-10000"));
    }

    /** The detail screen that a search result opens. */
    static BookDetailV2Activity detail(String keyword) throws Exception {
        SearchEngineActivity results = SearchEngineActivityTest.search(keyword);
        results.lv_data.performItemClick(null, 0, 0);
        Intent open = shadowOf(results).getNextStartedActivity();
        return Robolectric.buildActivity(BookDetailV2Activity.class, open).setup().get();
    }

    @Test
    public void foundBookListsItsSourcesAndGoesOnTheShelf() throws Exception {
        final BookDetailV2Activity activity = detail("问剑");
        waitFor(() -> activity.mSourceAdapter.getCount() == 2 && activity.mChapterList.size() == 4);
        settle(500);
        for (int i = 0; i < 2; i++) {
            SourceBean source = activity.mSourceAdapter.getItem(i);
            System.out.println(source.sitename + " " + source.siteid + " " + source.name);
            assertEquals("共4章，最新章节：第四章 县城茶楼", source.name);
        }
        assertEquals("共4章", activity.tv_chapter_number.getText().toString());
        assertEquals(4, activity.mCategoryAdapter.getCount());

        activity.findViewById(R.id.tv_add).performClick();
        assertEquals("从书架移除", activity.tv_add.getText().toString());
        Book stored = UserManager.getInstance().getBook("12001");
        assertTrue(stored.isCollect);
        waitFor(() -> shelf("10000").contains("\"novelid\":\"12001\""));
        assertEquals(4, UserManager.getInstance().getChapters("12001", stored.getSiteid()).size());

        activity.findViewById(R.id.tv_read).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadV2Activity.class.getName(), read.getComponent().getClassName());
    }

    static String shelf(String userId) throws Exception {
        try (InputStream in = new URL("http://books.example/bookshelve/list.json?userid=" + userId).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
