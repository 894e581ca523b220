/*
 * Shows shelf books in item_bookshelf_select rows, each with a checkbox, and keeps the checked
 * books in a set. The checkbox's click listener records each check, and state is not read back
 * from views, so checks survive row recycling because convert resets every checkbox from the set.
 * getSelectedItems walks mData in order and turns each checked Book into a BookListItem.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shelf books with a checkbox each, to choose books for a book list.
 */
public class BookshelfAdapter extends CommonAdapter<Book> {
    /**
     * Membership follows Book's equals and hashCode. Nothing here clears the set, so a book stays
     * checked until it is unticked.
     */
    private Set<Book> selected = new HashSet<>();

    public BookshelfAdapter(Context context, List<Book> list) {
        super(context, list, R.layout.item_bookshelf_select);
    }

    @Override
    public void convert(ViewHolder helper, int position, final Book item) {
        SimpleDraweeView cover = helper.getView(R.id.iv_book_icon);
        cover.setImageURI(item.getNovel_cover());
        helper.setText(R.id.tv_name, item.getNovel_name());
        helper.setText(R.id.tv_author, item.getAuthor());
        final CheckBox cb = helper.getView(R.id.cb);
        // A recycled row's checkbox still shows the state of the book it held before, so it must
        // be reset here.
        cb.setChecked(selected.contains(item));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click listener runs, the checkbox has already toggled, so
                // isChecked gives the new state.
                if (cb.isChecked()) {
                    selected.add(item);
                } else {
                    selected.remove(item);
                }
            }
        });
    }

    /** The checked books in list order, as book list items (the book id is the novel id). */
    public List<BookListItem> getSelectedItems() {
        List<BookListItem> items = new ArrayList<>();
        // Walking mData instead of the set keeps shelf order; a checked book that is no longer in
        // mData is left out.
        for (Book book : mData) {
            if (selected.contains(book)) {
                BookListItem item = new BookListItem();
                item.setNovel_id(book.getId());
                item.setNovel_name(book.getNovel_name());
                item.setNovel_author(book.getAuthor());
                item.setNovel_cover(book.getNovel_cover());
                // Book's category becomes the novel category; the other fields map one to one.
                item.setNovel_category(book.getCategory());
                item.setNovel_intro(book.getNovel_intro());
                items.add(item);
            }
        }
        return items;
    }
}
