/*
 * Robolectric test that drives the private shelf's lock through real touch input. A click on the
 * main screen's private row starts the pattern-setting screen, where one pattern is drawn twice.
 * The lock screen opened next is then given a wrong pattern and the right one. draw() turns cell
 * indexes into a down event, move events and an up event on the view, so each check goes through
 * the view's own touch handling.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torratix.xiaoshuo.fragment.BookListFragmentTest.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    /** Draws the points (0 to 8, row by row) on the lock view. */
    static void draw(View lock, int... points) {
        // The view is split into a 3x3 grid of equal cells, and each point's touch lands at the
        // centre of its cell.
        float cell = lock.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last point so that a final UP follows the moves. For
        // 0,4,8 it sends DOWN at 0, MOVE at 4, MOVE at 8, then UP at 8, because Math.min clamps
        // the index.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Column is p % 3 and row is p / 3. With a 300-pixel view (cell 100), point 5 lands at
            // x = 100*2+50 = 250, y = 100*1+50 = 150.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (p % 3) + cell / 2, cell * (p / 3) + cell / 2, 0));
        }
    }

    /** The shelf's private row asks for a new pattern, then checks it: a wrong one keeps the private shelf shut. */
    @Test
    public void wrongPatternKeepsThePrivateShelfShutAndTheRightOneOpensIt() throws Exception {
        TestSupport.server();
        PreferenceUtil.getInstance().putBoolean("isSm", true);
        Book secret = book("12001", "青灯问剑录", "http://www.xsbiquge.example/book/12/12001/");
        secret.setIsSm(true);
        // The book flagged isSm is the single row the private shelf list must show at the end.
        UserManager.getInstance().saveBook(secret);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.settle(300);

        main.findViewById(R.id.ll_sm).performClick();
        SetLockActivity set = Robolectric.buildActivity(SetLockActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        draw(set.findViewById(R.id.cl), 0, 4, 8);
        // The same pattern is drawn a second time to confirm it. The stored password is the point
        // indexes, each followed by a comma, hence "0,4,8,".
        draw(set.findViewById(R.id.cl), 0, 4, 8);
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals("0,4,8,", UserManager.getInstance().getLock().getPassword());

        LockActivity lock = Robolectric.buildActivity(LockActivity.class, next).setup().get();
        draw(lock.findViewById(R.id.cl), 0, 1, 2);
        // A wrong pattern starts no activity and leaves a warning in tvWarn.
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals("密码错误，请重新绘制", ((TextView) lock.findViewById(R.id.tvWarn)).getText().toString());
        draw(lock.findViewById(R.id.cl), 0, 4, 8);
        // The right pattern starts SmBookActivity, whose list holds exactly the one book saved
        // above.
        SmBookActivity sm = Robolectric.buildActivity(SmBookActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) sm.findViewById(R.id.lv_data)).getAdapter().getCount());
    }
}
