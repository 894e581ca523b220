/*
 * Lists the books of the private shelf, each as an item_sm row wrapped in a SlideDeleteView so the
 * row can be slid sideways. The swipe holder hides a book's file by giving it a leading dot in
 * BOOK_PATH. The tv_sm action removes the dot again, clears the book's isSm flag, saves the book
 * through UserManager and drops it from the list. The adapter shares the list handed to it, so
 * that removal also changes the caller's list.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.DateFormatter;
import com.torratix.xiaoshuo.view.SlideDeleteView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShelfBookAdapter extends BaseAdapter {
    List<Book> books = new ArrayList<>();
    Context context;

    private LayoutInflater inflater;

    public ShelfBookAdapter(Context context, List<Book> books) {
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.books = books;
        inflater = LayoutInflater.from(context);
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows made here are always SlideDeleteViews. A recycled convertView is cast back to one,
        // and its tag holds the ShelfHolder.
        SlideDeleteView slideDeleteView = (SlideDeleteView) convertView;
        ShelfHolder holder = null;
        if (slideDeleteView == null) {
            View view = inflater.inflate(R.layout.item_sm, null);
            slideDeleteView = new SlideDeleteView(context);
            slideDeleteView.setContentView(view);
            holder = new ShelfHolder(slideDeleteView);
            // The holder is built on the outer SlideDeleteView, so its findViewById lookups also
            // reach the item_sm content set into it.
            slideDeleteView.setTag(holder);
        } else {
            holder = (ShelfHolder) slideDeleteView.getTag();
        }

        // reset runs on every bind, for new and recycled rows alike.
        slideDeleteView.reset();

        final Book book = books.get(position);
        holder.coverView.setImageURI(Uri.parse(book.getNovel_cover()));
        holder.nameView.setText(book.getNovel_name());
        if (book.last_name != null) {
            holder.lastView.setText("最新:  " + book.last_name);
        } else {
            holder.lastView.setText("");
        }

        if (book.last_time != null) {
            holder.timeView.setText(DateFormatter.formatTime(book.last_time));
        } else {
            holder.timeView.setText("");
        }
        // For book id "42", the file BOOK_PATH/42 is renamed to BOOK_PATH/.42. The book stays in
        // the list, and notifyDataSetChanged only rebinds the rows.
        holder.swipeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 文件名加"."前缀以隐藏
                File file = new File(Constants.BOOK_PATH, book.getId());
                File newFile = new File(Constants.BOOK_PATH, "." + book.getId());
                file.renameTo(newFile);
                ShelfBookAdapter.this.notifyDataSetChanged();
            }
        });
        // This reverses the swipe action, renaming BOOK_PATH/.42 back to BOOK_PATH/42. The rename
        // runs whether or not a BookListFragment exists.
        holder.smView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去掉"."前缀恢复文件，并移出私密列表
                File file = new File(Constants.BOOK_PATH, "." + book.getId());
                File newFile = new File(Constants.BOOK_PATH, book.getId());
                file.renameTo(newFile);
                // The flag change, the save and the removal from the list happen only while
                // BookListFragment.currentInstance is set.
                if (BookListFragment.currentInstance != null) {
                    book.setIsSm(false);
                    UserManager.getInstance().saveBook(book);
                    books.remove(book);
                    ShelfBookAdapter.this.notifyDataSetChanged();
                }

            }
        });

        return slideDeleteView;
    }

    /**
     * Caches the row's views. coverView, nameView, lastView and timeView come from the item_sm
     * content. smView and swipeHolder are found by the ids tv_sm and holder.
     */
    private class ShelfHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView lastView;
        public TextView timeView;
        public ViewGroup swipeHolder;
        public TextView smView;

        ShelfHolder(View view) {
            coverView = view.findViewById(R.id.iv_book_icon);
            nameView = view.findViewById(R.id.tv_name);
            lastView = view.findViewById(R.id.tv_last);
            timeView = view.findViewById(R.id.tv_time);
            smView = view.findViewById(R.id.tv_sm);
            swipeHolder = view.findViewById(R.id.holder);
        }
    }
}
