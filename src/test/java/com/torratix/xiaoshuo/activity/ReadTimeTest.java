/*
 * Robolectric test that a reading session reaches the server. With a logged-in user and a
 * collected book saved through UserManager, the reader runs for 11000 ms of settled time and is
 * then paused and stopped. The test waits for exactly one entry in StubServer.experienceLogs and
 * an empty online-times store. The logged entry must carry the user id, the book name and an end
 * time more than 10 above its start time.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;

import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
/** The reading time that the reader stores when it stops is sent to the server and then dropped. */
@RunWith(RobolectricTestRunner.class)
public class ReadTimeTest {

    @Test
    public void readingTimesRecordedAreSentAndThenGone() throws Exception {
        TestSupport.server();
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 120, 3, 0, "qq", "seed-qq-10000"));
        Book book = new Book();
        book.setNovel(new Novel("12001", "青灯问剑录", "墨山客", "玄幻", "", ""));
        book.setNovel_name("青灯问剑录");
        book.setSiteid("1");
        book.isCollect = true;
        UserManager.getInstance().saveBook(book);

        // The reader is opened by the novel id "12001" alone, the id of the Novel inside the saved
        // book.
        ActivityController<ReadV2Activity> reader = Robolectric.buildActivity(ReadV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadV2Activity.class).putExtra(ReadV2Activity.EXTRA_COLL_BOOK, "12001")).setup();
        TestSupport.settle(11000); // the reader keeps a reading time longer than 10 s
        // Only pause and stop are run, with no destroy; the wait below relies on them to record
        // and send the time.
        reader.pause().stop();

        TestSupport.waitFor(() -> StubServer.experienceLogs.size() == 1 && UserManager.getInstance().getOnlineTimes().isEmpty());
        Map<String, String> log = StubServer.experienceLogs.get(0);
        assertEquals("10000", log.get("user_id"));
        assertEquals("青灯问剑录", log.get("book"));
        assertTrue(Long.parseLong(log.get("end_time")) - Long.parseLong(log.get("start_time")) > 10);
    }
}
