/*
 * Tests local txt books: picking files in the file picker, scanning storage, and opening a local
 * book in the reader. txt() writes a one-chapter UTF-8 text file, creating its folder as needed.
 * clickRow() lays out a RecyclerView so its rows exist and clicks one. Picked or scanned files
 * become local books whose id is the file's path; the shelf footer counts them, and
 * LocalBookActivity lists and opens them.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.service.FileService;
import com.torratix.xiaoshuo.view.file.LFilePickerActivity;
import com.torratix.xiaoshuo.view.page.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalBookTest {

    static File txt(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // The first line is a chapter heading, which the reader later shows as the first chapter's
        // title.
        Files.write(file.toPath(), ("第一章 开始\n" + name + "的正文。\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static void clickRow(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        list.measure(0, 0);
        // A 2000-pixel height leaves room for every row used in these tests.
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void twoPickedTxtFilesAreOnTheShelfAndOpenInTheReader() throws Exception {
        TestSupport.server();
        File dir = new File(Environment.getExternalStorageDirectory(), "books");
        txt(dir, "甲.txt");
        txt(dir, "乙.txt");
        // The jpg sits beside the txt files, and only the txt files should be offered.
        Files.write(new File(dir, "封面.jpg").toPath(), new byte[1]);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.settle(300);

        main.ll_local.performClick();
        // The picker is started for a result, so its intent is kept to deliver the result back by
        // hand.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        LFilePickerActivity picker = Robolectric.buildActivity(LFilePickerActivity.class, pick).setup().get();
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.recylerview);
        clickRow(rows, 0);
        // After the first click the list shows two rows, the two txt files, with the jpg left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        clickRow(rows, 1);
        picker.findViewById(R.id.btn_addbook).performClick();
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Robolectric does not route the result automatically, so it is handed to the main screen
        // with the original intent.
        shadowOf(main).receiveResult(pick, result.getResultCode(), result.getResultIntent());
        TestSupport.settle(300);

        // Only collected books are listed on the shelf; local ones are counted in its footer, which opens them.
        assertEquals("2本书", ((TextView) main.findViewById(R.id.tv_local)).getText().toString());
        main.findViewById(R.id.ll_local).performClick();
        LocalBookActivity local = Robolectric.buildActivity(LocalBookActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView books = (ListView) local.findViewById(R.id.lv_data);
        assertEquals(2, books.getCount());
        books.performItemClick(null, 0, 0);
        Intent read = shadowOf(local).getNextStartedActivity();
        assertEquals(ReadV2Activity.class.getName(), read.getComponent().getClassName());
        // The book id is the file's absolute path, so its parent must be the books folder.
        assertTrue(read.getBooleanExtra(ReadV2Activity.EXTRA_IS_LOCAL, false));
        Book book = UserManager.getInstance().getBook(read.getStringExtra(ReadV2Activity.EXTRA_COLL_BOOK));
        assertTrue(book.isLocal());
        assertTrue(new File(book.getId()).getParentFile().equals(dir));
        ReadV2Activity reader = Robolectric.buildActivity(ReadV2Activity.class, read).setup().get();
        TestSupport.settle(300);
        assertEquals(book.getNovel_name(), ((TextView) reader.findViewById(R.id.tv_name)).getText().toString());
        // The reader has finished loading and has split the file into chapters at the heading
        // line.
        assertEquals(PageLoader.STATUS_FINISH, reader.mPageLoader.mStatus);
        assertEquals("第一章 开始", reader.mPageLoader.mChapterList.get(0).getTitle());

        // Moved to the private shelf, a book leaves the local list.
        Book other = (Book) books.getItemAtPosition(1);
        // The tv_sm button moves the book to the private shelf, which drops it from this list at
        // once and sets its flag.
        books.getAdapter().getView(1, null, books).findViewById(R.id.tv_sm).performClick();
        assertEquals(1, books.getCount());
        assertTrue(UserManager.getInstance().getBook(other.getId()).getIsSm());
    }

    @Test
    public void aScanListsTheTxtFilesAndAddsTheChosenOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        txt(root, "浅.txt");
        txt(new File(root, "a/b"), "深.txt");
        // A file whose name starts with a dot is placed to check that the scan skips it; with the
        // jpg also skipped, two files remain.
        txt(root, ".藏.txt");
        Files.write(new File(root, "a/封面.jpg").toPath(), new byte[1]);
        ActivityController<LocalBookActivity> local = Robolectric.buildActivity(LocalBookActivity.class).setup();
        local.get().findViewById(R.id.tv_scan).performClick();
        ScanFileActivity scan = Robolectric.buildActivity(ScanFileActivity.class,
                shadowOf(local.get()).getNextStartedActivity()).setup().get();
        // peekNextStartedService waits without consuming the intent, and getNextStartedService
        // then takes it.
        TestSupport.waitFor(() -> shadowOf(scan).peekNextStartedService() != null);
        assertEquals(FileService.class.getName(), shadowOf(scan).getNextStartedService().getComponent().getClassName());
        TestSupport.settle(100);
        // The scan's progress dialog is closed once the results are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("共扫描到2本", scan.tv_path.getText().toString());
        assertEquals(2, scan.mRecylerView.getAdapter().getItemCount());
        clickRow(scan.mRecylerView, 1);
        assertEquals(View.VISIBLE, scan.ll_bottom.getVisibility());
        // The bottom bar counts the ticked files.
        assertEquals("加入书架( 1 )", scan.mBtnAddBook.getText().toString());
        // 取消 clears the choice and scans again; no row stays ticked.
        scan.tv_back.performClick();
        // Going back starts a new scan, so the service start is awaited again.
        TestSupport.waitFor(() -> shadowOf(scan).peekNextStartedService() != null);
        TestSupport.settle(100);
        clickRow(scan.mRecylerView, 0);
        // Row 1 was ticked before the rescan and must now be unticked.
        assertFalse(((CompoundButton) scan.mRecylerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_choose)).isChecked());
        clickRow(scan.mRecylerView, 1);
        // Ticking row 1 and unticking row 0 leaves only row 1 chosen, the nested file checked at
        // the end.
        clickRow(scan.mRecylerView, 0);
        scan.mBtnAddBook.performClick();
        assertTrue(scan.isFinishing());

        // Resuming reloads the local list, which now holds the added file.
        local.pause().resume();
        ListView books = (ListView) local.get().findViewById(R.id.lv_data);
        assertEquals(1, books.getCount());
        assertEquals(new File(root, "a/b/深.txt").getAbsolutePath(), ((Book) books.getItemAtPosition(0)).getId());
    }
}
