/*
 * Shows books for a batch action, each row with a checkbox whose state is kept in selectedMap,
 * keyed by book id, rather than in the views. Every id starts unchecked, both in the constructor
 * and after replaceAll. Each toggle updates the map and calls back into the activity's isAll.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BacthActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.util.DateFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookSelectAdapter extends com.hss01248.net.adapter.CommonAdapter<Book> {
    /**
     * Holds the checked flag for every book id shown. getSelectedMap exposes it so the activity
     * can read which books were chosen.
     */
    Map<String, Boolean> selectedMap = new HashMap<>();
    BacthActivity activity;

    public BookSelectAdapter(BacthActivity activity, Context context, List<Book> data) {
        super(context, data, R.layout.item_bacth);
        this.activity = activity;

        for (Book v : data) {
            selectedMap.put(v.getId(), false);
        }
    }

    @Override
    public void replaceAll(List<Book> data) {
        super.replaceAll(data);
        // Old entries are dropped so that ids of books no longer listed do not linger. If two
        // books share an id, they share one entry.
        selectedMap.clear();
        for (Book v : data) {
            selectedMap.put(v.getId(), false);
        }
        notifyDataSetChanged();
    }

    public Map<String, Boolean> getSelectedMap(){
        return selectedMap;
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, int position, final Book item) {
        viewHolder.setText(R.id.tv_name, item.getNovel_name());
        if (item.last_name != null) {
            viewHolder.setText(R.id.tv_last, "最新:  " + item.last_name);
        } else {
            viewHolder.setText(R.id.tv_last, "");
        }
        viewHolder.setText(R.id.tv_time, DateFormatter.formatTime(item.last_time));
        final ImageView icon = viewHolder.getView(R.id.iv_book_icon);
        // The placeholder cover is set first so that a recycled row does not keep the previous
        // book's image when this book has no cover. Local books get a fixed icon instead of a
        // network cover.
        icon.setImageResource(R.mipmap.no_cover);
        if(item.isLocal()){
            icon.setImageResource(R.mipmap.local_icon);
        } else if (!StringUtils.isEmpty(item.getNovel_cover())) {
            icon.setImageURI(Uri.parse(item.getNovel_cover()));
        }
        final CheckBox cb = viewHolder.getView(R.id.cb);
        // The listener writes the new state back to the map and asks the activity to recheck its
        // select-all state. A recycled row's old listener is dropped first, so that setChecked does
        // not store this book's state under the previous book's id.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(selectedMap.get(item.getId()));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectedMap.put(item.getId(), isChecked);
                activity.isAll();
            }
        });
    }
}
