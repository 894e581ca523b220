/*
 * Drives the search flow under Robolectric from the main tab screen, through the search screen, to
 * the results screen. It checks the book found for a keyword, the detail screen opened from that
 * result, and the empty state for a keyword that matches nothing. The static search helper builds
 * each activity from the intent the previous one started, so every step depends on the click
 * before it. The other test tears the search screen down while input is pending and only requires
 * that nothing throws afterwards.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.view.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.torratix.xiaoshuo.TestSupport.server;
import static com.torratix.xiaoshuo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchEngineActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every activity built below is created after
        // TestSupport.server() has been called.
        server();
    }

    /** Types a keyword on the search screen opened from the main screen and returns the results screen it starts. */
    static SearchEngineActivity search(String keyword) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.iv_right).performClick();
        // Robolectric records started intents instead of launching them, so the search screen is
        // built here by hand from the intent the click produced.
        Intent open = shadowOf(main).getNextStartedActivity();
        final SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, open).setup().get();
        // Waiting until fl_hot has children means the screen's initial load has finished before
        // the keyword is typed.
        waitFor(() -> ((FlowLayout) screen.findViewById(R.id.fl_hot)).getChildCount() > 0);
        ((EditText) screen.findViewById(R.id.et_keyword)).setText(keyword);
        screen.findViewById(R.id.tv_search_1).performClick();
        Intent results = shadowOf(screen).getNextStartedActivity();
        // The results screen receives the typed keyword as its "title" extra.
        assertEquals(keyword, results.getStringExtra("title"));
        final SearchEngineActivity activity = Robolectric.buildActivity(SearchEngineActivity.class, results).setup().get();
        // Returns once loading has ended either way: rows in the adapter, or the empty view shown.
        waitFor(() -> activity.empty_view.getVisibility() == View.VISIBLE || activity.adapter.getCount() > 0);
        return activity;
    }

    @Test
    public void leavingWhileTheKeywordAwaitsItsSuggestionsIsQuiet() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.iv_right).performClick();
        ActivityController<SearchMainActivity> screen = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> ((FlowLayout) screen.get().findViewById(R.id.fl_hot)).getChildCount() > 0);
        ((EditText) screen.get().findViewById(R.id.et_keyword)).setText("问剑");
        // Tearing the screen down right after typing, then advancing the main looper by 300 ms,
        // runs any delayed work the typing queued after destruction; the test passes as long as
        // nothing throws.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void keywordShowsTheSiteBooksAndUnknownShowsTheEmptyState() throws Exception {
        SearchEngineActivity found = search("问剑");
        assertEquals(1, found.adapter.getCount());
        assertEquals("青灯问剑录", found.adapter.getItem(0).getTitle());
        // Clicking position 0 starts the detail screen, whose "novel" extra must carry the id and
        // author of that row.
        found.lv_data.performItemClick(null, 0, 0);
        Intent detail = shadowOf(found).getNextStartedActivity();
        Novel novel = (Novel) detail.getSerializableExtra("novel");
        assertEquals("12001", novel.getId());
        assertEquals("墨山客", novel.getAuthor());

        SearchEngineActivity none = search("无此书");
        // An unmatched keyword leaves the adapter at 0 and shows empty_view instead.
        assertEquals(0, none.adapter.getCount());
        assertEquals(View.VISIBLE, none.empty_view.getVisibility());
    }
}
