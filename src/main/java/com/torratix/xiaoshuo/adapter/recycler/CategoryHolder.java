/*
 * Draws one chapter row of a book's table of contents. Rows whose chapter has a null link, or
 * whose chapter ChapterCacheChecker reports as cached, get the load icon and gray text. All other
 * chapters get the unload icon and black text. highlight recolors the current chapter and must be
 * called after bind, since bind resets both color and selection.
 */
package com.torratix.xiaoshuo.adapter.recycler;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;
import com.torratix.xiaoshuo.view.page.TxtChapter;

public class CategoryHolder extends BaseItemHolder<TxtChapter> {

    public TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public void init() {
        titleView = findView(R.id.category_tv_chapter);
    }

    @Override
    public void bind(TxtChapter item, int at) {
        Drawable img = null;
        // The cache check needs a book id, so a chapter with a link but a null book id falls
        // through to the black unload style.
        if (item.getLink() == null) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.selector_category_load);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text_color));
        } else if (item.getBookId() != null &&
                ChapterCacheChecker.isChapterCached(item.getBookId(), item.getTitle(), item.getSistId())) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.selector_category_load);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text_color));
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.selector_category_unload);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        // Clears any highlight a recycled row carried from an earlier bind.
        titleView.setSelected(false);
        titleView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        titleView.setText(item.getTitle());
    }

    public void highlight() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        titleView.setSelected(true);
    }
}
