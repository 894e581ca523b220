/*
 * Shows search results (ZSBook) in item_search_result rows with cover, title, author and short
 * intro. An adapter built as selectable also shows a checkbox in each row. Checked results live in
 * a set updated by the checkbox's click listener, and convert resets each checkbox from that set.
 * add appends results to mData, and getSelectedItems turns the checked results into BookListItems
 * in list order.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.bean.ZSBook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Search results; when selectable, each row has a checkbox to choose books for a book list.
 */
public class SearchResultAdapter extends CommonAdapter<ZSBook> {
    /**
     * Fixed at construction. When it is false, the checkbox is GONE, so it takes no space and
     * cannot be checked.
     */
    private boolean selectable;
    private Set<ZSBook> selected = new HashSet<>();

    public SearchResultAdapter(Context context, List<ZSBook> list, boolean selectable) {
        super(context, list, R.layout.item_search_result);
        this.selectable = selectable;
    }

    /**
     * Appends without notifying, so the caller must call notifyDataSetChanged before the new rows
     * appear.
     */
    public void add(ZSBook book) {
        mData.add(book);
    }

    /**
     * position indexes mData, the same list the rows are drawn from.
     */
    public ZSBook getData(int position) {
        return mData.get(position);
    }

    @Override
    public void convert(ViewHolder helper, int position, final ZSBook item) {
        SimpleDraweeView cover = helper.getView(R.id.iv_book_icon);
        cover.setImageURI(item.getCompleteCover());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_author, item.getAuthor());
        helper.setText(R.id.tv_intro, item.getShortIntro());
        final CheckBox cb = helper.getView(R.id.cb);
        cb.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // A recycled row keeps the checkbox state of its previous result until it is reset here.
        cb.setChecked(selected.contains(item));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the listener runs, so isChecked is the new
                // state.
                if (cb.isChecked()) {
                    selected.add(item);
                } else {
                    selected.remove(item);
                }
            }
        });
    }

    /** The checked results in list order, as book list items. */
    public List<BookListItem> getSelectedItems() {
        List<BookListItem> items = new ArrayList<>();
        // Walking mData instead of the set keeps the order of the results.
        for (ZSBook book : mData) {
            if (selected.contains(book)) {
                BookListItem item = new BookListItem();
                // The result's _id becomes novel_id, and its major category becomes the novel
                // category.
                item.setNovel_id(book.get_id());
                item.setNovel_name(book.getTitle());
                item.setNovel_author(book.getAuthor());
                item.setNovel_cover(book.getCompleteCover());
                item.setNovel_category(book.getMajorCate());
                item.setNovel_intro(book.getShortIntro());
                items.add(item);
            }
        }
        return items;
    }
}
