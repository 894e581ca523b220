/*
 * Tests chapter downloads using the reader helpers of ReadV2ActivityTest (prepare, open,
 * storeBook, offline, page), with native graphics enabled. A download is started either from the
 * reader's download button or by continuing a paused task saved in DownloadDao. runService() then
 * drives Download2Service until it has no downloaders left. The download screen's row shows
 * progress as done/total. Afterwards the stored chapters are read with the server unreachable, and
 * deleting the task removes both its folder and its record.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.util.dao.DownloadDao;
import com.torratix.xiaoshuo.view.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torratix.xiaoshuo.activity.ReadV2ActivityTest.ID;
import static com.torratix.xiaoshuo.activity.ReadV2ActivityTest.offline;
import static com.torratix.xiaoshuo.activity.ReadV2ActivityTest.open;
import static com.torratix.xiaoshuo.activity.ReadV2ActivityTest.page;
import static com.torratix.xiaoshuo.activity.ReadV2ActivityTest.prepare;
import static com.torratix.xiaoshuo.activity.ReadV2ActivityTest.storeBook;
import static org.robolectric.Shadows.shadowOf;

/** Chapter downloads: the service, the download screen and reading what was stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownLoadActivityTest {

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    /** Runs the service as Android would for the start request, until the download has ended. */
    static void runService(Intent start) throws Exception {
        // Robolectric does not run started services on its own, so the service is created and
        // given one start command with flags 0 and start id 1.
        Robolectric.buildService(Download2Service.class, start).create().startCommand(0, 1);
        // The download has ended once the service's downloaders map is empty; the short settle
        // lets the screen's progress update arrive.
        TestSupport.waitFor(() -> Download2Service.downloaders.isEmpty());
        TestSupport.settle(100);
    }

    static View row(DownLoadActivity screen) {
        ListView list = screen.findViewById(R.id.lv_data);
        // Only one task exists, so the first row is the one under test.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void downloadStoresEveryChapterForReadingWithoutTheServer() throws Exception {
        ReadV2Activity reader = open();
        reader.ll_download.performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        Intent service = shadowOf(reader).getNextStartedService();
        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        runService(service);
        assertEquals("4/4", ((TextView) row(screen).findViewById(R.id.tv_precent)).getText().toString());
        // The reader held by ReadV2ActivityTest is torn down before the book is opened again
        // offline.
        ReadV2ActivityTest.reader.pause().stop().destroy();

        offline(() -> {
            ReadV2Activity a = open();
            for (int i = 0; i < 4; i++) {
                a.mPageLoader.skipToChapter(i);
                // Each chapter's first page must start with its title followed by the full-width
                // indent, which proves the text came from local storage.
                assertTrue(page(a).startsWith(a.mPageLoader.mChapterList.get(i).getTitle() + "　　"));
            }
            return null;
        });
    }

    /** A paused task of a book not opened yet continues (its chapter list read from the site), and delete drops it. */
    @Test
    public void pausedTaskContinuesAndIsDeleted() throws Exception {
        storeBook();
        // The task is saved before the screen is built, so the screen lists it as paused with a
        // continue button.
        new DownloadDao(RuntimeEnvironment.getApplication()).saveTask(new FileState(ID, "青灯问剑录", 0, 4, 1));
        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownLoadActivity.class)).setup().get();
        View paused = row(screen);
        assertEquals(View.VISIBLE, paused.findViewById(R.id.btn_continue).getVisibility());
        paused.findViewById(R.id.btn_continue).performClick();
        runService(shadowOf(screen).getNextStartedService());
        assertEquals("4/4", ((TextView) row(screen).findViewById(R.id.tv_precent)).getText().toString());
        // The book folder holds four entries after the download, matching the four chapters.
        assertEquals(4, new File(Constants.BOOK_PATH + ID).list().length);

        row(screen).findViewById(R.id.btn_delete).performClick();
        // Delete removes the book's folder from disk and the task from the DAO.
        assertFalse(new File(Constants.BOOK_PATH + ID).exists());
        assertTrue(new DownloadDao(RuntimeEnvironment.getApplication()).getTasks().isEmpty());
    }
}
