/*
 * Follows comments from the book detail screen to the full comment list against the stub server.
 * Two comments are posted through the dialog, and each one appears at the top of the detail list.
 * "More" then opens the comment screen, where loading more adds nothing beyond the three comments
 * and a second like on the same comment is not counted.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Comment;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.torratix.xiaoshuo.TestSupport.server;
import static com.torratix.xiaoshuo.TestSupport.settle;
import static com.torratix.xiaoshuo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void setUp() {
        server();
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 120, 3, 0, "qq", "seed-qq-10000"));
    }

    @Test
    public void postedCommentIsListedAndALikeCountsOnce() throws Exception {
        final BookDetailV2Activity detail = BookDetailV2ActivityTest.detail("问剑");
        // The server starts with one comment for this book.
        waitFor(() -> detail.mCommentAdapter.getCount() == 1);
        for (final String text : new String[]{"雨夜写得好", "沈照的青灯很妙"}) {
            detail.findViewById(R.id.comment_add).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.comment_content)).setText(text);
            dialog.findViewById(R.id.comment_submit).performClick();
            // The newest comment is listed first, so each posted text must reach position 0.
            waitFor(() -> text.equals(detail.mCommentAdapter.getItem(0).getContent()));
        }
        assertEquals(View.VISIBLE, detail.lv_comment_more.getVisibility());
        detail.lv_comment_more.performClick();

        final CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Three is the seeded comment plus the two posted ones, newest first.
        waitFor(() -> activity.mCommentAdapter.getCount() == 3);
        assertEquals("沈照的青灯很妙", activity.mCommentAdapter.getItem(0).getContent());
        // Triggering load more must leave the count at three, because no further page exists.
        activity.swipeToLoadLayout.setLoadingMore(true);
        settle(500);
        assertEquals(3, activity.mCommentAdapter.getCount());

        // Position 2 is the oldest, the seeded comment, which starts with zero likes.
        final Comment seeded = activity.mCommentAdapter.getItem(2);
        TextView like = row(activity, 2).findViewById(R.id.comment_like_num);
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitFor(() -> seeded.getLike_num() == 1);
        // A second like on the same comment leaves the count at 1 after the settle.
        like.performClick();
        settle(500);
        assertEquals("1", ((TextView) row(activity, 2).findViewById(R.id.comment_like_num)).getText().toString());
    }

    private static View row(CommentActivity activity, int position) {
        // With a null convertView each call builds a new row from the current data, so the second
        // check sees the updated count.
        return activity.mCommentAdapter.getView(position, null, activity.lv_data);
    }
}
