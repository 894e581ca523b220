/*
 * Robolectric tests of the main tab screen and the flows it starts: launch through the splash, the
 * two tabs, exit on a second back press, login and logout through the side menu, the update
 * dialog's version check, and the home ad shown once per id. The last two tests cover
 * BaseActivity's cleanup of brightness observers and the crash handler. setUp calls
 * TestSupport.server() before each test and keeps the Application for the shadowed package manager
 * and content resolver. The helpers build a fully set-up MainTabActivity, overwrite the installed
 * versionName, and collect the showing dialogs of one type.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.api2.WebUrls;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.fragment.FindFragment;
import com.torratix.xiaoshuo.manager.AdShownStore;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.UpDataDialog;
import com.torratix.xiaoshuo.view.dialog.HomeAdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    /**
     * Application from RuntimeEnvironment, used by the helpers to reach the shadowed package info
     * and the content resolver.
     */
    Application app;

    @Before
    public void setUp() {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    private MainTabActivity main() {
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    private void versionName(String name) {
        // Writes into the shadow's mutable PackageInfo, so later reads of this package's
        // versionName in the same test return the new value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    /**
     * ShadowDialog.getShownDialogs() also returns dialogs that were shown and later closed, so the
     * filter requires isShowing() as well as the type.
     */
    private List<Dialog> shown(Class<?> type) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) out.add(d);
        }
        return out;
    }

    @Test
    public void launcherOpensMainScreenWithBothTabsAndBackTwiceLeaves() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash stores the time of its ad while it is set up, before any delayed work runs.
        assertTrue(PreferenceUtil.getInstance().getLong("LAST_SHOW_AD_AT", 0) > 0);
        // Moving the main looper on by 1500 ms lets the splash's delayed start of the main screen
        // run and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        TestSupport.settle(300);
        assertEquals(2, main.mNavigateTabs.getTabCount());
        assertEquals("书架", main.mNavigateTabs.getTabAt(0).getText());
        assertEquals("发现", main.mNavigateTabs.getTabAt(1).getText());
        main.mViewPager.setCurrentItem(1);
        TestSupport.settle(100);
        List<Class<?>> tabs = new ArrayList<>();
        // Only fragments that are added and have a view are counted, so both tab fragments must
        // have built their views once the pager has moved to the second page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getView() != null) tabs.add(f.getClass());
        }
        assertTrue(tabs.contains(BookListFragment.class) && tabs.contains(FindFragment.class));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast. The second, sent straight after it,
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginShowsTheServersUserAndLogoutClearsIt() throws Exception {
        final MainTabActivity main = main();
        // The first opening of the side menu shows the rl_login overlay, and a click on the
        // overlay hides it before the menu is opened again.
        main.findViewById(R.id.menu_user_container).performClick();
        TestSupport.settle(800);
        assertEquals(View.VISIBLE, main.rl_login.getVisibility());
        main.rl_login.performClick();
        TestSupport.settle(800);
        assertEquals(View.GONE, main.rl_login.getVisibility());
        main.findViewById(R.id.menu_user_container).performClick();
        TestSupport.settle(800);
        // A finger's tap where the QQ button is on screen once the panel has slid in.
        int[] at = new int[2];
        main.tv_qq.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner, so half the width and half the height are
        // added to hit the button's centre.
        float x = at[0] + main.tv_qq.getWidth() / 2f, y = at[1] + main.tv_qq.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The QQ login ends after the click returns, so the test polls until UserManager holds a
        // user before reading the menu's fields.
        TestSupport.waitFor(() -> UserManager.getInstance().getUser() != null);
        assertEquals("Local QQ user", main.tv_nickname.getText().toString());
        assertEquals("qq", UserManager.getInstance().getUser().getPlatform());
        assertEquals(View.VISIBLE, main.ll_user_info.getVisibility());
        assertEquals("1", main.tv_user_level.getText().toString());
        TestSupport.settle(800);
        assertEquals(View.GONE, main.rl_login.getVisibility());

        // iv_right2 and ll_gift both lead to the gift page. The first intent is built into a real
        // H5Activity and checked for title, loaded URL and owning activity; the second is checked
        // only by its url extra.
        main.findViewById(R.id.iv_right2).performClick();
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("福利中心", h5.tv_title.getText().toString());
        assertEquals(WebUrls.giftPageUrl, shadowOf(h5.webview).getLastLoadedUrl());
        assertSame(h5, h5.webview.getActivity());
        main.findViewById(R.id.ll_gift).performClick();
        assertEquals(WebUrls.giftPageUrl, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        main.findViewById(R.id.ll_setting).performClick();
        Intent set = shadowOf(main).getNextStartedActivity();
        SetActivity setActivity = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        setActivity.findViewById(R.id.tv_loginOut).performClick();
        // The logout confirmation is the latest dialog. Confirming it clears the stored user, and
        // the main screen, which was never rebuilt, falls back to the logged-out text and hides
        // the user info.
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        tip.tv_sure.performClick();
        TestSupport.settle(100);
        assertNull(UserManager.getInstance().getUser());
        assertEquals("请登录", main.tv_nickname.getText().toString());
        assertEquals(View.GONE, main.ll_user_info.getVisibility());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        // Three fresh main screens are built in order. The equal "1.0.0" and the shorter "1.0"
        // bring no dialog within a second. Only "0.9.9" does, and that dialog names version 1.0.0.
        versionName("1.0.0");
        main();
        TestSupport.settle(1000);
        assertTrue(shown(UpDataDialog.class).isEmpty());
        versionName("1.0");
        main();
        TestSupport.settle(1000);
        assertTrue(shown(UpDataDialog.class).isEmpty());
        versionName("0.9.9");
        final MainTabActivity main = main();
        TestSupport.waitFor(() -> !shown(UpDataDialog.class).isEmpty());
        UpDataDialog dialog = (UpDataDialog) shown(UpDataDialog.class).get(0);
        assertEquals("版本号:1.0.0", dialog.tv_version.getText().toString());
        dialog.tv_sure.performClick();
        // The install intent is started only after more work following the click, so the test
        // polls for it before checking its APK MIME type.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void homeAdIsShownOncePerAdId() throws Exception {
        final MainTabActivity main = main();
        TestSupport.waitFor(() -> !shown(HomeAdDialog.class).isEmpty());
        HomeAdDialog dialog = (HomeAdDialog) shown(HomeAdDialog.class).get(0);
        // Showing the ad records its id, here the single id 1, in AdShownStore.
        assertEquals("[1]", AdShownStore.getInstance().getShownIds().toString());
        dialog.findViewById(R.id.ad_image).performClick();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://books.example/pages/gift.html", h5.getStringExtra("url"));
        assertFalse(dialog.isShowing());

        // A second main screen in the same test finds id 1 already recorded, so after a second of
        // settling no ad dialog is showing.
        main();
        TestSupport.settle(1000);
        assertTrue(shown(HomeAdDialog.class).isEmpty());
    }

    /** BaseActivity: a screen resumed again and again, then closed, leaves no brightness observer registered. */
    @Test
    public void closedScreenLeavesNoBrightnessObserver() {
        // Three pauses and two extra resumes come before destroy. Observers left over from any of
        // these cycles would still be listed for one of the two brightness URIs.
        Robolectric.buildActivity(MainTabActivity.class).setup().pause().resume().pause().resume().pause().stop().destroy();
        for (String name : new String[]{"screen_brightness", "screen_brightness_mode"}) {
            assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.getUriFor(name)).isEmpty());
        }
    }

    /** BaseActivity: a second screen that closes leaves the app's crash handler; the main screen, the task's root, takes it away. */
    @Test
    public void crashHandlerStaysUntilTheMainScreenCloses() {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        // Read after both screens are set up, this is the handler that the task root's destroy is
        // expected to take away.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // Only the settings screen is marked as not the task root; the main screen keeps the
        // shadow's default.
        shadowOf(set.get()).setIsTaskRoot(false);
        set.pause().stop().destroy();
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
        main.pause().stop().destroy();
        assertNotSame(installed, Thread.getDefaultUncaughtExceptionHandler());
    }
}
