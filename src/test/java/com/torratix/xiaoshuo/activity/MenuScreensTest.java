/*
 * Robolectric tests that open two side-menu screens from a set-up main screen and follow their
 * effects elsewhere in the app. Reading-habit choices must still hold in a newly built
 * ReadHabitActivity and must reach ReadSettingManager and the reader. A txt file posted over HTTP
 * to the Wi-Fi screen must join the shelf as a local book. main() calls TestSupport.server(),
 * builds MainTabActivity and settles 300 ms before returning it.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.view.page.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu's reading habits and Wi-Fi transfer screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static MainTabActivity main() throws Exception {
        TestSupport.server();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.settle(300);
        return main;
    }

    @Test
    public void aReadingHabitChangedHereIsWhatTheReaderUses() throws Exception {
        MainTabActivity main = main();
        main.ll_set.performClick();
        Intent habits = shadowOf(main).getNextStartedActivity();
        ActivityController<ReadHabitActivity> screen = Robolectric.buildActivity(ReadHabitActivity.class, habits).setup();
        CompoundButton volume = (CompoundButton) screen.get().findViewById(R.id.sw_volume);
        // The volume switch starts off, so the later checked state shows the click was stored and
        // is not a default.
        assertFalse(volume.isChecked());
        volume.performClick();
        screen.get().findViewById(R.id.sw_full_screen).performClick();
        screen.get().findViewById(R.id.rb_mode_none).performClick();
        screen.get().findViewById(R.id.rb_screen_5).performClick();
        // The first screen is destroyed before a second one is built, so the later checks read the
        // choices back from storage and not from the old views.
        screen.pause().stop().destroy();
        ReadHabitActivity again = Robolectric.buildActivity(ReadHabitActivity.class, habits).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_volume)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_screen_5)).isChecked());
        // The page mode is checked in ReadSettingManager, which holds the reader's settings.
        assertEquals(PageLoader.PAGE_MODE_NONE, ReadSettingManager.getInstance().getPageMode());

        // The txt from LocalBookTest.txt becomes a shelf book, then the reader opens it by its
        // absolute path with the local flag set.
        File file = LocalBookTest.txt(Environment.getExternalStorageDirectory(), "书.txt");
        UserManager.getInstance().addBooks(ScanFileActivity.convertCollBook(Collections.singletonList(file)));
        ReadV2Activity reader = Robolectric.buildActivity(ReadV2Activity.class, new Intent()
                .putExtra(ReadV2Activity.EXTRA_COLL_BOOK, file.getAbsolutePath())
                .putExtra(ReadV2Activity.EXTRA_IS_LOCAL, true)).setup().get();
        TestSupport.settle(100);
        assertTrue(reader.isFullScreen);
        // A true return for volume down shows the volume page-turn switch set above is in effect
        // in the reader.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }

    @Test
    public void aTxtFilePostedToTheWifiScreenIsAmongTheLocalBooks() throws Exception {
        MainTabActivity main = main();
        main.ll_wifi.performClick();
        ActivityController<WifiActivity> wifi = Robolectric.buildActivity(WifiActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        try {
            String address = ((TextView) wifi.get().findViewById(R.id.tv_address)).getText().toString();
            assertEquals("http://127.0.0.1:12345", address);
            HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection(Proxy.NO_PROXY);
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            try (OutputStream out = post.getOutputStream()) {
                // A multipart body with boundary XyZ: one file part holding a one-chapter text,
                // closed by --XyZ--.
                out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"传书.txt\"\r\n"
                        + "Content-Type: text/plain\r\n\r\n第一章 开始\n正文\n\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, post.getResponseCode());
            // A 200 reply comes before the book list updates, so the test polls until the screen's
            // list names the file.
            TestSupport.waitFor(() -> ((TextView) wifi.get().findViewById(R.id.tv_books)).getText().toString().contains("传书.txt"));
        } finally {
            // The screen is torn down in finally, even when an assertion above fails.
            wifi.pause().stop().destroy();
        }
        // The loop keeps the last book in getBooks() order, which the test takes to be the
        // uploaded one.
        Book book = null;
        for (Book b : UserManager.getInstance().getBooks()) {
            book = b;
        }
        assertTrue(book.isLocal());
        assertEquals("传书", book.getNovel_name());
        // The assertion treats a local book's id as its file path, so the uploaded file must exist
        // there.
        assertTrue(new File(book.getId()).isFile());
    }
}
