package com.torratix.xiaoshuo.activity;

import android.view.View;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.view.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change of source (J12), opened from the reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeSourceV2ActivityTest {

    @Before
    public void setUp() throws Exception {
        ReadV2ActivityTest.prepare();
    }

    /** Weights are numbers: the second site, weighted 100, comes before the current one, weighted 90. */
    @Test
    public void changingSourceReloadsTheChaptersOfTheChosenSite() throws Exception {
        List<SiteRule> rules = UserManager.getInstance().getSiteRules();
        rules.get(1).setSiteweight("100");
        UserManager.getInstance().saveSiteRules(rules);
        ReadV2ActivityTest.storeBook();
        ReadV2Activity reader = ReadV2ActivityTest.open();

        reader.ll_source.performClick();
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        ChangeSourceV2Activity sources = Robolectric.buildActivity(ChangeSourceV2Activity.class, request.intent).setup().get();
        TestSupport.waitFor(() -> sources.adapter.getCount() == 2);
        SourceBean top = (SourceBean) sources.adapter.getItem(0);
        assertEquals("http://www.shuwu8.example/html/12/12001/", top.siteid);
        assertEquals(View.GONE, sources.adapter.getView(0, null, sources.lv_source).findViewById(R.id.tv_select).getVisibility());
        assertEquals(View.VISIBLE, sources.adapter.getView(1, null, sources.lv_source).findViewById(R.id.tv_select).getVisibility());

        sources.lv_source.performItemClick(null, 0, 0);
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        assertFalse(new File(Constants.BOOK_CACHE_PATH + ReadV2ActivityTest.ID).exists());
        SourceBean chosen = (SourceBean) shadowOf(sources).getResultIntent().getSerializableExtra("source");
        assertNull(chosen.mBookChapterBeanList);

        shadowOf(reader).receiveResult(request.intent, shadowOf(sources).getResultCode(), shadowOf(sources).getResultIntent());
        TestSupport.waitFor(() -> reader.mPageLoader.mCurPage != null
                && reader.mPageLoader.mChapterList.get(0).getLink().startsWith(top.siteid));
        assertEquals(top.siteid, UserManager.getInstance().getBook(ReadV2ActivityTest.ID).getSiteid());
        assertTrue(ReadV2ActivityTest.page(reader).startsWith("第一章 破庙青灯"));
    }
}
