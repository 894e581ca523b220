/*
 * Feeds a ListView of shelf books in which native express ads can be mixed between the books. The
 * single Object list holds both Book and NativeExpressADView entries. getItemViewType chooses a
 * row kind for each position by checking the entry's runtime class. getView then routes to
 * bindBookView, which fills a recycled holder-backed row, or to bindAdView, which returns the ad
 * view itself. Row taps open the reader, and long presses open the book dialog of the current
 * BookListFragment.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.ReadV2Activity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.DateFormatter;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class MixedBookAdapter extends BaseAdapter {
    /**
     * Positions in this list are the adapter positions. An ad inserted at index 2 moves the book
     * that was there to index 3.
     */
    List<Object> items = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public MixedBookAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems and removeItem, this does not call notifyDataSetChanged, so the caller has
     * to refresh the view after adding books.
     */
    public void addBooks(List<Book> books) {
        items.addAll(books);
    }

    /**
     * Like addBooks, this does not notify. Any ads already in the list are dropped by the clear.
     */
    public void replaceBooks(List<Book> books) {
        items.clear();
        items.addAll(books);
    }

    /**
     * The ad is inserted only at an index that already holds an entry, so with 5 items any 'at'
     * from 0 to 4 works. At 5 or more, at a negative index, on an empty list or with a null view,
     * nothing is inserted. No refresh is triggered.
     */
    public void addAdView(int at, NativeExpressADView adView) {
        if (at >= 0 && at < items.size() && adView != null)
            items.add(at, adView);
    }

    /**
     * An out-of-range index removes nothing, but notifyDataSetChanged still runs.
     */
    public void removeItem(int at) {
        if (at >= 0 && at < items.size())
            items.remove(at);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // View types are compared by the ordinals of ItemType, so AD is 0 and Book is 1.
        return getItemViewType(position) == ItemType.AD.ordinal()
                ? bindAdView(position, convertView, parent)
                : bindBookView(position, convertView, parent);
    }

    private View bindBookView(final int position, View convertView, ViewGroup parent) {
        BookHolder holder = null;
        // The cast of the tag to BookHolder holds because getViewTypeCount reports two types.
        // ListView therefore hands back only a convertView from another book row, never an ad
        // view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book, null);
            holder = new BookHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookHolder) convertView.getTag();
        }
        // Every field below is set in both branches, so a recycled row never keeps text, a cover
        // or a badge from the book it showed before.
        final Book book = (Book) items.get(position);
        if (!StringUtils.isEmpty(book.getNovel_cover()))
            holder.coverView.setImageURI(Uri.parse(book.getNovel_cover()));
        else
            holder.coverView.setImageURI(null);

        if (!StringUtils.isEmpty(book.getNovel_name()))
            holder.nameView.setText(book.getNovel_name());
        else
            holder.nameView.setText("");

        if (!StringUtils.isEmpty(book.last_name)) {
            holder.lastView.setText("最新章节：" + book.last_name);
        } else {
            holder.lastView.setText("");
        }

        if (book.last_time != null)
            holder.timeView.setText(DateFormatter.formatTime(book.last_time));
        else holder.timeView.setText("");

        // The update badge shows only when the read setting from getUpdata is on and the book is
        // flagged as updated. In every other case it is hidden.
        if (ReadSettingManager.getInstance().getUpdata()) {
            if (!book.isUpdate()) {
                holder.redView.setVisibility(View.GONE);
            } else {
                holder.redView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.redView.setVisibility(View.GONE);
        }

        // The last-read chapter comes from the reading record that UserManager stores for this
        // book id. A missing record or a null chapter name gives an empty line.
        BookRecordBean bean = UserManager.getInstance().getBookRecord(book.getId());
        if (bean != null && bean.getChapterName() != null) {
            holder.readView.setText("最近阅读：" + bean.getChapterName());
        } else {
            holder.readView.setText("");
        }

        // Both listeners are set again on every bind, so they capture the book now at this
        // position and not the one the recycled row showed earlier.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadV2Activity.startActivity(context, book.getId(), book.getIsLocal());
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is reached through the static BookListFragment.currentInstance.
                // Returning true consumes the long press, so no click follows it.
                BookListFragment.currentInstance.bookDialog.showDialog(book);
                return true;
            }
        });
        return convertView;
    }

    private View bindAdView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and render runs on every bind. The ad object stored in the list
        // serves as the row view.
        final NativeExpressADView adView = (NativeExpressADView) items.get(position);
        adView.render();
        return adView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list are reported as Book rows instead of throwing.
        return position >= 0 && position < items.size()
                && items.get(position) instanceof NativeExpressADView
                ? ItemType.AD.ordinal() : ItemType.Book.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, one for each constant of ItemType.
        return ItemType.values().length;
    }

    /**
     * The ordinals of these constants are the view type ids that getItemViewType returns and
     * getView compares.
     */
    enum ItemType {
        AD, Book;
    }

    /**
     * Looks up the views of item_book once per inflated row and is stored as the row's tag, so
     * reused rows skip the findViewById calls.
     */
    private class BookHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView lastView;
        public TextView readView;
        public TextView timeView;
        private ImageView redView;
        private LinearLayout itemLayout;

        BookHolder(View view) {
            coverView = view.findViewById(R.id.iv_book_icon);
            nameView = view.findViewById(R.id.tv_name);
            lastView = view.findViewById(R.id.tv_last);
            readView = view.findViewById(R.id.tv_read_chapter);
            timeView = view.findViewById(R.id.tv_time);
            redView = view.findViewById(R.id.iv_red);
            itemLayout = view.findViewById(R.id.ll_item);
        }
    }
}
