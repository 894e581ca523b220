/*
 * Defines the calls between a reading view and ReadV2Presenter. Three chapter-list loads are each
 * answered by their own showCategory variant or by errorCategory. A chapter-text load is answered
 * by finishChapter or errorChapter.
 */
package com.torratix.xiaoshuo.present.read;

import com.hss01248.net.mvp.BaseContract;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.util.List;

public interface ReadV2Contract extends BaseContract {

    interface Presenter extends BasePresenter<View> {
        void loadCategory(String bookid, String siteid);
        void loadCategory2(String bookid, String siteid);
        void loadCategory3(String bookid, String siteid);
        void loadChapter(List<TxtChapter> chapters);
    }

    interface View extends BaseContract.BaseView {
        void showCategory(List<BookChapterBean> chapters);
        void showCategory2(List<BookChapterBean> chapters);
        void showCategory3(List<BookChapterBean> chapters);
        void errorCategory();
        void finishChapter();
        void errorChapter(TxtChapter chapter);
    }
}
