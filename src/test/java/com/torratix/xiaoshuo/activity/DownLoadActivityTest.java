package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.manager.UserManager;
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
import static org.robolectric.Shadows.shadowOf;

/** Chapter downloads (J13): the service, the download screen and reading what was stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownLoadActivityTest {

    @Before
    public void setUp() throws Exception {
        ReadV2ActivityTest.prepare();
    }

    /** Runs the service as Android would for the start request, until the download has ended. */
    static void runService(Intent start) throws Exception {
        assertEquals("startDownload", start.getStringExtra("flag"));
        Robolectric.buildService(Download2Service.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> Download2Service.downloaders.isEmpty());
        TestSupport.settle(100);
    }

    static View row(DownLoadActivity screen) {
        ListView list = screen.findViewById(R.id.lv_data);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void downloadStoresEveryChapterForReadingWithoutTheServer() throws Exception {
        ReadV2ActivityTest.storeBook();
        ReadV2Activity reader = ReadV2ActivityTest.open();
        reader.ll_download.performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        Intent service = shadowOf(reader).getNextStartedService();
        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        runService(service);
        assertEquals("4/4", ((TextView) row(screen).findViewById(R.id.tv_precent)).getText().toString());
        assertEquals(View.VISIBLE, row(screen).findViewById(R.id.btn_finish).getVisibility());
        ReadV2ActivityTest.reader.pause().stop().destroy();

        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            ReadV2Activity offline = ReadV2ActivityTest.open();
            for (int i = 0; i < 4; i++) {
                offline.mPageLoader.skipToChapter(i);
                assertTrue(ReadV2ActivityTest.page(offline).startsWith(offline.mPageLoader.mChapterList.get(i).getTitle() + "　　"));
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** A paused task of a book not opened yet continues (its chapter list read from the site), and delete drops it. */
    @Test
    public void pausedTaskContinuesAndIsDeleted() throws Exception {
        ReadV2ActivityTest.storeBook();
        new DownloadDao(RuntimeEnvironment.getApplication()).saveTask(new FileState(ReadV2ActivityTest.ID, "青灯问剑录", 0, 4, 1));
        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownLoadActivity.class)).setup().get();
        View paused = row(screen);
        assertEquals(View.VISIBLE, paused.findViewById(R.id.btn_continue).getVisibility());
        paused.findViewById(R.id.btn_continue).performClick();
        runService(shadowOf(screen).getNextStartedService());
        assertEquals("4/4", ((TextView) row(screen).findViewById(R.id.tv_precent)).getText().toString());
        assertEquals(4, new File(Constants.BOOK_PATH + ReadV2ActivityTest.ID).list().length);
        assertEquals(4, UserManager.getInstance().getChapters(ReadV2ActivityTest.ID, ReadV2ActivityTest.DIR).size());

        row(screen).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_data)).getAdapter().getCount());
        assertFalse(new File(Constants.BOOK_PATH + ReadV2ActivityTest.ID).exists());
        assertTrue(new DownloadDao(RuntimeEnvironment.getApplication()).getTasks().isEmpty());
    }
}
