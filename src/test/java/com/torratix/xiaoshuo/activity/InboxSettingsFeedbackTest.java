/*
 * Tests the side menu screens reached from the main screen, against the stub server and with the
 * seed user saved. open() clicks a menu item, checks which activity it starts and builds that
 * activity. The main screen's controller is kept, so a test can pause and resume it to make it
 * check for messages again. The tests cover the unread dot and the inbox, an inbox answer that
 * fails, clearing the cache, and feedback together with the reader's error report; both of those
 * reach StubServer.feedbacks.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.stubserver.StubServer;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.dialog.ErrorReportDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu's messages, settings and feedback screens, opened from the main screen as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class InboxSettingsFeedbackTest {

    /**
     * Kept as a controller rather than an activity so tests can call pause() and resume().
     */
    ActivityController<MainTabActivity> main;

    @Before
    public void setUp() {
        TestSupport.server();
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 120, 3, 0, "qq", "seed-qq-10000"));
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    /** Clicks the side menu item and builds the screen it starts. */
    <T extends Activity> T open(int item, Class<T> screen) {
        main.get().findViewById(item).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Checking the class name first makes a wrong menu wiring fail here, not later.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void aNewMessageLightsTheDotAndOpeningTheInboxPutsItOut() throws Exception {
        View dot = main.get().findViewById(R.id.iv_message_unread);
        // The dot lights only after the server's message answer arrives.
        TestSupport.waitFor(() -> dot.getVisibility() == View.VISIBLE);

        MessageActivity inbox = open(R.id.ll_message, MessageActivity.class);
        ListView list = inbox.findViewById(R.id.lv_data);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // Opening the inbox records its newest message, 000002, as the last one seen.
        assertEquals("000002", UserManager.getInstance().getLastMessage().getId());
        shadowOf(list).performItemClick(0);
        Intent page = shadowOf(inbox).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The message page's URL is built from the message id.
        assertEquals("http://books.example/pages/msg/000002.html", page.getStringExtra("url"));

        // Resuming makes the main screen check again; since the newest message has been seen, the
        // dot goes out.
        main.pause().resume();
        TestSupport.waitFor(() -> dot.getVisibility() == View.GONE);

        // Another reader likes this user's seeded comment (id 101): the server sends a new message.
        assertTrue(ApiClient.getApi().likeComment("20000", "101").execute().body().isSuccessful());
        // The like produced a new message on the server, so the next check lights the dot again.
        main.pause().resume();
        TestSupport.waitFor(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedInboxAnswerStillEndsTheRefresh() throws Exception {
        // Marking the endpoint broken makes the inbox answer fail; the wait passes only if the
        // refresh still ends.
        StubServer.broken.add("message/inbox");
        MessageActivity inbox = open(R.id.ll_message, MessageActivity.class);
        SwipeToLoadLayout swipe = inbox.findViewById(R.id.swipeToLoadLayout);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File cache = main.get().getExternalCacheDir();
        assertTrue(new File(cache, "pages").mkdirs());
        // A 4096-byte file in a nested folder checks that clearing removes subfolders, not just
        // top-level files.
        Files.write(new File(cache, "pages/1.html").toPath(), new byte[4096]);

        SetActivity set = open(R.id.ll_setting, SetActivity.class);
        set.findViewById(R.id.ll_cache).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        assertEquals(0, cache.list().length);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        CallBackActivity form = open(R.id.ll_callback, CallBackActivity.class);
        // An empty form is refused with a toast and nothing is sent.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_content)).setText("目录打不开");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000000");
        ((MaterialSpinner) form.findViewById(R.id.nice_spinner)).setSelectedIndex(3);
        form.findViewById(R.id.tv_submit).performClick();
        // The form finishes only after the server's answer, so that is awaited before the toast is
        // read.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.feedbacks.size());
        Map<String, String> sent = StubServer.feedbacks.get(0);
        assertEquals("目录打不开", sent.get("content"));
        assertEquals("13800000000", sent.get("qq"));
        assertEquals("3", sent.get("type"));

        // The reader's error report goes the same way.
        Book book = new Book();
        book.setNovel_name("青灯问剑录");
        book.setSiteid("1");
        new ErrorReportDialog(main.get(), book).show();
        // Choosing item 1 sends the report with type "报错" and the description "内容缺失".
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.error_list)).performItemClick(1);
        TestSupport.waitFor(() -> StubServer.feedbacks.size() == 2);
        sent = StubServer.feedbacks.get(1);
        assertEquals("报错", sent.get("type"));
        // The assertion message is the sent content, so a failure shows what was actually sent.
        assertTrue(sent.get("content"), sent.get("content").contains("书籍名称：青灯问剑录\n书籍站源：1\n问题描述：内容缺失"));
        // The success toast follows the server's answer, so it is awaited separately.
        TestSupport.waitFor(() -> "报错成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
