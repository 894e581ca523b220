/*
 * Robolectric tests that run with native graphics and drive ReadV2Activity through real page
 * rendering. They cover opening a shelf book, page and chapter controls, the wake lock, a picked
 * background picture, change of source and a local txt. prepare() runs before each test: it starts
 * the server, loads site rules through SplashPresenter, fixes text size, background and day mode,
 * and deletes the cached text for ID. open() saves the book and starts the reader as the shelf
 * does, keeping its controller in the static reader field. The other helpers read the current
 * page's text, tap the right edge, wait for a chapter and run work with HTTP sent to port 1.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.present.splash.SplashPresenter;
import com.torratix.xiaoshuo.util.CacheDirUtil;
import com.torratix.xiaoshuo.view.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader and its change of source on the stand-in novel site, with text large enough for several pages a chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadV2ActivityTest {

    /**
     * ID and DIR are the book and its chapter directory on the first site; DIR is stored as the
     * book's siteid.
     */
    static final String ID = "12001";
    static final String DIR = "http://www.xsbiquge.example/book/12/12001/";

    /**
     * Static so that tests can pause or destroy the reader that open() built. Each call to open()
     * replaces it.
     */
    static ActivityController<ReadV2Activity> reader;

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    /** Fresh server, the site rules as the splash stores them, the reader's settings and no cached text. */
    static void prepare() throws Exception {
        TestSupport.server();
        // The presenter is built with a null argument and only asked for site rules. The wait then
        // holds until UserManager has stored some.
        new SplashPresenter(null).getSiteRule();
        TestSupport.waitFor(() -> !UserManager.getInstance().getSiteRules().isEmpty());
        // Fixed size, background and day mode give the same page breaks in every test, which the
        // page-position checks depend on.
        ReadSettingManager.getInstance().setTextSize(40);
        ReadSettingManager.getInstance().setReadBackground(0);
        ReadSettingManager.getInstance().setNightMode(false);
        CacheDirUtil.deleteDir(Constants.BOOK_PATH + ID);
    }

    /** A shelf book as the detail screen stores it: its source is the site's chapter directory. */
    static void storeBook() {
        Book book = new Book();
        book.setId(ID);
        book.setNovel_name("青灯问剑录");
        book.setSiteid(DIR);
        book.setIsCollect(true);
        UserManager.getInstance().saveBook(book);
    }

    /** Stores the book and opens it as the shelf does, until a page shows. */
    static ReadV2Activity open() throws Exception {
        storeBook();
        // A plain Activity is the caller, so the intent built by ReadV2Activity.startActivity can
        // be taken back from its shadow.
        Activity shelf = Robolectric.setupActivity(Activity.class);
        ReadV2Activity.startActivity(shelf, ID, false);
        reader = Robolectric.buildActivity(ReadV2Activity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        // The first page is built after setup returns; until mCurPage is set there is no page to
        // check.
        TestSupport.waitFor(() -> reader.get().mPageLoader.mCurPage != null);
        return reader.get();
    }

    static String page(ReadV2Activity a) {
        return String.join("", a.mPageLoader.mCurPage.lines);
    }

    static void tapRight(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up fall at 90% of the width and half the height; the tests expect such a tap to
        // turn to the next page.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() * 0.9f, v.getHeight() / 2f, 0));
    }

    /** Runs the work with the server out of reach: HTTP goes to a closed port. */
    static void offline(Callable<Object> work) throws Exception {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            work.call();
        } finally {
            // The previous port is restored in finally, so later steps reach the server again even
            // when the work throws.
            System.setProperty("http.proxyPort", port);
        }
    }

    static void waitChapter(ReadV2Activity a, int pos) throws Exception {
        // Both conditions must hold, so a page of an earlier chapter does not pass the wait.
        TestSupport.waitFor(() -> a.mPageLoader.mCurPage != null && a.mPageLoader.getChapterPos() == pos);
    }

    @Test
    public void storedBookOpensOnItsFirstPageTurnsAndReopensWhereLeft() throws Exception {
        ReadV2Activity a = open();
        // Four chapters are stored for the pair of book id and directory.
        assertEquals(4, UserManager.getInstance().getChapters(ID, DIR).size());
        assertEquals(0, a.mPageLoader.mCurPage.position);
        assertTrue(page(a).startsWith("第一章 破庙青灯　　雨下了整整一夜"));

        tapRight(a.mPvPage);
        assertEquals(1, a.mPageLoader.mCurPage.position);
        a.tv_next.performClick();
        waitChapter(a, 1);
        assertTrue(page(a).contains("天亮时雨停了"));
        tapRight(a.mPvPage);

        // The reader is destroyed and reopened; it must come back at chapter 1, page 1, where the
        // last tap left it.
        reader.pause().stop().destroy();
        ReadV2Activity again = open();
        assertEquals(1, again.mPageLoader.getChapterPos());
        assertEquals(1, again.mPageLoader.mCurPage.position);
    }

    /** Seek bar, volume keys (only when the setting says so), reversed drawer, speech; a failed chapter's error panel and retry. */
    @Test
    public void controlsTurnPagesAndChapters() throws Exception {
        ReadV2Activity a = open();
        a.mSbChapterProgress.setProgress(2);
        // setProgress alone does not turn the page, so the listener's onStopTrackingTouch is
        // called by hand, as a finger's release would, to go to page 2.
        shadowOf(a.mSbChapterProgress).getOnSeekBarChangeListener().onStopTrackingTouch(a.mSbChapterProgress);
        assertEquals(2, a.mPageLoader.mCurPage.position);

        // With volume turning off, volume up leaves page 2. With it on, the key is consumed and
        // the reader goes back to page 1.
        ReadSettingManager.getInstance().setVolumeTurnPage(false);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(2, a.mPageLoader.mCurPage.position);
        ReadSettingManager.getInstance().setVolumeTurnPage(true);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, a.mPageLoader.mCurPage.position);

        a.read_tv_category.performClick();
        // ll_order reverses the drawer, after which its first row is the last chapter, 第四章. Idling
        // lets the list update.
        a.ll_order.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("升序", a.tv_order.getText().toString());
        assertEquals("第四章 县城茶楼", a.mCategoryAdapter.getItem(0).getTitle());
        // Row 0 of the reversed list opens chapter index 3.
        a.mLvCategory.performItemClick(null, 0, 0);
        waitChapter(a, 3);
        assertTrue(page(a).startsWith("第四章 县城茶楼"));

        a.mPageLoader.skipToChapter(0);
        // Speech starts at chapter 0. The main looper then runs one task at a time, at most 50,
        // until page 2 is reached. After exit, idling the remaining tasks must leave the page at 2
        // and isRead false.
        a.iv_play.performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && a.mPageLoader.mCurPage.position < 2; i++) {
            looper.runOneTask();
        }
        assertEquals(2, a.mPageLoader.mCurPage.position);
        a.tv_exit.performClick();
        looper.idle();
        assertEquals(2, a.mPageLoader.mCurPage.position);
        assertFalse(a.isRead);

        // From chapter 0 the first next loads chapter 1 online. The offline next fails for chapter
        // 2 and leaves page status 3, and the tap that follows brings up the error panel. Refresh
        // then loads chapter 2, 第三章, online and hides the panel.
        a.tv_next.performClick();
        offline(() -> {
            a.tv_next.performClick();
            TestSupport.waitFor(() -> a.mPageLoader.getPageStatus() == 3);
            tapRight(a.mPvPage);
            return null;
        });
        assertEquals(View.VISIBLE, a.rl_error.getVisibility());
        a.tv_refresh.performClick();
        waitChapter(a, 2);
        assertTrue(page(a).startsWith("第三章 下山"));
        assertEquals(View.GONE, a.rl_error.getVisibility());
    }

    /** With the drawer reversed, turning to the next chapter names and marks that chapter. */
    @Test
    public void reversedDrawerFollowsTheTurnedChapter() throws Exception {
        ReadV2Activity a = open();
        a.read_tv_category.performClick();
        a.ll_order.performClick();
        ShadowLooper.idleMainLooper();
        a.tv_next.performClick();
        waitChapter(a, 1);
        assertEquals("第二章 灯中剑意", a.tv_dir_name.getText().toString());
        // selectedPosition is private to the adapter and is read by reflection. In the reversed
        // list it must point at the chapter just turned to.
        assertEquals("第二章 灯中剑意", a.mCategoryAdapter.getItem((int) ReflectionHelpers.getField(a.mCategoryAdapter, "selectedPosition")).getTitle());
    }

    /** A screen-on time of one minute keeps the screen on, not only the processor. */
    @Test
    public void oneMinuteSettingKeepsTheScreenOn() throws Exception {
        // Set before open() so the reader holds a SCREEN_DIM_WAKE_LOCK, checked through the lock's
        // private mFlags field.
        ReadSettingManager.getInstance().setSharedReadTime("1分钟");
        open();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(PowerManager.SCREEN_DIM_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
    }

    /** The settings' last background starts the system picker; the picture it returns is drawn. */
    @Test
    public void pickedPictureBecomesTheBackground() throws Exception {
        ReadV2Activity a = open();
        a.ll_set.performClick();
        RecyclerView backgrounds = a.mSettingDialog.findViewById(R.id.read_setting_rv_bg);
        // The RecyclerView is measured and laid out by hand, 2000 px wide, so the view holder at
        // position 7 is bound and can be clicked.
        backgrounds.measure(0, 0);
        backgrounds.layout(0, 0, 2000, 100);
        // Position 7, the last background, starts an ACTION_PICK request for a result.
        backgrounds.findViewHolderForAdapterPosition(7).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picture is a page-sized red PNG. The bitmap is blackened afterwards, so a red pixel
        // after drawing can only come from the picked picture.
        Bitmap shown = Bitmap.createBitmap(a.mPvPage.getWidth(), a.mPvPage.getHeight(), Bitmap.Config.ARGB_8888);
        shown.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shown.compress(Bitmap.CompressFormat.PNG, 100, png);
        shown.eraseColor(Color.BLACK);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver's shadow answers the picked URI with the PNG bytes, and receiveResult
        // delivers that URI as the picker's result.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // The settings dialog marks slot 7 as the selected background.
        assertEquals(7, a.mSettingDialog.mReadBgAdapter.selectedPosition);
        a.mPvPage.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(2, 2));
    }

    /** Change of source. Weights are numbers: the second site, weighted 100, comes before the current one, weighted 90. */
    @Test
    public void changingSourceReloadsTheChaptersOfTheChosenSite() throws Exception {
        List<SiteRule> rules = UserManager.getInstance().getSiteRules();
        rules.get(1).setSiteweight("100");
        // Saved before open() so that the reader and the source screen see the new weight.
        UserManager.getInstance().saveSiteRules(rules);
        ReadV2Activity reader = open();

        reader.ll_source.performClick();
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        ChangeSourceV2Activity sources = Robolectric.buildActivity(ChangeSourceV2Activity.class, request.intent).setup().get();
        TestSupport.waitFor(() -> sources.adapter.getCount() == 2);
        SourceBean top = (SourceBean) sources.adapter.getItem(0);
        assertEquals("http://www.shuwu8.example/html/12/12001/", top.siteid);
        // tv_select shows only on row 1, the book's current site, and not on the higher-weighted
        // top row.
        assertEquals(View.GONE, sources.adapter.getView(0, null, sources.lv_source).findViewById(R.id.tv_select).getVisibility());
        assertEquals(View.VISIBLE, sources.adapter.getView(1, null, sources.lv_source).findViewById(R.id.tv_select).getVisibility());

        // Picking row 0 and confirming in the TipDialog deletes the cached text under
        // BOOK_CACHE_PATH + ID. The chosen SourceBean comes back with no chapter list.
        sources.lv_source.performItemClick(null, 0, 0);
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        assertFalse(new File(Constants.BOOK_CACHE_PATH + ID).exists());
        SourceBean chosen = (SourceBean) shadowOf(sources).getResultIntent().getSerializableExtra("source");
        assertNull(chosen.mBookChapterBeanList);

        // The source screen's result is handed to the reader by hand. The reader reloads until its
        // first chapter's link is on the new site, which it also saves as the book's siteid.
        shadowOf(reader).receiveResult(request.intent, shadowOf(sources).getResultCode(), shadowOf(sources).getResultIntent());
        TestSupport.waitFor(() -> reader.mPageLoader.mCurPage != null
                && reader.mPageLoader.mChapterList.get(0).getLink().startsWith(top.siteid));
        assertEquals(top.siteid, UserManager.getInstance().getBook(ID).getSiteid());
        assertTrue(page(reader).startsWith("第一章 破庙青灯"));
    }

    @Test
    public void localTxtOpensSplitIntoItsChapters() throws Exception {
        // A two-chapter txt in the app's files directory is converted into a shelf book and then
        // opened from the first row of LocalBookActivity.
        File txt = new File(Robolectric.setupActivity(Activity.class).getFilesDir(), "旧事.txt");
        Files.write(txt.toPath(), "第一章 开始\n正文一。\n第二章 继续\n正文二。\n".getBytes("UTF-8"));
        UserManager.getInstance().addBooks(ScanFileActivity.convertCollBook(Collections.singletonList(txt)));
        LocalBookActivity list = Robolectric.setupActivity(LocalBookActivity.class);
        ListView rows = list.findViewById(R.id.lv_data);
        rows.performItemClick(null, 0, 0);
        ReadV2Activity a = Robolectric.buildActivity(ReadV2Activity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        assertEquals(2, a.mCategoryAdapter.getCount());
        assertEquals("第二章 继续", a.mCategoryAdapter.getItem(1).getTitle());
        // Title and body are joined by the wide indent. tv_next shows the second chapter with no
        // wait in between.
        assertEquals("第一章 开始　　正文一。", page(a));
        a.tv_next.performClick();
        assertEquals("第二章 继续　　正文二。", page(a));
    }
}
